/*
 * Shows a shop's paged order list, fetched from the order service with the stored token, and lets
 * the user accept or reject each order or open its details. Pages are requested with the id of the
 * last order received as a cursor. Pull-to-refresh clears the list and starts again from 0, while
 * scrolling near the end fetches the next page, and the isLoading flag keeps either path from
 * starting a second request. The header switches between logged-in and logged-out layouts, and the
 * login and detail screens are started for result and handled in onActivityResult.
 */
package bls.com.delivery_business.ui.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import bls.com.delivery_business.R;
import bls.com.delivery_business.UserInfo;
import bls.com.delivery_business.event.MessageComingEvent;
import bls.com.delivery_business.model.Constants;
import bls.com.delivery_business.model.Order;
import bls.com.delivery_business.service.BService;
import bls.com.delivery_business.service.model.OrderPage;
import bls.com.delivery_business.service.model.Status;
import bls.com.delivery_business.ui.adapter.HomepageAdapter;
import bls.com.delivery_business.ui.adapter.LoadingFooterViewHolder;
import bls.com.delivery_business.ui.data.Constant;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.squareup.otto.Subscribe;
import com.umeng.update.UmengUpdateAgent;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class MainActivity extends BaseActivity implements
        View.OnClickListener, HomepageAdapter.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener {

    private final String TAG=getClass().getSimpleName();
    /**
     * Set true when a request starts and false in both callbacks; the scroll listener and
     * onRefresh skip loading while it is true, but loadData itself does not check it.
     */
    private boolean isLoading=false;
    /**
     * Starts at 0, which onRefresh and a LOGIN result also use for the first page; after each
     * non-empty page it becomes the id of that page's last order.
     */
    private int mEarliestId=0;// 需要加载的最新将要加载的订单ID

    /**
     * onActivityResult switches on the result code, so LOGIN matches the SUCC value that
     * LoginActivity returns, and DETAIL matches a result code of 2.
     */
    private static final int LOGIN=1;
    private static final int DETAIL=2;

             /**
              * Read from the HAVE_NEW_ORDER intent extra in onCreate; when true, initRecyclerView
              * makes refreshLayout visible.
              */
             private boolean haveNewOrder = false;
    public static final String HAVE_NEW_ORDER = "have_new_order";
    @InjectView(R.id.recycleview)
    RecyclerView mRecycleView;

    @InjectView(R.id.main_page_login)
    Button   mBtnLogin;

    @InjectView(R.id.main_page_profile)
    ImageView  mIvProfile;

    @InjectView(R.id.main_page_login_profile)
    ImageView mIvLoginProfile;

    @InjectView(R.id.header_layout_unlogin)
    RelativeLayout  mRvUnLoginLayout;


    @InjectView(R.id.header_layout_login)
    RelativeLayout    mRvLoginLayout;

    @InjectView(R.id.swipe_refresh)
    SwipeRefreshLayout   swipeRefreshLayout;

    @InjectView(R.id.refresh_layout)
    RelativeLayout refreshLayout;

    @InjectView(R.id.please_login_textview)
    TextView mTvPleaseLogin;
    /**
     * Static so the static changePic can reach it; onCreate assigns the view from the current
     * layout.
     */
    static ImageView shopPic;

    @InjectView(R.id.text_user_shop_name)
    TextView  mTvShopName;

    private HomepageAdapter mAdapter;
    private UserInfo mUser=UserInfo.getInstance();
    /**
     * Recorded by onLayoutClicked so that a DETAIL result can delete that row.
     */
    private int selectedPosition = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hasActionbar=false;
        setContentView(R.layout.activity_main);
        shopPic = (ImageView) findViewById(R.id.shop_pic);

        // Read before initRecyclerView, which checks it.
        haveNewOrder = getIntent().getBooleanExtra(HAVE_NEW_ORDER, false);
        // Must run before initRecyclerView, changeHeader and setClicks, since all three use the
        // injected fields.
        ButterKnife.inject(this);
        UmengUpdateAgent.update(this);
        initRecyclerView();
        changeHeader(mUser.isLogin());
        initData();
        setClicks();
        // Runs after shopPic is assigned above, because changePic uses it directly.
        changePic(Constant.mBitmapPath);
    }

    /**
     * A null path sets the default bg drawable as the background; otherwise the file is decoded,
     * and if decoding fails BitmapFactory returns null and the image is cleared.
     */
    public static void changePic(String path) {
        if(path!=null){
            shopPic.setImageBitmap(BitmapFactory.decodeFile(path));
        }else{
            Log.e("123","lllllll");
            shopPic.setBackgroundResource(R.drawable.bg);
        }

    }

    //是否登陆状态改变处理
    public void changeHeader(boolean isLogin) {
       // The logged-in branch also shows the list and refresh container again and hides the
       // please-login text, undoing what a status 1000 response does; the logged-out branch only
       // swaps the headers.
       if(isLogin){
            mRvLoginLayout.setVisibility(View.VISIBLE);
            mRvUnLoginLayout.setVisibility(View.GONE);
            mIvLoginProfile.setOnClickListener(this);
            mRecycleView.setVisibility(View.VISIBLE);
            swipeRefreshLayout.setVisibility(View.VISIBLE);
            mTvPleaseLogin.setVisibility(View.GONE);
        } else {
           mRvLoginLayout.setVisibility(View.GONE);
           mRvUnLoginLayout.setVisibility(View.VISIBLE);
        }
    }

    @Subscribe
    public void onMessageComing(MessageComingEvent event){
        AlertDialog.Builder builder= new AlertDialog.Builder(this);
        builder.setTitle("DUANG!强者的消息来了！！！");
        builder.setMessage(event.messageJson);
        builder.create().show();
    }

    private void setClicks() {
        mBtnLogin.setOnClickListener(this);
        mIvProfile.setOnClickListener(this);
        mRvLoginLayout.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    private void initData() {
        loadData(mEarliestId);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume so a shop name changed on another screen shows up on return;
        // TextUtils.isEmpty treats null as empty, so a missing name shows the placeholder.
        if(!TextUtils.isEmpty(mUser.getShopName())){
            mTvShopName.setText(mUser.getShopName());
        }else mTvShopName.setText("还未设定您的店名");
    }

    private void loadData(int earliestId) {
        swipeRefreshLayout.setRefreshing(true);
        isLoading=true;
        // The first argument is always 1, and earliestId is the cursor; each call asks for
        // DEFAULT_PAGE_SIZE orders.
        BService.getOrderService().getOrderList(1, earliestId, Constants.DEFAULT_PAGE_SIZE, mUser.getToken(), new Callback<OrderPage>() {
             @Override
             public void success(OrderPage orderPage, Response response) {
                                            // Status 0 hands the orders to the adapter and moves
                                            // the cursor. For example, a page with order ids 57,
                                            // 52 and 48 sets mEarliestId to 48, which the next
                                            // scroll load sends. An empty or null list leaves the
                                            // cursor where it was.
                                            if(orderPage.getStatus()== 0) {
                    List<Order>  orders=orderPage.getOrderList();
                    mAdapter.loadNewData(orders);
                    if(orders!=null&&!orders.isEmpty()){
                        mEarliestId=orders.get(orders.size() - 1).getId();
                    }
                }else if(orderPage.getStatus()==1000){
                    mRecycleView.setVisibility(View.GONE);
                    swipeRefreshLayout.setVisibility(View.GONE);
                    mTvPleaseLogin.setVisibility(View.VISIBLE);
                }else if(orderPage.getStatus()==-1){
                 Intent intent = new Intent();
                 intent.setClass(MainActivity.this, LoginActivity.class);
                 startActivityForResult(intent, LOGIN);
                 Toast.makeText(MainActivity.this,"您的账号已经过期，请重新登陆",Toast.LENGTH_SHORT).show();
             }else{
                    Toast.makeText(MainActivity.this,"获取订单失败"+orderPage.getStatus(),Toast.LENGTH_SHORT).show();
                    mAdapter.fixLoadingFooterForError();
                }
                // Reached after every status branch, so the flag and spinner are always reset
                // before the next load can start.
                isLoading=false;
                swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void failure(RetrofitError error) {
                // The cursor is unchanged on failure, so the next scroll load asks for the same
                // page again.
                Toast.makeText(MainActivity.this,"网络错误",Toast.LENGTH_SHORT).show();
                isLoading=false;
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    private void initRecyclerView() {
        if(haveNewOrder)refreshLayout.setVisibility(View.VISIBLE);
        final LinearLayoutManager manager=new LinearLayoutManager(this);
        mRecycleView.setLayoutManager(manager);
        mRecycleView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                                                super.onScrolled(recyclerView, dx, dy);
                int lastVisibleItem=manager.findLastVisibleItemPosition();
                int totalItemCount=manager.getItemCount();
                // Loads the next page only when no request is running and the footer is not in the
                // END state. The last visible position must also be within two of the end; with 12
                // items that means 10 or higher.
                if(!isLoading&&!mAdapter.getStateRecord().equals(LoadingFooterViewHolder.State.END)){
                    // dy > 0 limits this to downward scrolls, so scrolling back up near the end
                    // never triggers a load.
                    if(lastVisibleItem>=totalItemCount-2&&dy>0){
                        loadData(mEarliestId);
                    }
                }
            }
        });
        // The adapter is created here, and initData runs after initRecyclerView in onCreate, so
        // the adapter exists before the first load's callback or any scroll uses it.
        mAdapter=new HomepageAdapter(this);
        mAdapter.setOnItemClickListener(this);
        mRecycleView.setAdapter(mAdapter);
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorScheme(android.R.color.holo_red_light, android.R.color.holo_green_light,
                android.R.color.holo_blue_bright, android.R.color.holo_orange_light);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The settings item is consumed without doing anything.
        if (id == R.id.action_settings) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void login() {
        Intent intent = new Intent();
        intent.setClass(this, LoginActivity.class);
        startActivityForResult(intent, LOGIN);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A FAL result (0) from the login screen falls to the default case, so a cancelled login
        // changes nothing.
        switch (resultCode){
            case LOGIN:
                changeHeader(mUser.isLogin());
                // After a login the header is refreshed and the list is fetched again from the
                // first page.
                mEarliestId=0;
                loadData(mEarliestId);
                break;
            case DETAIL:
                if (resultCode == DETAIL) {
                    mAdapter.deleteItem(selectedPosition);
                }
                break;
            default:
                break;
        }

    }

    @Override
    public void onClick(View v) {
        // Both header profile views and the logged-in header open the main menu; the login button
        // opens the login screen for result.
        switch (v.getId()){
            case R.id.header_layout_login:
                jump2Activity(MainMenuActivity.class);
                break;
            case R.id.main_page_login_profile:
                jump2Activity(MainMenuActivity.class);
                break;
            case R.id.main_page_profile:
                jump2Activity(MainMenuActivity.class);
                break;
            case R.id.main_page_login:
                login();
                break;
        }
    }

                /**
                 * Starts the given activity without expecting a result.
                 */
                private void jump2Activity(Class clazz) {
        Intent intent=new Intent();
        intent.setClass(this,clazz);
        startActivity(intent);
    }

    @Override
    public void onRejectClicked(View view) {
        // The accept and reject buttons carry their adapter position as an Integer tag. The
        // order's row is removed once the server reports success, wherever it has moved by then.
        final int position = ((Integer)view.getTag());
        final Order order = mAdapter.getItem(position);
        int orderId = order.getId();
        BService.getOrderService().rejectOrder(orderId,mUser.getToken(), new Callback<Status>() {
            @Override
            public void success(Status status, Response response) {
                if(status.isSucc()){
                    Toast.makeText(MainActivity.this, "拒绝订单成功", Toast.LENGTH_SHORT).show();
                    mAdapter.deleteItem(order);
                } else
                    Toast.makeText(MainActivity.this, "拒绝订单失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void failure(RetrofitError error) {
                Toast.makeText(MainActivity.this, "网络错误", Toast.LENGTH_SHORT).show();
            }
        });

    }

    @Override
    public void onReceiveClicked(View view) {
        // Same tag contract as rejecting: the Integer position is read at click time, and the
        // order's row is removed on success.
        final int position = ((Integer)view.getTag());
        final Order order = mAdapter.getItem(position);
        int orderId = order.getId();
        BService.getOrderService().acceptOrder(orderId, mUser.getToken(), new Callback<Status>() {
            @Override
            public void success(Status status, Response response) {
                if(status.isSucc()){
                    Toast.makeText(MainActivity.this, "接单成功", Toast.LENGTH_SHORT).show();
                    mAdapter.deleteItem(order);
                }
                else
                    Toast.makeText(MainActivity.this, "接单失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void failure(RetrofitError error) {
                Toast.makeText(MainActivity.this, "网络错误", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onLayoutClicked(View view) {
        // Unlike the accept and reject buttons, the row layout carries the Order itself as its
        // tag, and the position comes from the order.
        Order order = (Order)view.getTag();
        int orderId=order.getId();
        Intent intent=new Intent();
        selectedPosition = order.getPosition();
        intent.setClass(this,OrderDetailActivity.class);
        intent.putExtra("order_id", orderId);
        intent.putExtra("order_type", 1);
        startActivityForResult(intent, DETAIL);
    }

    @Override
    public void onRefresh() {
        // A refresh during a running load is ignored; the spinner the gesture showed keeps turning
        // until that load's callback stops it.
        if(!isLoading){
            mEarliestId=0;
            mAdapter.clear();
            loadData(mEarliestId);
        }
    }

}

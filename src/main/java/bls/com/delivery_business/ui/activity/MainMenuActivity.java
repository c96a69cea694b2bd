/*
 * Main menu screen after login: it shows the shop picture, opens order lists by state from three
 * text views, opens six management screens from a set of layouts, and offers logout behind a
 * confirmation dialog. onCreate binds views and fills two parallel lists, activityClazz and menu,
 * so that a layout's tag indexes its target screen. It then attaches listeners and starts a
 * background fetch of article classes into a shared cache. The three order views use the
 * activity's own onClick, which adds an order_list_type extra before starting OrderListActivity.
 */
package bls.com.delivery_business.ui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import bls.com.delivery_business.R;
import bls.com.delivery_business.UserInfo;
import bls.com.delivery_business.model.ArticleClass;
import bls.com.delivery_business.service.BService;
import bls.com.delivery_business.service.model.ClassGroup;
import bls.com.delivery_business.service.model.Status;
import bls.com.delivery_business.ui.data.Constant;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class MainMenuActivity extends ActionBarActivity implements OnClickListener {
	/**
	 * Menu layouts in click order. Index i here must match index i in activityClazz, because
	 * initMenu stores i as the view tag and the click handler looks the screen up by it.
	 */
	private List<LinearLayout> menu = new ArrayList<>();
    /**
     * Target screens, filled by initActivitys with six entries, one per menu layout.
     */
    private List<Class> activityClazz = new ArrayList<>();
    private UserInfo mUser = UserInfo.getInstance();

    @InjectView(R.id.acti_main_menu_ready_deal)
    TextView tvReadyDeal;

    @InjectView(R.id.acti_main_menu_have_done)
    TextView tvHaveDone;

    @InjectView(R.id.acti_main_menu_manage_chargeback)
    TextView tvManageChargeBack;

    @InjectView(R.id.action_bar_back)
    ImageView mIvBack;

    @InjectView(R.id.layout_logout)
    LinearLayout mLayoutLogout;
    /**
     * Static so changePic can be called without an instance. Each onCreate reassigns it, so it
     * points at the most recently created MainMenuActivity's view.
     */
    static ImageView shopPic;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main_menu);
		// shopPic is static and not bound by the injector, so it is looked up directly. It must be
		// set before changePic runs a few steps below.
		shopPic=(ImageView)findViewById(R.id.shop_pic);
        // inject must precede initActionBar and setClicks, which dereference the injected fields.
        ButterKnife.inject(this);
        initActivitys();
        initActionBar();
		initMenu();
        setClicks();
        changePic(Constant.mBitmapPath);
        getArticleClasses();
	}
    /**
     * Decodes the file at path into the shared shopPic, which onCreate must have assigned first.
     * With a null path it sets the bg drawable as background instead.
     */
    public static void changePic(String path){
        if(path!=null){
            shopPic.setImageBitmap(BitmapFactory.decodeFile(path));
        }else{
            shopPic.setBackgroundResource(R.drawable.bg);
        }
    }
    /**
     * Fetches the class list for the current user id and token. On a success flag the data goes
     * into ArticleClass's cache; otherwise a toast reports that loading goods categories failed,
     * and a transport failure shows a network-error toast. Nothing waits for the result, so the
     * menu is usable before the cache fills.
     */
    private void getArticleClasses(){
        BService.getArticleService().getClassList(mUser.getId(), mUser.getToken(), new Callback<ClassGroup>() {
            @Override
            public void success(ClassGroup classGroup, Response response) {
                if(classGroup.isSucc()){
                    ArticleClass.add2Cache(classGroup.getData());
                }else{
                    Toast.makeText(MainMenuActivity.this,"获取商品种类失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                Toast.makeText(MainMenuActivity.this,"网络错误", Toast.LENGTH_SHORT).show();
            }
        });
    }
    private void initActionBar(){
        mIvBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                MainMenuActivity.this.finish();
            }
        });
    }
    private void setClicks(){
        tvReadyDeal.setOnClickListener(this);
        tvHaveDone.setOnClickListener(this);
        tvManageChargeBack.setOnClickListener(this);
        mLayoutLogout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
            // Logout is requested only after the user confirms. The cancel handler is empty, and
            // the dialog closes on either button.
            new AlertDialog.Builder(MainMenuActivity.this).setTitle("提示").setMessage("确定要退出登陆吗？").setPositiveButton("确定",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        logout();
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).show();
         }
        });
    }
    /**
     * Local state is cleared only after the server confirms. On refusal or network failure the
     * user stays logged in. On success LoginActivity replaces this screen.
     */
    private void logout(){
        BService.getSellerService().logout(mUser.getToken(), new Callback<Status>() {
            @Override
            public void success(Status status, Response response) {
                if(status.isSucc()){
                    Toast.makeText(MainMenuActivity.this,"退出登陆成功", Toast.LENGTH_SHORT).show();
                    mUser.logout();
                    Intent intent = new Intent();
                    intent.setClass(MainMenuActivity.this, LoginActivity.class);
                    startActivity(intent);
                    finish();
                }else{
                    Toast.makeText(MainMenuActivity.this,"退出登陆失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                Toast.makeText(MainMenuActivity.this,"网络错误" + error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }
    private void initActivitys(){
        activityClazz.add(ListGoodsActivity.class);
        activityClazz.add(AddGoodsActivity.class);
        activityClazz.add(ManageGoodActivity.class);
        activityClazz.add(SetShopActivity.class);
        activityClazz.add(CustomerCommentsActivity.class);
        activityClazz.add(ManageActivity.class);
    }
	/**
	 * Looks up six layouts, tags each with its index, and gives each a listener that starts
	 * activityClazz.get(tag). For example, layout_set_shop is added fourth, gets tag 3 and opens
	 * SetShopActivity. A layout without a class at the same index would make get throw
	 * IndexOutOfBoundsException on click.
	 */
	private void initMenu(){
        this.menu.add((LinearLayout)findViewById(R.id.layout_goods_list));
        this.menu.add((LinearLayout)findViewById(R.id.layout_add_goods));
        this.menu.add((LinearLayout)findViewById(R.id.layout_manage_goods_class));
        this.menu.add((LinearLayout)findViewById(R.id.layout_set_shop));
        this.menu.add((LinearLayout)findViewById(R.id.layout_customers_comments));
        this.menu.add((LinearLayout)findViewById(R.id.layout_acount_manage));
        for (int i = 0;i < this.menu.size();i++){
            this.menu.get(i).setTag(i);
            this.menu.get(i).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position = (Integer)view.getTag();

                    Intent intent = new Intent();
                    intent.setClass(MainMenuActivity.this,activityClazz.get(position));
                    startActivity(intent);
                }
            });
        }
    }
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_main_menu, menu);
		return true;
	}

	/**
	 * The settings item is consumed with no action; any other item falls through to the
	 * superclass.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		//noinspection SimplifiableIfStatement
		if (id == R.id.action_settings) {
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

    @OnClick(R.id.layout_goods_list)
    public void listGoods(View v){

    }
    @OnClick(R.id.layout_add_goods)
    public void addGoods(View v){

    }

    @OnClick(R.id.layout_manage_goods_class)
    public void manageGoodsClass(View v){

    }

    @OnClick(R.id.layout_set_shop)
    public void setShop(View v){

    }

    @OnClick(R.id.layout_customers_comments)
    public void comments(View v){

    }
    /**
     * Starts clazz with the integer extra order_list_type; onClick passes 1, 2 or 3.
     */
    public void jump2Activity(Class clazz, int orderListType) {
        Intent intent = new Intent();
        intent.setClass(this,clazz);
        intent.putExtra("order_list_type", orderListType);
        startActivity(intent);
    }

    @Override
    public void onClick(View view) {
        // Maps each order view to its list type: tvReadyDeal gives 1, tvHaveDone 2,
        // tvManageChargeBack 3. Ids not listed do nothing.
        switch (view.getId()){
            case R.id.acti_main_menu_ready_deal:
                jump2Activity(OrderListActivity.class, 1);
                break;
            case R.id.acti_main_menu_have_done:
                jump2Activity(OrderListActivity.class,2);
                break;
            case R.id.acti_main_menu_manage_chargeback:
                jump2Activity(OrderListActivity.class,3);
                break;

        }
    }
}

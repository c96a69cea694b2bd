/*
 * Goods category management screen: it loads the category list from the server into a three-column
 * grid, and an edit button switches the adapter into delete mode. The types list is handed to the
 * adapter, so the async callback fills it and then notifies the adapter. An entry for adding a new
 * category is appended after the server items.
 */
package bls.com.delivery_business.ui.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;

import bls.com.delivery_business.R;
import bls.com.delivery_business.UserInfo;
import bls.com.delivery_business.model.ArticleClass;
import bls.com.delivery_business.service.BService;
import bls.com.delivery_business.service.model.ClassGroup;
import bls.com.delivery_business.ui.adapter.ManageGoodAdapter;
import bls.com.delivery_business.ui.view.DividerGridItemDecoration;

import butterknife.ButterKnife;
import butterknife.InjectView;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class ManageGoodActivity extends BaseActivity{
    @InjectView(R.id.acti_manage_goods_rv)
    RecyclerView rvGoodType;

    @InjectView(R.id.action_bar_back)
    ImageView mIvBack;

    /**
     * Backs the grid adapter; it stays empty until parseClass succeeds.
     */
    private List<ArticleClass> types = new ArrayList<>();

    private ManageGoodAdapter adapter;

    private UserInfo mUser = UserInfo.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manage_good);
        ButterKnife.inject(this);
        // initActionBar may run before initRecycle because its button reaches adapter only when
        // clicked. parseClass likewise touches adapter only inside its callback, which Retrofit
        // delivers after onCreate returns.
        initActionBar();
        initData();
        parseClass();
        initRecycle();
        mIvBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                ManageGoodActivity.this.finish();
            }
        });
    }

    private void initData() {
    }

    private void initRecycle() {
        // Three columns: for example, four server categories plus the add entry give five cells,
        // in rows of three and two.
        GridLayoutManager glm = new GridLayoutManager(this, 3);
        rvGoodType.setLayoutManager(glm);
        adapter = new ManageGoodAdapter(types, this);
        rvGoodType.setAdapter(adapter);
        rvGoodType.addItemDecoration(new DividerGridItemDecoration(this));
    }

    private void initActionBar() {
        setActionBarTitle("商品类型管理");
        setActionRightBtn("编辑", new OnClickListener() {
            @Override
            public void onClick(View view) {
                adapter.setIsDelete(true);
            }
        });
    }

    /**
     * Shows a progress dialog and requests the class list with 0 as first argument and the user's
     * token. On a success flag it appends server data if present, then the add entry, so null data
     * still yields one cell. On a failure flag or network error the grid stays empty and no
     * message is shown. The dialog is dismissed on every path.
     */
    private void parseClass(){
        final ProgressDialog dialog = new ProgressDialog(this);
        dialog.setTitle("加载商品类别");
        dialog.setMessage("正在加载商品类别");
        dialog.show();
        BService.getArticleService().getClassList(0, mUser.getToken(), new Callback<ClassGroup>() {
            @Override
            public void success(ClassGroup classGroup, Response response) {
                if(classGroup.isSucc()){
                    if(classGroup.getData() != null){
                        types.addAll(classGroup.getData());
                    }
                    types.add(new ArticleClass("添加新类别"));
                    adapter.notifyDataSetChanged();
                }
                dialog.dismiss();
            }

            @Override
            public void failure(RetrofitError error) {
                dialog.dismiss();
            }
        });
    }

}

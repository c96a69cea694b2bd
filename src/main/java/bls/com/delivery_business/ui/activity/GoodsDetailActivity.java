/*
 * Shows one goods item and offers two action-bar buttons. Edit opens EditGoodsDetailActivity for a
 * result and redraws with the Article it returns. Delete asks the server to remove the item by id,
 * using the stored token. mArticle is the shared state: showArticle reads it, the edit result
 * replaces it, and delete takes its id.
 */
package bls.com.delivery_business.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import bls.com.delivery_business.R;
import bls.com.delivery_business.UserInfo;
import bls.com.delivery_business.model.Article;
import bls.com.delivery_business.service.BService;
import bls.com.delivery_business.service.model.Status;

import com.squareup.picasso.Picasso;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Shows the goods item passed under "goods". Editing shows what the edit screen hands back;
 * deleting it on the server returns DELETED, so the list drops the row.
 */
public class GoodsDetailActivity extends BaseActivity {
    /**
     * 1 equals RESULT_FIRST_USER, so this code is distinct from RESULT_OK (-1) and RESULT_CANCELED
     * (0).
     */
    public static final int DELETED = 1;
    /**
     * Request code sent to the edit screen. It has the same value as DELETED, but one is a request
     * code and the other a result code.
     */
    private static final int EDIT = 1;

    private UserInfo mUser = UserInfo.getInstance();
    private Article mArticle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_detail);
        // Must be set before initActionBar and showArticle run, because both read mArticle.
        mArticle = (Article) getIntent().getSerializableExtra("goods");
        initActionBar();
        showArticle();
    }

    private void initActionBar() {
        setActionBarTitle("商品详情");
        setActionRightBtn("编辑", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(GoodsDetailActivity.this, EditGoodsDetailActivity.class);
                intent.putExtra(EditGoodsDetailActivity.GOODS, mArticle);
                startActivityForResult(intent, EDIT);
            }
        });
        setActionRightBtn("删除", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteArticle();
            }
        });
    }

    private void showArticle() {
        ((TextView) findViewById(R.id.goods_detail_name)).setText(mArticle.getName());
        ((TextView) findViewById(R.id.goods_detail_price)).setText(String.valueOf(mArticle.getUnitPrice() / 100.0f));
        ((TextView) findViewById(R.id.goods_detail_remain)).setText(mArticle.getRepoStatus() == 0 ? "否" : "是");
        ImageView image = (ImageView) findViewById(R.id.goods_detail_img);
        // A null or empty URL shows the bundled default picture instead of asking Picasso to load
        // it.
        if (!TextUtils.isEmpty(mArticle.getImgUrl())) {
            Picasso.with(this).load(mArticle.getImgUrl()).into(image);
        } else {
            image.setImageResource(R.drawable.default_article_img);
        }
    }

    private void deleteArticle() {
        BService.getArticleService().delArticle(mArticle.getId(), mUser.getToken(), new Callback<Status>() {
            @Override
            public void success(Status status, Response response) {
                if (status.isSucc()) {
                    Toast.makeText(GoodsDetailActivity.this, "删除成功", Toast.LENGTH_SHORT).show();
                    // setResult comes before finish so that the screen which started this one
                    // receives DELETED.
                    setResult(DELETED);
                    finish();
                } else {
                    Toast.makeText(GoodsDetailActivity.this, "删除失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                Toast.makeText(GoodsDetailActivity.this, "网络错误", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The edit screen's SUCC is 0, so its Article is what tells a save from a cancel.
        if (requestCode == EDIT && resultCode == EditGoodsDetailActivity.SUCC && data != null) {
            // The saved copy replaces mArticle, so a later edit or delete starts from it.
            mArticle = (Article) data.getSerializableExtra(EditGoodsDetailActivity.GOODS);
            showArticle();
        }
    }
}

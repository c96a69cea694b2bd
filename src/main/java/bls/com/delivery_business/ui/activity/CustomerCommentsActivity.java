/*
 * Lists the signed-in user's customer comments. onCreate binds views, sets the title and back
 * button, starts the comment request with the user's token, and then sets up the RecyclerView with
 * an adapter over the comments list. When the response arrives, its comments are appended to that
 * list and the adapter is notified, or the empty text replaces the list. A failed request shows a
 * toast.
 */
package bls.com.delivery_business.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import bls.com.delivery_business.R;
import bls.com.delivery_business.UserInfo;
import bls.com.delivery_business.model.Comment;
import bls.com.delivery_business.service.BService;
import bls.com.delivery_business.service.model.CommentGroup;
import bls.com.delivery_business.ui.adapter.CustomerCommentsAdapter;
import bls.com.delivery_business.ui.view.DividerGridItemDecoration;

import butterknife.ButterKnife;
import butterknife.InjectView;

import java.util.ArrayList;
import java.util.List;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class CustomerCommentsActivity extends BaseActivity {

    @InjectView(R.id.activity_customer_comment)
    RecyclerView rvComments;

    private UserInfo mUser = UserInfo.getInstance();

    /**
     * Passed to the adapter in initRecycle. The success callback appends to it and then notifies
     * the adapter.
     */
    private List<Comment> comments = new ArrayList<>();

    private CustomerCommentsAdapter adapter;

    @InjectView(R.id.action_bar_back)
    ImageView mIvBack;

    @InjectView(R.id.empty_textview)
    TextView mTvEmpty;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_comments);
        ButterKnife.inject(this);

        initActionBar();

        // The request is asynchronous, and Retrofit delivers the callback later on the main
        // thread, so initRecycle has already created adapter by the time success uses it.
        initData();
        initRecycle();
    }

    private void initData() {
        BService.getSellerService().getComments(mUser.getToken(), new retrofit.Callback<CommentGroup>() {
            @Override
            public void success(CommentGroup commentGroup, Response response) {
                if (commentGroup.isSucc()) {
                    // A null or empty data list shows the empty text. A non-empty list hides it,
                    // and an unsuccessful response changes nothing.
                    if (commentGroup.getData() != null && !commentGroup.getData().isEmpty()) {
                        mTvEmpty.setVisibility(View.GONE);
                        // Appends without clearing or checking for duplicates. The request is made
                        // once per onCreate, so the list is filled once.
                        comments.addAll(commentGroup.getData());
                        Log.e("123",commentGroup.getData().size() + "");
                        adapter.notifyDataSetChanged();
                    } else {
                        rvComments.setVisibility(View.GONE);
                        mTvEmpty.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // A failed request leaves comments empty and shows only a short toast, with no
                // retry.
                Toast.makeText(CustomerCommentsActivity.this, "网络错误", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void initRecycle() {
        LinearLayoutManager llm = new LinearLayoutManager(this);
        rvComments.setLayoutManager(llm);
        adapter = new CustomerCommentsAdapter(this,comments);
        rvComments.setAdapter(adapter);
        rvComments.addItemDecoration(new DividerGridItemDecoration(this));
    }

    private void initActionBar() {
        setActionBarTitle("评论页面");

        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}

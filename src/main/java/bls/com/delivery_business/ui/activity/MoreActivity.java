/*
 * Builds three rows in onCreate: feedback submits text through the seller service, update hands
 * off to UmengUpdateAgent, and help loads a page into a WebView. The feedback and help rows share
 * one lazily created MaterialDialog, so each click resets its title, content view and buttons
 * before showing it.
 */
package bls.com.delivery_business.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import bls.com.delivery_business.R;
import bls.com.delivery_business.UserInfo;
import bls.com.delivery_business.service.BService;
import bls.com.delivery_business.service.model.Status;
import bls.com.delivery_business.utils.NotifierUtil;
import bls.com.delivery_business.utils.TextUtil;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.umeng.update.UmengUpdateAgent;

import me.drakeet.materialdialog.MaterialDialog;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * "More" screen: feedback, the update check, and a help page in a dialog.
 */
public class MoreActivity extends BaseActivity {
    @InjectView(R.id.action_bar_back)
    ImageView ivBack;

    private LinearLayout feedback;
    private LinearLayout update;
    private LinearLayout introduction;

    /**
     * Created on first use by either row and reused afterwards; whichever row was clicked last
     * decides its contents.
     */
    private MaterialDialog mMaterialDialog;
    /**
     * Created once in onCreate and reused as the help content, so the page is reloaded on every
     * open.
     */
    private WebView mWebView;
    private EditText mEditView;
    /**
     * Holds the last text sent as feedback.
     */
    String strFeedback;

    //商家信息对象
    UserInfo mUser = UserInfo.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more);
        ButterKnife.inject(this);
        initActionBar();
        mWebView = new WebView(this);
        setViews();
    }

    private void initActionBar() {
        setActionBarTitle("更多");
        ivBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                MoreActivity.this.finish();
            }
        });
    }

    private void setViews() {
        feedback = (LinearLayout) findViewById(R.id.more_feedback);
        feedback.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mMaterialDialog == null) {
                    mMaterialDialog = new MaterialDialog(MoreActivity.this);
                }
                mMaterialDialog.setTitle("意见反馈");
                // A fresh EditText for each open, so earlier input is not carried over; mEditView
                // always points at the one in the current dialog.
                mEditView = new EditText(MoreActivity.this);
                mMaterialDialog.setContentView(mEditView).setCanceledOnTouchOutside(true).setNegativeButton("取消", new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mMaterialDialog.dismiss();
                    }
                }).setPositiveButton("确定", new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Empty input does nothing and leaves the dialog open. Otherwise the text
                        // is sent with the user's token and the dialog is dismissed at once,
                        // without waiting for the reply. Success or failure is reported later by a
                        // toast on the application context.
                        if (!TextUtil.isEmpty(mEditView)) {
                            strFeedback = mEditView.getText().toString();
                            BService.getSellerService().setFeedback(mUser.getToken(), strFeedback, new Callback<Status>() {

                                @Override
                                public void success(Status status, Response response) {
                                    if (status.isSucc()) {
                                        NotifierUtil.showShortToast("上传成功", getApplicationContext());
                                    } else {
                                        NotifierUtil.showLongToast("上传失败", getApplicationContext());
                                    }
                                }

                                @Override
                                public void failure(RetrofitError error) {
                                    NotifierUtil.showLongToast("上传失败", getApplicationContext());
                                }
                            });

                            mMaterialDialog.dismiss();
                        }
                    }
                }).show();
            }
        });

        update = (LinearLayout) findViewById(R.id.more_update);
        update.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The update check and any prompt it raises are handled by the Umeng library, with
                // this activity as context.
                UmengUpdateAgent.update(MoreActivity.this);
            }
        });

        introduction = (LinearLayout) findViewById(R.id.more_introduction);
        introduction.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mMaterialDialog == null) {
                    mMaterialDialog = new MaterialDialog(MoreActivity.this);
                }
                mMaterialDialog.setTitle("使用帮助");
                // Setting the content view again replaces any feedback EditText left from an
                // earlier feedback click.
                mMaterialDialog.setContentView(mWebView);
                mWebView.loadUrl("http://m.shop.example/index.php/Delivery/help");
                // Tapping outside the dialog or the confirm button closes it.
                mMaterialDialog.setCanceledOnTouchOutside(true).setPositiveButton("确定", new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mMaterialDialog.dismiss();
                    }
                }).show();
            }
        });

    }

}

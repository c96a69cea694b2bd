/*
 * Collects a phone number and password, rejects empty input with a toast, and sends both with a
 * prefixed device identifier to the seller login service. On success the token from the response
 * is copied onto the returned user, the shared UserInfo singleton is updated from it, and the
 * activity finishes with result SUCC. The back icon finishes with FAL instead. A progress dialog
 * stays up from the request until either callback dismisses it.
 */
package bls.com.delivery_business.ui.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import bls.com.delivery_business.R;
import bls.com.delivery_business.UserInfo;
import bls.com.delivery_business.model.Constants;
import bls.com.delivery_business.model.User;
import bls.com.delivery_business.service.BService;
import bls.com.delivery_business.service.model.LoginStatus;

import butterknife.InjectView;

import com.umeng.message.PushAgent;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class LoginActivity extends BaseActivity {
    @InjectView(R.id.action_bar_back)
    ImageView ivBack;

    @InjectView(R.id.acti_login_et_passward)
    EditText mEtPassword;

    @InjectView(R.id.acti_login_et_phone)
    EditText mEtPhone;

    @InjectView(R.id.btn_login)
    Button mBtnLogin;

    private static final String TAG = LoginActivity.class.getSimpleName() ;
    UserInfo userInfo= UserInfo.getInstance();
    /**
     * These are the result codes handed back to the starting activity; SUCC has the same value, 1,
     * that MainActivity matches with its LOGIN constant.
     */
    public static final int  SUCC=1;
    public static final int  FAL=0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        initActionBar();
        setClicks();

    }

    private void setClicks() {
        mBtnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               login();
            }
        });
    }

    private void login() {

        final String phone = mEtPhone.getText().toString();
        String password = mEtPassword.getText().toString();
        // The phone is checked first, so when both fields are empty only the username prompt
        // appears.
        if (TextUtils.isEmpty(phone)){
            Toast.makeText(this, "请输入用户名", Toast.LENGTH_SHORT).show();
            return;
        }else if (TextUtils.isEmpty(password)){
            Toast.makeText(this, "请输入密码", Toast.LENGTH_SHORT).show();
            return;
        }

        final ProgressDialog dialog=new ProgressDialog(LoginActivity.this);
        dialog.setTitle("登陆");
        dialog.setMessage("正在登陆");
        dialog.show();
        // When no push uuid is known yet, the push agent is enabled and uploadDeviceToken is
        // called before the request is built.
        if(TextUtils.isEmpty(Constants.uuid)){
            PushAgent pushAgent = PushAgent.getInstance(this);
            pushAgent.enable();
            uploadDeviceToken();
        }
        // The server receives the uuid with an "and_" prefix; for example, a uuid of "abc" is sent
        // as "and_abc".
        String uuid="and_"+Constants.uuid;

        BService.getSellerService().login(phone, password, uuid, new Callback<LoginStatus>() {
            @Override
            public void success(LoginStatus loginStatus, Response response) {
                // A false isSucc means the server answered but refused the login; the dialog
                // closes and the activity stays open so the user can try again.
                if (loginStatus.isSucc()){
                   User user=loginStatus.getUser();
                    // The token arrives on LoginStatus, separate from the user, so it is set on
                    // the user before updateFromUser stores both.
                    user.setToken(loginStatus.getToken());
                    userInfo.updateFromUser(user);
                    dialog.dismiss();
                    setResult(SUCC);
                    LoginActivity.this.finish();
                }else{
                    Toast.makeText(LoginActivity.this,"登陆失败",Toast.LENGTH_SHORT).show();
                    dialog.dismiss();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // Retrofit calls failure for transport or conversion errors; the dialog is
                // dismissed here as well, so it never stays open after a request ends.
                Toast.makeText(LoginActivity.this,"网络错误",Toast.LENGTH_SHORT).show();
                dialog.dismiss();
                Log.d(TAG, error.getMessage());
            }
        });
    }

    private void initActionBar() {
        setActionBarTitle("登陆");
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing with FAL tells the caller that no login happened.
                setResult(FAL);
                LoginActivity.this.finish();
            }
        });
    }

}

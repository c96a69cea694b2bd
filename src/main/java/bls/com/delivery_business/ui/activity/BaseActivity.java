package bls.com.delivery_business.ui.activity;

import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import bls.com.delivery_business.MainApplication;
import bls.com.delivery_business.R;
import bls.com.delivery_business.model.Constants;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.Optional;

import com.umeng.message.PushAgent;

/**
 * Base of the app's screens. Unless a subclass clears hasActionbar before setContentView, the
 * content is shown below the app's own action bar: a back arrow that closes the screen, the
 * title and buttons on the right. The
 * views are injected once the content view is set, and the screen is on the event bus while it
 * is resumed.
 */
public class BaseActivity extends ActionBarActivity {
    protected boolean hasActionbar = true;

    @Optional
    @InjectView(R.id.action_bar_title)
    TextView mTvActionBarTitle;

    @Optional
    @InjectView(R.id.action_bar_right_layout)
    LinearLayout mLayoutActionRight;

    @Override
    public void setContentView(int layoutResID) {
        if (hasActionbar) {
            super.setContentView(R.layout.activity_base);
            getLayoutInflater().inflate(layoutResID, (ViewGroup) findViewById(R.id.base_content));
            findViewById(R.id.action_bar_back).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        } else {
            super.setContentView(layoutResID);
        }
        ButterKnife.inject(this);
    }

    public void setActionBarTitle(String title) {
        mTvActionBarTitle.setText(title);
    }

    /**
     * Adds a text button at the right of the action bar; each call adds one more.
     */
    public void setActionRightBtn(String text, View.OnClickListener listener) {
        TextView button = (TextView) getLayoutInflater().inflate(R.layout.action_bar_button, mLayoutActionRight, false);
        button.setText(text);
        button.setOnClickListener(listener);
        mLayoutActionRight.addView(button);
    }

    /**
     * Takes the device id that the push service registered, which login sends to the server.
     */
    protected void uploadDeviceToken() {
        Constants.uuid = PushAgent.getInstance(this).getRegistrationId();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MainApplication.bus.register(this);
    }

    @Override
    protected void onPause() {
        MainApplication.bus.unregister(this);
        super.onPause();
    }
}

/*
 * Account management screen whose back image closes it and whose statistics row opens
 * StatisticsActivity. onCreate sets the layout, injects the back view, then wires both listeners.
 */
package bls.com.delivery_business.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import bls.com.delivery_business.R;
import bls.com.delivery_business.UserInfo;

import butterknife.ButterKnife;
import butterknife.InjectView;

import me.drakeet.materialdialog.MaterialDialog;

public class ManageActivity extends Activity {
    @InjectView(R.id.statistics_back)
    ImageView mIvBack;
    private String desc;
    private LinearLayout tv_statistics;
    private MaterialDialog mMaterialDialog;
    private EditText mEditView;
    private UserInfo mUser = UserInfo.getInstance();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_manage);
        // inject must precede the setOnClickListener on mIvBack below, which is null until then.
        ButterKnife.inject(this);
        setViews();
        mIvBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                ManageActivity.this.finish();
            }
        });
    }

    private void setViews(){

        // This row is looked up by hand rather than injected. The cast assumes manage_statistics
        // is a LinearLayout in activity_account_manage.
        tv_statistics = (LinearLayout)findViewById(R.id.manage_statistics);
        tv_statistics.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(ManageActivity.this,StatisticsActivity.class));
            }
        });

    }
}

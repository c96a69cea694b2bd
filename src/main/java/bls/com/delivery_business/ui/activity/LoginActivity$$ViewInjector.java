/*
 * Binds LoginActivity's back icon, phone and password fields and login button from the layout into
 * its fields, after the BaseActivity injector has bound its own views, and nulls them again on
 * reset. findRequiredView throws when an id is not in the source, and castView converts the view
 * to the field's declared type.
 */
package bls.com.delivery_business.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import bls.com.delivery_business.R;

import butterknife.ButterKnife;

public class LoginActivity$$ViewInjector<T extends bls.com.delivery_business.ui.activity.LoginActivity>
    extends bls.com.delivery_business.ui.activity.BaseActivity$$ViewInjector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    // The quoted field name is used only in the error message if the lookup or the cast fails.
    view = finder.findRequiredView(source, R.id.action_bar_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.action_bar_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.acti_login_et_passward, "field 'mEtPassword'");
    target.mEtPassword = finder.castView(view, R.id.acti_login_et_passward, "field 'mEtPassword'");
    view = finder.findRequiredView(source, R.id.acti_login_et_phone, "field 'mEtPhone'");
    target.mEtPhone = finder.castView(view, R.id.acti_login_et_phone, "field 'mEtPhone'");
    view = finder.findRequiredView(source, R.id.btn_login, "field 'mBtnLogin'");
    target.mBtnLogin = finder.castView(view, R.id.btn_login, "field 'mBtnLogin'");
  }

  @Override public void reset(T target) {
    // The superclass clears its views first, and then these four fields are nulled to match the
    // four set in inject.
    super.reset(target);

    target.ivBack = null;
    target.mEtPassword = null;
    target.mEtPhone = null;
    target.mBtnLogin = null;
  }
}

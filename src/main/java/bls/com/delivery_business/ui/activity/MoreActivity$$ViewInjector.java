/*
 * Binds MoreActivity's back image after the base injector's bindings and clears it after the base
 * reset. A missing action_bar_back id makes findRequiredView throw.
 */
package bls.com.delivery_business.ui.activity;

import android.view.View;

import bls.com.delivery_business.R;

import butterknife.ButterKnife;

public class MoreActivity$$ViewInjector<T extends MoreActivity> extends BaseActivity$$ViewInjector<T>  {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.action_bar_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.action_bar_back, "field 'ivBack'");
  }

  @Override public void reset(T target) {
    super.reset(target);

    target.ivBack = null;
  }
}

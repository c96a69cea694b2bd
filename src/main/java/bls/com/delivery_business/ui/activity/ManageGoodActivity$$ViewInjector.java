/*
 * Binds ManageGoodActivity's recycler view and back image after the base injector's own bindings.
 * reset also delegates to the base class before nulling its own two fields.
 */
package bls.com.delivery_business.ui.activity;

import android.view.View;

import bls.com.delivery_business.R;

import butterknife.ButterKnife;

public class ManageGoodActivity$$ViewInjector<T extends ManageGoodActivity> extends BaseActivity$$ViewInjector<T>  {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.acti_manage_goods_rv, "field 'rvGoodType'");
    target.rvGoodType = finder.castView(view, R.id.acti_manage_goods_rv, "field 'rvGoodType'");
    view = finder.findRequiredView(source, R.id.action_bar_back, "field 'mIvBack'");
    target.mIvBack = finder.castView(view, R.id.action_bar_back, "field 'mIvBack'");
  }

  @Override public void reset(T target) {
    super.reset(target);

    target.rvGoodType = null;
    target.mIvBack = null;
  }
}

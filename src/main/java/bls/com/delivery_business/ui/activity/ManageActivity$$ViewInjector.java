/*
 * Binds ManageActivity's back image from statistics_back. findRequiredView throws if the id is
 * missing, and reset clears the field again.
 */
package bls.com.delivery_business.ui.activity;

import android.view.View;

import bls.com.delivery_business.R;

import butterknife.ButterKnife;

public class ManageActivity$$ViewInjector<T extends ManageActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.statistics_back, "field 'mIvBack'");
    target.mIvBack = finder.castView(view, R.id.statistics_back, "field 'mIvBack'");
  }

  @Override public void reset(T target) {
    target.mIvBack = null;
  }
}

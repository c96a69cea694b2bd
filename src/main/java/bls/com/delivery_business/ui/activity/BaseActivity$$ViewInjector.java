/*
 * ButterKnife injector that BaseActivity's ButterKnife.inject call reaches. inject looks up both
 * action-bar views in the source and casts them into the target's fields, and reset nulls them
 * again.
 */
package bls.com.delivery_business.ui.activity;

import android.view.View;

import bls.com.delivery_business.R;

import butterknife.ButterKnife;

/**
 * Binds the action-bar views of BaseActivity. Both are optional: a screen without the bar leaves
 * them null.
 */
public class BaseActivity$$ViewInjector<T extends bls.com.delivery_business.ui.activity.BaseActivity>
    implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findOptionalView yields null for an id the layout lacks, and the cast passes null through,
    // matching the @Optional fields.
    view = finder.findOptionalView(source, R.id.action_bar_title, null);
    target.mTvActionBarTitle = finder.castView(view, R.id.action_bar_title, "field 'mTvActionBarTitle'");
    view = finder.findOptionalView(source, R.id.action_bar_right_layout, null);
    target.mLayoutActionRight = finder.castView(view, R.id.action_bar_right_layout, "field 'mLayoutActionRight'");
  }

  @Override public void reset(T target) {
    target.mTvActionBarTitle = null;
    target.mLayoutActionRight = null;
  }
}

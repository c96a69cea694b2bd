/*
 * Binds CustomerCommentsActivity's comment list, back button and empty-state text after the
 * BaseActivity injector binds the inherited views. reset likewise clears the base fields first,
 * then nulls these three.
 */
package bls.com.delivery_business.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import bls.com.delivery_business.R;

import butterknife.ButterKnife;

public class CustomerCommentsActivity$$ViewInjector<T extends CustomerCommentsActivity>
    extends BaseActivity$$ViewInjector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    // The superclass runs first, so any base views the activity relies on are set before its own
    // fields.
    super.inject(finder, target, source);

    View view;
    // Each lookup is required, so the layout must contain all three ids or binding fails.
    view = finder.findRequiredView(source, R.id.activity_customer_comment, "field 'rvComments'");
    target.rvComments = finder.castView(view, R.id.activity_customer_comment, "field 'rvComments'");
    view = finder.findRequiredView(source, R.id.action_bar_back, "field 'mIvBack'");
    target.mIvBack = finder.castView(view, R.id.action_bar_back, "field 'mIvBack'");
    view = finder.findRequiredView(source, R.id.empty_textview, "field 'mTvEmpty'");
    target.mTvEmpty = finder.castView(view, R.id.empty_textview, "field 'mTvEmpty'");
  }

  @Override public void reset(T target) {
    super.reset(target);

    target.rvComments = null;
    target.mIvBack = null;
    target.mTvEmpty = null;
  }
}

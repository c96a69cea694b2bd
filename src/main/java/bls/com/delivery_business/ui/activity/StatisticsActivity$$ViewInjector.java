/*
 * Binds StatisticsActivity's back-button field: inject looks up the required view with id
 * statistics_back in source and casts it into mIvBack, and reset sets that field back to null.
 */
package bls.com.delivery_business.ui.activity;

import android.view.View;
import android.widget.ImageView;

import bls.com.delivery_business.R;

import butterknife.ButterKnife;

public class StatisticsActivity$$ViewInjector<T extends StatisticsActivity>
    implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.statistics_back, "field 'mIvBack'");
    target.mIvBack = finder.castView(view, R.id.statistics_back, "field 'mIvBack'");
  }

  @Override public void reset(T target) {
    target.mIvBack = null;
  }
}

/*
 * Binds ChartActivity's four statistics text views from its layout and clears them again. inject
 * looks up each id in source as a required view and casts it into its field, and reset nulls the
 * same fields. The ids without "_day" go to dayOrderCount and daySellCount, and the "_day" ids go
 * to orderCount and sellCount.
 */
package bls.com.delivery_business.ui.activity;

import android.view.View;
import android.widget.TextView;

import bls.com.delivery_business.R;

import butterknife.ButterKnife;

public class ChartActivity$$ViewInjector<T extends ChartActivity> implements ButterKnife.Injector<T> {
    /**
     * Each lookup is required, so a layout missing any of these four ids cannot be bound.
     */
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.sell_count, "field 'dayOrderCount'");
        target.dayOrderCount = finder.castView(view, R.id.sell_count, "field 'dayOrderCount'");
        view = finder.findRequiredView(source, R.id.sell_money, "field 'daySellCount'");
        target.daySellCount = finder.castView(view, R.id.sell_money, "field 'daySellCount'");
        view = finder.findRequiredView(source, R.id.sell_count_day, "field 'orderCount'");
        target.orderCount = finder.castView(view, R.id.sell_count_day, "field 'orderCount'");
        view = finder.findRequiredView(source, R.id.sell_money_day, "field 'sellCount'");
        target.sellCount = finder.castView(view, R.id.sell_money_day, "field 'sellCount'");
    }

    @Override public void reset(T target) {
        target.dayOrderCount = null;
        target.daySellCount = null;
        target.orderCount = null;
        target.sellCount = null;
    }
}

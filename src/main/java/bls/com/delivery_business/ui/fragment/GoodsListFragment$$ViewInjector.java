/*
 * Binds the goods RecyclerView and the SwipeRefreshLayout into a GoodsListFragment by id, throwing
 * with the field name if a view is missing or of the wrong type; reset sets both back to null.
 */
package bls.com.delivery_business.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import bls.com.delivery_business.R;

import butterknife.ButterKnife;

public class GoodsListFragment$$ViewInjector<T extends bls.com.delivery_business.ui.fragment.GoodsListFragment> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.fragment_goods_list_rv, "field 'mRvGoodsList'");
        target.mRvGoodsList = finder.castView(view, R.id.fragment_goods_list_rv, "field 'mRvGoodsList'");
        view = finder.findRequiredView(source, R.id.swipe_refresh, "field 'swipeRefreshLayout'");
        target.swipeRefreshLayout = finder.castView(view, R.id.swipe_refresh, "field 'swipeRefreshLayout'");
    }

    @Override
    public void reset(T target) {
        // After reset the fragment holds neither view until inject runs again.
        target.mRvGoodsList = null;
        target.swipeRefreshLayout = null;
    }
}

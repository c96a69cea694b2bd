/*
 * Fills the eight view fields of an OrderViewHolder from a row's layout and clears them again, as
 * a ButterKnife Injector. inject looks each id up in source through the finder and casts the view
 * to its field's type. reset sets the same fields back to null, so the holder keeps no views until
 * inject runs again.
 */
package bls.com.delivery_business.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import bls.com.delivery_business.R;

import butterknife.ButterKnife;

public class OrderViewHolder$$ViewInjector<T extends bls.com.delivery_business.ui.adapter.OrderViewHolder> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup; each found view is stored in its field before the
        // next id is searched.
        View view;
        // findRequiredView throws if the id is not in source, and the quoted text names the field
        // in that error.
        view = finder.findRequiredView(source, R.id.homepage_item_position, "field 'mTextItemPosition'");
        // castView returns the type of the field it is assigned to, here TextView, and names the
        // same field if the view is of another type.
        target.mTextItemPosition = finder.castView(view, R.id.homepage_item_position, "field 'mTextItemPosition'");
        view = finder.findRequiredView(source, R.id.homepage_item_time, "field 'mTextItemTime'");
        target.mTextItemTime = finder.castView(view, R.id.homepage_item_time, "field 'mTextItemTime'");
        view = finder.findRequiredView(source, R.id.customer_name, "field 'mTextCustomerName'");
        target.mTextCustomerName = finder.castView(view, R.id.customer_name, "field 'mTextCustomerName'");
        view = finder.findRequiredView(source, R.id.customer_address, "field 'mTextCustomerAddress'");
        target.mTextCustomerAddress = finder.castView(view, R.id.customer_address, "field 'mTextCustomerAddress'");
        view = finder.findRequiredView(source, R.id.goods_name, "field 'mTextGoodsName'");
        target.mTextGoodsName = finder.castView(view, R.id.goods_name, "field 'mTextGoodsName'");
        view = finder.findRequiredView(source, R.id.goods_number, "field 'mTextGoodsNumber'");
        target.mTextGoodsNumber = finder.castView(view, R.id.goods_number, "field 'mTextGoodsNumber'");
        view = finder.findRequiredView(source, R.id.customer_order_receive, "field 'mImgOrderReceive'");
        target.mImgOrderReceive = finder.castView(view, R.id.customer_order_receive, "field 'mImgOrderReceive'");
        view = finder.findRequiredView(source, R.id.customer_order_reject, "field 'mImgOrderReject'");
        target.mImgOrderReject = finder.castView(view, R.id.customer_order_reject, "field 'mImgOrderReject'");
    }

    @Override
    public void reset(T target) {
        target.mTextItemPosition = null;
        target.mTextItemTime = null;
        target.mTextCustomerName = null;
        target.mTextCustomerAddress = null;
        target.mTextGoodsName = null;
        target.mTextGoodsNumber = null;
        target.mImgOrderReceive = null;
        target.mImgOrderReject = null;
    }
}

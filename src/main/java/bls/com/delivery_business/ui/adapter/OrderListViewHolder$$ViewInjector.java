/*
 * Binds the ten views of an order row into OrderListViewHolder's fields. inject looks each view up
 * by resource id with findRequiredView, which names the quoted field if the view is absent, then
 * castView casts it to the field's declared type. reset sets all ten fields back to null.
 * OrderListViewHolder's constructor calls ButterKnife.inject on itself, which runs these bindings.
 */
package bls.com.delivery_business.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import bls.com.delivery_business.R;

import butterknife.ButterKnife;

public class OrderListViewHolder$$ViewInjector<T extends OrderListViewHolder> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each pair of lines must use the same id in both calls; the quoted string only names the
        // field in error messages.
        view = finder.findRequiredView(source, R.id.homepage_item_position, "field 'mTextItemPosition'");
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
        // layout is the whole row's click target, which OrderListAdapter tags with the row's
        // Order.
        view = finder.findRequiredView(source, R.id.item_order_list_layout, "field 'layout'");
        target.layout = finder.castView(view, R.id.item_order_list_layout, "field 'layout'");
        // rightLayout holds the receive and reject buttons; OrderListAdapter hides it for list
        // types other than its default.
        view = finder.findRequiredView(source, R.id.homepage_item_right_layout, "field 'rightLayout'");
        target.rightLayout = finder.castView(view, R.id.homepage_item_right_layout, "field 'rightLayout'");
    }

    @Override public void reset(T target) {
        target.mTextItemPosition = null;
        target.mTextItemTime = null;
        target.mTextCustomerName = null;
        target.mTextCustomerAddress = null;
        target.mTextGoodsName = null;
        target.mTextGoodsNumber = null;
        target.mImgOrderReceive = null;
        target.mImgOrderReject = null;
        target.layout = null;
        target.rightLayout = null;
    }
}

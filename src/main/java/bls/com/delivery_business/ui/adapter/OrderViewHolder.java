/*
 * Holds the views of one order row for a RecyclerView.
 */
package bls.com.delivery_business.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import bls.com.delivery_business.R;

import butterknife.ButterKnife;
import butterknife.InjectView;

public class OrderViewHolder extends RecyclerView.ViewHolder {
    /**
     * Each annotation gives the layout id whose view ButterKnife stores in the field beneath it.
     */
    @InjectView(R.id.homepage_item_position)
    public TextView mTextItemPosition;
    @InjectView(R.id.homepage_item_time)
    public TextView mTextItemTime;
    @InjectView(R.id.customer_name)
    public TextView mTextCustomerName;
    @InjectView(R.id.customer_address)
    public TextView mTextCustomerAddress;
    @InjectView(R.id.goods_name)
    public TextView mTextGoodsName;
    @InjectView(R.id.goods_number)
    public TextView mTextGoodsNumber;
    @InjectView(R.id.customer_order_receive)
    public ImageView mImgOrderReceive;
    @InjectView(R.id.customer_order_reject)
    public ImageView mImgOrderReject;

    public OrderViewHolder(View itemView) {
        super(itemView);
        // inject fills all eight fields at once, so they can be read as soon as the constructor
        // returns; a missing id makes construction fail.
        ButterKnife.inject(this, itemView);
    }


}

/*
 * Holds the views of one goods row: the constructor has ButterKnife fill the five annotated fields
 * from itemView, and GoodsListAdapter then reads them directly when binding an Article.
 */
package bls.com.delivery_business.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import bls.com.delivery_business.R;

import butterknife.ButterKnife;
import butterknife.InjectView;

public class GoodsListViewHolder extends RecyclerView.ViewHolder {

    /**
     * The fields are package-private so the binder and GoodsListAdapter in this package can assign
     * and read them.
     */
    @InjectView(R.id.item_goods_list_good_name) TextView tvGoodName;
    @InjectView(R.id.item_goods_list_price) TextView tvPrice;
    @InjectView(R.id.item_goods_list_remain_num) TextView tvRemainNum;
    @InjectView(R.id.item_goods_list_img) ImageView ivGoodImg;
    @InjectView(R.id.item_goods_list_layout) LinearLayout goodsListLayout;

    public GoodsListViewHolder(View itemView) {
        super(itemView);
        ButterKnife.inject(this, itemView);
    }
}

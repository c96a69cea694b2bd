/*
 * Binds the five view fields of GoodsListViewHolder from the row layout: inject finds each
 * required view by id in source and casts it into the matching field, in the order name, price,
 * stock, image, row layout.
 */
package bls.com.delivery_business.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import bls.com.delivery_business.R;

import butterknife.ButterKnife;

public class GoodsListViewHolder$$ViewInjector<T extends GoodsListViewHolder>
    implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from source and uses the quoted field
    // description in its message, so a layout missing any of these views fails at binding time.
    view = finder.findRequiredView(source, R.id.item_goods_list_good_name, "field 'tvGoodName'");
    target.tvGoodName = finder.castView(view, R.id.item_goods_list_good_name, "field 'tvGoodName'");
    view = finder.findRequiredView(source, R.id.item_goods_list_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.item_goods_list_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.item_goods_list_remain_num, "field 'tvRemainNum'");
    target.tvRemainNum =
        finder.castView(view, R.id.item_goods_list_remain_num, "field 'tvRemainNum'");
    view = finder.findRequiredView(source, R.id.item_goods_list_img, "field 'ivGoodImg'");
    target.ivGoodImg = finder.castView(view, R.id.item_goods_list_img, "field 'ivGoodImg'");
    view = finder.findRequiredView(source, R.id.item_goods_list_layout, "field 'goodsListLayout'");
    target.goodsListLayout =
        finder.castView(view, R.id.item_goods_list_layout, "field 'goodsListLayout'");
  }

  /**
   * Nulls every bound field so the holder keeps no references to the views.
   */
  @Override public void reset(T target) {
    target.tvGoodName = null;
    target.tvPrice = null;
    target.tvRemainNum = null;
    target.ivGoodImg = null;
    target.goodsListLayout = null;
  }
}

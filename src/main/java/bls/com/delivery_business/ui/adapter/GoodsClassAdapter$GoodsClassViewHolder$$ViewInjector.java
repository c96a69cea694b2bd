/*
 * Binds the tvGoodsClass field of a GoodsClassAdapter row holder: inject finds the required
 * item_goods_class_tv view in source and casts it into the field, and reset clears the field to
 * null.
 */
package bls.com.delivery_business.ui.adapter;

import android.view.View;
import android.widget.TextView;

import bls.com.delivery_business.R;

import butterknife.ButterKnife;

public class GoodsClassAdapter$GoodsClassViewHolder$$ViewInjector<T extends GoodsClassAdapter.GoodsClassViewHolder>
    implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_goods_class_tv, "field 'tvGoodsClass'");
    target.tvGoodsClass = finder.castView(view, R.id.item_goods_class_tv, "field 'tvGoodsClass'");
  }

  @Override public void reset(T target) {
    target.tvGoodsClass = null;
  }
}

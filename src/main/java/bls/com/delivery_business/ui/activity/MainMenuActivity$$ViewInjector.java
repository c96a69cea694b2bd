/*
 * Binds MainMenuActivity's layout views to its fields and wires five menu layouts to its click
 * methods, looking each view up by id in the given source. inject must run before any bound field
 * is read; reset later nulls the five view fields but leaves the click listeners on their views.
 */
package bls.com.delivery_business.ui.activity;

import android.view.View;

import bls.com.delivery_business.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class MainMenuActivity$$ViewInjector<T extends MainMenuActivity> implements ButterKnife.Injector<T> {
  /**
   * Each lookup uses findRequiredView, which throws if the id is absent from the layout, and
   * castView converts the view to the field's declared type. The quoted text only names the field
   * or method in that error message.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.acti_main_menu_ready_deal, "field 'tvReadyDeal'");
    target.tvReadyDeal = finder.castView(view, R.id.acti_main_menu_ready_deal, "field 'tvReadyDeal'");
    view = finder.findRequiredView(source, R.id.acti_main_menu_have_done, "field 'tvHaveDone'");
    target.tvHaveDone = finder.castView(view, R.id.acti_main_menu_have_done, "field 'tvHaveDone'");
    view = finder.findRequiredView(source, R.id.acti_main_menu_manage_chargeback, "field 'tvManageChargeBack'");
    target.tvManageChargeBack = finder.castView(view, R.id.acti_main_menu_manage_chargeback, "field 'tvManageChargeBack'");
    view = finder.findRequiredView(source, R.id.action_bar_back, "field 'mIvBack'");
    target.mIvBack = finder.castView(view, R.id.action_bar_back, "field 'mIvBack'");
    view = finder.findRequiredView(source, R.id.layout_logout, "field 'mLayoutLogout'");
    target.mLayoutLogout = finder.castView(view, R.id.layout_logout, "field 'mLayoutLogout'");
    view = finder.findRequiredView(source, R.id.layout_goods_list, "method 'listGoods'");
    // DebouncingOnClickListener drops a further click that arrives before the previous one has
    // been handled. target is final so these anonymous listeners can capture it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.listGoods(view);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_add_goods, "method 'addGoods'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.addGoods(view);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_manage_goods_class, "method 'manageGoodsClass'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.manageGoodsClass(view);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_set_shop, "method 'setShop'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.setShop(view);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_customers_comments, "method 'comments'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.comments(view);
      }
    });
  }

  /**
   * Only the fields are cleared here; the listeners set in inject still hold their reference to
   * target.
   */
  @Override public void reset(T target) {
    target.tvReadyDeal = null;
    target.tvHaveDone = null;
    target.tvManageChargeBack = null;
    target.mIvBack = null;
    target.mLayoutLogout = null;
  }
}

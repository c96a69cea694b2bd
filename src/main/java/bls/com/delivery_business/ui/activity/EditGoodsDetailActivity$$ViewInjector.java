/*
 * Binds the views of EditGoodsDetailActivity's layout to its annotated fields and clears them
 * again. ButterKnife.inject(this) in the activity reaches inject, which looks up each view id in
 * the source through the Finder, casts the view to the field's declared widget type and stores it
 * on the target. reset sets the same eleven fields back to null, so the activity must not use them
 * afterwards until inject runs again.
 */
package bls.com.delivery_business.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import bls.com.delivery_business.R;

import butterknife.ButterKnife;

/**
 * The type bound T lets one injector serve EditGoodsDetailActivity and any subclass. The fields it
 * writes are package-private, so this class has to sit in the activity's package.
 */
public class EditGoodsDetailActivity$$ViewInjector<T extends bls.com.delivery_business.ui.activity.EditGoodsDetailActivity> implements ButterKnife.Injector<T> {
  /**
   * Each field takes two calls. findRequiredView fails with an error naming the field if the id is
   * absent from source. castView fails the same way when the view is another widget type. Either
   * way, a layout change shows up at inject time rather than as a null later on.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.acti_edit_goods_et_name, "field 'mEtName'");
    target.mEtName = (EditText) finder.castView(view, R.id.acti_edit_goods_et_name, "field 'mEtName'");
    view = (View) finder.findRequiredView(source, R.id.acti_edit_goods_et_uniq_price, "field 'mEtUniqPrice'");
    target.mEtUniqPrice = (EditText) finder.castView(view, R.id.acti_edit_goods_et_uniq_price, "field 'mEtUniqPrice'");
    view = (View) finder.findRequiredView(source, R.id.acti_edit_goods_layout_edti_bottom, "field 'mRvAddGoodsBottom'");
    target.mRvAddGoodsBottom = (RelativeLayout) finder.castView(view, R.id.acti_edit_goods_layout_edti_bottom, "field 'mRvAddGoodsBottom'");
    view = (View) finder.findRequiredView(source, R.id.acti_edit_goods_spinner_class, "field 'mSpinnerClass'");
    target.mSpinnerClass = (Spinner) finder.castView(view, R.id.acti_edit_goods_spinner_class, "field 'mSpinnerClass'");
    view = (View) finder.findRequiredView(source, R.id.acti_edit_goods_add_image_layout, "field 'mRvAddImageLayout'");
    target.mRvAddImageLayout = (RelativeLayout) finder.castView(view, R.id.acti_edit_goods_add_image_layout, "field 'mRvAddImageLayout'");
    view = (View) finder.findRequiredView(source, R.id.acti_edit_goods_iv_img, "field 'mIvImg'");
    target.mIvImg = (ImageView) finder.castView(view, R.id.acti_edit_goods_iv_img, "field 'mIvImg'");
    view = (View) finder.findRequiredView(source, R.id.add_image_tv, "field 'mTvAddImage'");
    target.mTvAddImage = (TextView) finder.castView(view, R.id.add_image_tv, "field 'mTvAddImage'");
    view = (View) finder.findRequiredView(source, R.id.acti_edit_goods_radioGroup, "field 'mRgRemain'");
    target.mRgRemain = (RadioGroup) finder.castView(view, R.id.acti_edit_goods_radioGroup, "field 'mRgRemain'");
    view = (View) finder.findRequiredView(source, R.id.acti_edit_goods_rb_yes, "field 'mRbYes'");
    target.mRbYes = (RadioButton) finder.castView(view, R.id.acti_edit_goods_rb_yes, "field 'mRbYes'");
    view = (View) finder.findRequiredView(source, R.id.acti_edit_goods_rb_no, "field 'mRbNo'");
    target.mRbNo = (RadioButton) finder.castView(view, R.id.acti_edit_goods_rb_no, "field 'mRbNo'");
    view = (View) finder.findRequiredView(source, R.id.action_bar_back, "field 'mIvBack'");
    target.mIvBack = (ImageView) finder.castView(view, R.id.action_bar_back, "field 'mIvBack'");
  }

  /**
   * Drops all eleven view references so the target no longer holds the views; it leaves listeners
   * and view state untouched.
   */
  @Override public void reset(T target) {
    target.mEtName = null;
    target.mEtUniqPrice = null;
    target.mRvAddGoodsBottom = null;
    target.mSpinnerClass = null;
    target.mRvAddImageLayout = null;
    target.mIvImg = null;
    target.mTvAddImage = null;
    target.mRgRemain = null;
    target.mRbYes = null;
    target.mRbNo = null;
    target.mIvBack = null;
  }
}

/*
 * Binds ten MainActivity views into its fields after the BaseActivity injector has bound its own:
 * the order list, the login button, two profile icons, the logged-in and logged-out header
 * layouts, the swipe-refresh container, the layout shown for new orders, the please-login text and
 * the shop-name text. The shop picture is not bound here, because MainActivity looks it up itself.
 * reset nulls the same ten fields so the activity stops holding its views.
 */
package bls.com.delivery_business.ui.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import bls.com.delivery_business.R;

import butterknife.ButterKnife;

public class MainActivity$$ViewInjector<T extends bls.com.delivery_business.ui.activity.MainActivity>
    extends bls.com.delivery_business.ui.activity.BaseActivity$$ViewInjector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    // The base views are bound first, so any base field is already set when these lookups run.
    super.inject(finder, target, source);

    View view;
    // Each pair looks up a required id, which throws if the id is absent, and then casts the view
    // to the field's type; the quoted name appears only in error messages.
    view = finder.findRequiredView(source, R.id.recycleview, "field 'mRecycleView'");
    target.mRecycleView = finder.castView(view, R.id.recycleview, "field 'mRecycleView'");
    view = finder.findRequiredView(source, R.id.main_page_login, "field 'mBtnLogin'");
    target.mBtnLogin = finder.castView(view, R.id.main_page_login, "field 'mBtnLogin'");
    view = finder.findRequiredView(source, R.id.main_page_profile, "field 'mIvProfile'");
    target.mIvProfile = finder.castView(view, R.id.main_page_profile, "field 'mIvProfile'");
    view = finder.findRequiredView(source, R.id.main_page_login_profile, "field 'mIvLoginProfile'");
    target.mIvLoginProfile = finder.castView(view, R.id.main_page_login_profile, "field 'mIvLoginProfile'");
    view = finder.findRequiredView(source, R.id.header_layout_unlogin, "field 'mRvUnLoginLayout'");
    target.mRvUnLoginLayout = finder.castView(view, R.id.header_layout_unlogin, "field 'mRvUnLoginLayout'");
    view = finder.findRequiredView(source, R.id.header_layout_login, "field 'mRvLoginLayout'");
    target.mRvLoginLayout = finder.castView(view, R.id.header_layout_login, "field 'mRvLoginLayout'");
    view = finder.findRequiredView(source, R.id.swipe_refresh, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swipe_refresh, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refresh_layout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.please_login_textview, "field 'mTvPleaseLogin'");
    target.mTvPleaseLogin = finder.castView(view, R.id.please_login_textview, "field 'mTvPleaseLogin'");
    view = finder.findRequiredView(source, R.id.text_user_shop_name, "field 'mTvShopName'");
    target.mTvShopName = finder.castView(view, R.id.text_user_shop_name, "field 'mTvShopName'");
  }

  @Override public void reset(T target) {
    // Nulls exactly the fields that inject assigned, after the superclass has cleared its own.
    super.reset(target);

    target.mRecycleView = null;
    target.mBtnLogin = null;
    target.mIvProfile = null;
    target.mIvLoginProfile = null;
    target.mRvUnLoginLayout = null;
    target.mRvLoginLayout = null;
    target.swipeRefreshLayout = null;
    target.refreshLayout = null;
    target.mTvPleaseLogin = null;
    target.mTvShopName = null;
  }
}

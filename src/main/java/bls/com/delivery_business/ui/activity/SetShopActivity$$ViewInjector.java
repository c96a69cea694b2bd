/*
 * Binds SetShopActivity's view fields to the views of its layout as a ButterKnife injector, and
 * clears them again. inject looks up each layout id in the source once. It assigns plain View
 * fields directly and passes the TextView and ImageView fields through castView first. reset sets
 * the same eleven fields back to null.
 */
package bls.com.delivery_business.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import bls.com.delivery_business.R;

import butterknife.ButterKnife;

public class SetShopActivity$$ViewInjector<T extends SetShopActivity>
        implements ButterKnife.Injector<T> {
    /**
     * Every lookup goes through findRequiredView, so a layout that lacks any of these ids stops
     * injection with a failure naming the quoted field. The single view local is reused for each
     * lookup.
     */
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.action_bar_back,
                "field 'mBack'");
        target.mBack = view;
        view = finder.findRequiredView(source, R.id.set_shop_look_comments,
                "field 'mLookComments'");
        target.mLookComments = view;
        view = finder.findRequiredView(source,
                R.id.set_shop_edittext_set_name, "field 'mTextSetShopName'");
        // castView converts the found View to the field's declared widget type, inferred from the
        // assignment. A widget of the wrong type in the layout fails here, with the quoted field
        // name, rather than at its first use.
        target.mTextSetShopName = finder
                .castView(view, R.id.set_shop_edittext_set_name,
                        "field 'mTextSetShopName'");
        view = finder.findRequiredView(source, R.id.set_shop_btn_set_name,
                "field 'mBtnSetName'");
        target.mBtnSetName = view;
        view = finder.findRequiredView(source, R.id.set_shop_notifier,
                "field 'mTextNotifier'");
        target.mTextNotifier = finder.castView(view, R.id.set_shop_notifier,
                "field 'mTextNotifier'");
        view = finder.findRequiredView(source, R.id.set_shop_btn_set_notifier,
                "field 'mBtnNotifier'");
        target.mBtnNotifier = view;
        view = finder.findRequiredView(source, R.id.set_shop_getin_time,
                "field 'mTextGetinTime'");
        target.mTextGetinTime = finder.castView(view, R.id.set_shop_getin_time,
                "field 'mTextGetinTime'");
        view = finder.findRequiredView(source, R.id.set_shop_lowest_price,
                "field 'mTextLowPrice'");
        target.mTextLowPrice = finder.castView(view, R.id.set_shop_lowest_price,
                "field 'mTextLowPrice'");
        view = finder.findRequiredView(source, R.id.set_shop_sent_price,
                "field 'mTextSendPrice'");
        target.mTextSendPrice = finder.castView(view, R.id.set_shop_sent_price,
                "field 'mTextSendPrice'");
        view = finder.findRequiredView(source, R.id.set_shop_back_picture,
                "field 'mImgBagPicture'");
        target.mImgBagPicture = finder.castView(view,
                R.id.set_shop_back_picture, "field 'mImgBagPicture'");

        // The upload label is a TextView in the activity, so it also goes through castView.
        view=finder.findRequiredView(source,R.id.set_shop_upload_pic,"field 'uploadPic'");
        target.uploadPic=finder.castView(view,R.id.set_shop_upload_pic,"field 'uploadPic'");
    }

    /**
     * Nulls every field that inject set, so the activity keeps no view references after reset.
     */
    @Override
    public void reset(T target) {
        target.mBack = null;
        target.mLookComments = null;
        target.mTextSetShopName = null;
        target.mBtnSetName = null;
        target.mTextNotifier = null;
        target.mBtnNotifier = null;
        target.mTextGetinTime = null;
        target.mTextLowPrice = null;
        target.mTextSendPrice = null;
        target.mImgBagPicture = null;
        target.uploadPic=null;
    }
}

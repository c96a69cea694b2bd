/*
 * Binds the three views of a category row by resource id. inject finds each required view in
 * source and casts it into the holder's field: typePic, typeName and delete. ManageGoodAdapter's
 * ViewHolder calls ButterKnife.inject on itself in its constructor.
 */
package bls.com.delivery_business.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import bls.com.delivery_business.R;

import butterknife.ButterKnife;

public class ManageGoodAdapter$ViewHolder$$ViewInjector<T extends ManageGoodAdapter.ViewHolder> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.type_pic, "field 'typePic'");
        target.typePic = finder.castView(view, R.id.type_pic, "field 'typePic'");
        view = finder.findRequiredView(source, R.id.type_name, "field 'typeName'");
        target.typeName = finder.castView(view, R.id.type_name, "field 'typeName'");
        view = finder.findRequiredView(source, R.id.delete, "field 'delete'");
        target.delete = finder.castView(view, R.id.delete, "field 'delete'");
    }

    /**
     * Sets every field that inject filled back to null, so the holder no longer points at the
     * views.
     */
    @Override public void reset(T target) {
        target.typePic = null;
        target.typeName = null;
        target.delete = null;
    }
}

/*
 * Binds the loading footer's two views by resource id. inject finds each required view in source
 * and casts it into the target's field, and reset sets both fields back to null.
 */
package bls.com.delivery_business.ui.adapter;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import bls.com.delivery_business.R;

import butterknife.ButterKnife;

public class LoadingFooterViewHolder$$ViewInjector<T extends LoadingFooterViewHolder> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.loadingText, "field 'loadingText'");
        target.loadingText = finder.castView(view, R.id.loadingText, "field 'loadingText'");
        // The loadingProgressBar field is bound to the view whose id is progressBar, so the
        // layout's spinner must carry that id.
        view = finder.findRequiredView(source, R.id.progressBar, "field 'loadingProgressBar'");
        target.loadingProgressBar = finder.castView(view, R.id.progressBar, "field 'loadingProgressBar'");
    }

    @Override public void reset(T target) {
        target.loadingText = null;
        target.loadingProgressBar = null;
    }
}

/*
 * A RecyclerView footer row that reports list loading status with a text label and a progress
 * spinner. The constructor binds both views through ButterKnife. setState then picks which view is
 * visible and what the label reads, and getState reports the last state set. Setting the state it
 * already holds does nothing, so each transition's view changes run once.
 */
package bls.com.delivery_business.ui.adapter;

import android.animation.Animator;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import bls.com.delivery_business.R;

import butterknife.ButterKnife;
import butterknife.InjectView;

public class LoadingFooterViewHolder extends RecyclerView.ViewHolder {
    @InjectView(R.id.loadingText)
    TextView loadingText;
    @InjectView(R.id.progressBar)
    ProgressBar loadingProgressBar;
    /**
     * Starts as WAIT. Because setState returns early on an equal state, a first setState(WAIT)
     * leaves the views as the layout inflated them.
     */
    private State state = State.WAIT;
    /**
     * Label used by EMPTY. setEmptyString changes only what the next switch into EMPTY shows, not
     * a label already on screen.
     */
    private String EmptyString = "- EMPTY -";

    public LoadingFooterViewHolder(View itemView) {
        super(itemView);
        ButterKnife.inject(this, itemView);
    }

    public void setEmptyString(String msg) {
        EmptyString = msg;
    }

    public void setState(State state) {
        if (this.state != state) {
            this.state = state;
            switch (this.state) {
                // LOADING and WAIT look the same: the label is hidden and the spinner is shown.
                case LOADING:
                case WAIT:
                    loadingText.setVisibility(View.GONE);
                    loadingProgressBar.setVisibility(View.VISIBLE);
                    break;
                // END shows a fixed label and fades the spinner rather than hiding it at once.
                case END:
                    loadingText.setText("- END -");
                    loadingText.setVisibility(View.VISIBLE);
                    // Fades the spinner out over 300 ms, then puts alpha back to 1 and hides it,
                    // unless a LOADING or WAIT came meanwhile. Either shows it fully opaque.
                    loadingProgressBar.animate().alpha(0f).setDuration(300).setListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            loadingProgressBar.setAlpha(1f);
                            if (LoadingFooterViewHolder.this.state == State.END) {
                                loadingProgressBar.setVisibility(View.GONE);
                            }
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {

                        }
                    }).start();
                    break;
                // EMPTY and ERROR both hide the spinner at once and show a label; only the text
                // differs.
                case EMPTY:
                    loadingText.setText(EmptyString);
                    loadingText.setVisibility(View.VISIBLE);
                    loadingProgressBar.setVisibility(View.GONE);
                    break;
                case ERROR:
                    loadingText.setText("- 加载失败 -");
                    loadingText.setVisibility(View.VISIBLE);
                    loadingProgressBar.setVisibility(View.GONE);
                    break;
            }
        }
    }

    public State getState() {
        return state;
    }

    /**
     * The five states setState understands. The two spinner states are LOADING and WAIT; the three
     * label states are END, EMPTY and ERROR.
     */
    public enum State {
        LOADING,
        WAIT,
        END,
        EMPTY,
        ERROR
    }
}

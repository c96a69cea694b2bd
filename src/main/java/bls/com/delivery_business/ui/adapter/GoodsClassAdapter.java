/*
 * Lists goods classes as clickable text rows over a list the caller supplies. Each bound row tags
 * its text view with its position and forwards clicks to the registered listener, which can read
 * that tag and pass it to getItemClassId to get the class's id.
 */
package bls.com.delivery_business.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import bls.com.delivery_business.R;
import bls.com.delivery_business.model.ArticleClass;

import butterknife.ButterKnife;
import butterknife.InjectView;

import java.util.ArrayList;
import java.util.List;

public class GoodsClassAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<ArticleClass> classList = new ArrayList<>();
    private OnGoodsClassItemClickListener onGoodsClassItemClickListener;

    public interface OnGoodsClassItemClickListener {
        void onGoodsClassItemClick(View view);
    }

    /**
     * Keeps the caller's list itself, so changes the caller makes show up once the adapter is
     * notified; the empty default list is discarded.
     */
    public GoodsClassAdapter(Context context, List<ArticleClass> articleClasses) {
        this.context = context;
        classList = articleClasses;
    }

    public void setOnItemClickListener(OnGoodsClassItemClickListener onItemClickListener) {
        onGoodsClassItemClickListener = onItemClickListener;
    }

    @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView =
            LayoutInflater.from(context).inflate(R.layout.item_goods_class_layout, parent,
                false);
        return new GoodsClassViewHolder(rootView);
    }

    @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        GoodsClassViewHolder viewHolder = (GoodsClassViewHolder) holder;
        ArticleClass articleClass = classList.get(position);
        viewHolder.tvGoodsClass.setText(articleClass.getClassName());
        // The position tag is how a click handler learns which class was tapped, since the
        // listener receives only the view.
        viewHolder.tvGoodsClass.setTag(position);
        viewHolder.tvGoodsClass.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // There is no null check, so setOnItemClickListener must be called before any row
                // can be clicked.
                onGoodsClassItemClickListener.onGoodsClassItemClick(v);
            }
        });
    }

    /**
     * pos must be a valid list index, such as the tag read from a clicked row; otherwise List.get
     * throws.
     */
    public int getItemClassId(int pos) {
        return classList.get(pos).getClassId();
    }

    @Override public int getItemCount() {
        return classList.size();
    }

    class GoodsClassViewHolder extends RecyclerView.ViewHolder {

        @InjectView(R.id.item_goods_class_tv) TextView tvGoodsClass;

        public GoodsClassViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }
}

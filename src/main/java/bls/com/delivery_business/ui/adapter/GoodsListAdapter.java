/*
 * Shows a paged list of goods followed by one loading footer row whose state tells whether more
 * pages may come. The caller feeds each fetched page to loadNewData, which appends it and picks
 * the footer state from the page's size. stateRecord keeps that state so it is applied whenever
 * the footer holder is bound, even if the holder did not exist yet. Goods rows show image, name,
 * price and stock flag, and carry their Article as a tag so the click listener can find it.
 */
package bls.com.delivery_business.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import bls.com.delivery_business.R;
import bls.com.delivery_business.model.Article;
import bls.com.delivery_business.model.Constants;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class GoodsListAdapter extends RecyclerView.Adapter {

    /**
     * View types: the footer always takes the last position, and every other position is a goods
     * row.
     */
    private static final int LOADING_FOOTER = 0;
    private static final int DEFAULT_ITEM = 1;
    private static final String TAG = GoodsListAdapter.class.getSimpleName();
    /**
     * This is the holder last bound at the footer position; it is null until the footer is first
     * bound, so earlier state changes go only to stateRecord.
     */
    private LoadingFooterViewHolder loadingFooterViewHolder;
    private OnItemClickListener onItemClickListener;

    private List<Article> list = new ArrayList<>();
    private Context context;

    private LoadingFooterViewHolder.State stateRecord;

    public GoodsListAdapter(Context context) {
        this.context = context;
    }

    public interface OnItemClickListener {
        void onItemClicked(View view);
    }

    @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        if (viewType == LOADING_FOOTER) {
            View rootView =
                LayoutInflater.from(context)
                    .inflate(R.layout.loading_footer, parent, false);
            holder = new LoadingFooterViewHolder(rootView);
        } else {
            View rootView =
                LayoutInflater.from(context)
                    .inflate(R.layout.item_goods_list_layout, parent, false);
            holder = new GoodsListViewHolder(rootView);
        }
        return holder;
    }

    /**
     * Does not notify the view; the caller must refresh or load new data afterwards.
     */
    public void clear() {
        list.clear();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public LoadingFooterViewHolder.State getStateRecord() {
        return stateRecord;
    }

    public void setStateRecord(LoadingFooterViewHolder.State stateRecord) {
        this.stateRecord = stateRecord;
    }

    /**
     * ERROR is recorded only once the footer has been bound; before that this call does nothing.
     */
    public void fixLoadingFooterForError() {
        if (loadingFooterViewHolder != null) {
            setLoadingFooterState(LoadingFooterViewHolder.State.ERROR);
        }
    }

    public void loadNewData(List<Article> datas) {
        if (datas == null) {
            fixLoadingFooterForEnd();
        } else {
            list.addAll(datas);
            // A short page means the end. An empty adapter given 4 items, with a larger page size,
            // ends with count 5, so END; given 0 items the count stays 1, so EMPTY. A full page
            // sets WAIT for another load.
            if (datas.size() < Constants.DEFAULT_PAGE_SIZE) {
                if (getItemCount() > 1) {
                    setLoadingFooterState(LoadingFooterViewHolder.State.END);
                } else {
                    setLoadingFooterState(LoadingFooterViewHolder.State.EMPTY);
                }
            } else {
                setLoadingFooterState(LoadingFooterViewHolder.State.WAIT);
            }
            notifyDataSetChanged();
        }
    }

    public Article getItem(int index) {
        return list.get(index);
    }

    public void deleteItem(int index) {
        list.remove(index);
        notifyItemRemoved(index);
        // The rows below move up; rebinding them renews the positions their articles carry.
        notifyItemRangeChanged(index, getItemCount() - index);
    }

    @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int itemViewType = getItemViewType(position);
        if (itemViewType == LOADING_FOOTER) {
            loadingFooterViewHolder = (LoadingFooterViewHolder) holder;
            if (stateRecord != null) {
                setLoadingFooterState(stateRecord);
            } else if (getItemCount() > 1 && getItemCount() < 11) {
                fixLoadingFooterForEnd();
            }
        } else {
            onBindGoodsViewHolder(holder, position);
        }
    }

    private void fixLoadingFooterForEnd() {
        if (getItemCount() == 1) {
            setLoadingFooterState(LoadingFooterViewHolder.State.EMPTY);
        } else {
            setLoadingFooterState(LoadingFooterViewHolder.State.END);
        }
    }

    private void setLoadingFooterState(LoadingFooterViewHolder.State state) {
        stateRecord = state;
        if (loadingFooterViewHolder != null) {
            loadingFooterViewHolder.setState(stateRecord);
        }
    }

    @Override public int getItemViewType(int position) {
        return isLoadingFooter(position) ? LOADING_FOOTER : DEFAULT_ITEM;
    }

    private boolean isLoadingFooter(int position) {
        return position == (getItemCount() - 1);
    }

    @Override public int getItemCount() {
        // One extra row for the footer, so an empty list still has one row, at position 0.
        return list.size() + 1;
    }

    private void onBindGoodsViewHolder(RecyclerView.ViewHolder holder, int position) {
        GoodsListViewHolder viewHolder = (GoodsListViewHolder) holder;
        Article article = list.get(position);
        if (!TextUtils.isEmpty(article.getImgUrl())) {
            Picasso.with(context)
                .load(article.getImgUrl())
                .into(viewHolder.ivGoodImg);
        } else {
            // Setting the default explicitly also replaces an image left over from a recycled row.
            viewHolder.ivGoodImg.setImageResource(R.drawable.default_article_img);
        }
        viewHolder.tvGoodName.setText(article.getName());
        // Divides by 100 as a float, so a unit price of 1250 shows as 12.5.
        viewHolder.tvPrice.setText(String.valueOf(article.getUnitPrice() / 100.0f));
        // Stamps the current position on the article and tags the row with it, so the click
        // listener can recover both; rebinding after deleteItem renews the position.
        article.setPosition(position);
        viewHolder.goodsListLayout.setTag(article);
        viewHolder.goodsListLayout.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                onItemClickListener.onItemClicked(v);
            }
        });
        // A repo status of 0 shows 否, and any other value shows 是.
        if (article.getRepoStatus() == 0) {
            viewHolder.tvRemainNum.setText("否");
        } else {
            viewHolder.tvRemainNum.setText("是");
        }
    }
}

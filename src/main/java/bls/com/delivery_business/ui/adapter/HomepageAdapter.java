/*
 * Shows incoming orders page by page, followed by one loading footer row whose state tells whether
 * more pages may come. Each fetched page goes to loadNewData, which appends it and records the
 * footer state in stateRecord. That state is applied at once if the footer holder exists, and
 * otherwise when the footer is next bound. Order rows carry their position on the accept and
 * reject buttons and the Order on the row layout. Each row forwards its three kinds of click to
 * the registered listener, which must be set before any click.
 */
package bls.com.delivery_business.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import bls.com.delivery_business.R;
import bls.com.delivery_business.model.Constants;
import bls.com.delivery_business.model.Order;

import java.util.ArrayList;
import java.util.List;

public class HomepageAdapter extends RecyclerView.Adapter {

    private static final String TAG = HomepageAdapter.class.getSimpleName();
    private static final int LOADING_FOOTER = 0;
    private static final int DEFAULT_ITEM = 1;
    private Context context;
    private List<Order> list = new ArrayList<>();
    private OnItemClickListener onItemClickListener;
    private boolean isLogin = false;
    private LoadingFooterViewHolder loadingFooterViewHolder;
    /**
     * This is the last footer state set; it is kept until the footer holder is bound or rebound,
     * for example when the footer scrolls back into view.
     */
    private LoadingFooterViewHolder.State stateRecord;

    public HomepageAdapter(Context context) {
        this.context = context;
    }

    public interface OnItemClickListener {
        void onRejectClicked(View view);

        void onReceiveClicked(View view);

        void onLayoutClicked(View view);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Log.d(TAG, "onCreateViewHolder viewType:" + viewType);
        RecyclerView.ViewHolder viewHolder = null;
        if (viewType == LOADING_FOOTER) {
            View rootView =
                LayoutInflater.from(context)
                    .inflate(R.layout.loading_footer, parent, false);
            viewHolder = new LoadingFooterViewHolder(rootView);
        } else {
            View view =
                LayoutInflater.from(context)
                    .inflate(R.layout.homeage_item, parent, false);
            viewHolder = new OrderListViewHolder(view);
        }
        return viewHolder;
    }

    /**
     * Does not notify the view; the caller must refresh afterwards, for example through
     * loadNewData.
     */
    public void clear() {
        list.clear();
    }

    public void setStateRecord(LoadingFooterViewHolder.State stateRecord) {
        this.stateRecord = stateRecord;
    }

    /**
     * index is a list index, which equals the adapter position because the footer is always last.
     */
    public void deleteItem(int index) {
        list.remove(index);
        notifyItemRemoved(index);
        // The rows below move up; rebinding them renews the positions their tags carry.
        notifyItemRangeChanged(index, getItemCount() - index);
    }

    /**
     * Removes the order's row wherever it is now, so rows that moved since a click are kept. An
     * order no longer listed, e.g. after a refresh, changes nothing.
     */
    public void deleteItem(Order order) {
        int index = list.indexOf(order);
        if (index >= 0) {
            deleteItem(index);
        }
    }

    public LoadingFooterViewHolder.State getStateRecord() {
        return stateRecord;
    }

    @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Log.d(TAG, "onBindViewHolder position:" + position);
        if (holder instanceof LoadingFooterViewHolder) {
            loadingFooterViewHolder = (LoadingFooterViewHolder) holder;
            if (stateRecord != null) {
                loadingFooterViewHolder.setState(stateRecord);
            }
            // This runs after the recorded state is applied, so with 1 to 9 orders (count 2 to 10)
            // the footer shows END even over a recorded WAIT or ERROR.
            if (getItemCount() > 1 && getItemCount() < 11) {
                setLoadingFooterState(LoadingFooterViewHolder.State.END);
            }
        } else {
            OrderListViewHolder viewHolder = (OrderListViewHolder) holder;
            onBindOrderViewHolder(viewHolder, position);
        }
    }

    private void fixLoadingFooterForEnd() {
        // A count of 1 means only the footer is present, so there are no orders at all.
        if (getItemCount() == 1) {
            setLoadingFooterState(LoadingFooterViewHolder.State.EMPTY);
        } else {
            setLoadingFooterState(LoadingFooterViewHolder.State.END);
        }
    }

    /**
     * ERROR is recorded even before the footer exists, so it appears at the next footer bind
     * unless the rule for 1 to 9 orders overrides it.
     */
    public void fixLoadingFooterForError() {
        setLoadingFooterState(LoadingFooterViewHolder.State.ERROR);
    }

    private void setLoadingFooterState(LoadingFooterViewHolder.State state) {
        stateRecord = state;
        if (loadingFooterViewHolder != null) {
            loadingFooterViewHolder.setState(state);
        }
    }

    /**
     * index must be below the order count; the footer position has no Order.
     */
    public Order getItem(int index) {
        return list.get(index);
    }

    private void onBindOrderViewHolder(OrderListViewHolder viewHolder, int position) {
        Order order = list.get(position);
        viewHolder.mTextItemTime.setText(order.getOrderTime());
        viewHolder.mTextItemPosition.setText(String.valueOf(order.getId()));
        viewHolder.mTextCustomerName.setText(order.getCustomerName());
        viewHolder.mTextCustomerAddress.setText(order.getCustomerAddress());
        // The article count fills the %s placeholder after the fixed label.
        viewHolder.mTextGoodsNumber.setText(String.format("商品数量：%s", order.getArticleCount()));
        viewHolder.mTextGoodsName.setText(order.getName());

        // Position tags let the accept and reject handlers find their row; rebinding after
        // deleteItem keeps them current.
        viewHolder.mImgOrderReceive.setTag(position);
        viewHolder.mImgOrderReject.setTag(position);

        // The row layout carries the Order itself, stamped with its current position, for
        // onLayoutClicked.
        order.setPosition(position);
        viewHolder.layout.setTag(order);

        viewHolder.mImgOrderReject.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                onItemClickListener.onRejectClicked(v);
            }
        });
        viewHolder.mImgOrderReceive.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                onItemClickListener.onReceiveClicked(v);
            }
        });
        viewHolder.layout.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                onItemClickListener.onLayoutClicked(v);
            }
        });
    }

    public void loadNewData(List<Order> datas) {
        if (datas == null) {
            fixLoadingFooterForEnd();
        } else {
            list.addAll(datas);
            // A short page ends the list. For example, 3 new orders with a larger page size set
            // END, while 0 orders on an empty list leave count 1, so fixLoadingFooterForEnd sets
            // EMPTY. A full page sets WAIT.
            if (datas.size() < Constants.DEFAULT_PAGE_SIZE) {
                if (getItemCount() > 1) {
                    setLoadingFooterState(LoadingFooterViewHolder.State.END);
                } else {
                    fixLoadingFooterForEnd();
                }
            } else {
                setLoadingFooterState(LoadingFooterViewHolder.State.WAIT);
            }
            notifyDataSetChanged();
        }
    }

    @Override public int getItemViewType(int position) {
        Log.d(TAG, "getItemViewType:" + position);
        return isLoadingFooter(position) ? LOADING_FOOTER : DEFAULT_ITEM;
    }

    private boolean isLoadingFooter(int position) {
        return position == (getItemCount() - 1);
    }

    @Override public int getItemCount() {
        // The extra row is the footer, at the last position.
        return list.size() + 1;
    }
}

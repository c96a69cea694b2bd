/*
 * Adapter for a paged order list whose last row is always a loading footer. loadData appends each
 * page and picks the footer state from the page's size. setLoadingFooterState records that state
 * in stateRecord and pushes it to the footer holder if one has been bound, and binding the footer
 * reapplies stateRecord. Order rows show the order's fields and, for the DEFAULT_ITEM type,
 * receive and reject buttons tagged with their position. Every click goes to the
 * OnItemClickListener, which must be set before rows can be clicked.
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

public class OrderListAdapter extends RecyclerView.Adapter {
    private static final String TAG = OrderListAdapter.class.getSimpleName();
    /**
     * View type of the footer row; every other position uses DEFAULT_ITEM.
     */
    private static final int LOADING_FOOTER = 0;
    private static final int DEFAULT_ITEM = 1;
    private List<Order> list = new ArrayList<>();
    private Context context;
    /**
     * Last footer state requested, kept so that a footer holder created or rebound later shows it;
     * null until one is set.
     */
    private LoadingFooterViewHolder.State stateRecord;
    /**
     * Any value other than DEFAULT_ITEM hides each row's receive and reject buttons.
     */
    private int type = DEFAULT_ITEM;
    /**
     * The most recently bound footer holder; null until the footer is first bound.
     */
    private LoadingFooterViewHolder loadingFooterViewHolder;
    private OnItemClickListener onItemClickListener;


    /**
     * Each callback gets the clicked view. For onItemClick its tag is the Order; for the receive
     * and reject callbacks its tag is the row position as an Integer.
     */
    public interface OnItemClickListener{
        void onItemClick(View view);
        void onReceiveClicked(View view);
        void onRejectClicked(View view);
    }

    public OrderListAdapter(Context context, int type) {
        this.context = context;
        this.type = type;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * position indexes list, not counting the footer. The later rows are rebound, so their
     * position tags follow the move.
     */
    public void deleteItem(int position){
        list.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, getItemCount() - position);
    }

    /**
     * Removes the order's row wherever it is now; an order no longer listed changes nothing.
     */
    public void deleteItem(Order order){
        int position = list.indexOf(order);
        if (position >= 0) {
            deleteItem(position);
        }
    }

    /**
     * position must index an order; the footer's position is one past the list's end.
     */
    public Order getItem(int position){return list.get(position);}

    public void setType(int type){
        this.type = type;
    }

    public LoadingFooterViewHolder.State getStateRecord() {
        return stateRecord;
    }
    public void setStateRecord(LoadingFooterViewHolder.State stateRecord) {
        this.stateRecord = stateRecord;
    }

    /**
     * Doesn't notify the RecyclerView, so the rows on screen stay until the next notify, such as
     * the one at the end of loadData.
     */
    public void clear() {
        list.clear();
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Log.d(TAG, "onCreateViewHolder viewType:" + viewType);
        RecyclerView.ViewHolder holder;
        if (viewType == LOADING_FOOTER) {
            View rootView = LayoutInflater.from(context).inflate(R.layout.loading_footer, viewGroup, false);
            holder = new LoadingFooterViewHolder(rootView);
        } else {
            View rootView = LayoutInflater.from(context).inflate(R.layout.homeage_item, viewGroup, false);
            holder = new OrderListViewHolder(rootView);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position){
        Log.d(TAG, "onBindViewHolder position:" + position);
        if (holder instanceof LoadingFooterViewHolder) {
            loadingFooterViewHolder = (LoadingFooterViewHolder) holder;
            // A new or recycled footer holder may show an older state, so the recorded state is
            // applied again.
            if (stateRecord != null) loadingFooterViewHolder.setState(stateRecord);
            // 2 to 10 items means 1 to 9 orders, and the footer is forced to END. A first page
            // of exactly 10 keeps WAIT, so scrolling loads the next page.
            if (getItemCount() > 1 && getItemCount() < 11) {
                setLoadingFooterState(LoadingFooterViewHolder.State.END);
            }
        } else {
            final OrderListViewHolder viewHolder = (OrderListViewHolder)holder;
            Order order = list.get(position);
            viewHolder.mTextItemTime.setText(order.getOrderTime());
            viewHolder.mTextItemPosition.setText(String.valueOf(order.getId()));
            viewHolder.mTextCustomerName.setText(order.getCustomerName());
            viewHolder.mTextCustomerAddress.setText(order.getCustomerAddress());
            viewHolder.mTextGoodsNumber.setText(String.format("商品数量：%s", order.getArticleCount()));
            viewHolder.mTextGoodsName.setText(order.getName());
            if(type != DEFAULT_ITEM){
                viewHolder.rightLayout.setVisibility(View.GONE);
            }else{
                // The tag is the row's position at bind time; the listener reads it to find the
                // order.
                viewHolder.mImgOrderReject.setTag(position);
                viewHolder.mImgOrderReject.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onItemClickListener.onRejectClicked(v);
                    }
                });
                viewHolder.mImgOrderReceive.setTag(position);
                viewHolder.mImgOrderReceive.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onItemClickListener.onReceiveClicked(v);
                    }
                });
            }
            // The Order also records its row position, and the whole row's tag is the Order
            // itself.
            order.setPosition(position);
            viewHolder.layout.setTag(order);
            viewHolder.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onItemClick(v);
                }
            });
        }
    }

    //加载数据
    public void loadData(List<Order> datas) {
        // No page at all: the footer becomes EMPTY if no orders are listed, otherwise END.
        if (datas == null) {
            fixLoadingFooterForEnd();
            return;
        }
        list.addAll(datas);
        // A page shorter than DEFAULT_PAGE_SIZE is taken as the last. If orders are listed the
        // footer shows END; otherwise the list is still empty and fixLoadingFooterForEnd shows
        // EMPTY.
        if (datas.size() < Constants.DEFAULT_PAGE_SIZE) {
            if (getItemCount() > 1) {
                setLoadingFooterState(LoadingFooterViewHolder.State.END);
            } else {
                fixLoadingFooterForEnd();
            }
        } else {
            // A full page keeps WAIT, so another page can be requested.
            setLoadingFooterState(LoadingFooterViewHolder.State.WAIT);
        }
        // Notified after the state is recorded, so rebinding the footer applies the new state.
        notifyDataSetChanged();
    }

    private void fixLoadingFooterForEnd() {
        // A count of 1 means only the footer exists and there are no orders.
        if (getItemCount() == 1) {
            setLoadingFooterState(LoadingFooterViewHolder.State.EMPTY);
        } else {
            setLoadingFooterState(LoadingFooterViewHolder.State.END);
        }
    }

    private void setLoadingFooterState(LoadingFooterViewHolder.State state) {
        // Recorded before the holder is updated, so a footer bound later still gets this state.
        stateRecord = state;
        if (loadingFooterViewHolder != null) loadingFooterViewHolder.setState(state);
    }

    @Override
    public int getItemViewType(int position) {
        Log.d(TAG, "getItemViewType position:" + position);
        return isLoadingFooter(position) ? LOADING_FOOTER : DEFAULT_ITEM;
    }

    private boolean isLoadingFooter(int position) {
        // The footer is the last position; with no orders, position 0 is the footer.
        return position == getItemCount() - 1;
    }

    @Override
    public int getItemCount(){
        // One extra row for the footer, so the count is never below 1.
        return list.size() + 1;
    }

}

/*
 * Shows one status's orders in a RecyclerView backed by OrderListAdapter. Pages come from the
 * order service through a cursor, mEarliestId, which each non-empty reply moves to its last
 * order's id. Scroll paging and pull-to-refresh both go through loadData, and both check isLoading
 * first so they do not start a second request while one runs. Row clicks open OrderDetailActivity;
 * receive and reject call the service directly and remove the order from the adapter on success.
 */
package bls.com.delivery_business.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import bls.com.delivery_business.R;
import bls.com.delivery_business.UserInfo;
import bls.com.delivery_business.model.Constants;
import bls.com.delivery_business.model.Order;
import bls.com.delivery_business.service.BService;
import bls.com.delivery_business.service.model.OrderPage;
import bls.com.delivery_business.service.model.Status;
import bls.com.delivery_business.ui.adapter.LoadingFooterViewHolder;
import bls.com.delivery_business.ui.adapter.OrderListAdapter;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * The orders of one status, read from "order_list_type": 1 new (receive and reject on each row),
 * 2 done, 3 charged back. Paged like the home list: 10 at a time, the next page from the last
 * shown id when the end is near; pulling down reloads from the newest.
 */
public class OrderListActivity extends BaseActivity implements OrderListAdapter.OnItemClickListener,
        SwipeRefreshLayout.OnRefreshListener {
    /**
     * Indexed directly by type; slot 0 is blank so that 1, 2 and 3 line up with their titles.
     */
    private static final String[] TITLES = {"", "待处理订单", "已完成订单", "退单管理"};

    private UserInfo mUser = UserInfo.getInstance();
    private OrderListAdapter mAdapter;
    private SwipeRefreshLayout swipeRefreshLayout;
    private int type;
    /**
     * 0 for the first page; after that, the id of the last order received, which is passed as
     * earliestId.
     */
    private int mEarliestId = 0;
    /**
     * Set from a request's start until its callback runs, whether it succeeds or fails.
     */
    private boolean isLoading = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_list);
        type = getIntent().getIntExtra("order_list_type", 1);
        setActionBarTitle(TITLES[type]);
        // Must run before loadData, which uses swipeRefreshLayout and mAdapter.
        initRecyclerView();
        loadData(mEarliestId);
    }

    private void initRecyclerView() {
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.order_list_rv);
        final LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        mAdapter = new OrderListAdapter(this, type);
        mAdapter.setOnItemClickListener(this);
        recyclerView.setAdapter(mAdapter);
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Loads the next page only when scrolling down, no request is running, the footer
                // is not at END, and the last visible row is one of the final two. For example,
                // with 12 items, reaching position 10 or 11 triggers a load.
                if (!isLoading && !LoadingFooterViewHolder.State.END.equals(mAdapter.getStateRecord())
                        && manager.findLastVisibleItemPosition() >= manager.getItemCount() - 2 && dy > 0) {
                    loadData(mEarliestId);
                }
            }
        });
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh);
        swipeRefreshLayout.setOnRefreshListener(this);
    }

    private void loadData(int earliestId) {
        swipeRefreshLayout.setRefreshing(true);
        isLoading = true;
        BService.getOrderService().getOrderList(type, earliestId, Constants.DEFAULT_PAGE_SIZE, mUser.getToken(), new Callback<OrderPage>() {
            @Override
            public void success(OrderPage orderPage, Response response) {
                if (orderPage.isSucc()) {
                    List<Order> orders = orderPage.getOrderList();
                    // The list is handed to the adapter even when null or empty. The cursor moves
                    // only when there is a last order to take it from.
                    mAdapter.loadData(orders);
                    if (orders != null && !orders.isEmpty()) {
                        mEarliestId = orders.get(orders.size() - 1).getId();
                    }
                } else {
                    Toast.makeText(OrderListActivity.this, "获取订单失败" + orderPage.getStatus(), Toast.LENGTH_SHORT).show();
                }
                isLoading = false;
                swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void failure(RetrofitError error) {
                Toast.makeText(OrderListActivity.this, "网络错误", Toast.LENGTH_SHORT).show();
                isLoading = false;
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    @Override
    public void onRefresh() {
        if (!isLoading) {
            // Resets the cursor and clears the rows, so reloading restarts from the first page. A
            // pull during a load does nothing, and the spinner stays until that load's callback
            // clears it.
            mEarliestId = 0;
            mAdapter.clear();
            loadData(mEarliestId);
        }
    }

    @Override
    public void onItemClick(View view) {
        // Rows are tagged with their Order, while the receive and reject buttons are tagged with
        // an Integer position.
        Order order = (Order) view.getTag();
        Intent intent = new Intent(this, OrderDetailActivity.class);
        intent.putExtra("order_id", order.getId());
        intent.putExtra("order_type", type);
        startActivity(intent);
    }

    @Override
    public void onReceiveClicked(View view) {
        // The Order is looked up at click time, and removeRow is handed the Order itself rather
        // than its position.
        Order order = mAdapter.getItem((Integer) view.getTag());
        BService.getOrderService().acceptOrder(order.getId(), mUser.getToken(), removeRow(order, "接单成功", "接单失败"));
    }

    @Override
    public void onRejectClicked(View view) {
        Order order = mAdapter.getItem((Integer) view.getTag());
        BService.getOrderService().rejectOrder(order.getId(), mUser.getToken(), removeRow(order, "拒绝订单成功", "拒绝订单失败"));
    }

    /**
     * Shared by both buttons. Only a status of 0 removes the row; any other status, or a network
     * failure, leaves the row and shows a toast.
     */
    private Callback<Status> removeRow(final Order order, final String succ, final String fail) {
        return new Callback<Status>() {
            @Override
            public void success(Status status, Response response) {
                if (status.isSucc()) {
                    Toast.makeText(OrderListActivity.this, succ, Toast.LENGTH_SHORT).show();
                    mAdapter.deleteItem(order);
                } else {
                    Toast.makeText(OrderListActivity.this, fail, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                Toast.makeText(OrderListActivity.this, "网络错误", Toast.LENGTH_SHORT).show();
            }
        };
    }
}

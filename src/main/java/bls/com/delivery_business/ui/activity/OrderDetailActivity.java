/*
 * Loads one order's details from the server and fills the list's row layout through
 * OrderViewHolder. For type 1, the row's receive and reject images send accept or reject requests;
 * other types hide them. Both requests share a callback from handled, which toasts the outcome
 * and, on success, sets HANDLED and closes the screen.
 */
package bls.com.delivery_business.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import bls.com.delivery_business.R;
import bls.com.delivery_business.UserInfo;
import bls.com.delivery_business.model.Order;
import bls.com.delivery_business.service.BService;
import bls.com.delivery_business.service.model.Status;
import bls.com.delivery_business.ui.adapter.OrderViewHolder;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Shows one order, read by its "order_id". For a new order ("order_type" 1) it can be received or
 * rejected here; on success the result is HANDLED and the screen closes, so the list that opened
 * it drops the row.
 */
public class OrderDetailActivity extends BaseActivity {
    /**
     * 2 is above RESULT_FIRST_USER, so it cannot be confused with RESULT_OK or RESULT_CANCELED.
     */
    public static final int HANDLED = 2;

    private UserInfo mUser = UserInfo.getInstance();
    private OrderViewHolder mHolder;
    private int mOrderId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.homeage_item);
        setActionBarTitle("订单详情");
        // Defaults to 0 when the extra is missing, and that 0 is then sent to the server as the
        // order id.
        mOrderId = getIntent().getIntExtra("order_id", 0);
        // Wraps the row view from homeage_item in the list's holder, so the same field names fill
        // this screen.
        mHolder = new OrderViewHolder(findViewById(R.id.item_order_list_layout));
        // Defaults to 1, so an intent without order_type offers receive and reject.
        if (getIntent().getIntExtra("order_type", 1) == 1) {
            mHolder.mImgOrderReceive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BService.getOrderService().acceptOrder(mOrderId, mUser.getToken(), handled("接单成功", "接单失败"));
                }
            });
            mHolder.mImgOrderReject.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BService.getOrderService().rejectOrder(mOrderId, mUser.getToken(), handled("拒绝订单成功", "拒绝订单失败"));
                }
            });
        } else {
            mHolder.mImgOrderReceive.setVisibility(View.GONE);
            mHolder.mImgOrderReject.setVisibility(View.GONE);
        }
        // Runs after the listeners are set. The fields keep the layout's contents until the reply
        // arrives.
        loadOrder();
    }

    private void loadOrder() {
        BService.getOrderService().getOrderDetail(mOrderId, mUser.getToken(), new Callback<Order>() {
            @Override
            public void success(Order order, Response response) {
                // The position field shows the order id on this screen.
                mHolder.mTextItemPosition.setText(String.valueOf(order.getId()));
                mHolder.mTextItemTime.setText(order.getOrderTime());
                mHolder.mTextCustomerName.setText(order.getCustomerName());
                mHolder.mTextCustomerAddress.setText(order.getCustomerAddress());
                mHolder.mTextGoodsName.setText(order.getName());
                // With an article count of 3, this shows 商品数量：3.
                mHolder.mTextGoodsNumber.setText(String.format("商品数量：%s", order.getArticleCount()));
            }

            @Override
            public void failure(RetrofitError error) {
                Toast.makeText(OrderDetailActivity.this, "网络错误", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Builds one callback per button so that each button toasts its own messages. A non-zero
     * status keeps the screen open, so the user can try again.
     */
    private Callback<Status> handled(final String succ, final String fail) {
        return new Callback<Status>() {
            @Override
            public void success(Status status, Response response) {
                if (status.isSucc()) {
                    Toast.makeText(OrderDetailActivity.this, succ, Toast.LENGTH_SHORT).show();
                    setResult(HANDLED);
                    finish();
                } else {
                    Toast.makeText(OrderDetailActivity.this, fail, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                Toast.makeText(OrderDetailActivity.this, "网络错误", Toast.LENGTH_SHORT).show();
            }
        };
    }
}

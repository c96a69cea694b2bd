/*
 * Retrofit 1 declarations for order calls: paged listing, detail, and the accept, reject, send,
 * finish, cancel and reply steps. Every method is asynchronous and returns its result through a
 * Callback, and BService supplies the implementation. Some calls carry a token field and some
 * carry none.
 */
package bls.com.delivery_business.service;

import bls.com.delivery_business.model.Order;
import bls.com.delivery_business.service.model.OrderPage;
import bls.com.delivery_business.service.model.Status;

import retrofit.Callback;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

public interface OrderService {

    /**
     * The two getOrderList overloads share one path but differ: this one sends order_status as a
     * string and the page size as "nums", while the next sends an int status and names the size
     * "num".
     */
    @FormUrlEncoded
    @POST("/Order/getOrderList")
    void getOrderList(@Field("order_status") String status, @Field("earliest_id") int earliestId, @Field("nums") int nums, @Field("token") String token, Callback<OrderPage> cb);

    @FormUrlEncoded
    @POST("/Order/getOrderList")
    void getOrderList(@Field("order_status") int status, @Field("earliest_id") int earliestId, @Field("num") int num, @Field("token") String token, Callback<OrderPage> cb);

    @FormUrlEncoded
    @POST("/Order/acceptOrder")
    void acceptOrder(@Field("order_id") int order_id, @Field("token") String token, Callback<Status> cb);

    @FormUrlEncoded
    @POST("/Order/rejectOrder")
    void rejectOrder(@Field("order_id") int order_id, @Field("token") String token, Callback<Status> cb);

    /**
     * Sends no token, unlike acceptOrder and rejectOrder. The reply text goes in
     * application_reply.
     */
    @FormUrlEncoded
    @POST("/Order/replyCancelOrder")
    void replyCancelOrder(@Field("order_id") int order_id, @Field("order_status") int order_status, @Field("application_reply") String applicationReply, Callback<Status> cb);

    @FormUrlEncoded
    @POST("/Order/cancelOrder")
    void cancelOrder(@Field("order_id") int order_id, Callback<Status> cb);

    /**
     * The body is parsed straight into the model Order, not into a status wrapper.
     */
    @FormUrlEncoded
    @POST("/Order/getOrderDetail")
    void getOrderDetail(@Field("order_id") int orderId , @Field("token") String token , Callback<Order> cb);

    /**
     * order_id is taken as a String here, while the other order calls take an int.
     */
    @FormUrlEncoded
    @POST("/Order/sendOrder")
    void sendOrder(@Field("order_id") String orderId , @Field("token") String token , Callback<Status> cb);

    @FormUrlEncoded
    @POST("/Order/finishOrder")
    void finishOrder(@Field("order_id") int order_id, Callback<Status> cb);
    /**
     * Has the same field set as replyCancelOrder, posted to the refund path.
     */
    @FormUrlEncoded
    @POST("/Order/replyRefundOrder")
    void replyRefundOrder(@Field("order_id") int order_id, @Field("order_status") int order_status, @Field("application_reply") String applicationReply, Callback<Status> cb);

}

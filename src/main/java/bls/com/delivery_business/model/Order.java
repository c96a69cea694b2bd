package bls.com.delivery_business.model;

import com.google.gson.annotations.SerializedName;

/**
 * One order as the server sends it. position is the row the order was last bound to, set by the
 * list adapters; it is not sent.
 */
public class Order {
    private int id;
    @SerializedName("order_time")
    private String orderTime;
    @SerializedName("customer_name")
    private String customerName;
    @SerializedName("customer_address")
    private String customerAddress;
    private String name;
    @SerializedName("article_count")
    private int articleCount;
    private transient int position;

    public int getId() {
        return id;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getCustomerAddress() {
        return customerAddress;
    }

    public String getName() {
        return name;
    }

    public int getArticleCount() {
        return articleCount;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}

/*
 * Mirror of the seller record that the login reply carries. Gson fills the fields by reflection,
 * taking the annotated ones from their snake_case keys, and the getters return them unchanged.
 * setToken is the only setter, so token is the one field that can change after parsing.
 */
package bls.com.delivery_business.model;

import com.google.gson.annotations.SerializedName;

/**
 * The seller as the server sends it at login. Prices are in hundredths.
 */
public class User {
    private int id;
    private String username;
    private String name;
    private String address;
    private String tel;
    @SerializedName("img_url")
    private String imgUrl;
    @SerializedName("seller_status")
    private int sellerStatus;
    @SerializedName("start_send_prices")
    private int startSendPrices;
    @SerializedName("delivery_fee")
    private int deliveryFee;
    private int rank;
    @SerializedName("rank_count")
    private int rankCount;
    @SerializedName("month_sale")
    private int monthSale;
    private int income;
    @SerializedName("income_all")
    private int incomeAll;
    /**
     * This field has no annotation, so Gson fills it only when the user JSON has a key named
     * token. LoginStatus has its own token field beside the user, and setToken is how a caller can
     * copy that value onto the user.
     */
    private String token;

    public int getId() {
        return id;
    }

    public String getUsername() {
        return username;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getTel() {
        return tel;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public int getSellerStatus() {
        return sellerStatus;
    }

    public int getStartSendPrices() {
        return startSendPrices;
    }

    public int getDeliveryFee() {
        return deliveryFee;
    }

    public int getRank() {
        return rank;
    }

    public int getRankCount() {
        return rankCount;
    }

    public int getMonthSale() {
        return monthSale;
    }

    public int getIncome() {
        return income;
    }

    public int getIncomeAll() {
        return incomeAll;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}

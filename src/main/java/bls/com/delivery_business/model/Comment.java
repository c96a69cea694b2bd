/*
 * Gson-mapped customer review. The SerializedName annotations bind the server keys customer_name,
 * comment_time, rank and comments to these fields, so the misspelled Java names never reach the
 * JSON.
 */
package bls.com.delivery_business.model;

import com.google.gson.annotations.SerializedName;

public class Comment {
    @SerializedName("customer_name")
    private String custumerName;
    /**
     * Kept as the raw string the server sends; nothing here parses it into a date.
     */
    @SerializedName("comment_time")
    private String custumerTime;
    /**
     * Declared int, so Gson rejects a fractional JSON rank such as 4.5 instead of rounding it.
     */
    @SerializedName("rank")
    private int custumerScore;
    @SerializedName("comments")
    private String custumerText;

    public Comment(String custumerName, String custumerTime, int custumerScore, String custumerText) {
        this.custumerName = custumerName;
        this.custumerTime = custumerTime;
        this.custumerScore = custumerScore;
        this.custumerText = custumerText;
    }

    public String getCustumerName() {
        return custumerName;
    }

    public void setCustumerName(String custumerName) {
        this.custumerName = custumerName;
    }

    public String getCustumerTime() {
        return custumerTime;
    }

    public void setCustumerTime(String custumerTime) {
        this.custumerTime = custumerTime;
    }

    public int getCustumerScore() {
        return custumerScore;
    }

    public void setCustumerScore(int custumerScore) {
        this.custumerScore = custumerScore;
    }

    public String getCustumerText() {
        return custumerText;
    }

    public void setCustumerText(String custumerText) {
        this.custumerText = custumerText;
    }
}

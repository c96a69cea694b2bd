/*
 * Plain Gson-mapped bean for a goods item: the annotated fields take their snake_case JSON keys,
 * and the other fields take their own names. Each getter and setter reads or writes one field and
 * does no checks. Because the class is Serializable, screens can copy it into and out of intent
 * extras.
 */
package bls.com.delivery_business.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One goods item. unitPrice is in hundredths: 1250 is 12.5. repoStatus is 1 when in stock, 0
 * when not. It travels between screens as an intent extra.
 */
public class Article implements Serializable {
    private int id;
    private String name;
    @SerializedName("class_id")
    private int classId;
    /**
     * This field is a float, while screens divide it by 100 for display, so a stored 990 shows as
     * "9.9".
     */
    @SerializedName("unit_price")
    private float unitPrice;
    @SerializedName("repo_status")
    private int repoStatus;
    @SerializedName("img_url")
    private String imgUrl;
    /**
     * Because the field is transient, Gson neither reads nor writes it and Java serialization
     * drops it, so an Article taken back out of an intent extra has position 0.
     */
    private transient int position;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getClassId() {
        return classId;
    }

    public void setClassId(int classId) {
        this.classId = classId;
    }

    public float getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(float unitPrice) {
        this.unitPrice = unitPrice;
    }

    public int getRepoStatus() {
        return repoStatus;
    }

    public void setRepoStatus(int repoStatus) {
        this.repoStatus = repoStatus;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}

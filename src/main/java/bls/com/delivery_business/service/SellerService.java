/*
 * Retrofit 1 declarations for the seller account: name check, registration, login, address,
 * comments, statistics, nearby sellers, profile edits, image upload, feedback, logout and password
 * change. Every method is asynchronous and reports through its Callback, and BService creates the
 * implementation. Most calls carry the session token that UserInfo stores. Several methods post to
 * the same /Seller/setMyInfo path, each sending a different subset of fields.
 */
package bls.com.delivery_business.service;

import bls.com.delivery_business.service.model.CommentGroup;
import bls.com.delivery_business.service.model.InfoStatus;
import bls.com.delivery_business.service.model.LoginStatus;
import bls.com.delivery_business.service.model.SellerGroup;
import bls.com.delivery_business.service.model.StatisticsGroup;
import bls.com.delivery_business.service.model.Status;
import bls.com.delivery_business.service.model.UploadImgResponse;

import retrofit.Callback;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.Multipart;
import retrofit.http.POST;
import retrofit.http.Part;
import retrofit.mime.TypedFile;
import retrofit.mime.TypedString;

public interface SellerService {
    @FormUrlEncoded
    @POST("/SellerLogin/checkname")
    void checkname(@Field("username") String name , Callback<Status> cb);

    /**
     * The coordinates x and y are sent as ints, under the same names.
     */
    @FormUrlEncoded
    @POST("/Seller/regist")
    void regist(@Field("username") String name , @Field("password") String password , @Field("dd") String dd ,@Field("tel") String tel ,@Field("address") String address ,@Field("x") int x ,@Field("y") int y , Callback<Status> cb);


    /**
     * Sends a uuid field alongside the credentials; the caller supplies it.
     */
    @FormUrlEncoded
    @POST("/SellerLogin/login")
    void login(@Field("username") String name , @Field("password") String password, @Field("uuid") String uuid , Callback<LoginStatus> cb);

    /**
     * The coordinates are sent as px and py, not x and y.
     */
    @FormUrlEncoded
    @POST("/Seller/setAddress")
    void setAddress(@Field("token") String token,@Field("px") int x , @Field("py") int y , @Field("address") String address , Callback<Status> cb);

    @FormUrlEncoded
    @POST("/Seller/getComments")
    void getComments(@Field("token") String token , Callback<CommentGroup> cb);

    /**
     * The key is spelled "earlist_id" and must match the server exactly; nums sets the page
     * length.
     */
    @FormUrlEncoded
    @POST("/Seller/getStatistics")
    void getStatistics(@Field("token") String s , @Field("earlist_id") int earlistId , @Field("nums") int nums , Callback<StatisticsGroup> cb);

    @FormUrlEncoded
    @POST("/Seller/getNearby")
    void getNearby(@Field("token") String token , @Field("px") int x , @Field("py") int y , @Field("seller_type") String type , @Field("page") int page , @Field("nums") int nums , Callback<SellerGroup> cb);

    /**
     * Form-encoded setMyInfo carrying only the name.
     */
    @FormUrlEncoded
    @POST("/Seller/setMyInfo")
    void setMyInfoName(@Field("token") String token , @Field("name") String name , Callback<InfoStatus> cb);

    @FormUrlEncoded
    @POST("/Seller/setMyInfo")
    void setMyInfoDesc(@Field("token") String token , @Field("desc") String desc , Callback<InfoStatus> cb);

    @Multipart
    @POST("/Seller/uploadImg")
    void uploadImg(@Part("img") TypedFile file, @Part("token") TypedString token, Callback<UploadImgResponse> cb);

    /**
     * Multipart setMyInfo that sends the image together with tel, start_send_prices and
     * delivery_fee, all as TypedString parts.
     */
    @Multipart
    @POST("/Seller/setMyInfo")
    void setMyInfo(@Part("token") TypedString token, @Part("img") TypedFile avatar, @Part("tel") TypedString tel, @Part("start_send_prices") TypedString price, @Part("delivery_fee") TypedString fee, Callback<InfoStatus> cb);

    /**
     * Multipart setMyInfo that sends only start_send_prices.
     */
    @Multipart
    @POST("/Seller/setMyInfo")

    void setMyInfoPrices(@Part("token") TypedString token, @Part("start_send_prices") TypedString price, Callback<InfoStatus> cb);

    @Multipart
    @POST("/Seller/setMyInfo")
    void setMyInfoFee(@Part("token") TypedString token, @Part("delivery_fee") TypedString fee, Callback<InfoStatus> cb);

    /**
     * Feedback goes to the bare /User path, not a Seller path.
     */
    @FormUrlEncoded
    @POST("/User")
    void setFeedback(@Field("token") String token , @Field("feedback") String feedback , Callback<Status> cb);

    @FormUrlEncoded
    @POST("/Seller/logout")
    void logout(@Field("token") String token ,  Callback<Status> cb);

    /**
     * The same desc update as setMyInfoDesc, but the reply is parsed as Status rather than
     * InfoStatus.
     */
    @FormUrlEncoded
    @POST("/Seller/setMyInfo")
    void setMyInfo(@Field("token") String token,@Field("desc") String desc,Callback<Status> cb);

    /**
     * The new password goes in a field literally named "new".
     */
    @FormUrlEncoded
    @POST("/Seller/setMyPassword")
    void setMyPassword(@Field("token") String token ,@Field("old") String old ,@Field("new") String n ,Callback<Status> cb);

}

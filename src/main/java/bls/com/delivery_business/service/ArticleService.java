/*
 * Retrofit 1 declarations for article classes and articles: listing, creating or renaming,
 * deleting, and uploading an article image. Every method returns void and hands the parsed body,
 * or the failure, to its Callback. BService builds the implementation against Constants.BASE_URL.
 */
package bls.com.delivery_business.service;

import bls.com.delivery_business.service.model.AddArticleResponse;
import bls.com.delivery_business.service.model.ArticleGroup;
import bls.com.delivery_business.service.model.ClassGroup;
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

public interface ArticleService {

    /**
     * Both setClass overloads post to the same path. This one sends id and name with no token,
     * while the next sends name and token with no id.
     */
    @FormUrlEncoded
    @POST("/Article/setClass")
    void setClass(@Field("id") int id ,@Field("name")String name , Callback<Status> cb);

    @FormUrlEncoded
    @POST("/Article/setClass")
    void setClass(@Field("name")String name ,@Field("token")String token ,Callback<Status> cb);

    @FormUrlEncoded
    @POST("/Article/getClassList")
    void getClassList(@Field("seller_id")int sellerId ,@Field("token")String token ,Callback<ClassGroup> cb);

    /**
     * Pages through one class's articles; nums is the page length, for example
     * Constants.DEFAULT_PAGE_SIZE.
     */
    @FormUrlEncoded
    @POST("/Article/getMyArticleList")
    void getArticleList(@Field("class_id")int class_id,@Field("page") int page ,@Field("nums") int nums ,@Field("token") String token, Callback<ArticleGroup> cb);

    @FormUrlEncoded
    @POST("/Article/delClass")
    void delClass(@Field("id")int id ,@Field("token")String token ,Callback<Status> cb);

    @FormUrlEncoded
    @POST("/Article/setArticle")
    void setArticle(@Field("id")int id,@Field("name")String name,@Field("class_id")int class_id,@Field("unit_price")float unit_price,@Field("repo_status")int repo_status,@Field("token")String token,Callback<AddArticleResponse> cb);

    /**
     * Multipart upload. The token goes as a TypedString so it travels as a plain text part beside
     * the image file.
     */
    @Multipart
    @POST("/Article/uploadImg")
    void uploadImg(@Part("id")int id, @Part("img") TypedFile img, @Part("token") TypedString token, Callback<UploadImgResponse> cb);

    @FormUrlEncoded
    @POST("/Article/delArticle")
    void delArticle(@Field("id") int id ,@Field("token")String token ,Callback<Status> cb);
}

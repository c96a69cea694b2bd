/*
 * Lazily builds one RestAdapter for Constants.BASE_URL and caches one generated implementation per
 * service interface, so repeated calls to a getter return the same object. BASE_URL is read when
 * Constants first loads, so the delivery.base_url property has to be set before then.
 */
package bls.com.delivery_business.service;

import bls.com.delivery_business.model.Constants;

import retrofit.RestAdapter;

public class BService {
    private static RestAdapter mRestAdapter;
    private static ArticleService mArticleService;
    private static OrderService mOrderService;
    private static SellerService mSellerService;

    /**
     * Built on first use and shared by all three service getters.
     */
    private static RestAdapter getRestAdapter(){
        if (mRestAdapter == null){
            mRestAdapter = new RestAdapter.Builder().setEndpoint(Constants.BASE_URL).build();
        }
        return mRestAdapter;
    }

    public static ArticleService getArticleService(){
        if (mArticleService == null){
            mArticleService = getRestAdapter().create(ArticleService.class);
        }
        return mArticleService;
    }

    public static OrderService getOrderService(){
        if (mOrderService == null){
            mOrderService = getRestAdapter().create(OrderService.class);
        }
        return mOrderService;
    }


    public static SellerService getSellerService(){
        if (mSellerService == null){
            mSellerService = getRestAdapter().create(SellerService.class);
        }
        return mSellerService;
    }
}

package bls.com.delivery_business.service;

import bls.com.delivery_business.model.Constants;

import retrofit.RestAdapter;

public class BService {
    private static RestAdapter mRestAdapter;
    private static ArticleService mArticleService;
    private static OrderService mOrderService;
    private static SellerService mSellerService;

    private static RestAdapter getREstAdapter(){
        if (mRestAdapter == null){
            mRestAdapter = new RestAdapter.Builder().setEndpoint(Constants.BASE_URL).build();
        }
        return mRestAdapter;
    }

    public static ArticleService getArticleService(){
        if (mArticleService == null){
            mArticleService = getREstAdapter().create(ArticleService.class);
        }
        return mArticleService;
    }

    public static OrderService getOrderService(){
        if (mOrderService == null){
            mOrderService = getREstAdapter().create(OrderService.class);
        }
        return mOrderService;
    }


    public static SellerService getSellerService(){
        if (mSellerService == null){
            mSellerService = getREstAdapter().create(SellerService.class);
        }
        return mSellerService;
    }
}

package bls.com.delivery_business.service.model;

import bls.com.delivery_business.model.ArticleClass;

import java.util.List;

/**
 * Reply that lists goods classes of the seller.
 */
public class ClassGroup extends Status {
    private List<ArticleClass> data;

    public List<ArticleClass> getData() {
        return data;
    }
}

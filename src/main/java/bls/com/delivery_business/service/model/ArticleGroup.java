package bls.com.delivery_business.service.model;

import bls.com.delivery_business.model.Article;

import java.util.List;

/**
 * Reply that lists one page of goods of a class.
 */
public class ArticleGroup extends Status {
    private List<Article> data;

    public List<Article> getData() {
        return data;
    }
}

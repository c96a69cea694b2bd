package bls.com.delivery_business.service.model;

import bls.com.delivery_business.model.Comment;

import java.util.List;

/**
 * Reply that lists the customers' comments; data is absent when there are none.
 */
public class CommentGroup extends Status {
    private List<Comment> data;

    public List<Comment> getData() {
        return data;
    }
}

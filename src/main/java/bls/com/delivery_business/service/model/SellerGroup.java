package bls.com.delivery_business.service.model;

import bls.com.delivery_business.model.User;

import java.util.List;

/**
 * Reply that lists sellers near a place.
 */
public class SellerGroup extends Status {
    private List<User> data;

    public List<User> getData() {
        return data;
    }
}

package bls.com.delivery_business.service.model;

import bls.com.delivery_business.model.User;

/**
 * Reply to a login: the token travels beside the user.
 */
public class LoginStatus extends Status {
    private String token;
    private User user;

    public String getToken() {
        return token;
    }

    public User getUser() {
        return user;
    }
}

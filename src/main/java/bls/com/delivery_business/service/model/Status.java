package bls.com.delivery_business.service.model;

/**
 * The status every server reply carries: 0 is success, 1000 means not logged in, -1 an expired
 * token; other values are failures.
 */
public class Status {
    private int status;

    public int getStatus() {
        return status;
    }

    public boolean isSucc() {
        return status == 0;
    }
}

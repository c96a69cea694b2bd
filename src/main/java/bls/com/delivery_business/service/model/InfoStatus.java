package bls.com.delivery_business.service.model;

/**
 * Reply to a change of the seller's own information.
 */
public class InfoStatus extends Status {
}

package bls.com.delivery_business.service.model;

/**
 * Reply to saving a goods item, with its id (a new one when the item was added).
 */
public class AddArticleResponse extends Status {
    private int id;

    public int getId() {
        return id;
    }
}

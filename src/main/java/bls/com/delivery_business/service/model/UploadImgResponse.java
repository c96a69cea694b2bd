package bls.com.delivery_business.service.model;

/**
 * Reply to a picture upload, with the address the picture is served at.
 */
public class UploadImgResponse extends Status {
    private String img_url;

    public String getImg_url() {
        return img_url;
    }
}

/*
 * Shared constants: the server endpoint, a default page size, and the SharedPreferences file name
 * and keys that UserInfo reads and writes.
 */
package bls.com.delivery_business.model;

public class Constants {
    public static final String TEMP_GOODS_IMAGE_FILE = "temp_goods_image_file";
    /**
     * The shop server; the system property delivery.base_url points the app at another one.
     */
    public static final String BASE_URL = System.getProperty("delivery.base_url", "http://api.shop.example");
    public static  final int DEFAULT_PAGE_SIZE = 10;
    /**
     * Name of the private preferences file that holds every key below.
     */
    public static final String TAG_SP_USER = "user";
    public static final String TAG_SP_USER_ID = "id";
    public static final String TAG_SP_USER_USERNAME = "username";
    /**
     * The stored key is spelled "attress". Changing the spelling would lose addresses already
     * saved on devices.
     */
    public static final String TAG_SP_USER_ATTRS = "attress";
    public static final String TAG_SP_USER_IMG_URL = "imgurl";
    public static final String TAG_SP_X = "x";
    public static final String TAG_SP_Y = "y";
    public static final String TAG_SP_TEL = "tel";
    public static final String TAG_SP_SELLER_STATUS = "sellerStatus";
    public static final String TAG_SP_START_SEND_PRICE = "startSendPrice";
    public static final String TAG_SP_DELIVERY_FEE = "delivery_fee";
    public static final String TAG_SP_RANK = "rank";
    public static final String TAG_SP_RANK_COUNT = "rank_count";
    public static final String TAG_SP_MONTH_SALE = "month_sale";
    public static final String TAG_SP_IN_COME = "in_come";
    public static final String TAG_SP_IN_COME_ALL = "in_come_all";
    public static final String TAG_SP_USER_LOGIN = "tag_login";
    public static final String TAG_SP_TOKEN = "token";
    /**
     * Mutable and non-final. It stays null until some code assigns it.
     */
    public static String uuid;
}

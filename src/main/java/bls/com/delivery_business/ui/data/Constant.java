/*
 * Holds one static bitmap path shared process-wide, null until assigned.
 */
package bls.com.delivery_business.ui.data;

public class Constant {
    public static String mBitmapPath = null;
}

package bls.com.delivery_business.utils;

import android.os.Environment;

/**
 * Facts about the device the app runs on.
 */
public class AppUtil {

    /**
     * Whether external storage is mounted, so pictures can be written there.
     */
    public static boolean hasSdcard() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}

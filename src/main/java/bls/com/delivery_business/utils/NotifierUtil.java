/*
 * Static toast helpers for long or short duration; the resource-id overloads resolve the text
 * through the context and delegate to the text overloads.
 */
package bls.com.delivery_business.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * 通知工具类
 */
public class NotifierUtil {

    public static void showLongToast(CharSequence pContent, Context cxt) {

        Toast.makeText(cxt, pContent, Toast.LENGTH_LONG).show();
    }

    public static void showShortToast(CharSequence pContent, Context cxt) {

        Toast.makeText(cxt, pContent, Toast.LENGTH_SHORT).show();
    }

    public static void showLongToast(Context cxt, int pId) {

        // getText keeps any styling of the string resource, and an unknown id throws
        // Resources.NotFoundException.
        NotifierUtil.showLongToast(cxt.getResources().getText(pId), cxt);
    }

    public static void showShortToast(Context cxt, int pId) {

        NotifierUtil.showShortToast(cxt.getResources().getText(pId), cxt);
    }
}

/*
 * Null or zero-length text counts as empty, whether it is passed in or read from an EditText;
 * whitespace counts as content.
 */
package bls.com.delivery_business.utils;

import android.text.TextUtils;
import android.widget.EditText;

/**
 * Emptiness checks for typed text.
 */
public class TextUtil {

    public static boolean isEmpty(String text) {
        return TextUtils.isEmpty(text);
    }

    public static boolean isEmpty(EditText editText) {
        return isEmpty(editText.getText().toString());
    }
}

/*
 * Stand-in for the push SDK's message tracker (the SDK is not served): a click is only logged.
 */
package com.umeng.message;

import android.content.Context;
import android.util.Log;

import com.umeng.message.entity.UMessage;

public class UTrack {
    private static final String TAG = "UTrack";

    public static UTrack getInstance(Context context) {
        return new UTrack();
    }

    public void trackMsgClick(UMessage message) {
        Log.i(TAG, "message clicked: " + message.msg_id);
    }
}

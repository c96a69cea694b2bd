/*
 * Stand-in for the push SDK's PushAgent (the SDK is not served): only the members the app calls.
 * enable() registers the device once, under an id made here and kept in the app's preferences.
 */
package com.umeng.message;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class PushAgent {
    private static final String PREFS = "push_agent";
    private static final String REGISTRATION_ID = "registration_id";

    private final SharedPreferences prefs;

    private PushAgent(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static PushAgent getInstance(Context context) {
        return new PushAgent(context);
    }

    public void enable() {
        if (getRegistrationId().isEmpty()) {
            prefs.edit().putString(REGISTRATION_ID, UUID.randomUUID().toString().replace("-", "")).commit();
        }
    }

    /**
     * The device's registration id, or "" while push was never enabled.
     */
    public String getRegistrationId() {
        return prefs.getString(REGISTRATION_ID, "");
    }
}

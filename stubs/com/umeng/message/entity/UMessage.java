/*
 * Stand-in for the push SDK's message (the SDK is not served): the pushed JSON, read on creation.
 */
package com.umeng.message.entity;

import org.json.JSONException;
import org.json.JSONObject;

public class UMessage {
    public final String msg_id;
    public final JSONObject body;

    public UMessage(JSONObject json) throws JSONException {
        msg_id = json.optString("msg_id");
        body = json.optJSONObject("body");
    }
}

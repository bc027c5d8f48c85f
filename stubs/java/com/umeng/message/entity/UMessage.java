// Stands in for the Umeng push SDK's message (see PushAgent): the JSON message's display_type and,
// for a custom message, its custom text.
package com.umeng.message.entity;

import org.json.JSONException;
import org.json.JSONObject;

public class UMessage {
    public String display_type;
    public String custom;

    public UMessage(JSONObject json) throws JSONException {
        display_type = json.getString("display_type");
        custom = json.optString("custom", null);
    }
}

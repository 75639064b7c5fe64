/*
 * Rong custom message whose only payload is a public content string, tagged
 * RConstants.SHAKE_MESSAGE, counted and stored. encode writes it as UTF-8 JSON under "content",
 * and the byte[] constructor reads it back. The Parcel constructor and writeToParcel copy it for
 * passing inside the app.
 */
package com.pelvario.diaodiao.activity.ext_rong.shake;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.pelvario.diaodiao.activity.ext_rong.RConstants;

import io.rong.common.RLog;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 振一振消息
 */
@MessageTag(value = RConstants.SHAKE_MESSAGE, flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class ShakeMessage extends MessageContent {
    private static final String TAG = "ShakeMessage";

    /**
     * Public and mutable; obtain is the factory that sets it at creation.
     */
    public String content;

    public ShakeMessage() {
    }

    public static ShakeMessage obtain(String content) {
        ShakeMessage msg = new ShakeMessage();
        msg.content = content;
        return msg;
    }

    public ShakeMessage(byte[] data) {
        try {
            JSONObject jsonObj = new JSONObject(new String(data, "UTF-8"));
            // The has() check leaves content null when the key is missing, where optString alone
            // would give an empty string.
            if (jsonObj.has("content"))
                content = jsonObj.optString("content");
        } catch (JSONException | UnsupportedEncodingException e) {
            RLog.e(TAG, "JSONException " + e.getMessage());
        }
    }

    @Override
    public byte[] encode() {
        JSONObject jsonObj = new JSONObject();
        try {
            // A null content makes put drop the key, so decoding gives content null again.
            jsonObj.put("content", content);
            return jsonObj.toString().getBytes("UTF-8");
        } catch (JSONException | UnsupportedEncodingException e) {
            Log.e("JSONException", e.getMessage());
        }
        // Returned only after an encoding error has been logged.
        return null;
    }

    /**
     * Must read in writeToParcel's order, which with one field is just content.
     */
    protected ShakeMessage(Parcel in) {
        content = in.readString();
    }

    public static final Parcelable.Creator<ShakeMessage> CREATOR = new Parcelable.Creator<ShakeMessage>() {
        @Override
        public ShakeMessage createFromParcel(Parcel source) {
            return new ShakeMessage(source);
        }

        @Override
        public ShakeMessage[] newArray(int size) {
            return new ShakeMessage[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(content);
    }
}

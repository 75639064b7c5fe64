/*
 * Rong custom message content for a shared contact card, tagged RC:CardMsg, counted and stored. It
 * takes two forms. encode and the byte[] constructor turn its seven strings into a UTF-8 JSON
 * object and back for the wire, while writeToParcel and the Parcel constructor copy them for
 * passing inside the app. The JSON keys differ from the field names: id travels as userId and
 * imgUrl as portraitUri.
 */
package com.pelvario.diaodiao.activity.ext_rong.contactcard.message;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import io.rong.common.RLog;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 名片消息：被推荐用户的 id、昵称、号码、头像，以及发送人
 */
@MessageTag(value = "RC:CardMsg", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class ContactMessage extends MessageContent {
    private static final String TAG = "ContactMessage";

    private String id;
    private String name;
    private String yid;
    private String imgUrl;
    private String sendUserId;
    private String sendUserName;
    private String extra;

    public ContactMessage() {
    }

    /**
     * The factory used when sending; the no-arg constructor leaves every field null.
     */
    public static ContactMessage obtain(String id, String name, String yid, String imgUrl,
                                        String sendUserId, String sendUserName, String extra) {
        ContactMessage msg = new ContactMessage();
        msg.id = id;
        msg.name = name;
        msg.yid = yid;
        msg.imgUrl = imgUrl;
        msg.sendUserId = sendUserId;
        msg.sendUserName = sendUserName;
        msg.extra = extra;
        return msg;
    }

    public ContactMessage(byte[] data) {
        try {
            // optString gives an empty string for a missing key, so a decoded card has no null
            // fields. If the bytes are not valid JSON, the exception leaves every field null.
            JSONObject jsonObj = new JSONObject(new String(data, "UTF-8"));
            id = jsonObj.optString("userId");
            name = jsonObj.optString("name");
            yid = jsonObj.optString("yid");
            imgUrl = jsonObj.optString("portraitUri");
            sendUserId = jsonObj.optString("sendUserId");
            sendUserName = jsonObj.optString("sendUserName");
            extra = jsonObj.optString("extra");
        } catch (JSONException | UnsupportedEncodingException e) {
            RLog.e(TAG, "JSONException " + e.getMessage());
        }
    }

    @Override
    public byte[] encode() {
        JSONObject jsonObj = new JSONObject();
        try {
            // JSONObject.put with a null value removes the key, so null fields are left out and
            // decode back as empty strings.
            jsonObj.put("userId", id);
            jsonObj.put("name", name);
            jsonObj.put("yid", yid);
            jsonObj.put("portraitUri", imgUrl);
            jsonObj.put("sendUserId", sendUserId);
            jsonObj.put("sendUserName", sendUserName);
            jsonObj.put("extra", extra);
            return jsonObj.toString().getBytes("UTF-8");
        } catch (JSONException | UnsupportedEncodingException e) {
            Log.e("JSONException", e.getMessage());
        }
        // Returned only after an encoding error has been logged.
        return null;
    }

    /**
     * Reads in exactly the order writeToParcel writes. Changing one order without the other shifts
     * every field.
     */
    protected ContactMessage(Parcel in) {
        id = in.readString();
        name = in.readString();
        yid = in.readString();
        imgUrl = in.readString();
        sendUserId = in.readString();
        sendUserName = in.readString();
        extra = in.readString();
    }

    public static final Parcelable.Creator<ContactMessage> CREATOR = new Parcelable.Creator<ContactMessage>() {
        @Override
        public ContactMessage createFromParcel(Parcel source) {
            return new ContactMessage(source);
        }

        @Override
        public ContactMessage[] newArray(int size) {
            return new ContactMessage[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are flattened into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(yid);
        dest.writeString(imgUrl);
        dest.writeString(sendUserId);
        dest.writeString(sendUserName);
        dest.writeString(extra);
    }

    /**
     * Only id, name and imgUrl have getters; the other four fields are carried but not exposed.
     */
    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImgUrl() {
        return imgUrl;
    }
}

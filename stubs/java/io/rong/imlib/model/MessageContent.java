// Stands in for RongCloud IMLib's MessageContent: the body of a message. It travels as its encode() bytes
// and is rebuilt on the receiving side with the (byte[]) constructor of its registered class.
package io.rong.imlib.model;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import java.nio.charset.StandardCharsets;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class MessageContent implements Parcelable {
    private UserInfo userInfo; // the sender, attached when sent
    private MentionedInfo mentionedInfo;

    public abstract byte[] encode();

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    /**
     * This stub never encodes the mention, so it does not reach receivers; RongCloud's TextMessage
     * carries it in its encoded form.
     */
    public void setMentionedInfo(MentionedInfo mentionedInfo) {
        this.mentionedInfo = mentionedInfo;
    }

    /** The words a keyword search looks in; null when the content has none. */
    public List<String> getSearchableWord() {
        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByteArray(encode());
    }

    /** UTF-8 JSON of the given key/value pairs, with the sender under "user". */
    protected byte[] write(Object... keyValues) {
        try {
            JSONObject o = new JSONObject();
            for (int i = 0; i < keyValues.length; i += 2) o.put((String) keyValues[i], keyValues[i + 1]);
            if (userInfo != null) {
                o.put("user", new JSONObject().put("id", userInfo.getUserId()).put("name", userInfo.getName())
                        .put("portrait", str(userInfo.getPortraitUri())));
            }
            return o.toString().getBytes(StandardCharsets.UTF_8);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** Parses what write made and takes back the sender. */
    protected JSONObject read(byte[] data) {
        try {
            JSONObject o = new JSONObject(new String(data, StandardCharsets.UTF_8));
            JSONObject user = o.optJSONObject("user");
            if (user != null) userInfo = new UserInfo(user.optString("id"), user.optString("name"), uri(user, "portrait"));
            return o;
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    protected static String str(Uri uri) {
        return uri == null ? null : uri.toString();
    }

    protected static Uri uri(JSONObject o, String key) {
        return o.has(key) ? Uri.parse(o.optString(key)) : null;
    }
}

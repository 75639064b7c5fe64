/*
 * Defines a custom Rong message that carries a group-join invitation made of a text, an inviter
 * name and a list of ApplyUesr entries. The same data moves through three forms: the fields set by
 * obtain(), the UTF-8 JSON bytes written by encode() and read back by the byte[] constructor, and
 * an Android Parcel written by writeToParcel and read by the Parcel constructor through CREATOR.
 * Each writer must stay in step with its reader, both in the JSON keys content, name and userList
 * and in the Parcel field order.
 */
package com.pelvario.diaodiao.activity.ext_rong.groupcontrol;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.GsonUtils;

import io.rong.common.RLog;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自己的消息类型
 */
@MessageTag(value = "RCD:ZJYLInviteMSG",flag = 3)
public class GroupEnterApplyMessage extends MessageContent {
    private static final String TAG = "GroupEnterMessage";
    public GroupEnterApplyMessage() {
    }

    private String content;//申请内容
    private String name;
    private ArrayList<ApplyUesr> userList = new ArrayList<>();

    /**
     * Reads in exactly the order writeToParcel writes: content, then name, then the typed
     * ApplyUesr list.
     */
    public GroupEnterApplyMessage(Parcel in) {
        content = in.readString();
        name = in.readString();
        userList = in.createTypedArrayList(ApplyUesr.CREATOR);
    }

    public static final Parcelable.Creator<GroupEnterApplyMessage> CREATOR = new Parcelable.Creator<GroupEnterApplyMessage>() {
        @Override
        public GroupEnterApplyMessage createFromParcel(Parcel in) {
            return new GroupEnterApplyMessage(in);
        }

        @Override
        public GroupEnterApplyMessage[] newArray(int size) {
            return new GroupEnterApplyMessage[size];
        }
    };

    /**
     * Decodes the bytes received from the IM library. If the text is empty, the fields keep their
     * defaults: content and name stay null and userList stays empty.
     */
    public GroupEnterApplyMessage(byte[] data) {
        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            RLog.e(TAG, "jsonStr");
        }
        RLog.e(TAG, "数据 " + jsonStr);
        try {
            if (!TextUtils.isEmpty(jsonStr)) {
                GroupEnterApplyMessage groupEnterApplyMessage = GsonUtils.fromJson(jsonStr, GroupEnterApplyMessage.class);
                RLog.e(TAG,"数组 "+groupEnterApplyMessage.getUserList().size());
                JSONObject jsonObject = new JSONObject(jsonStr);

                // A key that is absent leaves its field at the default value.
                if (jsonObject.has("content")) {
                    content = jsonObject.optString("content");
                }

                if (jsonObject.has("name")) {
                    name = jsonObject.optString("name");
                }

                // The list is emptied before filling, so only the entries from this payload
                // remain.
                userList.clear();

                if (jsonObject.has("userList")) {
                    JSONArray jsonArray = jsonObject.optJSONArray("userList");
                    if (jsonArray != null && jsonArray.length() > 0) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject2 = jsonArray.optJSONObject(i);
                            // Only the name, head and userId keys are read from each entry, so
                            // entries written by encode must carry those keys for the list to
                            // survive a round trip.
                            ApplyUesr uesr = new ApplyUesr(jsonObject2.optString("name"),jsonObject2.optString("head"),jsonObject2.optString("userId"));
                            userList.add(uesr);
                        }
                    }
                }
            }
        } catch (JSONException e) {
            RLog.e(TAG, "JSONException " + e.getMessage());
        }
    }

    /**
     * Builds an outgoing message. The list passed in is stored by reference and not copied, so
     * later edits to it change this message.
     */
    public static GroupEnterApplyMessage obtain(String content,String name,ArrayList<ApplyUesr> userList) {
        GroupEnterApplyMessage model = new GroupEnterApplyMessage();
        model.content = content;
        model.name = name;
        model.userList = userList;
        return model;
    }


    @Override
    public byte[] encode() {
        // Produces {"content":…,"name":…,"userList":[…]}. Gson turns the list into JSON, which is
        // parsed again as a JSONArray so that it nests as an array and not as a quoted string.
        JSONObject jsonObj = new JSONObject();
        try {

            String json = GsonUtils.toJson(userList);

            JSONArray jsonArray = new JSONArray(json);
            RLog.e(TAG, jsonArray.toString());
            jsonObj.put("content", content);
            jsonObj.put("name", name);
            jsonObj.put("userList", jsonArray);
            RLog.e(TAG, jsonObj.toString());
        } catch (JSONException e) {
            // After a JSONException the object holds only the keys put before the failure, and it
            // is still encoded below.
            Log.e("JSONException", e.getMessage());
        }
        try {
            return jsonObj.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Reached only if UTF-8 is reported as unsupported, in which case the method returns null.
        return null;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // The Parcel constructor depends on this order.
        dest.writeString(content);
        dest.writeString(name);
        dest.writeTypedList(userList);
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ArrayList<ApplyUesr> getUserList() {
        return userList;
    }

    public void setUserList(ArrayList<ApplyUesr> userList) {
        this.userList = userList;
    }
}

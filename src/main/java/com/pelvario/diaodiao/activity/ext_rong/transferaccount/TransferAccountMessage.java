/*
 * Defines a chat message content type for money transfers, with nine string fields that travel two
 * ways: as a UTF-8 JSON object through encode and the byte-array constructor, and as an ordered
 * string sequence through writeToParcel and the Parcel constructor. Three static factories build
 * outgoing messages from a request or a transfer detail, and each writes the current user's id
 * into both sender fields. The MessageTag annotation registers the type under its tag as counted
 * and persisted. isCanReceive and isFinish read messageType and a state string to decide whether a
 * transfer can be taken and whether it is finished.
 */
package com.pelvario.diaodiao.activity.ext_rong.transferaccount;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;

import com.pelvario.diaodiao.model.redpackage.TransferAccountRequest;
import com.pelvario.diaodiao.model.response.TransferDetailEntity;
import com.pelvario.diaodiao.utils.UserManagerUtils;

import io.rong.common.RLog;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 转账消息
 */
@MessageTag(value = "RCD:ZJYLTransferMSG", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class TransferAccountMessage extends MessageContent {

    public static final String TAG = "message";

    public String tradeID;//转账单id
    public String content;
    public String amount;//交易金额
    public String explain;
    public String sendUID;//发送者的uid
    /**
     * Every factory below sets this to the same user id as sendUID, and both keys are encoded and
     * parceled separately.
     */
    public String sendUId;//发送者uid
    /**
     * Compared with "0" by isCanReceive and by the provider's bindView; obtain derives it from the
     * recipient, and the other two factories fix it to "1".
     */
    public String messageType;
    public String extra;
    /**
     * Holds a numeric code as text: obtain copies its int argument, obtainReturn uses "4" and
     * obtainReceive uses "2".
     */
    public String state;

    public TransferAccountMessage() {
    }

    /**
     * Builds a message for the current user from a request, with extra fixed to "1_". The state
     * field is the messageType argument as text, so 0 becomes "0"; the messageType field is
     * derived separately from the recipient comparison.
     */
    public static TransferAccountMessage obtain(TransferAccountRequest request, int messageType, String tradeID, String explain) {
        TransferAccountMessage message = new TransferAccountMessage();

        message.tradeID = tradeID;
        message.content = "";
        message.extra = "1_";
        message.explain = explain;
        message.amount = request.amount;
        message.sendUID = UserManagerUtils.getUserId();
        message.sendUId = UserManagerUtils.getUserId();
        // sendUID must be non-null here. If the current user is the request's recipient the field
        // becomes "1", otherwise "0".
        message.messageType = message.sendUID.equals(request.recipient) ? "1" : "0";
        message.state = String.valueOf(messageType);
        return message;

    }

    /**
     * Builds a message from a transfer detail with messageType "1", state "4", and extra "4_"
     * followed by the given name.
     */
    public static TransferAccountMessage obtainReturn(TransferDetailEntity detail, String receiverPeopleName, String explain) {
        // detail.amount is divided by 100 in floating point, so 1250 gives 12.5 and amount is
        // stored as "12.5".
        double v = (double) detail.amount / 100;
        TransferAccountMessage message = new TransferAccountMessage();

        message.tradeID = detail.transferId;
        message.content = "";
        message.extra = "4_" + receiverPeopleName;
        message.explain = explain;
        message.amount = String.valueOf(v);
        message.sendUID = UserManagerUtils.getUserId();
        message.sendUId = UserManagerUtils.getUserId();
        message.messageType = "1";
        message.state = "4";
        return message;
    }

    /**
     * Works like obtainReturn, except that extra starts with "2_" and state is "2".
     */
    public static TransferAccountMessage obtainReceive(TransferDetailEntity detail, String receiverPeopleName, String explain) {
        double v = (double) detail.amount / 100;
        TransferAccountMessage message = new TransferAccountMessage();

        message.tradeID = detail.transferId;
        message.content = "";
        message.extra = "2_" + receiverPeopleName;
        message.explain = explain;
        message.amount = String.valueOf(v);
        message.sendUID = UserManagerUtils.getUserId();
        message.sendUId = UserManagerUtils.getUserId();
        message.messageType = "1";
        message.state = "2";
        return message;
    }

    /**
     * Fields whose key is absent from the JSON stay null; keys that are present are read with
     * optString.
     */
    public TransferAccountMessage(byte[] data) {
        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // If the text cannot be parsed, the JSONException is logged and no field is assigned,
        // because parsing fails before any key is read.
        try {
            JSONObject jsonObj = new JSONObject(jsonStr);
            if (jsonObj.has("tradeID")) {
                tradeID = jsonObj.optString("tradeID");
            }
            if (jsonObj.has("content")) {
                content = jsonObj.optString("content");
            }
            if (jsonObj.has("extra")) {
                extra = jsonObj.optString("extra");
            }
            if (jsonObj.has("explain")) {
                explain = jsonObj.optString("explain");
            }
            if (jsonObj.has("amount")) {
                amount = jsonObj.optString("amount");
            }
            if (jsonObj.has("sendUID")) {
                sendUID = jsonObj.optString("sendUID");
            }
            if (jsonObj.has("sendUId")) {
                sendUId = jsonObj.optString("sendUId");
            }
            if (jsonObj.has("messageType")) {
                messageType = jsonObj.optString("messageType");
            }
            if (jsonObj.has("state")) {
                state = jsonObj.optString("state");
            }
        } catch (JSONException e) {
            RLog.e(TAG, "JSONException " + e.getMessage());
        }
    }

    @Override
    public byte[] encode() {
        JSONObject jsonObject = new JSONObject();
        try {

            jsonObject.put("tradeID", tradeID);
            jsonObject.put("content", content);
            jsonObject.put("amount", amount);
            jsonObject.put("explain", explain);
            jsonObject.put("sendUID", sendUID);
            jsonObject.put("sendUId", sendUId);
            jsonObject.put("messageType", messageType);
            jsonObject.put("extra", extra);
            jsonObject.put("state", state);

        } catch (JSONException e) {
            Log.e("JSONException", e.getMessage());
        }

        try {
            return jsonObject.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Reads the nine strings in exactly the order writeToParcel writes them; changing one order
     * without the other shifts values into the wrong fields.
     */
    protected TransferAccountMessage(Parcel in) {
        tradeID = in.readString();
        content = in.readString();
        amount = in.readString();
        explain = in.readString();
        sendUID = in.readString();
        sendUId = in.readString();
        messageType = in.readString();
        extra = in.readString();
        state = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(tradeID);
        dest.writeString(content);
        dest.writeString(amount);
        dest.writeString(explain);
        dest.writeString(sendUID);
        dest.writeString(sendUId);
        dest.writeString(messageType);
        dest.writeString(extra);
        dest.writeString(state);
    }

    /**
     * Lets Android rebuild the message from a Parcel through the protected constructor.
     */
    public static final Parcelable.Creator<TransferAccountMessage> CREATOR = new Parcelable.Creator<TransferAccountMessage>() {
        @Override

        public TransferAccountMessage createFromParcel(Parcel source) {
            return new TransferAccountMessage(source);
        }

        @Override
        public TransferAccountMessage[] newArray(int size) {
            return new TransferAccountMessage[size];
        }
    };

    /**
     * 是否能被领取
     */
    public boolean isCanReceive(String uid) {
        // True only when messageType is "0" and uid differs from sendUID; uid must be non-null
        // because equals is called on it.
        return ("0".equals(messageType) && !uid.equals(sendUID)) ? true : false;
    }

    /**
     * 结束状态判断
     */
    public boolean isFinish(String state) {
        // Uses the state argument, not the field. Null or empty gives false, "1" gives false, and
        // any other text such as "2" or "4" gives true.
        if (TextUtils.isEmpty(state)) {
            return false;
        } else {
            return "1".equals(state) ? false : true;
        }
    }
}

/*
 * Defines the message sent when a user opens a red packet, linking back to the packet message and
 * to the packet's sender. obtain copies content, extra and the packet id from a RedPacketMessage,
 * makes the packet's sender the receiver, and sets the current user as the sender. Serialization
 * follows the same pattern as RedPacketMessage: JSON bytes through encode and the byte[]
 * constructor, and a Parcel written and read in one fixed field order.
 */
package com.pelvario.diaodiao.activity.ext_rong.redpackage;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.pelvario.diaodiao.utils.UserManagerUtils;

import io.rong.common.RLog;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *   打开红包消息
 */
@MessageTag(value = "RCD:ZJYLMiniDescibeMSG",flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class RedPacketOpenMessage extends MessageContent {
	public String content; //消息内容
	public String extra;
	public String receiveUserID;//接收者的ID
	public String redPocketMessageID ; //要打开红包的消息ID 。
	public String redPocketID; // 该红包在数据库存的

	public String sendUserID; // 发送者ID，也就是当前用户的ID

	/**
	 * Log lines from this class use the tag "RedPacketMessage".
	 */
	public static final String TAG = "RedPacketMessage";

	/*
	* 构造函数
	* */
	public RedPacketOpenMessage() {

	}

	/**
	 * The second String parameter is never read, and redpacketMessage must be non-null because its
	 * fields are read directly.
	 */
	public static RedPacketOpenMessage obtain(RedPacketMessage redpacketMessage ,String ignored,String redPocketMessageID){
		RedPacketOpenMessage msg = new RedPacketOpenMessage();
		msg.content = redpacketMessage.content;
		msg.extra = redpacketMessage.extra;
		msg.receiveUserID=redpacketMessage.sendUID; //接受者的id是发送红包者
		msg.redPocketMessageID = redPocketMessageID; // 红包消息的id
		msg.redPocketID=redpacketMessage.redPocketID; // 要打开的红包id
		// The sender id is read from UserManagerUtils when the message is created, not when it is
		// sent.
		msg.sendUserID= UserManagerUtils.getUserId();
		return  msg;
	}

	public RedPacketOpenMessage(byte[] data) {
		String jsonStr = null;

		try {
			jsonStr = new String(data, "UTF-8");
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}

		try {
			JSONObject jsonObj = new JSONObject(jsonStr);
			// The has() checks keep absent keys null rather than the empty string that optString
			// returns.
			if (jsonObj.has("content"))
				content = jsonObj.optString("content");
			if (jsonObj.has("extra"))
				extra = jsonObj.optString("extra");

			if(jsonObj.has("receiveUserID")){
				receiveUserID=jsonObj.optString("receiveUserID");
			}
			if(jsonObj.has("redPocketMessageID")){
				redPocketMessageID=jsonObj.optString("redPocketMessageID");
			}
			if(jsonObj.has("redPocketID")){
				redPocketID=jsonObj.optString("redPocketID");
			}
			if(jsonObj.has("sendUserID")){ // 当前用户的id
				sendUserID=jsonObj.optString("sendUserID");
			}

		} catch (JSONException e) {

			RLog.e(TAG, "JSONException " + e.getMessage());
		}
	}

	@Override
	public byte[] encode() {
		JSONObject jsonObj = new JSONObject();

		// Null fields are dropped from the JSON, because put with a null value removes the key.
		try {
			jsonObj.put("content", content);
			jsonObj.put("extra", extra);
			jsonObj.put("receiveUserID", receiveUserID);
			jsonObj.put("redPocketMessageID", redPocketMessageID);
			jsonObj.put("redPocketID", redPocketID);
			jsonObj.put("sendUserID", sendUserID);
		} catch (JSONException e) {
			Log.e("JSONException", e.getMessage());
		}

		try {
			return jsonObj.toString().getBytes("UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Fields are read in the same order writeToParcel writes them: content, extra, receiveUserID,
	 * redPocketMessageID, redPocketID, sendUserID.
	 */
	protected RedPacketOpenMessage(Parcel in) {
		content = in.readString();
		extra = in.readString();
		receiveUserID=in.readString();
		redPocketMessageID = in.readString();
		redPocketID = in.readString();
		sendUserID=in.readString();
	}

	public static final Parcelable.Creator<RedPacketOpenMessage> CREATOR = new Parcelable.Creator<RedPacketOpenMessage>() {
		@Override
		public RedPacketOpenMessage createFromParcel(Parcel source) {
			return new RedPacketOpenMessage(source);
		}

		@Override
		public RedPacketOpenMessage[] newArray(int size) {
			return new RedPacketOpenMessage[size];
		}
	};

	/**
	 * 描述了包含在 Parcelable 对象排列信息中的特殊对象的类型。
	 *
	 * @return 一个标志位，表明Parcelable对象特殊对象类型集合的排列。
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * 将类的数据写入外部提供的 Parcel 中。
	 *
	 * @param dest  对象被写入的 Parcel。
	 * @param flags 对象如何被写入的附加标志。
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(content);
		dest.writeString(extra);
		dest.writeString(receiveUserID);
		dest.writeString(redPocketMessageID);
		dest.writeString(redPocketID);
		dest.writeString(sendUserID);
	}

}

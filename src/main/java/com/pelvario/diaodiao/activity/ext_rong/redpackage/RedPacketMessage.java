/*
 * Defines a custom Rong IM message that carries a red packet: its id, amount, sender id and
 * greeting text, plus generic content and extra strings. A message is built by obtain, rebuilt
 * from the UTF-8 JSON bytes passed to the byte[] constructor, or restored from a Parcel. encode
 * writes the same six keys back as JSON, and writeToParcel writes the fields in the fixed order
 * that the Parcel constructor reads them. getStatusText and isFinish interpret a status code
 * string supplied by the caller; they do not use the message's fields.
 */
package com.pelvario.diaodiao.activity.ext_rong.redpackage;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;

import io.rong.common.RLog;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The tag string is the type name used to match incoming messages to this class, and the flags
 * make these messages persisted and counted as unread.
 */
@MessageTag(value = "RCD:ZJYLRedPockredMSG",flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class RedPacketMessage extends MessageContent {
	public String content; //消息内容
	public String extra;

	public String packetWord; // 红包文字
	public String money;
	public String sendUID; // 发送者的id
	public String redPocketID;

	public static final String TAG = "RedPacketMessage";

	public RedPacketMessage() {

	}

	public static RedPacketMessage obtain(String redPocketID ,String money, String sendUID,String packetWord, String content,
										  String extra) {
		RedPacketMessage msg = new RedPacketMessage();
		msg.content = content;
		msg.extra = extra;
		msg.redPocketID=redPocketID;
		msg.packetWord = packetWord;
		msg.money = money;
		msg.sendUID=sendUID;
		return msg;
	}

	/**
	 * On malformed JSON the JSONObject constructor throws before any field is set, so the
	 * exception is logged and every field stays null.
	 */
	public RedPacketMessage(byte[] data) {
		String jsonStr = null;

		try {
			jsonStr = new String(data, "UTF-8");
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}

		try {
			JSONObject jsonObj = new JSONObject(jsonStr);
			// The has() checks leave a field null when its key is absent, instead of taking the
			// empty string that optString returns for a missing key.
			if (jsonObj.has("content"))
				content = jsonObj.optString("content");
			if (jsonObj.has("extra"))
				extra = jsonObj.optString("extra");

			if(jsonObj.has("redPocketID")){
				redPocketID=jsonObj.optString("redPocketID");
			}
			if(jsonObj.has("packetWord")){
				packetWord=jsonObj.optString("packetWord");
			}
			if(jsonObj.has("money")){
				money=jsonObj.optString("money");
			}
			if(jsonObj.has("sendUID")){
				sendUID=jsonObj.optString("sendUID");
			}

		} catch (JSONException e) {

			RLog.e(TAG, "JSONException " + e.getMessage());
		}
	}

	@Override
	public byte[] encode() {
		JSONObject jsonObj = new JSONObject();

		// On Android, put with a null value removes the key, so null fields are left out of the
		// output and come back as null after decoding.
		try {
			jsonObj.put("content", content);
			jsonObj.put("extra", extra);
			jsonObj.put("redPocketID", redPocketID);
			jsonObj.put("packetWord", packetWord);
			jsonObj.put("sendUID", sendUID);
			jsonObj.put("money", money);
		} catch (JSONException e) {
			Log.e("JSONException", e.getMessage());
		}

		try {
			return jsonObj.toString().getBytes("UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		// Only reached if UTF-8 encoding fails.
		return null;
	}

	/**
	 * The read order (content, extra, redPocketID, packetWord, money, sendUID) must match
	 * writeToParcel exactly, or the values land in the wrong fields.
	 */
	protected RedPacketMessage(Parcel in) {
		content = in.readString();
		extra = in.readString();
		redPocketID=in.readString();
		packetWord = in.readString();
		money = in.readString();
		sendUID=in.readString();
	}

	public static final Parcelable.Creator<RedPacketMessage> CREATOR = new Parcelable.Creator<RedPacketMessage>() {
		@Override
		public RedPacketMessage createFromParcel(Parcel source) {
			return new RedPacketMessage(source);
		}

		@Override
		public RedPacketMessage[] newArray(int size) {
			return new RedPacketMessage[size];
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
		dest.writeString(redPocketID);
		dest.writeString(packetWord);
		dest.writeString(money);
		dest.writeString(sendUID);
	}

	/*
	*
	* returns :给出 id 返回 string
	* */
	public String getStatusText(String id){
		// Maps "1" to fully claimed, "3" to already claimed and "4" to expired; null, "0", "2" and
		// any other code give an empty string.
		if("1".equals(id)){
			return "已被领完";

		}else if("3".equals(id)){
			return "已领取";
		}else if("4".equals(id)){
			return "已过期";
		}else{
			return "";
		}
	}
	/*
	* returns:根据原值，判断是否存储在，不存在，已经被领完，不能再次领取了
	*
	* */
	public boolean isFinish(String id){

		// Returns true for any non-empty code other than "0", so "1", "3", "4" and "2" all count
		// as finished, while null, "" and "0" do not.
		if(!TextUtils.isEmpty(id)&& !"0".equals(id)){
			return true;
		}else{
			return false;
		}
	}

}

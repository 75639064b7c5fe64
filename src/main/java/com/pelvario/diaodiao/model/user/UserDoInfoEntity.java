/*
 * Holds another user's profile and passes it between Android components as a Parcelable. Gson
 * fills the fields from JSON, and each field has a plain getter and setter. A Parcel stores no
 * field names, so writeToParcel and the Parcel constructor must handle the same twelve fields in
 * the same order and with the same types. CREATOR lets Android rebuild instances through that
 * constructor.
 */
package com.pelvario.diaodiao.model.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 用户基本信息类
 */

public class UserDoInfoEntity implements Parcelable {
    /**
     * The JSON key friend_id is read into uid. The other fields use their own names as keys.
     */
    @SerializedName("friend_id")
    private String uid;
    private String signature;
    private String headImgUrl;
    private int sex;
    private String nickName;
    private String diaoDiaoID;
    private int followTotal;
    private String remark;
    private int fansTotal;
    private int blackFriend;
    private int focusState;
    private String state;

    public int getFocusState() {
        return focusState;
    }

    public void setFocusState(int focusState) {
        this.focusState = focusState;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public int getBlackFriend() {
        return blackFriend;
    }

    public void setBlackFriend(int blackFriend) {
        this.blackFriend = blackFriend;
    }

    public int getFansTotal() {
        return fansTotal;
    }

    public void setFansTotal(int fansTotal) {
        this.fansTotal = fansTotal;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getDiaoDiaoID() {
        return diaoDiaoID;
    }

    public void setDiaoDiaoID(String diaoDiaoID) {
        this.diaoDiaoID = diaoDiaoID;
    }

    public int getFollowTotal() {
        return followTotal;
    }

    public void setFollowTotal(int followTotal) {
        this.followTotal = followTotal;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * This no-argument constructor has to be written out, because declaring the Parcel constructor
     * removes the default one. Gson and callers create empty instances through it.
     */
    public UserDoInfoEntity() {
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is uid, signature, headImgUrl, sex, nickName, diaoDiaoID, followTotal,
        // remark, fansTotal, blackFriend, focusState, state. Adding or moving a field means
        // changing the reader at the same position.
        dest.writeString(this.uid);
        dest.writeString(this.signature);
        dest.writeString(this.headImgUrl);
        dest.writeInt(this.sex);
        dest.writeString(this.nickName);
        dest.writeString(this.diaoDiaoID);
        dest.writeInt(this.followTotal);
        dest.writeString(this.remark);
        dest.writeInt(this.fansTotal);
        dest.writeInt(this.blackFriend);
        dest.writeInt(this.focusState);
        dest.writeString(this.state);
    }

    protected UserDoInfoEntity(Parcel in) {
        // Reads back in exactly the write order. Any mismatch would shift values into the wrong
        // fields or read an int slot as a string.
        this.uid = in.readString();
        this.signature = in.readString();
        this.headImgUrl = in.readString();
        this.sex = in.readInt();
        this.nickName = in.readString();
        this.diaoDiaoID = in.readString();
        this.followTotal = in.readInt();
        this.remark = in.readString();
        this.fansTotal = in.readInt();
        this.blackFriend = in.readInt();
        this.focusState = in.readInt();
        this.state = in.readString();
    }

    public static final Creator<UserDoInfoEntity> CREATOR = new Creator<UserDoInfoEntity>() {
        @Override
        public UserDoInfoEntity createFromParcel(Parcel source) {
            return new UserDoInfoEntity(source);
        }

        @Override
        public UserDoInfoEntity[] newArray(int size) {
            // Returns an array of nulls of the requested size, which Parcel uses when reading
            // typed arrays.
            return new UserDoInfoEntity[size];
        }
    };
}

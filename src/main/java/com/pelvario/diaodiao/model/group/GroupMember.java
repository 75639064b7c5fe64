/*
 * Represents one group member for lists built on BaseIndexPinyinBean, and can be passed between
 * Android components as a Parcelable. getNickname picks a display name, while getTarget hands the
 * raw nickname to BaseIndexPinyinBean. The addMember flag is set through the only public
 * constructor and can later be changed by its setter. Only some fields survive parcelling, so
 * writeToParcel and the Parcel constructor must stay in step.
 */
package com.pelvario.diaodiao.model.group;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.pelvario.diaodiao.view.contact.indexlib.IndexBar.bean.BaseIndexPinyinBean;

public class GroupMember  extends BaseIndexPinyinBean implements Parcelable{

    private String userId;
    private String nickname;
    private String headImgUrl;
    /**
     * Set by the constructor; there is no no-argument constructor, so every instance states it
     * explicitly.
     */
    private boolean addMember;

    public String getRedType() {
        return redType;
    }

    public void setRedType(String redType) {
        this.redType = redType;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    private String redType;
    private boolean isChecked;

    private String friendid;
    private String signature ;
    private String friendname;
    private String username;
    private String group_nick;
    private String groupId;
    private String askUserId;
    private String addGroupWay;
    private String sex;
    private String groupNick;//群昵称
    /**
     * Values 1 and 2 count as master or manager in isMasterOrManager.
     */
    private int groupRole; // 群身份

    public int getGroupRole() {
        return groupRole;
    }

    public void setGroupRole(int groupRole) {
        this.groupRole = groupRole;
    }

    public String getGroupNick() {
        return groupNick;
    }

    public void setGroupNick(String groupNick) {
        this.groupNick = groupNick;
    }

    public String getFriendid() {
        return friendid;
    }

    public void setFriendid(String friendid) {
        this.friendid = friendid;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getFriendname() {
        return friendname;
    }

    public void setFriendname(String friendname) {
        this.friendname = friendname;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getGroup_nick() {
        return group_nick;
    }

    public void setGroup_nick(String group_nick) {
        this.group_nick = group_nick;
    }


    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getAskUserId() {
        return askUserId;
    }

    public void setAskUserId(String askUserId) {
        this.askUserId = askUserId;
    }

    public String getAddGroupWay() {
        return addGroupWay;
    }

    public void setAddGroupWay(String addGroupWay) {
        this.addGroupWay = addGroupWay;
    }

    public GroupMember(boolean isAddMember){
        this.addMember = isAddMember;
    }
    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getNickname() {
        // Falls back in order: groupNick, then username, then nickname, and an empty string is
        // skipped just like null. Example: groupNick "" with username "u1" returns "u1".
        if (!TextUtils.isEmpty(groupNick)){
            return groupNick;
        }else if (!TextUtils.isEmpty(username)){
            return username;
        }
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }

    public boolean isAddMember() {
        return addMember;
    }

    public void setAddMember(boolean addMember) {
        this.addMember = addMember;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.userId);
        dest.writeString(this.nickname);
        dest.writeString(this.headImgUrl);
        dest.writeByte(this.addMember ? (byte) 1 : (byte) 0);
        dest.writeString(this.groupId);
        dest.writeString(this.askUserId);
        dest.writeString(this.addGroupWay);
        dest.writeString(this.group_nick);
        dest.writeString(this.friendid);
        dest.writeString(this.signature);
        dest.writeString(this.friendname);
        dest.writeString(this.username);
    }

    /**
     * Reads in exactly the order writeToParcel writes, so any added field needs the same position
     * in both. Because groupNick is not restored, getNickname on a copy falls back to username or
     * nickname.
     */
    protected GroupMember(Parcel in) {
        this.userId = in.readString();
        this.nickname = in.readString();
        this.headImgUrl = in.readString();
        this.addMember = in.readByte() != 0;
        this.groupId =  in.readString();
        this.askUserId = in.readString();
        this.addGroupWay =  in.readString();
        this.group_nick =  in.readString();
        this.friendid =  in.readString();
        this.signature =  in.readString();
        this.friendname =  in.readString();
        this.username =  in.readString();
    }

    /**
     * Used by Android to rebuild members, and arrays of them, from a parcel.
     */
    public static final Creator<GroupMember> CREATOR = new Creator<GroupMember>() {
        @Override
        public GroupMember createFromParcel(Parcel source) {
            return new GroupMember(source);
        }

        @Override
        public GroupMember[] newArray(int size) {
            return new GroupMember[size];
        }
    };

    @Override
    public String getTarget() {
        return nickname;
    }
    public boolean isMasterOrManager(){
        return groupRole==1||groupRole==2;
    }

}

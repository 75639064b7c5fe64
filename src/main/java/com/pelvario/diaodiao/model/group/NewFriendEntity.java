/*
 * Represents one friend-request or contact entry for lists built on BaseIndexPinyinBean. It can be
 * passed between Android components as a Parcelable and sorted by createTime. Top entries are kept
 * out of pinyin conversion, and showSuspension is reported through isShowSuspension; both are
 * overrides. setShowSuspension and setIngroup return the entity so calls can be chained.
 */
package com.pelvario.diaodiao.model.group;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

import com.pelvario.diaodiao.view.contact.indexlib.IndexBar.bean.BaseIndexPinyinBean;

public class NewFriendEntity extends BaseIndexPinyinBean implements Parcelable, Comparable<NewFriendEntity> {

    private String remark; //备注
    private String applyDate; //申请时间
    private String id;
    private String nickName;
    private String state;
    private String headImgUrl;
    private String askRemark;
    private String createTime;
    private boolean isTop;
    /**
     * Defaults to true, so an entry reports true unless setShowSuspension(false) is called; the
     * Parcel constructor overwrites it with the stored value.
     */
    private boolean showSuspension = true;//作为二级字母分类的标识
    private boolean isChecked;
    private boolean ingroup;
    /**
     * Leaves every string null, and compareTo needs createTime set before sorting.
     */
    public NewFriendEntity() {
    }

    public NewFriendEntity(String nickName, String headImgUrl, String createTime) {
        this.nickName = nickName;
        this.headImgUrl = headImgUrl;
        this.createTime = createTime;
    }

    public String getApplyDate() {
        return applyDate;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setApplyDate(String applyDate) {
        this.applyDate = applyDate;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }

    public String getAskRemark() {
        return askRemark;
    }

    public void setAskRemark(String askRemark) {
        this.askRemark = askRemark;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public boolean isTop() {
        return isTop;
    }

    public void setTop(boolean top) {
        isTop = top;
    }

    @Override
    public boolean isShowSuspension() {
        return showSuspension;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public boolean isIngroup() {
        return ingroup;
    }

    @Override
    public String getTarget() {
        return nickName;
    }

    @Override
    public boolean isNeedToPinyin() {
        return !isTop;
    }

    /**
     * Returns this so calls chain, for example new
     * NewFriendEntity().setShowSuspension(false).setIngroup(true).
     */
    public NewFriendEntity setShowSuspension(boolean showSuspension) {
        this.showSuspension = showSuspension;
        return this;
    }
    public NewFriendEntity setIngroup(boolean ingroup) {
        this.ingroup = ingroup;
        return this;
    }
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.nickName);
        dest.writeString(this.state);
        dest.writeString(this.headImgUrl);
        dest.writeString(this.askRemark);
        dest.writeString(this.createTime);
        dest.writeByte(this.isTop ? (byte) 1 : (byte) 0);
        dest.writeByte(this.showSuspension ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isChecked ? (byte) 1 : (byte) 0);
        dest.writeByte(this.ingroup ? (byte) 1 : (byte) 0);
    }

    /**
     * Must read in the same order writeToParcel writes, or values end up in the wrong fields.
     */
    protected NewFriendEntity(Parcel in) {
        this.id = in.readString();
        this.nickName = in.readString();
        this.state = in.readString();
        this.headImgUrl = in.readString();
        this.askRemark = in.readString();
        this.createTime = in.readString();
        this.isTop = in.readByte() != 0;
        this.showSuspension = in.readByte() != 0;
        this.isChecked  = in.readByte() != 0;
        this.ingroup  = in.readByte() != 0;
    }

    public static final Parcelable.Creator<NewFriendEntity> CREATOR = new Parcelable.Creator<NewFriendEntity>() {
        @Override
        public NewFriendEntity createFromParcel(Parcel source) {
            return new NewFriendEntity(source);
        }

        @Override
        public NewFriendEntity[] newArray(int size) {
            return new NewFriendEntity[size];
        }
    };

    @Override
    public int compareTo(@NonNull NewFriendEntity o) {
        return o.getCreateTime().compareTo(createTime);
    }

}

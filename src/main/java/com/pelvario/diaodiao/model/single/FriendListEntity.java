/*
 * Models one row of the contact list: a friend with an id, avatar, nickname and optional remark,
 * or a header or footer row built by the three-argument constructor. It overrides the pinyin index
 * bean's hooks getTarget, isNeedToPinyin and isShowSuspension. It reports its row kind to a
 * multi-type adapter through getItemType. It can be passed between components as a Parcelable, but
 * only some of its fields are written to the parcel.
 */
package com.pelvario.diaodiao.model.single;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.pelvario.diaodiao.utils.UserManagerUtils;
import com.pelvario.diaodiao.view.contact.indexlib.IndexBar.bean.BaseIndexPinyinBean;

import java.util.List;

public class FriendListEntity extends BaseIndexPinyinBean implements Parcelable, MultiItemEntity {
    private String id;
    private String headImgUrl;
    private String nickName;

    private boolean isTop;
    private boolean haveNew;
    /**
     * Starts as true, so isShowSuspension reports true for ordinary rows unless
     * setShowSuspension(false) is called.
     */
    private boolean showSuspension = true;
    private boolean isChecked;
    private boolean ingroup;

    /**
     * Row kinds returned by getItemType. Every instance starts as FRIEND unless the three-argument
     * constructor sets another kind.
     */
    public static int FRIEND = 0;
    public static int HEAD = 1;
    public static int BOTTOM = 2;

    public String getDiaoDiaoId() {
        return diaoDiaoId;
    }

    public void setDiaoDiaoId(String diaoDiaoId) {
        this.diaoDiaoId = diaoDiaoId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<FriendItemEntity> getFriendListEntities() {
        return friendListEntities;
    }

    public void setFriendListEntities(List<FriendItemEntity> friendListEntities) {
        this.friendListEntities = friendListEntities;
    }

    private String content;
    private List<FriendItemEntity> friendListEntities;
    private String diaoDiaoId;
    private String username;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    private String remark;

    private String state;

    private int itemType = FRIEND;

    @Override
    public int getItemType() {
        return itemType;
    }

    public FriendListEntity() {
    }

    public FriendListEntity(String nickName) {
        this.nickName = nickName;
    }

    public FriendListEntity(String id, String headImgUrl, String nickName) {
        this.id = id;
        this.headImgUrl = headImgUrl;
        this.nickName = nickName;
    }

    /**
     * 用于头布局及底部布局
     */
    public FriendListEntity(boolean isTop, boolean showSuspension, int itemType) {
        this.isTop = isTop;
        this.showSuspension = showSuspension;
        this.itemType = itemType;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }

    /**
     * Display name, which passes the remark and the raw nickname to UserManagerUtils.advanced. Use
     * getRealNickName when the unchanged nickname is needed.
     */
    public String getNickName() {
        return UserManagerUtils.advanced(remark, nickName);
    }

    public String getRealNickName() {
        return nickName;
    }

    /**
     * Returns this so calls can be chained, as setTop, setShowSuspension and setIngroup also do,
     * for example new FriendListEntity().setNickName(n).setTop(true).
     */
    public FriendListEntity setNickName(String nickName) {
        this.nickName = nickName;
        return this;
    }

    /**
     * isTop 的条目不需要转拼音
     */
    @Override
    public boolean isNeedToPinyin() {
        return !isTop;
    }

    @Override
    public boolean isShowSuspension() {
        return showSuspension;
    }

    public FriendListEntity setShowSuspension(boolean showSuspension) {
        this.showSuspension = showSuspension;
        return this;
    }

    public boolean isTop() {
        return isTop;
    }

    public FriendListEntity setTop(boolean top) {
        isTop = top;
        return this;
    }

    /**
     * Works like getNickName, except that an empty or null nickname is first replaced by #. This
     * way the nickname passed to advanced is never empty.
     */
    @Override
    public String getTarget() {
        return UserManagerUtils.advanced(remark, handleNickName(nickName));
    }

    public boolean isHaveNew() {
        return haveNew;
    }

    public void setHaveNew(boolean haveNew) {
        this.haveNew = haveNew;
    }


    /**
     * Must read in exactly the order writeToParcel writes: three strings, then isTop, haveNew,
     * showSuspension, isChecked and ingroup as bytes, where any nonzero byte means true. Field
     * initializers run first, so itemType is FRIEND on a rebuilt copy.
     */
    protected FriendListEntity(Parcel in) {
        id = in.readString();
        headImgUrl = in.readString();
        nickName = in.readString();
        isTop = in.readByte() != 0;
        haveNew = in.readByte() != 0;
        showSuspension = in.readByte() != 0;
        isChecked = in.readByte() != 0;
        ingroup = in.readByte() != 0;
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

    public FriendListEntity setIngroup(boolean checked) {
        ingroup = checked;
        return this;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Each boolean is written as one byte, 1 or 0. content, friendListEntities, diaoDiaoId,
     * username, remark, state and itemType are not written, so a copy rebuilt from the parcel has
     * them null or default and keeps no remark for getNickName.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(headImgUrl);
        dest.writeString(nickName);
        dest.writeByte((byte) (isTop ? 1 : 0));
        dest.writeByte((byte) (haveNew ? 1 : 0));
        dest.writeByte((byte) (showSuspension ? 1 : 0));
        dest.writeByte((byte) (isChecked ? 1 : 0));
        dest.writeByte((byte) (ingroup ? 1 : 0));
    }

    /**
     * TextUtils.isEmpty is true for null and for a zero-length string, so both become #. A name
     * made only of spaces passes through unchanged.
     */
    private String handleNickName(String nickName) {
        if (TextUtils.isEmpty(nickName)) return "#";
        return nickName;
    }

    /**
     * Parcelable factory: createFromParcel rebuilds through the protected Parcel constructor, and
     * newArray only allocates an array of nulls of the given size.
     */
    public static final Creator<FriendListEntity> CREATOR = new Creator<FriendListEntity>() {
        @Override
        public FriendListEntity createFromParcel(Parcel in) {
            return new FriendListEntity(in);
        }

        @Override
        public FriendListEntity[] newArray(int size) {
            return new FriendListEntity[size];
        }
    };


}

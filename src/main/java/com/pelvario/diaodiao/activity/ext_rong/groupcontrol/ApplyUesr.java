/*
 * A value object for one invitee in a join request that can travel as either Parcelable or
 * Serializable. The constructor leaves invite false, and only setInvite changes it. The parcel
 * form writes name, head and userId, then invite as one byte (1 or 0), and the Parcel constructor
 * reads them back in that order.
 */
package com.pelvario.diaodiao.activity.ext_rong.groupcontrol;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * 入群申请里的一个被邀请人；invite 表示已在群里（已同意）
 */
public class ApplyUesr implements Parcelable, Serializable {
    private String name;
    private String head;
    private String userId;
    private boolean invite;

    public ApplyUesr(String name, String head, String userId) {
        this.name = name;
        this.head = head;
        this.userId = userId;
    }

    protected ApplyUesr(Parcel in) {
        name = in.readString();
        head = in.readString();
        userId = in.readString();
        // Any non-zero byte reads as true.
        invite = in.readByte() != 0;
    }

    /**
     * Lets Android rebuild single instances and arrays from a Parcel.
     */
    public static final Creator<ApplyUesr> CREATOR = new Creator<ApplyUesr>() {
        @Override
        public ApplyUesr createFromParcel(Parcel in) {
            return new ApplyUesr(in);
        }

        @Override
        public ApplyUesr[] newArray(int size) {
            return new ApplyUesr[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(head);
        dest.writeString(userId);
        dest.writeByte((byte) (invite ? 1 : 0));
    }

    public String getName() {
        return name;
    }

    public String getHead() {
        return head;
    }

    public String getUserId() {
        return userId;
    }

    public boolean isInvite() {
        return invite;
    }

    public void setInvite(boolean invite) {
        this.invite = invite;
    }
}

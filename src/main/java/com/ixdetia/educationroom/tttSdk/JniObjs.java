/*
 * Carries one video SDK callback's data as a Parcelable so it can travel inside a broadcast
 * Intent. Each callback kind fills only the fields it needs, and the rest keep their defaults.
 * writeToParcel and the Parcel constructor list the same fields in the same order, which is what
 * lets the receiver rebuild the object.
 */
package com.ixdetia.educationroom.tttSdk;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * TTT SDK 回调的内容: MyTTTRtcEngineEventHandler 放进广播, RoomLiveHelp 取出后分发给界面.
 * mJniType 取 LocalConstans 的 CALL_BACK_ON_* 值.
 */
public class JniObjs implements Parcelable {

    public int mJniType;
    public long mUid;
    public long mRoomId;
    public int mIdentity;
    public int mRole;
    public int mReason;
    public int mErrorType;
    public String mChannelName;
    public String mDeviceID;
    public int mVideoType;
    public boolean mIsEnableVideo;
    public boolean mIsDisableAudio;
    public int mWidth;
    public int mHeight;
    public int mAudioLevel;
    public int mAudioRoute;
    public int mNetQuality;
    public String mSEI;
    /** 聊天消息的序号 */
    public String msSeqID;
    /** 聊天消息发送结果, 0 成功 */
    public int error;

    public JniObjs() {
    }

    /**
     * Reads in exactly the order writeToParcel writes. A new field must be added at the same
     * position in both, or every later field is read wrongly.
     */
    protected JniObjs(Parcel in) {
        mJniType = in.readInt();
        mUid = in.readLong();
        mRoomId = in.readLong();
        mIdentity = in.readInt();
        mRole = in.readInt();
        mReason = in.readInt();
        mErrorType = in.readInt();
        mChannelName = in.readString();
        mDeviceID = in.readString();
        mVideoType = in.readInt();
        // Booleans travel as one byte, and any non-zero value reads back as true.
        mIsEnableVideo = in.readByte() != 0;
        mIsDisableAudio = in.readByte() != 0;
        mWidth = in.readInt();
        mHeight = in.readInt();
        mAudioLevel = in.readInt();
        mAudioRoute = in.readInt();
        mNetQuality = in.readInt();
        mSEI = in.readString();
        msSeqID = in.readString();
        error = in.readInt();
    }

    /**
     * writeString and readString keep null strings as null, so absent channel, device or sequence
     * IDs survive the trip.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mJniType);
        dest.writeLong(mUid);
        dest.writeLong(mRoomId);
        dest.writeInt(mIdentity);
        dest.writeInt(mRole);
        dest.writeInt(mReason);
        dest.writeInt(mErrorType);
        dest.writeString(mChannelName);
        dest.writeString(mDeviceID);
        dest.writeInt(mVideoType);
        dest.writeByte((byte) (mIsEnableVideo ? 1 : 0));
        dest.writeByte((byte) (mIsDisableAudio ? 1 : 0));
        dest.writeInt(mWidth);
        dest.writeInt(mHeight);
        dest.writeInt(mAudioLevel);
        dest.writeInt(mAudioRoute);
        dest.writeInt(mNetQuality);
        dest.writeString(mSEI);
        dest.writeString(msSeqID);
        dest.writeInt(error);
    }

    @Override
    public int describeContents() {
        // 0 because no file descriptors are written.
        return 0;
    }

    /**
     * Parcelable requires this public static CREATOR field to rebuild instances from a Parcel.
     */
    public static final Creator<JniObjs> CREATOR = new Creator<JniObjs>() {
        @Override
        public JniObjs createFromParcel(Parcel in) {
            return new JniObjs(in);
        }

        @Override
        public JniObjs[] newArray(int size) {
            return new JniObjs[size];
        }
    };

    @Override
    public String toString() {
        // Prints only the type, user, device and error type.
        return "JniObjs{" +
                "mJniType=" + mJniType +
                ", mUid=" + mUid +
                ", mDeviceID='" + mDeviceID + '\'' +
                ", mErrorType=" + mErrorType +
                '}';
    }
}

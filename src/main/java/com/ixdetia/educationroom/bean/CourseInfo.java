/*
 * Models one scheduled class session as a CourseInfo record of strings and one int, with a nested
 * ConfigBean that in turn holds an SdkBean. All three classes implement Android's Parcelable, so
 * the whole tree can be passed through a Parcel, for example inside an Intent or Bundle. Each
 * class writes its fields in a fixed order in writeToParcel and reads them back in the same order
 * in its protected Parcel constructor, which its CREATOR calls. Nested objects go through
 * writeParcelable and readParcelable. Each toString method prints every field and calls the nested
 * toString methods.
 */
package com.ixdetia.educationroom.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A mutable data holder with a public no-arg constructor, getters and setters, and Parcel support.
 * Nearly every field is a String, even ones whose names suggest numbers or flags, so callers must
 * parse them and handle null themselves. No setter validates or converts its input.
 */
public class CourseInfo implements Parcelable {
    /**
     * These class-type codes are String values, not ints, so comparing them with a String must use
     * equals(); == on two strings compares identity and can be false even when the text matches.
     */
    public static final String CLASS_TYPE_STANDARD = "0";
    public static final String CLASS_TYPE_OPEN = "1";
    public static final String CLASS_TYPE_EXPERIENCE = "2";
    public static final String CLASS_TYPE_CONSULTS = "3";

    /**
     * String fields start as null on the no-arg constructor and stay null until a setter runs. A
     * null value survives a round trip through the Parcel, because writeString and readString both
     * accept and return null.
     */
    private String appId;
    private String course_id;
    private String class_id;
    private String course_name;
    private String class_name;
    private String class_btime;
    private String class_etime;
    private String seat_num;
    private String class_date;
    private String teacher_account;
    private String teacher_name;
    private String assistant_account;
    private String assistant_name;
    private String record;
    private String live;
    private String replay;
    private String video_src;
    private String capacity;
    private String notice;
    private String folderId;
    private String type;
    private String duration;
    private String status;
    private String needVerify;
    private String teacher_avatar;
    private String teacherId;
    private String assistantId;
    private String assistant_avatar;
    private String avatar;
    private String role;
    private String push_rtmp;
    private String pull_rtmp;
    private String pull_flv;
    private String pull_m3u8;
    private String room_url;
    private String weAppCodeImg;
    /**
     * The only primitive field in CourseInfo, so it defaults to 0 rather than null. It is written
     * with writeInt between the strings, and that position must be kept on both the write side and
     * the read side.
     */
    private int nCurrentTime;
    /**
     * May be null. writeParcelable writes a null marker for it, and readParcelable then gives back
     * null, so code that reads getConfig() after unparcelling still needs a null check.
     */
    private ConfigBean config;

    /**
     * These three strings sit after config in the Parcel layout. Moving them ahead of config in
     * only one of writeToParcel or the Parcel constructor would make the reads fall out of step.
     */
    private String pushRtmpRecord;
    private String pullRtmpRecord;
    private String pullM3u8Record;


    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getCourse_id() {
        return course_id;
    }

    public void setCourse_id(String course_id) {
        this.course_id = course_id;
    }

    public String getClass_id() {
        return class_id;
    }

    public void setClass_id(String class_id) {
        this.class_id = class_id;
    }

    public String getCourse_name() {
        return course_name;
    }

    public void setCourse_name(String course_name) {
        this.course_name = course_name;
    }

    public String getClass_name() {
        return class_name;
    }

    public void setClass_name(String class_name) {
        this.class_name = class_name;
    }

    public String getClass_btime() {
        return class_btime;
    }

    public void setClass_btime(String class_btime) {
        this.class_btime = class_btime;
    }

    public String getClass_etime() {
        return class_etime;
    }

    public void setClass_etime(String class_etime) {
        this.class_etime = class_etime;
    }

    public String getSeat_num() {
        return seat_num;
    }

    public void setSeat_num(String seat_num) {
        this.seat_num = seat_num;
    }

    public String getClass_date() {
        return class_date;
    }

    public void setClass_date(String class_date) {
        this.class_date = class_date;
    }

    public String getTeacher_account() {
        return teacher_account;
    }

    public void setTeacher_account(String teacher_account) {
        this.teacher_account = teacher_account;
    }

    public String getTeacher_name() {
        return teacher_name;
    }

    public void setTeacher_name(String teacher_name) {
        this.teacher_name = teacher_name;
    }

    public String getAssistant_account() {
        return assistant_account;
    }

    public void setAssistant_account(String assistant_account) {
        this.assistant_account = assistant_account;
    }

    public String getAssistant_name() {
        return assistant_name;
    }

    public void setAssistant_name(String assistant_name) {
        this.assistant_name = assistant_name;
    }

    public String getRecord() {
        return record;
    }

    public void setRecord(String record) {
        this.record = record;
    }

    public String getLive() {
        return live;
    }

    public void setLive(String live) {
        this.live = live;
    }

    public String getReplay() {
        return replay;
    }

    public void setReplay(String replay) {
        this.replay = replay;
    }

    public String getVideo_src() {
        return video_src;
    }

    public void setVideo_src(String video_src) {
        this.video_src = video_src;
    }

    public String getCapacity() {
        return capacity;
    }

    public void setCapacity(String capacity) {
        this.capacity = capacity;
    }

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public String getFolderId() {
        return folderId;
    }

    public void setFolderId(String folderId) {
        this.folderId = folderId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getNeedVerify() {
        return needVerify;
    }

    public void setNeedVerify(String needVerify) {
        this.needVerify = needVerify;
    }

    public String getTeacher_avatar() {
        return teacher_avatar;
    }

    public void setTeacher_avatar(String teacher_avatar) {
        this.teacher_avatar = teacher_avatar;
    }

    public String getTeacherId() {
        return teacherId;
    }

    public void setTeacherId(String teacherId) {
        this.teacherId = teacherId;
    }

    public String getAssistantId() {
        return assistantId;
    }

    public void setAssistantId(String assistantId) {
        this.assistantId = assistantId;
    }

    public String getAssistant_avatar() {
        return assistant_avatar;
    }

    public void setAssistant_avatar(String assistant_avatar) {
        this.assistant_avatar = assistant_avatar;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public String getPush_rtmp() {
        return push_rtmp;
    }

    public void setPush_rtmp(String push_rtmp) {
        this.push_rtmp = push_rtmp;
    }

    public String getPull_rtmp() {
        return pull_rtmp;
    }

    public void setPull_rtmp(String pull_rtmp) {
        this.pull_rtmp = pull_rtmp;
    }

    public String getPull_flv() {
        return pull_flv;
    }

    public void setPull_flv(String pull_flv) {
        this.pull_flv = pull_flv;
    }

    public String getPull_m3u8() {
        return pull_m3u8;
    }

    public void setPull_m3u8(String pull_m3u8) {
        this.pull_m3u8 = pull_m3u8;
    }

    public String getRoom_url() {
        return room_url;
    }

    public void setRoom_url(String room_url) {
        this.room_url = room_url;
    }

    public String getWeAppCodeImg() {
        return weAppCodeImg;
    }

    public void setWeAppCodeImg(String weAppCodeImg) {
        this.weAppCodeImg = weAppCodeImg;
    }

    /**
     * The field starts with a lowercase n, so the accessor pair is named getNCurrentTime and
     * setNCurrentTime. It returns the raw int with no unit conversion.
     */
    public int getNCurrentTime() {
        return nCurrentTime;
    }

    public void setNCurrentTime(int nCurrentTime) {
        this.nCurrentTime = nCurrentTime;
    }

    public ConfigBean getConfig() {
        return config;
    }

    public void setConfig(ConfigBean config) {
        this.config = config;
    }

    public String getPushRtmpRecord() {
        return pushRtmpRecord;
    }

    public void setPushRtmpRecord(String pushRtmpRecord) {
        this.pushRtmpRecord = pushRtmpRecord;
    }

    public String getPullRtmpRecord() {
        return pullRtmpRecord;
    }

    public void setPullRtmpRecord(String pullRtmpRecord) {
        this.pullRtmpRecord = pullRtmpRecord;
    }

    public String getPullM3u8Record() {
        return pullM3u8Record;
    }

    public void setPullM3u8Record(String pullM3u8Record) {
        this.pullM3u8Record = pullM3u8Record;
    }






    /**
     * Serialises the fields strictly by position; the Parcel holds no field names. Any field
     * added, removed or reordered here must change in the same way in CourseInfo(Parcel).
     * Otherwise every later read shifts. For example, a string added here but not read there would
     * make readInt for nCurrentTime land on string data, and every field after it would get the
     * wrong value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Thirty-six writeString calls come first, from appId through weAppCodeImg. Their order is
        // the contract that the constructor's readString calls follow.
        dest.writeString(this.appId);
        dest.writeString(this.course_id);
        dest.writeString(this.class_id);
        dest.writeString(this.course_name);
        dest.writeString(this.class_name);
        dest.writeString(this.class_btime);
        dest.writeString(this.class_etime);
        dest.writeString(this.seat_num);
        dest.writeString(this.class_date);
        dest.writeString(this.teacher_account);
        dest.writeString(this.teacher_name);
        dest.writeString(this.assistant_account);
        dest.writeString(this.assistant_name);
        dest.writeString(this.record);
        dest.writeString(this.live);
        dest.writeString(this.replay);
        dest.writeString(this.video_src);
        dest.writeString(this.capacity);
        dest.writeString(this.notice);
        dest.writeString(this.folderId);
        dest.writeString(this.type);
        dest.writeString(this.duration);
        dest.writeString(this.status);
        dest.writeString(this.needVerify);
        dest.writeString(this.teacher_avatar);
        dest.writeString(this.teacherId);
        dest.writeString(this.assistantId);
        dest.writeString(this.assistant_avatar);
        dest.writeString(this.avatar);
        dest.writeString(this.role);
        dest.writeString(this.push_rtmp);
        dest.writeString(this.pull_rtmp);
        dest.writeString(this.pull_flv);
        dest.writeString(this.pull_m3u8);
        dest.writeString(this.room_url);
        dest.writeString(this.weAppCodeImg);
        // A single int written between the strings and the nested object. The reader must call
        // readInt at exactly this point.
        dest.writeInt(this.nCurrentTime);
        // writeParcelable records the object's class name before the object's own data, and it
        // passes flags on so that ConfigBean, and through it SdkBean, is written under the same
        // rules.
        dest.writeParcelable(this.config, flags);
        // The three stream-record strings end the layout, after config.
        dest.writeString(this.pushRtmpRecord);
        dest.writeString(this.pullRtmpRecord);
        dest.writeString(this.pullM3u8Record);
    }

    /**
     * Leaves every String null, nCurrentTime at 0 and config null. Callers fill the instance
     * through the setters.
     */
    public CourseInfo() {
    }

    /**
     * Used only through CREATOR. It rebuilds the object by reading each value in the same order
     * writeToParcel wrote it: 36 strings, one int, one Parcelable, then three strings.
     */
    protected CourseInfo(Parcel in) {
        this.appId = in.readString();
        this.course_id = in.readString();
        this.class_id = in.readString();
        this.course_name = in.readString();
        this.class_name = in.readString();
        this.class_btime = in.readString();
        this.class_etime = in.readString();
        this.seat_num = in.readString();
        this.class_date = in.readString();
        this.teacher_account = in.readString();
        this.teacher_name = in.readString();
        this.assistant_account = in.readString();
        this.assistant_name = in.readString();
        this.record = in.readString();
        this.live = in.readString();
        this.replay = in.readString();
        this.video_src = in.readString();
        this.capacity = in.readString();
        this.notice = in.readString();
        this.folderId = in.readString();
        this.type = in.readString();
        this.duration = in.readString();
        this.status = in.readString();
        this.needVerify = in.readString();
        this.teacher_avatar = in.readString();
        this.teacherId = in.readString();
        this.assistantId = in.readString();
        this.assistant_avatar = in.readString();
        this.avatar = in.readString();
        this.role = in.readString();
        this.push_rtmp = in.readString();
        this.pull_rtmp = in.readString();
        this.pull_flv = in.readString();
        this.pull_m3u8 = in.readString();
        this.room_url = in.readString();
        this.weAppCodeImg = in.readString();
        this.nCurrentTime = in.readInt();
        // Passes ConfigBean's class loader so that readParcelable can load the class named in the
        // Parcel and find its CREATOR. If a null marker was written, this returns null.
        this.config = in.readParcelable(ConfigBean.class.getClassLoader());
        this.pushRtmpRecord = in.readString();
        this.pullRtmpRecord = in.readString();
        this.pullM3u8Record = in.readString();
    }

    /**
     * Android looks up a public static final field named exactly CREATOR on a Parcelable class by
     * reflection. Renaming it or making it non-static would stop the class from being unparcelled.
     */
    public static final Creator<CourseInfo> CREATOR = new Creator<CourseInfo>() {
        @Override
        public CourseInfo createFromParcel(Parcel source) {
            // Delegates to the protected constructor, which reads the Parcel from its current
            // position.
            return new CourseInfo(source);
        }

        @Override
        public CourseInfo[] newArray(int size) {
            // Returns an array of the requested size with every slot null. The Parcel framework
            // fills the slots when it reads typed arrays.
            return new CourseInfo[size];
        }
    };

    /**
     * Prints every field in declaration order. String values appear in single quotes, so null
     * prints as 'null', while nCurrentTime and config appear without quotes. config expands
     * through ConfigBean.toString and from there through SdkBean.toString.
     */
    @Override
    public String toString() {
        return "CourseInfo{" +
                "appId='" + appId + '\'' +
                ", course_id='" + course_id + '\'' +
                ", class_id='" + class_id + '\'' +
                ", course_name='" + course_name + '\'' +
                ", class_name='" + class_name + '\'' +
                ", class_btime='" + class_btime + '\'' +
                ", class_etime='" + class_etime + '\'' +
                ", seat_num='" + seat_num + '\'' +
                ", class_date='" + class_date + '\'' +
                ", teacher_account='" + teacher_account + '\'' +
                ", teacher_name='" + teacher_name + '\'' +
                ", assistant_account='" + assistant_account + '\'' +
                ", assistant_name='" + assistant_name + '\'' +
                ", record='" + record + '\'' +
                ", live='" + live + '\'' +
                ", replay='" + replay + '\'' +
                ", video_src='" + video_src + '\'' +
                ", capacity='" + capacity + '\'' +
                ", notice='" + notice + '\'' +
                ", folderId='" + folderId + '\'' +
                ", type='" + type + '\'' +
                ", duration='" + duration + '\'' +
                ", status='" + status + '\'' +
                ", needVerify='" + needVerify + '\'' +
                ", teacher_avatar='" + teacher_avatar + '\'' +
                ", teacherId='" + teacherId + '\'' +
                ", assistantId='" + assistantId + '\'' +
                ", assistant_avatar='" + assistant_avatar + '\'' +
                ", avatar='" + avatar + '\'' +
                ", role='" + role + '\'' +
                ", push_rtmp='" + push_rtmp + '\'' +
                ", pull_rtmp='" + pull_rtmp + '\'' +
                ", pull_flv='" + pull_flv + '\'' +
                ", pull_m3u8='" + pull_m3u8 + '\'' +
                ", room_url='" + room_url + '\'' +
                ", weAppCodeImg='" + weAppCodeImg + '\'' +
                ", nCurrentTime=" + nCurrentTime +
                ", config=" + config +
                ", pushRtmpRecord='" + pushRtmpRecord + '\'' +
                ", pullRtmpRecord='" + pullRtmpRecord + '\'' +
                ", pullM3u8Record='" + pullM3u8Record + '\'' +
                '}';
    }

    /**
     * Returns 0 because none of the written values is a file descriptor. This leaves the
     * CONTENTS_FILE_DESCRIPTOR bit unset.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Nested settings object made of five int values and an SdkBean. Its int fields default to 0
     * when nothing sets them, and it has its own Parcel layout inside CourseInfo's layout.
     */
    public static class ConfigBean implements Parcelable {

        /**
         * A plain int as written by the setter. The class attaches no meaning to particular
         * values.
         */
        private int switchShare;
        /**
         * Two separate interval values. The class does not give them a unit or check their range,
         * so 0 or a negative number is stored as given.
         */
        private int heartbeatInterval;
        private int imHeartbeatInterval;
        private int sdkType;
        /**
         * Nested object that may be null. It is written and read with writeParcelable and
         * readParcelable like config in the outer class.
         */
        private SdkBean sdk;
        private int recordFullScreen;

        public int getSwitchShare() {
            return switchShare;
        }

        public void setSwitchShare(int switchShare) {
            this.switchShare = switchShare;
        }

        public int getHeartbeatInterval() {
            return heartbeatInterval;
        }

        public void setHeartbeatInterval(int heartbeatInterval) {
            this.heartbeatInterval = heartbeatInterval;
        }

        public int getImHeartbeatInterval() {
            return imHeartbeatInterval;
        }

        public void setImHeartbeatInterval(int imHeartbeatInterval) {
            this.imHeartbeatInterval = imHeartbeatInterval;
        }

        public int getSdkType() {
            return sdkType;
        }

        public void setSdkType(int sdkType) {
            this.sdkType = sdkType;
        }

        public SdkBean getSdk() {
            return sdk;
        }

        public void setSdk(SdkBean sdk) {
            this.sdk = sdk;
        }

        public int getRecordFullScreen() {
            return recordFullScreen;
        }

        public void setRecordFullScreen(int recordFullScreen) {
            this.recordFullScreen = recordFullScreen;
        }

        /**
         * Layout order: four ints, then sdk, then recordFullScreen. This order must match
         * ConfigBean(Parcel) value for value.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.switchShare);
            dest.writeInt(this.heartbeatInterval);
            dest.writeInt(this.imHeartbeatInterval);
            dest.writeInt(this.sdkType);
            // Sits between the fourth int and the last int. readParcelable must be called at
            // exactly this point in the constructor.
            dest.writeParcelable(this.sdk, flags);
            dest.writeInt(this.recordFullScreen);
        }

        /**
         * Leaves every int at 0 and sdk null, for filling through the setters.
         */
        public ConfigBean() {
        }

        /**
         * Reads the values back in the same order ConfigBean.writeToParcel wrote them. The outer
         * CourseInfo constructor reaches this through readParcelable and CREATOR.
         */
        protected ConfigBean(Parcel in) {
            this.switchShare = in.readInt();
            this.heartbeatInterval = in.readInt();
            this.imHeartbeatInterval = in.readInt();
            this.sdkType = in.readInt();
            // Uses SdkBean's class loader for the same reason the outer class uses ConfigBean's.
            // It returns null when a null marker was written.
            this.sdk = in.readParcelable(SdkBean.class.getClassLoader());
            this.recordFullScreen = in.readInt();
        }

        /**
         * The required public static final CREATOR field that lets readParcelable rebuild a
         * ConfigBean from its Parcel data.
         */
        public static final Creator<ConfigBean> CREATOR = new Creator<ConfigBean>() {
            @Override
            public ConfigBean createFromParcel(Parcel source) {
                return new ConfigBean(source);
            }

            @Override
            public ConfigBean[] newArray(int size) {
                return new ConfigBean[size];
            }
        };

        /**
         * Prints the int fields without quotes and expands sdk through SdkBean.toString, or prints
         * null when sdk is null.
         */
        @Override
        public String toString() {
            return "ConfigBean{" +
                    "switchShare=" + switchShare +
                    ", heartbeatInterval=" + heartbeatInterval +
                    ", imHeartbeatInterval=" + imHeartbeatInterval +
                    ", sdkType=" + sdkType +
                    ", sdk=" + sdk +
                    ", recordFullScreen=" + recordFullScreen +
                    '}';
        }

        /**
         * Returns 0 because only ints and a nested Parcelable are written, with no file
         * descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Innermost holder of four String values. port is also kept as a String, so any caller
         * that needs a number must parse it and handle null or bad input.
         */
        public static class SdkBean implements Parcelable {

            private String host;
            private String port;
            private String hostWeb;
            private String loginToken;

            public String getHost() {
                return host;
            }

            public void setHost(String host) {
                this.host = host;
            }

            public String getPort() {
                return port;
            }

            public void setPort(String port) {
                this.port = port;
            }

            public String getHostWeb() {
                return hostWeb;
            }

            public void setHostWeb(String hostWeb) {
                this.hostWeb = hostWeb;
            }

            public String getLoginToken() {
                return loginToken;
            }

            public void setLoginToken(String loginToken) {
                this.loginToken = loginToken;
            }

            /**
             * Writes the four strings in field order: host, port, hostWeb, loginToken.
             * SdkBean(Parcel) must read them in the same order.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.host);
                dest.writeString(this.port);
                dest.writeString(this.hostWeb);
                dest.writeString(this.loginToken);
            }

            /**
             * Leaves all four strings null until the setters fill them.
             */
            public SdkBean() {
            }

            /**
             * Reads the four strings in the order writeToParcel wrote them. Any of them may come
             * back null.
             */
            protected SdkBean(Parcel in) {
                this.host = in.readString();
                this.port = in.readString();
                this.hostWeb = in.readString();
                this.loginToken = in.readString();
            }

            /**
             * The required public static final CREATOR field that ConfigBean's readParcelable uses
             * to build an SdkBean.
             */
            public static final Creator<SdkBean> CREATOR = new Creator<SdkBean>() {
                @Override
                public SdkBean createFromParcel(Parcel source) {
                    return new SdkBean(source);
                }

                @Override
                public SdkBean[] newArray(int size) {
                    return new SdkBean[size];
                }
            };

            /**
             * Puts each of the four string values in single quotes, null ones included.
             * ConfigBean.toString includes this output inside its own.
             */
            @Override
            public String toString() {
                return "SdkBean{" +
                        "host='" + host + '\'' +
                        ", port='" + port + '\'' +
                        ", hostWeb='" + hostWeb + '\'' +
                        ", loginToken='" + loginToken + '\'' +
                        '}';
            }

            /**
             * Returns 0 because only strings are written.
             */
            @Override
            public int describeContents() {
                return 0;
            }
        }
    }
}

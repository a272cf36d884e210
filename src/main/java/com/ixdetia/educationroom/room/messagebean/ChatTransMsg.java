/*
 * Carries one chat transfer record: two integer kind codes, addressing strings for source,
 * destination, app and group, a sequence id, a persistence flag, a data string and a long channel
 * id. Values go in and out only through plain getters and setters, with no validation or derived
 * state, and toString renders every field for logging.
 */
package com.ixdetia.educationroom.room.messagebean;

public class ChatTransMsg {

    /**
     * Both kind codes start at 1 when no setter is called. In JoinRoomMessage, by contrast, the
     * business type starts at 0.
     */
    private int eChatDataType = 1;
    private int eBusinessType = 1;

    private String	nSrcUserID;	//<! [Optional] Source user id, string type;消息来源user id，string类型
    /**
     * This is the only string field initialised to an empty string rather than null. Until a
     * destination is set, toString prints empty quotes for it, while the other unset strings print
     * null.
     */
    private String nDstUserID="";	//<! [Optional] Destination user id, string type;消息目标user id，string类型
    private String	sSeqID;	//<! [Required] sequence id，开发者自行处理，服务端只透传;消息序列号，开发者自行处理，服务端只透传
    /**
     * Starts false when never set.
     */
    private boolean	bPersistence;
    private String	sAppID;	//<! [Required] application id;应用程序id
    private String nGroupID;	//<! [Optional] user group id;终端用户组ID


    private String sData;	//<! [Optional] Additional data field, delivered to destination as is.;附带的自定义数据，就是需要透传的消息内容。
    /**
     * Stays 0 until setchannelId is called. Its accessors spell the name with a lowercase c after
     * get and set.
     */
    private long channelId = 0;

    public int geteChatDataType() {
        return eChatDataType;
    }

    public void seteChatDataType(int eChatDataType) {
        this.eChatDataType = eChatDataType;
    }

    public int geteBusinessType() {
        return eBusinessType;
    }

    public void seteBusinessType(int eBusinessType) {
        this.eBusinessType = eBusinessType;
    }

    public String getnSrcUserID() {
        return nSrcUserID;
    }

    public void setnSrcUserID(String nSrcUserID) {
        this.nSrcUserID = nSrcUserID;
    }

    public String getnDstUserID() {
        return nDstUserID;
    }

    public void setnDstUserID(String nDstUserID) {
        this.nDstUserID = nDstUserID;
    }

    public String getsSeqID() {
        return sSeqID;
    }

    public void setsSeqID(String sSeqID) {
        this.sSeqID = sSeqID;
    }

    public boolean isbPersistence() {
        return bPersistence;
    }

    public void setbPersistence(boolean bPersistence) {
        this.bPersistence = bPersistence;
    }

    public String getsAppID() {
        return sAppID;
    }

    public void setsAppID(String sAppID) {
        this.sAppID = sAppID;
    }

    public String getnGroupID() {
        return nGroupID;
    }

    public void setnGroupID(String nGroupID) {
        this.nGroupID = nGroupID;
    }

    public String getsData() {
        return sData;
    }

    public void setsData(String sData) {
        this.sData = sData;
    }

    public long getchannelId() {
        return channelId;
    }

    public void setchannelId(long channelId) {
        this.channelId = channelId;
    }

    @Override
    public String toString() {
        // sData is printed without the surrounding quotes the other string fields get, so a null
        // value and the text null look the same here.
        return "ChatTransMsg{" +
                "eChatDataType=" + eChatDataType +
                ", eBusinessType=" + eBusinessType +
                ", channelId=" + channelId +
                ", nSrcUserID='" + nSrcUserID + '\'' +
                ", nDstUserID='" + nDstUserID + '\'' +
                ", sSeqID='" + sSeqID + '\'' +
                ", bPersistence=" + bPersistence +
                ", sAppID='" + sAppID + '\'' +
                ", nGroupID='" + nGroupID + '\'' +
                ", sData=" + sData +
                '}';
    }
}

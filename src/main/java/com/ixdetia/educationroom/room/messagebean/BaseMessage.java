/*
 * Mutable envelope pairing an integer type and a score with an optional chat transfer payload and
 * an optional record-time extra. Each of these is read and replaced through its own getter and
 * setter.
 */
package com.ixdetia.educationroom.room.messagebean;

public class BaseMessage {

    /**
     * Defaults when the setters are never called are type 17 and score 85. Both object fields
     * start null.
     */
    private int eType = 17;
    private int msgScore = 85;
    private ChatTransMsg mChatTransMsg;
    private SceneRecordExtraMsg mSceneRecordExtraMsg;


    public int getType() {
        return eType;
    }

    public void setType(int eType) {
        this.eType = eType;
    }

    public int getMsgScore() {
        return msgScore;
    }

    public void setMsgScore(int msgScore) {
        this.msgScore = msgScore;
    }


    public ChatTransMsg getChatTransMsg() {
        return mChatTransMsg;
    }

    public void setChatTransMsg(ChatTransMsg mChatTransMsg) {
        this.mChatTransMsg = mChatTransMsg;
    }


    public SceneRecordExtraMsg getSceneRecordExtraMsg() {
        return mSceneRecordExtraMsg;
    }

    public void setSceneRecordExtraMsg(SceneRecordExtraMsg mSceneRecordExtraMsg) {
        this.mSceneRecordExtraMsg = mSceneRecordExtraMsg;
    }



    @Override
    public String toString() {
        // Prints only the type and the chat payload, leaving out the score and the record extra.
        return "BaseMessage{" +
                "eType=" + eType +
                ", mChatTransMsg=" + mChatTransMsg +
                '}';
    }
}

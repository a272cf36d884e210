/*
 * Wraps a single long time value for a chat record. It is 0 until set, is exposed through a getter
 * and setter, and is printed by toString.
 */
package com.ixdetia.educationroom.room.messagebean;

public class SceneRecordExtraMsg {

    private long nCurrentTime;	//当前聊天时间

    public long getnCurrentTime() {
        return nCurrentTime;
    }

    public void setnCurrentTime(long nCurrentTime) {
        this.nCurrentTime = nCurrentTime;
    }

    @Override
    public String toString() {
        return "SceneRecordExtraMsg{" +
                "nCurrentTime=" + nCurrentTime +
                '}';
    }
}

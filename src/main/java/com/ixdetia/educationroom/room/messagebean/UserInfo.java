/*
 * Describes one room participant: identity and profile strings, media and permission flags, two
 * counters, and a role kept as a string. Equality depends only on id. The natural ordering parses
 * role as a number, so sorting a list puts users in ascending role order and leaves equal roles
 * tied. Callers can start from nothing, from an id, or from id, nickname and avatar, and fill in
 * everything else through setters.
 */
package com.ixdetia.educationroom.room.messagebean;

import android.support.annotation.NonNull;

public class UserInfo implements Comparable<UserInfo>{

    /**
     * Free-form custom string, stored and returned as is.
     */
    private String sCustom;
    private boolean micClosed;
    private boolean whiteBoardAccess;
    private boolean camClosed;
    private String terminalType;
    private boolean chatBanned;
    private String id;
    private String state;
    private String role;
    /**
     * Both counters are plain ints that start at 0 and are changed only through their setters.
     */
    private int trophyCount;
    private int safflowerCount;
    private String nickName;
    private String avatar;
    private String updated;
    /**
     * score and updated are held as strings, with no parsing.
     */
    private String score;
    private String mediaId;

    public UserInfo(){ }

    /**
     * Only id is set. The flags start false, the counters start at 0 and the other strings start
     * null.
     */
    public UserInfo(String id){ this.id = id; }

    public UserInfo(String id, String nickName, String avatar) {
        this.id = id;
        this.nickName = nickName;
        this.avatar = avatar;
    }

    // Orders by numeric role; users with the same role compare as equal
    @Override
    public int compareTo(@NonNull UserInfo userInfo) {

        // Both roles go through Long.parseLong, so each must be a non-null decimal string; a null
        // or non-numeric role throws NumberFormatException. For example, this role "3" against
        // another role "1" returns +1, so this user sorts after the other.
        if( Long.parseLong(userInfo.getRole())< Long.parseLong(getRole()) ){
            return  +1;
        }
        // For example, this role "1" against "3" gives -1, and "2" against "2" gives 0. Ties
        // depend on role, not id, so a sorted set or map using this ordering keeps only one user
        // per role, even though equals treats those users as different.
        return  Long.parseLong(userInfo.getRole()) > Long.parseLong(getRole()) ? -1 : 0;
    }

    @Override
    public boolean equals(Object obj){
        if(obj == null){
            //if dest is null, false.
            return false;
        }

        if(this == obj){
            //if dest is itself, true.
            return true;
        }

        if(obj instanceof UserInfo){
            //if dest type equals this, compare ids;
            //if not, false.
            String pid = ((UserInfo)obj).id;
            // Calls equals on the argument's id. If that id is null, this throws
            // NullPointerException. If the argument's id is set but this object's id is null, the
            // result is false.
            return pid.equals(this.id) ;
        }
        else{
            return false;
        }
    }


    public String getSCustom() {
        return sCustom;
    }

    public void setSCustom(String sCustom) {
        this.sCustom = sCustom;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public boolean isMicClosed() {
        return micClosed;
    }

    public void setMicClosed(boolean micClosed) {
        this.micClosed = micClosed;
    }

    public boolean isWhiteBoardAccess() {
        return whiteBoardAccess;
    }

    public void setWhiteBoardAccess(boolean whiteBoardAccess) {
        this.whiteBoardAccess = whiteBoardAccess;
    }

    public boolean isCamClosed() {
        return camClosed;
    }

    public void setCamClosed(boolean camClosed) {
        this.camClosed = camClosed;
    }

    public String getTerminalType() {
        return terminalType;
    }

    public void setTerminalType(String terminalType) {
        this.terminalType = terminalType;
    }

    public boolean isChatBanned() {
        return chatBanned;
    }

    public void setChatBanned(boolean chatBanned) {
        this.chatBanned = chatBanned;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public int getTrophyCount() {
        return trophyCount;
    }

    public void setTrophyCount(int trophyCount) {
        this.trophyCount = trophyCount;
    }

    public int getSafflowerCount() {
        return safflowerCount;
    }

    public void setSafflowerCount(int safflowerCount) {
        this.safflowerCount = safflowerCount;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getUpdated() {
        return updated;
    }

    public void setUpdated(String updated) {
        this.updated = updated;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getMediaId() {
        return mediaId;
    }

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }

    @Override
    public String toString() {
        // The printed text includes trophyCount but leaves out safflowerCount.
        return "UserInfo{" +
                "sCustom='" + sCustom + '\'' +
                ", nickName='" + nickName + '\'' +
                ", micClosed=" + micClosed +
                ", whiteBoardAccess=" + whiteBoardAccess +
                ", camClosed=" + camClosed +
                ", terminalType='" + terminalType + '\'' +
                ", chatBanned=" + chatBanned +
                ", id='" + id + '\'' +
                ", state='" + state + '\'' +
                ", role='" + role + '\'' +
                ", trophyCount=" + trophyCount +
                ", avatar='" + avatar + '\'' +
                ", updated='" + updated + '\'' +
                ", score='" + score + '\'' +
                ", mediaId='" + mediaId + '\'' +
                '}';
    }

}

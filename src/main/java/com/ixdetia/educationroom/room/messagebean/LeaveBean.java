/*
 * Message body that carries only a user ID, for requests that need nothing else.
 */
package com.ixdetia.educationroom.room.messagebean;

/**
 * 只带用户ID的信令数据 (leave_req, user_info_req)
 */
public class LeaveBean {

    private String userId;

    /**
     * The only constructor takes the ID; there is no no-argument constructor.
     */
    public LeaveBean(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        return "LeaveBean{" +
                "userId='" + userId + '\'' +
                '}';
    }
}

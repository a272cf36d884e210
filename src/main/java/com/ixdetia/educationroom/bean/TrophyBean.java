/*
 * Holds one user's nickname and trophy count for the trophy animation. Both values come in through
 * the constructor, since the class has no no-argument constructor.
 */
package com.ixdetia.educationroom.bean;

/**
 * 本次奖杯动画中一个用户获得的奖杯
 */
public class TrophyBean {

    private String nickName;
    private int num;

    public TrophyBean(String nickName, int num) {
        this.nickName = nickName;
        this.num = num;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }
}

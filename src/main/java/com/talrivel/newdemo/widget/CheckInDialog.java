/*
 * Check-in success dialog with one 我知道了 button; setInfo(5, 3) shows 获得5积分 and 连续签到3天.
 */
package com.talrivel.newdemo.widget;

/**
 * @describe : 签到成功
 */

public class CheckInDialog extends UsualDialog {

    public CheckInDialog() {
        setOnPositiveClickListener("我知道了", null);
    }

    public void setInfo(int score, int day) {
        setMessage("签到成功，获得" + score + "积分，已连续签到" + day + "天");
    }
}

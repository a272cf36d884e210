/*
 * Notice about the entrance exam with one acknowledge button. onYesClick is empty, so confirming
 * triggers nothing beyond ConfirmPop's own handling.
 */
package com.talrivel.newdemo.widget;

import android.content.Context;

/**
 * 入学考试说明, 第一次进入时显示
 */
public class RealMsgPop extends ConfirmPop {

    public RealMsgPop(Context context) {
        super(context, "通过入学考试后才能进入直播课堂，答题后可查看成绩和解析。", null, "我知道了");
    }

    @Override
    protected void onYesClick() {
    }
}

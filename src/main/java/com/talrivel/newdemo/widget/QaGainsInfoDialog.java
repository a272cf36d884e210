/*
 * Explains Q&A earnings in a UsualDialog with a single acknowledge button that has no listener.
 */
package com.talrivel.newdemo.widget;

/**
 * @describe : 问答收益说明
 */

public class QaGainsInfoDialog extends UsualDialog {

    public QaGainsInfoDialog() {
        setMessage("问答收益是您回答学员提问所得的收益，可提取到账户余额。");
        setOnPositiveClickListener("我知道了", null);
    }
}

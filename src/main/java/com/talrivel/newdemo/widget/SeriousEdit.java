/*
 * An AppCompatEditText with only the two standard constructors; it adds no behavior of its own.
 */
package com.talrivel.newdemo.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

/**
 * 评论输入框
 */
public class SeriousEdit extends AppCompatEditText {

    public SeriousEdit(Context context) {
        super(context);
    }

    public SeriousEdit(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

/*
 * Passes its four share values unchanged to BottomDialog and adds nothing else.
 */
package com.talrivel.newdemo.widget;

/**
 * @describe : 分享话题, 同底部分享弹窗
 */

public class ShareDialog extends BottomDialog {

    public ShareDialog(String url, String title, String text, String imageUrl) {
        super(url, title, text, imageUrl);
    }
}

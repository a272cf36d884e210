package com.ixdetia.educationroom.base;

import android.app.Dialog;
import android.content.Context;

/**
 * Loading and error display contract for screens. Both showLoadingDialog variants return the
 * Dialog they show.
 */
public interface BaseUiInterface {

    /**
     * 显示加载框
     */
    Dialog showLoadingDialog();

    /**
     * 显示加载框
     * @param context 上下文
     */
    Dialog showLoadingDialog(Context context);


    /**
     * 隐藏加载框
     */
    void dismissLoadingDialog();


    /**
     * 设置加载成功,多用于变成空白页面
     */
    void showLoadingComplete();


    /**
     * 显示网络错误
     */
    void showNetworkException();


    /**
     * 显示数据解析错误
     * @param msg 错误信息
     */
    void showDataException(String msg);


    /**
     * 显示未知错误
     */
    void showUnknownException();

}

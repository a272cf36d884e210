/*
 * Holds one lazily created instance that starts the Tencent X5 web engine and prepares local web
 * document files. initView stores the context, begins the X5 setup, whose callbacks only log, and
 * then calls WebDocFilesUtils.initFile with the same context.
 */
package com.ixdetia.educationroom.util;

import android.content.Context;

import com.tencent.smtt.sdk.QbSdk;

/**
 * 方便调用本地h5页面
 */
public class InitWebView {

	private static final String TAG_LOG = "InitWebView";
	/**
	 * This is volatile so that, with the double-checked lock in getInstance, other threads never
	 * see a partly built instance.
	 */
	private static volatile InitWebView singleton;
	private Context mContext;

	private InitWebView() {

	}

	public static InitWebView getInstance(){
		if (singleton == null) {
			synchronized (InitWebView.class) {
				if (singleton == null) {
					singleton = new InitWebView();
				}
			}
		}
		return singleton;
	}

	public void initView(Context context){
		mContext = context;
		initWebView(context);
		WebDocFilesUtils.getInstance().initFile(context);
	}

	private void initWebView(Context context){
		QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {

			@Override
			public void onViewInitFinished(boolean arg0) {
				LogAarUtil.e(TAG_LOG,"QbSdk onViewInitFinished = "+ arg0);
			}

			@Override
			public void onCoreInitFinished() {
				LogAarUtil.e(TAG_LOG,"QbSdk onCoreInitFinished");
			}
		};

		//允许非wifi网络下载内核
		QbSdk.setDownloadWithoutWifi(true);

		//x5内核初始化接口
		QbSdk.initX5Environment(context, cb);
	}
}

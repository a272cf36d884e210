/*
 * Gives fragments a fixed setup order: onAttach keeps the context, onCreateView inflates
 * getLayoutId, and onViewCreated hands the inflated view to initViews. Subclasses therefore set up
 * their views in initViews rather than overriding the lifecycle.
 */
package com.ixdetia.educationroom.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

/**
 * 模块内 Fragment 的基类: 按 getLayoutId 生成界面, 再交给 initViews 初始化.
 */
public abstract class BaseFragment extends Fragment {

    protected Context mContext;

    /**
     * @return 界面的布局
     */
    protected abstract int getLayoutId();

    /**
     * 初始化界面
     *
     * @param view 生成的界面
     */
    protected abstract void initViews(View view);

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Null until the fragment is attached, so before then the toast helpers do nothing.
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
    }

    public void toastShort(String msg) {
        if (mContext != null && msg != null) {
            // Uses the application context, which outlives the activity the toast was shown from.
            Toast.makeText(mContext.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    public void toastShort(@StringRes int msgId) {
        if (mContext != null) {
            Toast.makeText(mContext.getApplicationContext(), msgId, Toast.LENGTH_SHORT).show();
        }
    }
}

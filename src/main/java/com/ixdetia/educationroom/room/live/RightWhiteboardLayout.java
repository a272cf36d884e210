/*
 * A student's whiteboard toolbar that drives a board in an X5WebView by calling the JavaScript
 * function boardSetTool. The tool list is built from parallel resource arrays of names, tool
 * values, and normal and hover icons, and is shown by RightWhiteToolAdapter. Tapping a tool
 * toggles its selection in wtBeanList, sends the matching tool name (or "Default") to the web
 * view, and slides mFrameLayout away through Tools.rightTranslateAnimation. The exit row only
 * slides the panel away. setDefaultWebTool and defaultWite let callers reset the selection from
 * outside.
 */
package com.ixdetia.educationroom.room.live;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.ixdetia.educationroom.R;
import com.ixdetia.educationroom.room.viewtool.RightWhiteToolAdapter;
import com.ixdetia.educationroom.room.viewtool.WebViewToolBean;
import com.ixdetia.educationroom.util.LogAarUtil;
import com.ixdetia.educationroom.util.Tools;
import com.ixdetia.educationroom.util.X5WebView;

import java.util.ArrayList;
import java.util.List;

public class RightWhiteboardLayout extends LinearLayout {

    private Context mContext;
    private RecyclerView rc_right_white_view;
    private LinearLayout ll_exit_tool;//退出白板工具
    private ExitWhiteOnClickListener exitWhiteOnClickListener = new ExitWhiteOnClickListener();
    private RightWhiteToolAdapter wtAdapter;
    private FrameLayout mFrameLayout;
    private X5WebView mWebView;

    /**
     * This is the list the adapter is given and updated with, so selection flags changed here are
     * what the adapter redraws.
     */
    private List<WebViewToolBean> wtBeanList;
    private ItemOnClickListener itemOnClickListener = new ItemOnClickListener();
    private TypedArray iconN, iconHovers;
    private static String TAG_LOG = "RightWhiteboardLayout";


    public RightWhiteboardLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RightWhiteboardLayout(Context context) {
        super(context);
    }

    public RightWhiteboardLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The only constructor that builds the toolbar. Without a web view the tool calls do nothing,
     * and without a frame the item click skips the slide.
     */
    public RightWhiteboardLayout(Activity mContext, FrameLayout mFrameLayout, X5WebView mWebView) {
        super(mContext);
        this.mContext = mContext;
        this.mFrameLayout = mFrameLayout;
        this.mWebView = mWebView;
        initLayout();
    }

    private void initLayout() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.right_whiteboard_view,
                null, false);
        addView(view);
        rc_right_white_view = view.findViewById(R.id.rc_right_white_view);
        ll_exit_tool = view.findViewById(R.id.ll_exit_tool);
        ll_exit_tool.setOnClickListener(exitWhiteOnClickListener);
        initTool();
    }

    /***
     * 加载webview 工具栏adapter
     */
    private void initTool() {


        wtBeanList = new ArrayList<>();

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        String[] webToolsName = mContext.getResources().getStringArray(R.array.webview_tool_names_student);
        String[] webToolsTypes = mContext.getResources().getStringArray(R.array.webview_tool_values_student);
        iconN = mContext.getResources().obtainTypedArray(R.array.webView_two_tool_icon_normal);
        iconHovers = mContext.getResources().obtainTypedArray(R.array.webView_two_tool_icon_hover);

        // The names array sets the count, so the values and both icon arrays need at least as many
        // entries. Each bean's id is its index i, and a missing icon resolves to 0.
        int length = webToolsName.length;
        for (int i = 0; i < length; i++) {
            WebViewToolBean wtBean = new WebViewToolBean(i, webToolsName[i], webToolsTypes[i],
                    iconN.getResourceId(i, 0), iconHovers.getResourceId(i, 0));
            wtBeanList.add(wtBean);
        }

        rc_right_white_view.setLayoutManager(layoutManager);
        wtAdapter = new RightWhiteToolAdapter(mContext, wtBeanList);
        rc_right_white_view.setAdapter(wtAdapter);

        wtAdapter.setItemOnClickListener(itemOnClickListener);


    }


    class ItemOnClickListener implements RightWhiteToolAdapter.ToolItemOnClickListener {

        @Override
        public void toolItemListener(WebViewToolBean wtb) {
            LogAarUtil.i(TAG_LOG, wtb.getName());
            setWebViewTool(wtb);
            if (mFrameLayout != null) {
                // Each tool tap also closes the panel, not only the exit row.
                Tools.rightTranslateAnimation(mFrameLayout, false);
            }
        }
    }

    class ExitWhiteOnClickListener implements OnClickListener {

        @Override
        public void onClick(View view) {
            Tools.rightTranslateAnimation(mFrameLayout, false);//退出白板工具
        }
    }

    /***
     * 设置白板工具，点击工具后取消上次工具的选择状态
     * 设置webview 工具
     *
     * @param wtb 工具bean
     */
    private void setWebViewTool(WebViewToolBean wtb) {
        int itemIndex = -1, itemOldIndex = -1;
        // Tapping the already selected tool deselects it and returns the board to "Default".
        if (wtb.isSelected()) {
            int itemSize = wtBeanList.size();
            for (int i = 0; i < itemSize; i++) {
                if (wtBeanList.get(i).getId() == wtb.getId()) {
                    wtBeanList.get(i).setSelected(false);
                    setWebView("Default");
                }
            }

            wtAdapter.update(wtBeanList);

        } else {
            int itemSize = wtBeanList.size();

            // One pass finds both the tapped tool's index and the currently selected one. The
            // tapped tool is not selected on this branch, so the two indexes differ.
            for (int i = 0; i < itemSize; i++) {
                if (wtBeanList.get(i).getId() == wtb.getId()) {
                    itemIndex = i;
                }

                if (wtBeanList.get(i).isSelected()) {
                    itemOldIndex = i;
                }
            }

            if (itemIndex >= 0) {
                // 下标10的工具不保留选中状态
                if (itemIndex != 10) {
                    wtBeanList.get(itemIndex).setSelected(true);//被选中
                }

                setWebView(wtBeanList.get(itemIndex).getToolName());

                if (itemIndex == 10 && "clearAll".equals(wtBeanList.get(itemIndex).getToolName())) {
                    setWebView("Default");
                }
            }

            // The previous selection is cleared after the new one is set, which leaves at most one
            // tool selected. After the index-10 tool, none is selected.
            if (itemOldIndex >= 0) {
                wtBeanList.get(itemOldIndex).setSelected(false);
            }

            wtAdapter.update(wtBeanList);

        }

    }

    private void setWebView(String toolName) {
        LogAarUtil.i(TAG_LOG, " setWebView : " + toolName);
        // The tool name is placed between single quotes inside the JavaScript call.
        String setTool = "javascript:boardSetTool('" + toolName + "')";
        if (mWebView != null) {

            // From KitKat on, evaluateJavascript runs the script and logs its result; older
            // versions run it by loading a javascript: URL.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                mWebView.evaluateJavascript(setTool, s -> LogAarUtil.e(TAG_LOG + " webView : ", s));
            } else {
                mWebView.loadUrl(setTool);
            }
        }
    }

    /***
     * 设置默认工具
     */
    public void setDefaultWebTool() {
        if (wtAdapter != null) {
            List<WebViewToolBean> data = wtAdapter.getmToolBeanList();
            if (data != null && data.size() > 0) {
                // Goes through the same toggle as a tap, so if the first tool is already selected,
                // it is deselected and the board is reset to Default.
                setWebViewTool(data.get(0));
            }
        }
    }

    /**
     * Clears only the first selected tool it finds, and redraws the adapter only when one was
     * found. Default is always sent to the board, even if nothing was selected.
     */
    public void defaultWite() {
        int size = wtBeanList.size();

        for (int i = 0; i < size; i++) {
            if (wtBeanList.get(i).isSelected()) {
                wtBeanList.get(i).setSelected(false);//取消选中
                wtAdapter.update(wtBeanList);
                break;
            }
        }

        setWebView("Default");

    }
}

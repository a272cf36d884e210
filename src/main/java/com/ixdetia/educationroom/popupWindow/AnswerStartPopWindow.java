/*
 * Shows a full-screen bottom popup in which a student picks answer options from a grid and submits
 * them. showAnswerLayout builds a fresh grid adapter with the given column count, takes its
 * selection list as solution, shows the popup and starts a timer whose ticks update tvAnswerTime.
 * Tapping the start button sends the sorted, joined selection through SendUtils and reveals
 * flStudentView over the grid. answerPopWindowDismiss hides the popup, restores the button label
 * and overlay, and cancels the timer.
 */
package com.ixdetia.educationroom.popupWindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixdetia.educationroom.R;
import com.ixdetia.educationroom.adapter.ProfessionRecyclerViewAdapter;
import com.ixdetia.educationroom.room.global.GlobalParams;
import com.ixdetia.educationroom.util.BaseTools;
import com.ixdetia.educationroom.util.DateUtils;
import com.ixdetia.educationroom.util.RxTimerUtil;
import com.ixdetia.educationroom.util.ScreenUtils;
import com.ixdetia.educationroom.util.SendUtils;

import java.util.Collections;
import java.util.List;

/**
 * Description ：学生答题弹框
 */
public class AnswerStartPopWindow extends PopupWindow {

    private Context mContext;

    private Activity mActivity;

    private RecyclerView rvAnswerList;
    private RelativeLayout rl_answer_layout;
    private ProfessionRecyclerViewAdapter answerAdapter;
    private TextView btStartAnswer;
    /**
     * Selection list taken from the current adapter; null until showAnswerLayout first runs, and
     * sorted in place by the submit listener and by getAnswerSolution.
     */
    private List<String> solution;

    private FrameLayout flStudentView;
    private LinearLayout llTime;
    private TextView tvAnswerTime;
    private AnswerOnClickListener answerOnClickListener = new AnswerOnClickListener();

    public AnswerStartPopWindow(Context context, Activity activity) {
        super(context);
        this.mContext = context;
        this.mActivity = activity;
        initLayout();
    }

    private void initLayout() {
        LinearLayout.LayoutParams layoutParams;
        View view = LayoutInflater.from(mContext).inflate(R.layout.pop_answer_detail_list_land, null);
        rvAnswerList = view.findViewById(R.id.rv_answer_list);
        rl_answer_layout =  view.findViewById(R.id.rl_answer_layout);
        btStartAnswer = view.findViewById(R.id.bt_start_answer);
        flStudentView = view.findViewById(R.id.fl_student_view);
        llTime = view.findViewById(R.id.ll_answer_time);
        tvAnswerTime = view.findViewById(R.id.tv_answer_time);

        flStudentView.setVisibility(View.GONE);
        llTime.setVisibility(View.VISIBLE);
        btStartAnswer.setOnClickListener(answerOnClickListener);

        int screenHeight = BaseTools.getWindowsHeight(mActivity);
        layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = screenHeight / 4;
        // rl_answer_layout must sit in a LinearLayout, because setButtonToolHeight casts its
        // layout params to LinearLayout.LayoutParams and would otherwise throw ClassCastException.
        setButtonToolHeight(mActivity, rl_answer_layout);

        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        ColorDrawable dw = new ColorDrawable(0x99000000);
        setBackgroundDrawable(null);
        // Giving the overlay a click listener makes it clickable, so while it covers the grid
        // after submission it takes taps instead of the option views beneath it.
        flStudentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

    }

    /**
     * 适配 选择答案 高度拉伸
     * @param activity
     * @param view
     */
    public static void setButtonToolHeight(Activity activity, View view) {
        // Height is a sixth of the screen, capped at 200 px: a 1080 px screen gives 180, while a
        // 1920 px screen gives 320, which is clamped to 200.
        int isScreenHeight = ScreenUtils.getScreenHeight(activity)/6;

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();

        if(isScreenHeight > 200){

            params.height = 200;

        }else {

            params.height = ScreenUtils.getScreenHeight(activity)/6;
        }

        view.setLayoutParams(params);

    }




    /**
     * 显示答案选项，type 为每行的选项列数
     */
    public void showAnswerLayout(int type,View view) {
        // Empties the previous selection list before it is replaced.
        if(solution != null){
            solution.clear();
        }
        if(tvAnswerTime != null && mContext != null){
            tvAnswerTime.setText(mContext.getResources().getString(R.string.room_answer_time));
        }
        GridLayoutManager manager = new GridLayoutManager(mContext, type);
        rvAnswerList.setLayoutManager(manager);
        // A new adapter for each question starts with an empty selection; type also sets the
        // grid's column count.
        answerAdapter = new ProfessionRecyclerViewAdapter(mContext, type);
        rvAnswerList.setAdapter(answerAdapter);
        solution = answerAdapter.getSelectContent();
        setAnimationStyle(R.style.AnimBottomIn);
        showAtLocation(view, Gravity.BOTTOM, 0, 0);
        // The timer starts only after the popup is shown, and answerPopWindowDismiss cancels it.
        setStartTime();
    }

    /**
     * 关闭答题选择框
     */
    public void answerPopWindowDismiss() {
        if (isShowing()) {
            dismiss();
        }
        // Restores the pre-submit label and hides the overlay so the next question opens in the
        // unsubmitted state.
        btStartAnswer.setText("提交");
        flStudentView.setVisibility(View.GONE);
        RxTimerUtil.cancel();
    }

    /**
     * 获取选择的答案
     */

    public StringBuilder getAnswerSolution() {
        StringBuilder builder = new StringBuilder();
        if (solution != null) {
            if (solution.size() > 0) {
                // Sorting makes the result independent of tap order: selections ["C","A"] give
                // "AC". A null or empty list yields "未答题" instead.
                Collections.sort(solution);
                for (int j = 0; j < solution.size(); j++) {
                    builder.append(solution.get(j));
                }
            } else {
                builder.append("未答题");
            }
        } else {
            builder.append("未答题");
        }
        return builder;
    }

    class AnswerOnClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            StringBuilder builder = new StringBuilder();

            // Relies on showAnswerLayout having set solution; with nothing selected the tap does
            // nothing.
            if (solution.size() > 0) {
                Collections.sort(solution);
                for (int j = 0; j < solution.size(); j++) {
                    builder.append(solution.get(j));
                }
                // Sends room id, user id and the joined answer, then relabels the button and
                // covers the grid so the choice cannot be changed.
                SendUtils.sendCommitAnswerMessage(GlobalParams.getInstance().getRoomId(),GlobalParams.getInstance().getUID(),builder.toString());
                btStartAnswer.setText("已提交");
                flStudentView.setVisibility(View.VISIBLE);
            }
        }
    }

    private void setStartTime() {
        RxTimerUtil.interval(new RxTimerUtil.IRxNext() {
            @Override
            public void doNext(long number) {
                // number is the tick count from RxTimerUtil, which DateUtils formats into the
                // elapsed-time text.
                String date = DateUtils.setDateTime(number);
                tvAnswerTime.setText(date);
            }
        });
    }
}

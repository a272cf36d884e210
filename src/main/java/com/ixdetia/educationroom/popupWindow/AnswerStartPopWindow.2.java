/*
 * Runs the student side of an in-class question: a bottom popup with a grid of answer options, a
 * running timer and a submit button. showAnswerLayout must run first, because it builds a fresh
 * adapter for the requested column count, keeps that adapter's selection list in solution and
 * starts the timer. Submitting sorts the list, joins it into one string, sends it with the room
 * and user ids, then covers the grid with flStudentView. answerPopWindowDismiss restores the
 * unsubmitted state and stops the timer so the window can be shown again.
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

public class AnswerStartPopWindow extends PopupWindow  {
    private RecyclerView rvAnswerList;
    private FrameLayout flStudentView;
    private LinearLayout llTime;
    private RelativeLayout rl_answer_layout;
    private Context mContext;
    private Activity mActivity;
    private ProfessionRecyclerViewAdapter answerAdapter;
    private TextView tvAnswerTime;
    private TextView btStartAnswer;

    private List<String> solution;

    public AnswerStartPopWindow(Context context, Activity activity) {
        super(context);
        this.mContext = context;
        this.mActivity=activity;
        initLayout();
    }

    /**
     * A field initializer runs before the constructor body, so this listener already exists when
     * initLayout attaches it.
     */
    private AnswerOnClickListener answerOnClickListener=new AnswerOnClickListener();

    private void initLayout() {
        View popupView = LayoutInflater.from(mContext).inflate(R.layout.pop_answer_detail_list_land, null);
        rvAnswerList = popupView.findViewById(R.id.rv_answer_list);
        rl_answer_layout= popupView.findViewById(R.id.rl_answer_layout);
        btStartAnswer= popupView.findViewById(R.id.bt_start_answer);
        flStudentView= popupView.findViewById(R.id.fl_student_view);
        llTime= popupView.findViewById(R.id.ll_answer_time);
        tvAnswerTime= popupView.findViewById(R.id.tv_answer_time);
        // The overlay starts hidden so options can be picked, and only a successful submit shows
        // it.
        flStudentView.setVisibility(View.GONE);
        llTime.setVisibility(View.VISIBLE);
        btStartAnswer.setOnClickListener(answerOnClickListener);

        int width = BaseTools.getWindowsHeight(mActivity);
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        linearParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        linearParams.height = width/4;
        setButtonToolHeight(mActivity,rl_answer_layout);

        setContentView(popupView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        ColorDrawable dw = new ColorDrawable(0x99000000);
        setBackgroundDrawable(null);

        // The empty listener still consumes taps, so while the overlay is visible no touch reaches
        // the answer grid beneath it.
        flStudentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
//                答题信息不可点击
            }
        });

    }

    //    根据屏幕的高度等比设置工具箱的显示比例
    public static void setButtonToolHeight(Activity mActivity, View button) {
        // The height is one sixth of the screen height capped at 200 px: a 1080 px screen gives
        // 180, while a 1920 px screen gives 320, which is clamped to 200.
        int hundredHeight = ScreenUtils.getScreenHeight(mActivity) / 6;
        // The cast requires the view's parent to be a LinearLayout, and any other layout params
        // type throws ClassCastException.
        LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) button.getLayoutParams();
        if (hundredHeight > 200) {
            params1.height = 200;
        } else {
            params1.height = ScreenUtils.getScreenHeight(mActivity) / 6;
        }
        button.setLayoutParams(params1);
    }

    public void showAnswerLayout(int column, View parent) {
        // This clears the previous adapter's selections before a new adapter's list replaces them
        // below.
        if(solution!=null){
            solution.clear();
        }

        if(tvAnswerTime!=null){
            if(mContext != null){
                tvAnswerTime.setText(mContext.getResources().getString(R.string.room_answer_time));
            }
        }
        GridLayoutManager mLayoutManager = new GridLayoutManager(mContext, column);
        rvAnswerList.setLayoutManager(mLayoutManager);
        answerAdapter = new ProfessionRecyclerViewAdapter(mContext, column);
        rvAnswerList.setAdapter(answerAdapter);
        // From here on solution is the list this adapter returns, and both submit and
        // getAnswerSolution read it.
        solution = answerAdapter.getSelectContent();
        setAnimationStyle(R.style.AnimBottomIn);
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        setStartTime();
    }

    public void answerPopWindowDismiss() {
        if (isShowing()) {
            dismiss();
        }
//      恢复提交
        btStartAnswer.setText("提交");
        // Hiding the overlay makes the grid clickable again for the next question.
        flStudentView.setVisibility(View.GONE);
        RxTimerUtil.cancel();
    }

    /**
     * Returns the chosen options sorted and joined, so ["C","A"] gives "AC", while a null or empty
     * list gives the placeholder "未答题". The sort is done in place, so the stored list's order
     * changes too.
     */
    public StringBuilder getAnswerSolution(){
        StringBuilder stringBuilder=new StringBuilder();
        if (solution != null) {
            if (solution.size() > 0) {
                Collections.sort(solution);
                for (int i = 0; i < solution.size(); i++) {
                    stringBuilder.append(solution.get(i));
                }
            }else{
                stringBuilder.append("未答题");
            }
        }else{
            stringBuilder.append("未答题");
        }
        return stringBuilder;
    }

    private void setStartTime(){
        // On each tick the count is formatted by DateUtils.setDateTime into tvAnswerTime, and the
        // dismiss methods call RxTimerUtil.cancel to stop it.
        RxTimerUtil.interval(new RxTimerUtil.IRxNext() {
            @Override
            public void doNext(long number) {
                String answerTtime = DateUtils.setDateTime(number);
                tvAnswerTime.setText(answerTtime);
            }
        });
    }


    class AnswerOnClickListener implements View.OnClickListener{

        @Override
        public void onClick(View view) {
            StringBuilder stringBuilder=new StringBuilder();
            // Nothing is sent when no option is chosen, and the button and overlay stay as they
            // were. solution is read without a null check, so showAnswerLayout must have run
            // before a click.
            if (solution.size() > 0) {
                // Sorting makes the sent string independent of tap order, so tapping C then A
                // still sends "AC".
                Collections.sort(solution);
                for (int i = 0; i < solution.size(); i++) {
                    stringBuilder.append(solution.get(i));
                }
                SendUtils.sendCommitAnswerMessage(GlobalParams.getInstance().getRoomId(), GlobalParams.getInstance().getUID(), stringBuilder.toString());
                btStartAnswer.setText("已提交");
                flStudentView.setVisibility(View.VISIBLE);
            }
        }
    }

}

/*
 * Shows a full-screen popup that compares the student's answer with the correct one. The
 * constructor inflates the layout, the caller fills both texts with setAnswerText and shows the
 * window centred with showResultePopWindow. resultrPopWindowDismiss closes it and also stops the
 * RxTimerUtil timer.
 */
package com.ixdetia.educationroom.popupWindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixdetia.educationroom.R;
import com.ixdetia.educationroom.util.RxTimerUtil;

public class AnswerEndPopWindow extends PopupWindow {

    private Context mContext;
    private TextView  tvMeAnswer,tvCorrectAnswer;

    public AnswerEndPopWindow(Context context) {
        super(context);
        this.mContext = context;
        initPopWindow();

    }

    private void initPopWindow() {
        View popupView = LayoutInflater.from(mContext).inflate(R.layout.pop_result_land, null, false);
        tvMeAnswer = popupView.findViewById(R.id.tv_me_answer);
        tvCorrectAnswer= popupView.findViewById(R.id.tv_correct_answer);
        setContentView(popupView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        ColorDrawable dw = new ColorDrawable(0x99000000);
        setBackgroundDrawable(null);
    }

    public void showResultePopWindow(View parent) {
        setAnimationStyle(R.style.AnimBottomIn);
        showAtLocation(parent, Gravity.CENTER, 0, 0);
    }

    public void resultrPopWindowDismiss() {
        if (isShowing()) {
            dismiss();
        }
        // cancel runs even when the window is not showing, so every dismiss request stops the
        // timer.
        RxTimerUtil.cancel();
    }

    /**
     * The student's text colour is chosen by an exact, case-sensitive match, so "AC" against "AC"
     * gets one colour and "CA" or "A" gets the other. solution must not be null because toString
     * is called on it.
     */
    public void setAnswerText(Context context, StringBuilder solution,String correctSolution){
    	if(tvMeAnswer!= null&&tvCorrectAnswer!= null){
    		tvMeAnswer.setText(solution.toString());
    		tvCorrectAnswer.setText(correctSolution);
    		if(solution.toString().equals(correctSolution)){
    			tvMeAnswer.setTextColor(context.getResources().getColor(R.color.color_02AFFC));
    		}else{
    			tvMeAnswer.setTextColor(context.getResources().getColor(R.color.color_3F3F3F));
    		}
    	}
    }
}

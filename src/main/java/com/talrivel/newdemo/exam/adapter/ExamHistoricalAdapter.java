/*
 * Renders the user's exam history rows. Each row gets a type label, a score and level block, a
 * grade and discipline line, score and accuracy text, date and question count, and action buttons
 * whose visibility follows status and marking. Taps on five child views go to the registered
 * OnChildBtnClickListener with a code from 0 to 4 and the row's entity.
 */
package com.talrivel.newdemo.exam.adapter;

import android.support.annotation.LayoutRes;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.newdemo.R;
import com.talrivel.newdemo.exam.entity.ExamMyHistoryEntity;

public class ExamHistoricalAdapter extends BaseQuickAdapter<ExamMyHistoryEntity.EntityBean, BaseViewHolder> {

    /**
     * Set through setOnChildBtnClickListener. The click handlers call it directly, so it must be
     * set before any row button can be tapped.
     */
    private OnChildBtnClickListener listener;

    public interface OnChildBtnClickListener {
        /**
         * childType is 0 for continue, 1 for once again, 2 for look analysis, 3 for go on eval and
         * 4 for openClass.
         */
        void onChildBtnClick(int childType, ExamMyHistoryEntity.EntityBean entityBean);
    }

    public ExamHistoricalAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExamMyHistoryEntity.EntityBean item) {
        TextView examNameView = helper.getView(R.id.id_mixtureTextview);
        TextView typeView = helper.getView(R.id.exam_historical_icon);
        // Type 1 splits on admissionExam: 2 gets its own label on the 0cb8fa background, anything
        // else uses the ffbe53 background. Types 2 to 4 each get their own label on ffbe53. Any
        // other type leaves the label's previous text and background.
        switch (item.getType()) {
            case 1:
                if (item.getAdmissionExam() == 2) {
                    typeView.setText("入学考试");
                    typeView.setBackgroundResource(R.drawable.solid_fillet_0cb8fa);
                } else {
                    typeView.setText("仿真测验");
                    typeView.setBackgroundResource(R.drawable.solid_fillet_ffbe53);
                }
                break;
            case 2:
                typeView.setText("考点练习");
                typeView.setBackgroundResource(R.drawable.solid_fillet_ffbe53);
                break;
            case 3:
                typeView.setText("错题练习");
                typeView.setBackgroundResource(R.drawable.solid_fillet_ffbe53);
                break;
            case 4:
                typeView.setText("自由组卷");
                typeView.setBackgroundResource(R.drawable.solid_fillet_ffbe53);
                break;
            default:
                break;
        }
        // An empty level name or a score of exactly 0 hides both the score layout and openClass.
        // The texts are still filled with score 0 and the default level, so a recycled row never
        // shows stale values.
        if (TextUtils.isEmpty(item.getLevelName()) || item.getUserScore() == 0) {
            helper.setGone(R.id.userScoreLayout, false);
            helper.setGone(R.id.openClass, false);
            helper.setText(R.id.userScore, "成绩：" + "0" + "分");
            helper.setText(R.id.userLevel, "层次：" + "勤学");
        } else {
            helper.setGone(R.id.userScoreLayout, true);
            helper.setGone(R.id.openClass, true);
            helper.setText(R.id.userScore, "成绩：" + item.getUserScore() + "分");
            helper.setText(R.id.userLevel, "层次：" +
                    item.getLevelName());
        }
        // With course names the line reads "grade / discipline - courses", and without them "grade
        // / discipline". Grade and discipline are dereferenced, so both must be non-null.
        if (!TextUtils.isEmpty(item.getLiveCourseNames())) {
            helper.setText(R.id.exam_history_class, item.getGrade().getGradeName() + " / " + item.getDiscipline().getDisciplineName() + " - " + item.getLiveCourseNames());
        } else {
            helper.setText(R.id.exam_history_class, item.getGrade().getGradeName() + " / " + item.getDiscipline().getDisciplineName());
        }
        // For a score of 85 and accuracy of 90, this line shows score 85 and accuracy 90%. It uses
        // the raw score even when the block above shows the placeholder 0.
        helper.setText(R.id.exam_history_score, "得分:" + item.getUserScore() + "分  正确率:" + item.getAccuracy() + "%");
        examNameView.setText(item.getExamName());
        helper.setText(R.id.exam_history_date, item.getCreateTime()).setText(R.id.exam_history_questionNum, String.valueOf(item.getQuestionCount()));
        // In setGone, true shows a view and false hides it. Status 1 shows only continue. Under
        // status 2, marking 1 shows go on eval, marking 2 shows once again and look analysis, and
        // marking 3 toggles only the two marking labels. Other values change nothing, so those
        // views keep the recycled row's earlier visibility.
        switch (item.getStatus()) {
            case 1:
                helper.setGone(R.id.exam_history_continue, true).setGone(R.id.exam_history_once_again, false)
                        .setGone(R.id.exam_history_look_analysis, false).setGone(R.id.exam_history_go_on_eval, false)
                        .setGone(R.id.exam_his_is_marking, false).setGone(R.id.exam_his_no_marking, true);
                break;
            case 2:
                switch (item.getMarking()) {
                    case 1:
                        helper.setGone(R.id.exam_history_continue, false).setGone(R.id.exam_history_once_again, false)
                                .setGone(R.id.exam_history_look_analysis, false).setGone(R.id.exam_history_go_on_eval, true)
                                .setGone(R.id.exam_his_is_marking, false).setGone(R.id.exam_his_no_marking, true);
                        break;
                    case 2:
                        helper.setGone(R.id.exam_history_continue, false).setGone(R.id.exam_history_once_again, true)
                                .setGone(R.id.exam_history_look_analysis, true).setGone(R.id.exam_history_go_on_eval, false)
                                .setGone(R.id.exam_his_is_marking, false).setGone(R.id.exam_his_no_marking, true);
                        break;
                    case 3:
                        helper.setGone(R.id.exam_his_is_marking, true)
                                .setGone(R.id.exam_his_no_marking, false);
                        break;
                    default:

                        break;
                }
                break;
            default:
                break;
        }
        // Each bind attaches fresh listeners that capture this row's item, so a tap reports the
        // entity the row now shows.
        helper.getView(R.id.exam_history_continue).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onChildBtnClick(0, item);
            }
        });
        helper.getView(R.id.exam_history_once_again).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onChildBtnClick(1, item);
            }
        });
        helper.getView(R.id.exam_history_look_analysis).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onChildBtnClick(2, item);
            }
        });
        helper.getView(R.id.exam_history_go_on_eval).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onChildBtnClick(3, item);
            }
        });
        helper.getView(R.id.openClass).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onChildBtnClick(4, item);
            }
        });
    }


    public void setOnChildBtnClickListener(OnChildBtnClickListener listener) {
        this.listener = listener;
    }
}

/*
 * Collects a course rating on three seek bars plus a written reply, and sends it through the
 * presenter for the course and catalog ids taken from the intent. Each bar's progress is reduced
 * to a score of 1, 3 or 5 when submit is tapped. On success the server message is toasted, a
 * sticky refresh event is posted and the screen closes; on error only a toast appears.
 */
package com.talrivel.newdemo.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrivel.newdemo.R;
import com.talrivel.newdemo.base.BaseActivity;
import com.talrivel.newdemo.contract.FeedBackContract;
import com.talrivel.newdemo.entity.PublicEntity;
import com.talrivel.newdemo.entity.RefreshCourseFeedBackEvent;
import com.talrivel.newdemo.presenter.FeedBackPresenter;
import com.talrivel.newdemo.util.Constant;
import com.talrivel.newdemo.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

//课程评价
public class FeedBackActivity extends BaseActivity<FeedBackPresenter, PublicEntity> implements FeedBackContract.View {
    @BindView(R.id.replay_course_back)
    ImageView replayCourseBack;
    @BindView(R.id.quality_seekBar)
    SeekBar qualitySeekBar;

    @BindView(R.id.complex_seekBar)
    SeekBar complexSeekBar;
    @BindView(R.id.replay_edit)
    EditText replayEdit;
    @BindView(R.id.replay_put_btn)
    TextView replayPutBtn;
    private FeedBackPresenter feedBackPresenter;
    private int courseId;
    private int quality;
    private int teacherTalk;
    private int catalogId;
    private int complex;
    @BindView(R.id.teacher_talk_seekBar)
    SeekBar teacherTalkSeekBar;

    @Override
    public FeedBackPresenter getPresenter() {
        feedBackPresenter = new FeedBackPresenter(this);
        return feedBackPresenter;
    }

    @Override
    protected void initView() {
        feedBackPresenter.attachView(this, this);
        getIntentMessage();
    }

    private void getIntentMessage() {
        // Both ids fall back to 0 when the extra is missing.
        courseId = getIntent().getIntExtra(Constant.COURSEID, 0);
        catalogId = getIntent().getIntExtra(Constant.CATALOG_ID, 0);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void reloadActivity() {

    }

    @Override
    public void setAdapter() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_feed_back;
    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.feedback_stateView);
    }

    @Override
    public void applyResult() {

    }

    @Override
    public void showDataSuccess(PublicEntity entity) {
        ToastUtil.showShort(entity.getMessage());
        //通知列表刷新评价数量
        EventBus.getDefault().postSticky(new RefreshCourseFeedBackEvent());
        // Closes only on success; after an error the user stays here and can submit again.
        finish();
    }

    @Override
    public void showDataError(String message) {
        ToastUtil.showShort(message);
    }

    @OnClick({R.id.replay_course_back, R.id.replay_put_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.replay_course_back:
                finish();
                break;
            case R.id.replay_put_btn:
                // Progress 0–34 scores 1, 35–65 scores 3 and 66–100 scores 5, so 20, 50 and 80
                // give 1, 3 and 5. A value outside 0–100 matches no branch and keeps the previous
                // score, which starts at 0.
                int quality1 = qualitySeekBar.getProgress();
                if (0 <= quality1 && quality1 < 35) {
                    quality = 1;
                } else if (quality1 >= 35 && quality1 <= 65) {
                    quality = 3;
                } else if (quality1 > 65 && quality1 <= 100) {
                    quality = 5;
                }

                int teacherTalk1 = teacherTalkSeekBar.getProgress();
                if (0 <= teacherTalk1 && teacherTalk1 < 35) {
                    teacherTalk = 1;
                } else if (teacherTalk1 >= 35 && teacherTalk1 <= 65) {
                    teacherTalk = 3;
                } else if (teacherTalk1 > 65 && teacherTalk1 <= 100) {
                    teacherTalk = 5;
                }

                int complex1 = complexSeekBar.getProgress();
                if (0 <= complex1 && complex1 < 35) {
                    complex = 1;
                } else if (complex1 >= 35 && complex1 <= 65) {
                    complex = 3;
                } else if (complex1 > 65 && complex1 <= 100) {
                    complex = 5;
                }

                // The reply is trimmed and sent even when it is empty.
                String replay = replayEdit.getText().toString().trim();
                // The arguments go in this order: course id, catalog id, quality, teacher talk,
                // reply text, complex.
                feedBackPresenter.commentCourse(String.valueOf(courseId), String.valueOf(catalogId), String.valueOf(quality), String.valueOf(teacherTalk), replay, String.valueOf(complex));
                break;
        }
    }
}

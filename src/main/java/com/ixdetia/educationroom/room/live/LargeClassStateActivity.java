/*
 * Full-screen notice that shows an image and message for the classroom state passed in through the
 * "state" Intent extra, and closes when the close button is tapped. createIntent builds that
 * Intent. initView reads the extra and fills the views looked up in findView.
 */
package com.ixdetia.educationroom.room.live;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.jakewharton.rxbinding.view.RxView;
import com.ixdetia.educationroom.R;
import com.ixdetia.educationroom.base.BaseActivityAar;

import java.util.concurrent.TimeUnit;

public class LargeClassStateActivity extends BaseActivityAar {

    /**
     * These codes are stored in the "state" extra. Only KICK_OUT through CLASS_END change the
     * image and text; the first three keep the layout's defaults.
     */
    public static final int NO_TEACHER_VIDEO=0;//老师未准备
    public static final int NO_CLASS=1;//老师未进入教室
    public static final int NO_WIFI=2;//网络断开
    public static final int KICK_OUT=3;//踢出教室
    public static final int LOGIN_TIMEOUT=4;//登陆过期
    public static final int DIS_CONNECT =5;//掉线
    public static final int NO_KNOW_ERROR =6;//未知错误，请联系管理员
    public static final int NO_FIND_ROOM =7;//教室无法找到，请重试！
    public static final int CLASS_END=8;//结束

    private ImageView largeclass_state_close;
    private ImageView large_class_state_img;
    private TextView large_class_state_tv;

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_largeclass_state;
    }

    @Override
    protected void findView() {
        largeclass_state_close=findViewById(R.id.largeclass_state_close);
        large_class_state_img=findViewById(R.id.large_class_state_img);
        large_class_state_tv=findViewById(R.id.large_class_state_tv);
    }

    /**
     * 根据提供的参数构建Intent
     *
     * @param mContext
     * @param state
     * @return
     */
    public static Intent createIntent(Context mContext,int state) {
        // The state is stored under the same key that initView reads back.
        Intent intent = new Intent(mContext, LargeClassStateActivity.class);
        intent.putExtra("state", state);
        return intent;
    }

    @Override
    protected void initView() {
        // A missing extra defaults to 0, which is NO_TEACHER_VIDEO.
        int state=getIntent().getIntExtra("state",0);

        // States 0 to 2, and any value outside 0 to 8, match no branch that sets content, so the
        // screen keeps whatever image and text the layout defines.
        switch (state){
            case NO_TEACHER_VIDEO:
                break;
            case NO_CLASS:
                break;
            case NO_WIFI:
                break;
            case KICK_OUT:
                large_class_state_img.setImageDrawable(getResources().getDrawable(R.drawable.tips_exit_img));
                large_class_state_tv.setText("您已被踢出教室");
                break;
            case LOGIN_TIMEOUT:
                large_class_state_img.setImageDrawable(getResources().getDrawable(R.drawable.tips_overdue_img));
                large_class_state_tv.setText("您的登录状态已过期，请重新进入");
                break;
            case DIS_CONNECT:
                large_class_state_img.setImageDrawable(getResources().getDrawable(R.drawable.tips_wifi_off_img));
                large_class_state_tv.setText("您已掉线");
                break;
            case NO_KNOW_ERROR:
                large_class_state_img.setImageDrawable(getResources().getDrawable(R.drawable.tips_error_img));
                large_class_state_tv.setText("未知错误，请联系管理员");
                break;
            case NO_FIND_ROOM:
                large_class_state_img.setImageDrawable(getResources().getDrawable(R.drawable.tips_find_img));
                large_class_state_tv.setText("教室无法找到，请重试！");
                break;
            case CLASS_END:
                large_class_state_img.setImageDrawable(getResources().getDrawable(R.drawable.tips_end_img));
                large_class_state_tv.setText("已结束");
                break;
        }

        // throttleFirst lets the first tap through and drops further taps for the next 200 ms, so
        // a double tap calls finish only once.
        RxView.clicks(largeclass_state_close)
                .throttleFirst(200, TimeUnit.MILLISECONDS)
                .subscribe(
                        aVoid ->{
                            finish();
                        });
    }
}

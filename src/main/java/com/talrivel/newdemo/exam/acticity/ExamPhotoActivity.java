/*
 * Shows one exam image full screen in a zoomable PhotoView, with a back icon that closes the
 * screen. initView stores the image URL from the launching intent, and initData hands whatever
 * imgUrl then holds to Glide. So initView must run first. The data callbacks are empty because
 * this screen makes no presenter request.
 */
package com.talrivel.newdemo.exam.acticity;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;
import com.talrivel.newdemo.R;
import com.talrivel.newdemo.base.BaseActivity;
import com.talrivel.newdemo.util.Constant;

public class ExamPhotoActivity extends BaseActivity {
    @BindView(R.id.photo_pager)
    PhotoView photoPager;
    @BindView(R.id.photo_back)
    ImageView back;
    private String imgUrl;

    @Override
    protected View injectTarget() {
        return findViewById(R.id.photo_pager);
    }

    @Override
    protected void reloadActivity() {
    }

    @Override
    public void setAdapter() {

    }

    @Override
    protected void initView() {
        // Null when the intent carries no Constant.EXAM_PHOTOS extra; the value is logged and used
        // as is.
        imgUrl = getIntent().getStringExtra(Constant.EXAM_PHOTOS);
        Log.i("wtf", "imgUrls:" + imgUrl);
    }

    @Override
    protected void initData() {
        Glide.with(this).load(imgUrl).into(photoPager);
    }

    @OnClick(R.id.photo_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void showDataError(String message) {

    }

    @Override
    public void applyResult() {

    }

    @Override
    public void showDataSuccess(Object response) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_exam_photo;
    }
}

/*
 * Collects an error report for one exam question: a required text description and up to four
 * photos, with the question id taken from the launching intent. On submit, if photos exist and the
 * description is non-empty, each photo is compressed with Luban. Once every photo has a compressed
 * file, the presenter uploads them, and its updateImg callback joins the returned values and
 * submits the report. Without photos or description the report is sent at once with no image list.
 * Adding a photo first checks storage and camera permissions and then opens the picker, and the
 * presenter ends the flow through applyResult, which closes the screen.
 */
package com.talrivel.newdemo.exam.acticity;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;
import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerPreviewActivity;
import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.talrivel.newdemo.R;
import com.talrivel.newdemo.base.BaseActivity;
import com.talrivel.newdemo.constant.Address;
import com.talrivel.newdemo.entity.ImgEntity;
import com.talrivel.newdemo.entity.PublicEntity;
import com.talrivel.newdemo.exam.contract.ErrorCorrectionContract;
import com.talrivel.newdemo.exam.presenter.ErrorCorrectionPresenter;
import com.talrivel.newdemo.util.Constant;
import com.talrivel.newdemo.util.KeyBoardUtils;
import com.talrivel.newdemo.util.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class ErrorCorrectionActivity extends BaseActivity<ErrorCorrectionPresenter, PublicEntity> implements ErrorCorrectionContract.View, BGASortableNinePhotoLayout.Delegate, EasyPermissions.PermissionCallbacks {
    /**
     * Request codes; the permission code and the choose-photo code share the value 1 but arrive
     * through separate callbacks (EasyPermissions versus onActivityResult), so they do not
     * collide.
     */
    private static final int REQUEST_CODE_PHOTO_PREVIEW = 2;
    private static final int REQUEST_CODE_PERMISSION_PHOTO_PICKER = 1;
    private static final int REQUEST_CODE_CHOOSE_PHOTO = 1;
    @BindView(R.id.error_correction_describe)
    EditText errorCorrectionDescribe;
    @BindView(R.id.error_correction_imgSet)
    BGASortableNinePhotoLayout errorCorrectionImgSet;
    @BindView(R.id.error_correction_userNum)
    EditText errorCorrectionUserNum;
    /**
     * Defaults to 0 when the launching intent carries no question id.
     */
    private int questionId;
    // 压缩后的文件
    private ArrayList<File> files;
    /**
     * Assigned only in getPresenter, so that must run before initView or attachView throws a
     * NullPointerException.
     */
    private ErrorCorrectionPresenter errorCorrectionPresenter;
    //判断是否是点击了提交按钮
    private boolean isClickPhoto;

    @Override
    protected View injectTarget() {
        // Hands the base class the container used for its page-state display.
        return findViewById(R.id.error_correction_stateView);
    }

    @Override
    public void showDataSuccess(PublicEntity data) {

    }

    @Override
    public void applyResult() {
        showShortToast("成功提交");
        //关闭键盘防止键盘弹出
        KeyBoardUtils.closeSoftInputKeyboard(this);
        // Resets the submit flag and the compressed list so that no later compression callback can
        // start another upload.
        isClickPhoto = false;
        if (files != null) {
            files.clear();
        }
        finish();

    }

    @Override
    public void showDataError(String errorMsg) {
        showShortToast(errorMsg);
    }

    /**
     * EasyPermissions calls this again automatically once the permissions for this request code
     * are granted.
     */
    @AfterPermissionGranted(REQUEST_CODE_PERMISSION_PHOTO_PICKER)
    private void choicePhotoWrapper() {
        String[] perms = {android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.CAMERA};
        if (EasyPermissions.hasPermissions(this, perms)) {
            // The picker's count of 4 matches the grid's maximum set in initView.
            startActivityForResult(BGAPhotoPickerActivity.newIntent(this, new File(Environment.getExternalStorageDirectory(), Address.PICCACHE), 4, null, false), REQUEST_CODE_CHOOSE_PHOTO);
        } else {
            EasyPermissions.requestPermissions(this, "图片选择需要以下权限:\n\n1.访问设备上的照片\n\n2.拍照", REQUEST_CODE_PERMISSION_PHOTO_PICKER, perms);

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_CHOOSE_PHOTO) {
            // Replaced with an empty list here; onViewClicked makes a new one again before
            // compressing.
            files = new ArrayList<>();
            ArrayList<String> Image = BGAPhotoPickerActivity.getSelectedImages(data);
            // Appends the picked paths to those already in the grid.
            errorCorrectionImgSet.addMoreData(Image);
        } else if (requestCode == REQUEST_CODE_PHOTO_PREVIEW) {
            // A preview result replaces the whole grid list, whatever the result code, since the
            // user may have deselected photos there.
            errorCorrectionImgSet.setData(BGAPhotoPickerPreviewActivity.getSelectedImages(data));
        }
    }

    /**
     * 压缩图片，使用第三方库
     */
    private void compressWithLs(List<String> images) {
        // Compresses each path on its own, so onSuccess fires once per photo, and files smaller
        // than the ignoreBy threshold are returned without compression.
        Luban.with(this)
                .load(images)
                .ignoreBy(100)                                  // 忽略不压缩图片的大小
                .setTargetDir(getPath())                        // 设置压缩后文件存储位置
                .setCompressListener(new OnCompressListener() { //设置回调
                    @Override
                    public void onStart() {
                        // 压缩开始前调用，可以在方法内启动 loading UI
                    }

                    @Override
                    public void onSuccess(File file) {
                        // 压缩成功后调用，返回压缩后的图片文件
                        files.add(file);
                        // Uploads only after the last photo finishes. With three photos, the first
                        // two callbacks just collect, and the third brings the size to 3 and
                        // triggers updateImg. If a photo fails, onError adds nothing, the count
                        // never matches, and no upload starts.
                        if (files.size() == errorCorrectionImgSet.getData().size()) {
                            if (isClickPhoto == true) {
                                errorCorrectionPresenter.updateImg(files);
                            }
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // 当压缩过程出现问题时调用
                        ToastUtil.showShort("图片出错了~,错误信息:" + e.getLocalizedMessage());
                    }
                }).launch();    //启动压缩
    }

    /**
     * 获取照片的存储路径
     */
    private String getPath() {
        // Plain string concatenation, so Address.PICCACHE supplies its own leading separator.
        String path = Environment.getExternalStorageDirectory() + Address.PICCACHE;
        File file = new File(path);
        // mkdirs creates the directory when it is missing, and the same path is returned either
        // way.
        if (file.mkdirs()) {
            return path;
        }
        return path;
    }

    @Override
    protected void initView() {
        errorCorrectionPresenter.attachView(this, this);
        // Caps the grid at four photos, with adding, deleting and drag-to-reorder enabled, and
        // routes its clicks to this activity.
        errorCorrectionImgSet.setMaxItemCount(4);
        errorCorrectionImgSet.setEditable(true);
        errorCorrectionImgSet.setPlusEnable(true);
        errorCorrectionImgSet.setSortable(true);
        errorCorrectionImgSet.setDelegate(this);
    }

    @Override
    protected void initData() {
        questionId = getIntent().getIntExtra(Constant.EXAM_QUESTION_ID_KEY, 0);
    }

    @Override
    protected void reloadActivity() {

    }

    @OnClick({R.id.put_error_question_btn, R.id.put_question_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.put_error_question_btn:
                ArrayList<String> data = errorCorrectionImgSet.getData();
                // Photos are sent only when the description is also filled in. With photos but an
                // empty description, the report goes out directly with a null image list and no
                // photos.
                if (data.size() > 0 && !TextUtils.isEmpty(errorCorrectionDescribe.getText().toString())) {
                    isClickPhoto = true;
                    files = new ArrayList<>();
                    compressWithLs(data);

                } else {
                    errorCorrectionPresenter.errorCurrection(String.valueOf(questionId), errorCorrectionDescribe.getText().toString(), null);
                }

                break;
            case R.id.put_question_back:
                finish();
                break;
        }
    }

    @Override
    public ErrorCorrectionPresenter getPresenter() {
        errorCorrectionPresenter = new ErrorCorrectionPresenter(this);
        return errorCorrectionPresenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_error_correction;
    }

    @Override
    public void updateImg(ImgEntity imgEntity) {
        // Joins the upload results with commas, adding a separator only after the first entry. For
        // values a.jpg and b.jpg this gives "a.jpg,b.jpg", in the map's iteration order.
        StringBuilder ImgList = new StringBuilder(new String());
        for (Map.Entry<String, String> entry : imgEntity.getEntity().entrySet()) {
            Log.i("wtf", "题目纠错图片上传成功：Key = " + entry.getKey() + ", Value = " + entry.getValue());
            if (ImgList.length() > 0) {
                ImgList.append(",");
            }
            ImgList.append(entry.getValue());

        }
        errorCorrectionPresenter.errorCurrection(String.valueOf(questionId), errorCorrectionDescribe.getText().toString(), ImgList.toString());
    }

    @Override
    public void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, ArrayList<String> models) {
        // The grid's plus tile leads through the permission check before the picker opens.
        choicePhotoWrapper();
    }

    @Override
    public void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        errorCorrectionImgSet.removeItem(position);
    }

    @Override
    public void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        // Opens a preview of the grid's current photos starting at the tapped position, and its
        // result comes back under REQUEST_CODE_PHOTO_PREVIEW.
        startActivityForResult(BGAPhotoPickerPreviewActivity.newIntent(this, errorCorrectionImgSet.getMaxItemCount(), models, models, position, false), REQUEST_CODE_PHOTO_PREVIEW);
    }

    @Override
    public void setAdapter() {

    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        if (requestCode == REQUEST_CODE_PERMISSION_PHOTO_PICKER) {
            ToastUtil.showShort("您拒绝了修改头像所需要的相关权限!");
        }
    }

}

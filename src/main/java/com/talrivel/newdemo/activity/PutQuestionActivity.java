/*
 * Lets the user write a question to a teacher, attach up to four photos, mark it as not public and
 * submit it through PutQuestionPresenter, which calls back into the View methods here. initData
 * reads the teacher, package, course and catalog ids from the Intent and asks the presenter for
 * the question classification, whose id becomes typeId. On submit with photos and a non-empty
 * description, the photos are compressed with Luban, the compressed files are uploaded, and
 * updateImg joins the returned image URLs and sends the question. Otherwise the question goes out
 * at once with no images. showPutQuestionSuccess resets the upload state and then either opens the
 * order screen or closes.
 */
package com.talrivel.newdemo.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;
import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerPreviewActivity;
import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.talrivel.newdemo.R;
import com.talrivel.newdemo.base.BaseActivity;
import com.talrivel.newdemo.constant.Address;
import com.talrivel.newdemo.contract.PutQuestionContract;
import com.talrivel.newdemo.entity.ImgEntity;
import com.talrivel.newdemo.entity.PutQuestionEntity;
import com.talrivel.newdemo.entity.QuestionClassificationEntity;
import com.talrivel.newdemo.presenter.PutQuestionPresenter;
import com.talrivel.newdemo.util.Constant;
import com.talrivel.newdemo.util.StringUtils;
import com.talrivel.newdemo.util.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * Acts as the presenter's view, receives EasyPermissions results, and handles the add, delete and
 * tap events of the photo grid.
 */
public class PutQuestionActivity extends BaseActivity<PutQuestionPresenter, QuestionClassificationEntity> implements PutQuestionContract.View
        , EasyPermissions.PermissionCallbacks, BGASortableNinePhotoLayout.Delegate {

    @BindView(R.id.put_question_back)
    ImageView putQuestionBack;
    @BindView(R.id.describe_count)
    TextView describeCount;
    @BindView(R.id.put_question_btn)
    TextView putQuestionBtn;
    @BindView(R.id.put_question_classification)
    TextView putQuestionClassification;
    @BindView(R.id.put_question_describe)
    EditText putQuestionDescribe;
    @BindView(R.id.put_question_describe_addtional)
    EditText putQuestionDescribeAddtional;
    @BindView(R.id.put_question_is_privte)
    RelativeLayout putQuestionIsPrivte;
    @BindView(R.id.put_question_open_photo)
    ImageView putQuestionOpenPhoto;//相册
    @BindView(R.id.put_question_imgSet)
    BGASortableNinePhotoLayout putQuestionImgSet;
    @BindView(R.id.put_question_is_privte_ckb)
    CheckBox putQuestionIsPrivteCkb;


    /**
     * Assigned in getPresenter; initView, initData and both submit paths call through it, so it
     * must be set before any of them run.
     */
    private PutQuestionPresenter putQuestionPresenter;
    private int teacherId;//课程老师ID
    private int typeId;
    /**
     * Photo slots still free for the picker: it starts at 4 in initView, drops by the number
     * picked, rises by one per deletion and is recomputed after a preview.
     */
    private int maxPhotoCount;
    private static final int REQUEST_CODE_PERMISSION_PHOTO_PICKER = 1;
    private static final int REQUEST_CODE_PHOTO_PREVIEW = 2;
    /**
     * Shares the value 1 with REQUEST_CODE_PERMISSION_PHOTO_PICKER; they do not clash because one
     * is matched in permission callbacks and the other in onActivityResult.
     */
    private static final int REQUEST_CODE_CHOOSE_PHOTO = 1;
    /**
     * Compressed copies of the grid photos, added one by one in Luban's onSuccess; its size is
     * compared with the grid size to tell when every photo is ready.
     */
    private ArrayList<File> files;
    private String imgPath;
    /**
     * Intent extras passed unchanged to every putQuestion call; getStringExtra yields null for any
     * that the caller did not supply.
     */
    private String packageId, courseId, catalogId;
    /**
     * Gate for the upload in onSuccess; it is set when submit starts compression and cleared in
     * showPutQuestionSuccess.
     */
    private boolean isClickPhoto;//是否点击了确定按钮(判断是否传了图片)

    @Override
    protected View injectTarget() {
        return findViewById(R.id.activity_put_question);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_put_question;
    }

    @Override
    public void setAdapter() {

    }

    /**
     * Keeps the presenter in a field as well as returning it, so this class can call its specific
     * methods.
     */
    @Override
    public PutQuestionPresenter getPresenter() {
        putQuestionPresenter = new PutQuestionPresenter(this);
        return putQuestionPresenter;
    }

    @Override
    public void applyResult() {

    }

    @Override
    protected void reloadActivity() {

    }

    /**
     * Caps the grid at four photos to match the initial maxPhotoCount, and lets the user add,
     * delete and drag photos to reorder them; grid events come back through the Delegate methods
     * below.
     */
    @Override
    protected void initView() {
        putQuestionPresenter.attachView(this, this);
        maxPhotoCount = 4;
        // onTextChanged stores the text and its StringUtils.signTextLength value; afterTextChanged
        // then shows that length rounded, e.g. 12.5 becomes "13字".
        putQuestionDescribe.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                describeCount.setText(Math.round(length) + "字");
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                questionText = putQuestionDescribe.getText().toString();
                length = StringUtils.signTextLength(questionText);
            }

            @Override
            public void afterTextChanged(Editable s) {
                describeCount.setText(Math.round(length) + "字");
            }
        });
        putQuestionImgSet.setMaxItemCount(4);
        putQuestionImgSet.setEditable(true);
        putQuestionImgSet.setPlusEnable(true);
        putQuestionImgSet.setSortable(true);
        putQuestionImgSet.setDelegate(this);
    }

    @Override
    protected void initData() {
        // Falls back to Constant.TEACHERID_DEFAULT when no teacher id was passed; the id keys the
        // classification request and is sent with the question.
        teacherId = getIntent().getIntExtra(Constant.TEACHERID_KEY, Constant.TEACHERID_DEFAULT);
        packageId = getIntent().getStringExtra("packageId");
        courseId = getIntent().getStringExtra("courseId");
        catalogId = getIntent().getStringExtra("catalogId");
        putQuestionPresenter.getQuestionClassification(String.valueOf(teacherId));
    }

    /**
     * Result of getQuestionClassification: keeps the category id for submission and shows its
     * name. Until this runs, typeId stays 0, and that is the value a submit would send.
     */
    @Override
    public void showDataSuccess(QuestionClassificationEntity entity) {
        typeId = entity.getEntity().getId();
        putQuestionClassification.setText(entity.getEntity().getTypeName());
    }

    @Override
    public void showDataError(String message) {
        showShortToast(message);
    }


    /**
     * EasyPermissions calls this again once both permissions are granted for code 1, so the picker
     * opens without a second tap.
     */
    @AfterPermissionGranted(REQUEST_CODE_PERMISSION_PHOTO_PICKER)
    private void choicePhotoWrapper() {
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        if (EasyPermissions.hasPermissions(this, perms)) {
            // The picker returns at most maxPhotoCount images and stores camera shots in the
            // PICCACHE folder under external storage.
            startActivityForResult(BGAPhotoPickerActivity.newIntent(this, new File(Environment.getExternalStorageDirectory(), Address.PICCACHE), maxPhotoCount, null, false), REQUEST_CODE_CHOOSE_PHOTO);
        } else {
            EasyPermissions.requestPermissions(this, "图片选择需要以下权限:\n\n1.访问设备上的照片\n\n2.拍照", REQUEST_CODE_PERMISSION_PHOTO_PICKER, perms);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A new pick is appended to the grid and its count is taken from the free slots: with 4
        // free and 3 picked, 1 remains for the next pick.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_CHOOSE_PHOTO) {
            files = new ArrayList<File>();
            ArrayList<String> selectedImages = BGAPhotoPickerActivity.getSelectedImages(data);
            maxPhotoCount -= selectedImages.size();
            putQuestionImgSet.addMoreData(selectedImages);
        } else if (requestCode == REQUEST_CODE_PHOTO_PREVIEW) {
            ArrayList<String> selectedImages = BGAPhotoPickerPreviewActivity.getSelectedImages(data);
            maxPhotoCount = putQuestionImgSet.getMaxItemCount() - selectedImages.size();
            putQuestionImgSet.setData(selectedImages);
        }
    }

    /**
     * Compresses every grid photo into getPath(). Luban reports each result separately, and the
     * upload starts only when the number of compressed files reaches the grid size. The method
     * starts from a fresh list so that files from an earlier attempt are not counted.
     */
    private void compressWithLs(List<String> photos) {
        files = new ArrayList<File>();
        Luban.with(this)
                .load(photos)                     // 传入要压缩的图片列表
                .ignoreBy(100)                                  // 忽略不压缩图片的大小
                .setTargetDir(getPath())                        // 设置压缩后文件存储位置
                .setCompressListener(new OnCompressListener() { //设置回调
                    @Override
                    public void onStart() {
                        // 压缩开始前调用
                    }

                    @Override
                    public void onSuccess(File file) {
                        // 压缩成功后调用，返回压缩后的图片文件
                        files.add(file);
                        // Example: 3 photos give three onSuccess calls, and the third makes
                        // files.size() equal 3, which sends all three files to updateImg. A photo
                        // that fails goes to onError and is never added, so the count stays below
                        // the grid size and no upload happens.
                        if (files.size() == putQuestionImgSet.getData().size()&& isClickPhoto) {
                            putQuestionPresenter.updateImg(files);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // 当压缩过程出现问题时调用
                        ToastUtil.showShort("图片出错了~,错误信息:" + e.getLocalizedMessage());
                    }
                }).launch();
    }

    /**
     * Builds the cache path from the external storage root and Address.PICCACHE and creates the
     * folders if needed; the mkdirs result is ignored, so the path is returned either way.
     */
    private String getPath() {
        String path = Environment.getExternalStorageDirectory() + Address.PICCACHE;
        File file = new File(path);
        if (file.mkdirs()) {
        }
        return path;
    }

    private String questionText;
    private double length;//提示文本的提示字数

    @OnClick({R.id.put_question_back, R.id.put_question_open_photo, R.id.put_question_is_privte, R.id.put_question_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.put_question_back:               //返回
                finish();
                break;
            case R.id.put_question_open_photo:         //相册
                break;
            case R.id.put_question_is_privte:          //是否不公开
                // The whole row toggles the checkbox, so a tap anywhere on it flips the private
                // flag.
                if (putQuestionIsPrivteCkb.isChecked()) {
                    putQuestionIsPrivteCkb.setChecked(false);
                } else {
                    putQuestionIsPrivteCkb.setChecked(true);
                }
                break;
            case R.id.put_question_btn:               //提交问题
                // Photos are compressed and sent only when the description is non-empty. With no
                // photos, or with photos but an empty description, the question is submitted
                // directly with a null image list.
                ArrayList<String> data = putQuestionImgSet.getData();
                if (data.size() > 0 && !TextUtils.isEmpty(putQuestionDescribe.getText().toString())) {
                    isClickPhoto = true;
                    compressWithLs(data);
                } else {
                    // The private flag is sent as "2" when the box is checked and "1" otherwise.
                    putQuestionPresenter.putQuestion(putQuestionIsPrivteCkb.isChecked() == true ? "2" : "1", String.valueOf(typeId), String.valueOf(teacherId), putQuestionDescribe.getText().toString(),
                            null, packageId, courseId, catalogId);
                }
                break;
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Only the photo-picker request gets a message; denials under other codes are ignored.
        if (requestCode == REQUEST_CODE_PERMISSION_PHOTO_PICKER) {
            ToastUtil.showShort("您拒绝了修改头像所需要的相关权限!");
        }
    }

    @Override
    public void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, ArrayList<String> models) {
        // The grid's plus cell opens the picker through the permission check.
        choicePhotoWrapper();
    }

    @Override
    public void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        // Removes the photo from the grid and frees one slot for the next pick.
        putQuestionImgSet.removeItem(position);
        maxPhotoCount++;
    }

    @Override
    public void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        // Previews all grid photos starting at the tapped one; the kept list comes back in
        // onActivityResult under REQUEST_CODE_PHOTO_PREVIEW.
        startActivityForResult(BGAPhotoPickerPreviewActivity.newIntent(this, putQuestionImgSet.getMaxItemCount(), models, models, position, false), REQUEST_CODE_PHOTO_PREVIEW);
    }

    /**
     * Upload callback: it copies the returned key-to-URL map into a TreeMap so the URLs are joined
     * in key order. For example, {b=u2, a=u1} gives "u1,u2", and the question is then sent with
     * that comma-separated list.
     */
    @Override
    public void updateImg(ImgEntity entity) {
        StringBuilder imgPath = new StringBuilder(new String());
        for (Map.Entry<String, String> entry : new TreeMap<String, String>(entity.getEntity()).entrySet()) {
            Log.i("wtf", "提问图片上传成功：" + "Key = " + entry.getKey() + ", Value = " + entry.getValue());
            if (imgPath.length() > 0) {
                imgPath.append(",");
            }
            imgPath.append((entry.getValue()));
        }
        putQuestionPresenter.putQuestion(putQuestionIsPrivteCkb.isChecked() == true ? "2" : "1", String.valueOf(typeId), String.valueOf(teacherId), putQuestionDescribe.getText().toString(),
                imgPath.toString(), packageId, courseId, catalogId);
    }

    @Override
    public void showPutQuestionSuccess(PutQuestionEntity entity) {
        // Resets the upload gate and the compressed list so that a later submit starts clean.
        isClickPhoto=false;
        if(files!=null){
            files.clear();
        }
        // Status 0 means the question takes effect after payment, so the order screen opens; 1
        // means it is posted. Any other status leaves this screen open with no message.
        switch (entity.getEntity().getStatus()) {
            case 0://提问成功,付款后生效!
                moveToOrder(entity);
                finish();
                break;
            case 1://提问成功!
                showShortToast("提问成功!");
                finish();
                break;
        }

    }

    /**
     * Passes the new question's id, the Q&A order type and the description text to
     * SubmitOrderActivity.
     */
    private void moveToOrder(PutQuestionEntity entity) {
        int questionId = entity.getEntity().getId();
        Bundle bundle = new Bundle();
        bundle.putInt(Constant.QUESTIONID_KEY, questionId);
        bundle.putString(Constant.ORDER_TYPE_KEY, Constant.ORDER_QA);
        bundle.putString(Constant.QUESTION_CONTENT,putQuestionDescribe.getText().toString());
        startActivity(SubmitOrderActivity.class, bundle);
    }
}

/*
 * Shows and edits the signed-in user's profile. initData attaches PersonalCenterPresenter and
 * requests user info; showDataSuccess fills the text views and keeps the entity in user for later
 * gender and birthday edits. Text fields are edited in ChangeUserInfoActivity or
 * BindingPersonalActivity, and EventBus messages report the results, which either patch one text
 * view or reload the profile. An avatar change runs through a permission check, the photo picker,
 * Luban compression, upload through updateImg, and finally updataUserAvatar with the returned URL.
 * Gender and birthday are each sent through updateUserInfo together with the current nickname and
 * the other field's current value.
 */
package com.talrivel.newdemo.activity;

import android.Manifest;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;

import com.facebook.drawee.view.SimpleDraweeView;
import com.talrivel.newdemo.R;
import com.talrivel.newdemo.base.BaseActivity;
import com.talrivel.newdemo.constant.Address;
import com.talrivel.newdemo.contract.PersonalCenterContract;
import com.talrivel.newdemo.entity.ImgEntity;
import com.talrivel.newdemo.entity.PublicEntity;
import com.talrivel.newdemo.presenter.PersonalCenterPresenter;
import com.talrivel.newdemo.util.Constant;
import com.talrivel.newdemo.util.ToastUtil;
import com.talrivel.newdemo.util.UriUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 个人中心
 */
public class PersonalCenterActivity extends BaseActivity<PersonalCenterPresenter, PublicEntity>
        implements PersonalCenterContract.View, EasyPermissions.PermissionCallbacks {
    TextView personalUserNickname;
    TextView personalUserRealName;
    TextView personalUserSex;
    TextView personalPhoneNum;
    TextView personalEmail;
    TextView personalSign;
    TextView tvBirthday;
    SimpleDraweeView personalAvatorSimg;

    private static final int REQUEST_CODE_PERMISSION_PHOTO_PICKER = 1;
    private static final int REQUEST_CODE_CHOOSE_PHOTO = 1;
    /**
     * Index 0 is gender 1 and index 1 is gender 2. The gender dialog uses the same array and sends
     * which + 1, so the mapping works both ways.
     */
    private final String[] sexNames = {"男", "女"};
    /**
     * Stays null until the first showDataSuccess. Until then the birthday picker sends gender "0".
     */
    private PublicEntity.EntityBean user;

    @Override
    public PersonalCenterPresenter getPresenter() {
        return new PersonalCenterPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_personal_center;
    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.personal_scroll_view);
    }

    @Override
    protected void initData() {
        mPresenter.attachView(this, this);
        showLoadingView();
        mPresenter.getUserInfo();
    }

    @Override
    protected void reloadActivity() {
        mPresenter.getUserInfo();
    }

    @Override
    public void showDataSuccess(PublicEntity data) {
        user = data.getEntity();
        personalUserNickname.setText(user.getNickname());
        personalUserRealName.setText(user.getRealName());
        // Gender 1 shows "男", gender 2 shows "女", and any other value, such as 0, shows an empty
        // label. The range check keeps the index inside the array.
        personalUserSex.setText(user.getGender() == 1 || user.getGender() == 2 ? sexNames[user.getGender() - 1] : "");
        personalPhoneNum.setText(user.getMobile());
        personalEmail.setText(user.getEmail());
        personalSign.setText(user.getUserInfo());
        tvBirthday.setText(user.getBirthday());
        // A null or empty avatar falls back to the bundled default drawable.
        if (TextUtils.isEmpty(user.getAvatar())) {
            personalAvatorSimg.setImageURI(UriUtils.getUri(Constant.LOCALRESOURCE, R.drawable.me_default_avatar));
        } else {
            personalAvatorSimg.setImageURI(UriUtils.getUri(Constant.ONLINEPIC, user.getAvatar()));
        }
    }

    @Override
    public void showDataError(String msg) {
        showShortToast(msg);
    }

    //头像上传后保存为用户头像
    @Override
    public void updateImg(ImgEntity imgEntity) {
        // Only the first value in the map is used, because the method returns right after that
        // call. showContentView runs only when the map is empty.
        for (String url : imgEntity.getEntity().values()) {
            mPresenter.updataUserAvatar(url);
            return;
        }
        showContentView();
    }

    //修改资料页面、绑定页面的结果: 17手机号 18邮箱 19其他资料
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getChangeUserInfoMsg(Message msg) {
        // For 17 and 18, obj must be a String. 19 reloads the whole profile, and other codes are
        // ignored.
        if (msg.what == 17) {
            personalPhoneNum.setText((String) msg.obj);
        } else if (msg.what == 18) {
            personalEmail.setText((String) msg.obj);
        } else if (msg.what == 19) {
            mPresenter.getUserInfo();
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.personal_title_back:
                finish();
                break;
            case R.id.personal_change_avator:
                choicePhotoWrapper();
                break;
            case R.id.personal_nickNameLayout:
                ChangeUserInfoActivity.start(this, ChangeUserInfoActivity.NICKNAME, personalUserNickname.getText().toString());
                break;
            case R.id.personal_realName_layout:
                ChangeUserInfoActivity.start(this, ChangeUserInfoActivity.REAL_NAME, personalUserRealName.getText().toString());
                break;
            case R.id.personal_sign_layout:
                ChangeUserInfoActivity.start(this, ChangeUserInfoActivity.SIGN, personalSign.getText().toString());
                break;
            case R.id.personal_change_pwd_layout:
                ChangeUserInfoActivity.start(this, ChangeUserInfoActivity.PWD, null);
                break;
            case R.id.personal_bindingPhone_layout:
                startBinding(personalPhoneNum.getText().toString(), Constant.BINDING_USERINFO_PHONENUM, Constant.CHANGE_USERINFO_PHONENUM);
                break;
            case R.id.personal_bindingEmail_layout:
                startBinding(personalEmail.getText().toString(), Constant.BINDING_USERINFO_EMAIL, Constant.CHANGE_USERINFO_EMAIL);
                break;
            case R.id.personal_learning_layout:
                startActivity(LearningActivity.class);
                break;
            case R.id.personal_sex_layout:
                // which 0 or 1 is sent as "1" or "2". The nickname and birthday are sent again
                // from their text views, so those views should already hold the loaded values.
                new AlertDialog.Builder(this).setItems(sexNames, (dialog, which) ->
                        mPresenter.updateUserInfo(personalUserNickname.getText().toString(), String.valueOf(which + 1),
                                tvBirthday.getText().toString())).show();
                break;
            case R.id.ll_birthday:
                Calendar calendar = Calendar.getInstance();
                // The picker opens at today's date. Its month is zero-based, hence month + 1, and
                // %02d pads values, so month index 0 becomes "01". Locale.CHINA keeps ASCII digits
                // in the output.
                new DatePickerDialog(this, (picker, year, month, day) ->
                        mPresenter.updateUserInfo(personalUserNickname.getText().toString(),
                                user == null ? "0" : String.valueOf(user.getGender()),
                                String.format(Locale.CHINA, "%d-%02d-%02d", year, month + 1, day)),
                        calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
                break;
            default:
                break;
        }
    }

    //绑定或修改手机号、邮箱
    private void startBinding(String now, String bindKey, String changeKey) {
        Bundle bundle = new Bundle();
        // An empty current value opens the bind flow; otherwise the change flow opens. The phone
        // and email are always both passed along.
        bundle.putString(Constant.CHANGE_USERINFO_KEY, TextUtils.isEmpty(now) ? bindKey : changeKey);
        bundle.putString(Constant.USERMOBILENUM_KEY, personalPhoneNum.getText().toString());
        bundle.putString(Constant.USEREMAILNUM_KEY, personalEmail.getText().toString());
        startActivity(BindingPersonalActivity.class, bundle);
    }

    /**
     * Once the permissions are granted, EasyPermissions calls this method again, so the picker
     * opens without a second tap.
     */
    @AfterPermissionGranted(REQUEST_CODE_PERMISSION_PHOTO_PICKER)
    private void choicePhotoWrapper() {
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        if (EasyPermissions.hasPermissions(this, perms)) {
            // The picker gets the cache directory for camera shots and a limit of one picture.
            startActivityForResult(BGAPhotoPickerActivity.newIntent(this, new File(getPath()), 1, null, false), REQUEST_CODE_CHOOSE_PHOTO);
        } else {
            EasyPermissions.requestPermissions(this, "图片选择需要以下权限:\n\n1.访问设备上的照片\n\n2.拍照", REQUEST_CODE_PERMISSION_PHOTO_PICKER, perms);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_CHOOSE_PHOTO) {
            // Luban leaves files under 100 KB uncompressed and writes its output to the same cache
            // directory. onSuccess runs once for each image it processes.
            Luban.with(this)
                    .load(BGAPhotoPickerActivity.getSelectedImages(data))
                    .ignoreBy(100)
                    .setTargetDir(getPath())
                    .setCompressListener(new OnCompressListener() {
                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onSuccess(File file) {
                            ArrayList<File> files = new ArrayList<>();
                            files.add(file);
                            // The presenter takes a list, so the single compressed file is wrapped
                            // in one.
                            mPresenter.updateImg(files);
                        }

                        @Override
                        public void onError(Throwable e) {
                            ToastUtil.showShort("图片出错了~,错误信息:" + e.getLocalizedMessage());
                        }
                    }).launch();
        }
    }

    private String getPath() {
        String path = Environment.getExternalStorageDirectory() + Address.PICCACHE;
        // mkdirs does nothing if the directory already exists. Its result is ignored, so the path
        // is returned even if creation fails.
        new File(path).mkdirs();
        return path;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passing the result to EasyPermissions is what triggers onPermissionsGranted,
        // onPermissionsDenied and the @AfterPermissionGranted retry.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        ToastUtil.showShort("您拒绝了修改头像所需要的相关权限!");
    }
}

/*
 * Shows a topic's title, author, time and view count, HTML body, avatar and a QR code for its
 * share link. The user can then save the whole scrollable card as a JPEG in the gallery or open a
 * share dialog. initData reads a serialized TopicEntity from the intent extras under "topicData",
 * fills the bound views from it and wires three click listeners. Saving renders screenLayout into
 * a bitmap sized to its content, writes it to external storage and registers it with the media
 * store. Most base-class callbacks are left empty.
 */
package com.talrivel.newdemo.community;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.talrivel.newdemo.R;
import com.talrivel.newdemo.base.BaseActivity;
import com.talrivel.newdemo.entity.TopicEntity;
import com.talrivel.newdemo.util.Constant;
import com.talrivel.newdemo.util.QRCodeUtil;
import com.talrivel.newdemo.util.ToastUtil;
import com.talrivel.newdemo.util.UriUtils;
import com.talrivel.newdemo.widget.ShareDialog;
import com.zzhoujay.richtext.RichText;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 班级二维码截屏
 */
public class ClassScreenShotActivity extends BaseActivity {
    /**
     * Set once in initData from the extras; every later view update and the share listener read
     * from it.
     */
    private TopicEntity topicData;
    @BindView(R.id.screen_back)
    ImageView classDetailBack;
    @BindView(R.id.screen_QR)
    ImageView screenQR;
    @BindView(R.id.screen_layout)
    ScrollView screenLayout;
    @BindView(R.id.screen_topic_title)
    TextView screenTopicTitle;
    @BindView(R.id.screen_topic_user_name)
    TextView screenTopicUserName;
    @BindView(R.id.screen_topic_info)
    TextView screenTopicInfo;
    @BindView(R.id.screen_topic__content)
    TextView screenTopicContent;
    @BindView(R.id.screen_topic_icon)
    SimpleDraweeView screenTopicIcon;
    @BindView(R.id.save_screen_shot)
    TextView saveScreenShot;
    @BindView(R.id.save_screen_share)
    TextView saveScreenShare;
    @Override
    protected void initData() {
        classDetailBack.setOnClickListener(v -> {
            finish();
        });
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // The extras must carry this key, since every following line reads from topicData. The
            // share listener also reads "shareUrl" and "shareImageUrl" from the same bundle.
            topicData = (TopicEntity) bundle.getSerializable("topicData");
        }
        screenTopicTitle.setText(topicData.getEntity().getTopic().getTitle());
        screenTopicUserName.setText(topicData.getEntity().getTopic().getCreateUser().getNickname());
        // Shows the creation time as given, then two spaces, then the view count; a time string T
        // and 57 views give "T  浏览 57".
        screenTopicInfo.setText(MessageFormat.format("{0}  浏览 {1}", topicData.getEntity().getTopic().getCreateTime(), topicData.getEntity().getTopic().getLookNum()));
        RichText.fromHtml(topicData.getEntity().getTopic().getContent()).into(screenTopicContent);
        // The QR code encodes the share URL and is requested at size 400.
        Bitmap bitmap = QRCodeUtil.createQRCodeBitmap(topicData.getEntity().getShareUrl(), 400);
        screenQR.setImageBitmap(bitmap);
        screenTopicIcon.setImageURI(UriUtils.getUri(Constant.ONLINEPIC, topicData.getEntity().getTopic().getCreateUser().getAvatar()));
        saveScreenShot.setOnClickListener(v -> {
            getScrollViewBitmap(screenLayout);
        });
        saveScreenShare.setOnClickListener(v -> {
            new ShareDialog(bundle.getString("shareUrl"),
                    topicData.getEntity().getTopic().getTitle(),
                    topicData.getEntity().getTopic().getTitle(),
                    bundle.getString("shareImageUrl")).show(this, 0);
        });
    }
    private String timeFormat(long timeStamp) {
        // Formats epoch milliseconds as month-day hour:minute, using the default time zone and
        // locale.
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm");
        Date date = new Date(timeStamp);
        return sdf.format(date);

    }
    @Override
    protected View injectTarget() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_class_screen_shot;
    }

    @Override
    public void setAdapter() {

    }
    @Override
    protected void reloadActivity() {

    }

    @Override
    public void showDataSuccess(Object data) {

    }

    @Override
    public void showDataError(String errorMsg) {

    }

    @Override
    public void applyResult() {

    }
    //截长屏
    public void getScrollViewBitmap(ScrollView scrollView) {
        int h = 0;
        Bitmap bitmap;
        // Sums the heights of all children so the bitmap covers the full scrolled content. With
        // one 3000 px child inside a 1200 px tall ScrollView, the bitmap is 3000 px high, not
        // 1200.
        for (int i = 0; i < scrollView.getChildCount(); i++) {
            h += scrollView.getChildAt(i).getHeight();
        }
        Log.e("wtf", "实际高度:" + h);
        Log.e("wtf", " 高度:" + scrollView.getHeight());
        bitmap = Bitmap.createBitmap(scrollView.getWidth(),
                h, Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(bitmap);
        scrollView.draw(canvas);
        // The images folder sits directly under the external storage root, and mkdir creates only
        // that one level. The file name is fixed, so each save overwrites the previous card.
        File file = new File(Environment.getExternalStorageDirectory(), "images");
        if (!file.exists()) {
            file.mkdir();
        }
        File output = new File(file, "班级邀请卡.jpg");
        try {
            FileOutputStream fos = new FileOutputStream(output);
            //把位图的压缩信息写入到一个指定的输出流中 参数1 用于压缩图片，参数2压缩图片之后的质量值范围在0-100之间，参数3表示的是要写入的输出流
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            // On a write failure the method returns before the gallery insert, so no success toast
            // appears.
            return;
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }

        try {
            //将图片插入系统图库
            MediaStore.Images.Media.insertImage(getContentResolver(), output.getAbsolutePath(), "班级邀请卡.jpg", null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return;
        }
        // Reached only when both the file write and the gallery insert finished without an
        // exception.
        ToastUtil.showShort("保存成功！");
    }
}

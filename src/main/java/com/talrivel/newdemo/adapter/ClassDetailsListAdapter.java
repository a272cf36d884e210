/*
 * Binds class topic rows: author avatar and name, time, the class name, title, content reduced to
 * plain text, and a nine-image grid built from a comma-separated image string. The adapter acts as
 * the grid's delegate and forwards image taps to an OnImageClickListener, passing the grid itself.
 */
package com.talrivel.newdemo.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import cn.bingoogolapple.photopicker.widget.BGANinePhotoLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.talrivel.newdemo.R;
import com.talrivel.newdemo.entity.ClassTopicListEntity;
import com.talrivel.newdemo.util.Constant;
import com.talrivel.newdemo.util.UriUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class ClassDetailsListAdapter extends BaseQuickAdapter<ClassTopicListEntity.EntityBean.ListBean, BaseViewHolder> implements BGANinePhotoLayout.Delegate {

    /**
     * The same class name is shown as the source on every row. When it is empty, topic_from keeps
     * whatever text it already had.
     */
    private String className;

    public ClassDetailsListAdapter(int layoutResId, @Nullable List<ClassTopicListEntity.EntityBean.ListBean> data, String className) {
        super(layoutResId, data);
        this.className = className;
    }

    @Override
    protected void convert(BaseViewHolder helper, ClassTopicListEntity.EntityBean.ListBean item) {
        SimpleDraweeView user_icon = helper.getView(R.id.topic_user_icon);
        if (item.getCreateUser() != null) {
            user_icon.setImageURI(UriUtils.getUri(Constant.ONLINEPIC, item.getCreateUser().getAvatar()));
            helper.setText(R.id.topic_user_name, item.getCreateUser().getNickname());
        }


        helper.setText(R.id.topic_put_time, item.getCreateTime());
        if (!TextUtils.isEmpty(className))
            helper.setText(R.id.topic_from, className);


        helper.setText(R.id.topic_title, item.getTitle());
        // Content goes through replaceHtml, so markup and entities such as &nbsp; do not appear in
        // the plain text view.
        String defaultContent= replaceHtml(item.getContent());

            helper.setText(R.id.topic_content,defaultContent);


        String topicImages = item.getTopicImages();
        if (!TextUtils.isEmpty(topicImages)) {
            ArrayList<String> picList = new ArrayList<>();
            // Splits on commas, so "a.jpg,b.jpg" gives two pictures. String.split keeps an empty
            // part between two commas but drops trailing empty parts.
            picList.addAll(Arrays.asList(topicImages.split(",")));
            BGANinePhotoLayout bgaNinePhotoLayout = helper.getView(R.id.topic_pic);
            bgaNinePhotoLayout.setDelegate(this);
            bgaNinePhotoLayout.setData(picList);
        } else {
            BGANinePhotoLayout bgaNinePhotoLayout = helper.getView(R.id.topic_pic);
            bgaNinePhotoLayout.setDelegate(this);
            // Passing an empty list clears pictures left over from a recycled row.
            bgaNinePhotoLayout.setData(new ArrayList<String>());
        }


    }

    @Override
    public void onClickNinePhotoItem(BGANinePhotoLayout bgaNinePhotoLayout, View view, int i, String s, List<String> list) {
        // The listener is optional; taps are ignored when none is set.
        if (onImageClickListener != null) {
            onImageClickListener.onImageClick(bgaNinePhotoLayout);
        }
    }

    private OnImageClickListener onImageClickListener;

    public interface OnImageClickListener {
        void onImageClick(BGANinePhotoLayout nineGrid);
    }

    public void setOnImageClickListener(OnImageClickListener onImageClickListener) {
        this.onImageClickListener = onImageClickListener;
    }

    private String timeFormat(long time) {
        SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm");
        Date date = new Date(time);
        return format.format(date);
    }


    /**
     * Strips markup in a fixed order: quoted attributes, then tags, then &nbsp;, then CR/LF/tab,
     * then a trim. For example, <p class="x">Hi&nbsp;there</p> becomes <p>Hi&nbsp;there</p>, then
     * Hi&nbsp;there, then Hithere. Null or empty input returns "". Other entities are left as they
     * are.
     */
    public String replaceHtml(String html) {
        String regEx = "</?[^>]+>";
        String result="";
        if(!TextUtils.isEmpty(html)) {
            result = html.replaceAll("\\s\\w+=\"[^\"]+\"", "");//去除图片等多余html标签内的属性字符
            result = result.replaceAll(regEx, "");//去除html标签
            result = result.replace("&nbsp;", "");//去除空格转义字符
            result = result.replaceAll("[\r\n\t]","");//去除换行符
            result = result.trim();//去除首尾空格
        }
        return result;
    }
}

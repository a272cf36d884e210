/*
 * Shows a question's options. Each row has a key badge, blue when the entity's click flag is set
 * and gray otherwise, and HTML content rendered by RichText with clickable images.
 * setCheckPosition makes a single-choice selection, while setMultiCheckPosition toggles one option
 * for multiple choice. Tapping an image opens ExamPhotoActivity with that image's URL.
 */
package com.talrivel.newdemo.exam.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.newdemo.R;
import com.talrivel.newdemo.exam.acticity.ExamPhotoActivity;
import com.talrivel.newdemo.exam.entity.ExamQuestionEntity;
import com.talrivel.newdemo.util.Constant;
import com.zzhoujay.richtext.ImageHolder;
import com.zzhoujay.richtext.RichText;
import com.zzhoujay.richtext.callback.ImageFixCallback;
import com.zzhoujay.richtext.callback.OnImageClickListener;

import java.util.List;

public class ExamOptionAdapter extends BaseQuickAdapter<ExamQuestionEntity.EntityBean.ListBean.ExamQuestionBean.TemplateContentBean.OptionContextListBean, BaseViewHolder> implements OnImageClickListener {

    /**
     * The same list given to the base adapter. Both selection methods change the click flags of
     * its entities in place.
     */
    private List<ExamQuestionEntity.EntityBean.ListBean.ExamQuestionBean.TemplateContentBean.OptionContextListBean> data;
    private ImageFixCallback imageFixCallback;
    private boolean isMulti;

    public ExamOptionAdapter(@LayoutRes int layoutResId, @Nullable List<ExamQuestionEntity.EntityBean.ListBean.ExamQuestionBean.TemplateContentBean.OptionContextListBean> data, Context context) {
        super(layoutResId, data);
        this.data = data;
        // Fills the base adapter's context field now, because convert and imageClicked use it to
        // read resources and start activities.
        mContext = context;
        imageFixCallback = new ImageFixCallback() {
            @Override
            public void onLoading(ImageHolder holder) {
            }

            @Override
            public void onSizeReady(ImageHolder holder, int imageWidth, int imageHeight, ImageHolder.SizeHolder sizeHolder) {
                // Every image is sized 300 by 300 once its size is known, whatever its actual
                // width and height are.
                sizeHolder.setSize(300, 300);
            }

            @Override
            public void onImageReady(ImageHolder holder, int width, int height) {
                holder.setSize(width, height);
            }

            @Override
            public void onFailure(ImageHolder holder, Exception e) {
            }

            @Override
            public void onInit(ImageHolder holder) {
            }
        };
    }

    @Override
    protected void convert(BaseViewHolder helper, ExamQuestionEntity.EntityBean.ListBean.ExamQuestionBean.TemplateContentBean.OptionContextListBean item) {
        helper.setText(R.id.begin_tab_tv, item.getKey());
        TextView tabView = helper.getView(R.id.begin_tab_tv);
        // Both branches style the badge the same way, so the look depends only on the item's click
        // flag.
        if (isMulti) {
            if (item.isClick()) {
                tabView.setBackgroundResource(R.drawable.oval_line_blue_select);
                tabView.setTextColor(mContext.getResources().getColor(R.color.white));
            } else {
                tabView.setBackgroundResource(R.drawable.oval_line_option_gray);
                tabView.setTextColor(mContext.getResources().getColor(R.color.col_3e83e5));
            }
        } else {
            if (item.isClick()) {
                tabView.setBackgroundResource(R.drawable.oval_line_blue_select);
                tabView.setTextColor(mContext.getResources().getColor(R.color.white));
            } else {
                tabView.setBackgroundResource(R.drawable.oval_line_option_gray);
                tabView.setTextColor(mContext.getResources().getColor(R.color.col_3e83e5));
            }
        }

        TextView contentView = helper.getView(R.id.item_option_content);
        // Parses the option HTML, fits images to center, shows the placeholder drawable for images
        // that fail to load, and sends image taps to this adapter.
        RichText.fromHtml(item.getValue()).autoFix(true).scaleType(ImageHolder.ScaleType.fit_center).errorImage((holder1, config, view) -> mContext.getResources().getDrawable(R.drawable.richtext_placeholder)).clickable(true).fix(imageFixCallback).imageClick(this).into(contentView);
    }

    /**
     * For position 2 in a four-option list, only entry 2 is set, and a position outside the list
     * clears them all. Every row is then redrawn.
     */
    public void setCheckPosition(int position) {
        for (int i = 0; i < data.size(); i++) {
            if (i == position) {
                data.get(i).setClick(true);
            } else {
                data.get(i).setClick(false);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Flips one entry's flag without touching the others, and redraws only that row. The position
     * must be in range, since get throws otherwise.
     */
    public void setMultiCheckPosition(boolean isMulti, int position) {
        this.isMulti = isMulti;
        if (data.get(position).isClick()) {
            data.get(position).setClick(false);
        } else {
            data.get(position).setClick(true);
        }
        refreshNotifyItemChanged(position);
    }

    @Override
    public void imageClicked(List<String> imageUrls, int position) {
        // Passes only the tapped image's URL, taken from imageUrls at the tapped position, to the
        // photo screen.
        notifyDataSetChanged();
        Intent intent = new Intent();
        intent.putExtra(Constant.EXAM_PHOTOS, imageUrls.get(position));
        intent.setClass(mContext, ExamPhotoActivity.class);
        mContext.startActivity(intent);
    }
}

/*
 * Shows a course's chapter directory in an expandable list, lets the user pick a chapter or
 * section and, for packaged courses, step between the courses of the package. generateDatas turns
 * every course in the DirectoryEntity into one list of catalog entries with their sub-catalogs
 * attached. The field index selects which of these lists the CourseDetailDirectoryAdapter shows
 * and which course name is displayed. The previous and next buttons move index within bounds, and
 * setUpDateUI moves it from outside. onDirClick reports picks to the OnDirItemClickLister, marks
 * the picked entry as checked and dismisses.
 */
package com.talrivel.newdemo.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.talrivel.newdemo.R;
import com.talrivel.newdemo.adapter.CourseDetailDirectoryAdapter;
import com.talrivel.newdemo.entity.CourseDetailEntity;
import com.talrivel.newdemo.util.Constant;
import com.talrivel.newdemo.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

/**
 * Description：音频播放课程目录弹窗
 */
public class AudioPlayDirPop extends BasePopupWindow implements View.OnClickListener, CourseDetailDirectoryAdapter.OnDirClickListener {

    private OnDirItemClickLister listener;

    private final CourseDetailDirectoryAdapter courseDetailDirectoryAdapter;
    private List<MultiItemEntity> dirDatas;
    private final CourseDetailEntity.DirectoryEntity directoryEntity;
    private final LinearLayoutManager manager;
    private final TextView courseNameTv;
    /**
     * dirsDatas is the buffer that generateDatas fills and returns, and dirsList holds that same
     * object; entry i is built from course i.
     */
    private ArrayList<ArrayList<MultiItemEntity>> dirsDatas;
    private ArrayList<ArrayList<MultiItemEntity>> dirsList;
    /**
     * Position of the displayed course in directoryEntity.getEntity() and in dirsList, taken from
     * the constructor's position argument.
     */
    private int index = 0;
    /**
     * contentId of the last item reported to the listener; -1 means none yet, so a first pick with
     * any other id is reported.
     */
    private int catalogId = -1;

    public AudioPlayDirPop(Context context, String className, CourseDetailEntity.DirectoryEntity directoryEntity, int position) {
        super(context, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setAutoLocatePopup(true);
        this.directoryEntity = directoryEntity;
        if (dirDatas == null) {
            dirDatas = new ArrayList<>();
        } else {
            dirDatas.clear();
        }
        index = position;
        RecyclerView dirRecyclerView = (RecyclerView) findViewById(R.id.popup_audio_dir_recyclerView);
        RelativeLayout relyTitle = (RelativeLayout) findViewById(R.id.directory_title);
        ImageView dirTitleLast = (ImageView) findViewById(R.id.dir_title_last);
        TextView dirTitleLastTv = (TextView) findViewById(R.id.dir_title_last_tv);
        courseNameTv = (TextView) findViewById(R.id.dir_courseName);
        ImageView dirTitleNext = (ImageView) findViewById(R.id.dir_title_next);
        TextView dirTitleNextTv = (TextView) findViewById(R.id.dir_title_next_tv);
        dirTitleLast.setOnClickListener(this);
        dirTitleLastTv.setOnClickListener(this);
        dirTitleNext.setOnClickListener(this);
        dirTitleNextTv.setOnClickListener(this);
        // The previous/next course header shows only for Constant.PACKAGE; other class names hide
        // it, leaving a single course's directory.
        if (className.equals(Constant.PACKAGE)) {
            relyTitle.setVisibility(View.VISIBLE);
        } else {
            relyTitle.setVisibility(View.GONE);
        }
        manager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        courseDetailDirectoryAdapter = new CourseDetailDirectoryAdapter(dirDatas);
        courseDetailDirectoryAdapter.setOnDirClickListener(this);
        dirRecyclerView.setAdapter(courseDetailDirectoryAdapter);
        dirRecyclerView.setLayoutManager(manager);
        courseDetailDirectoryAdapter.expandAll();
        setDirData();
    }

    private void setDirData() {
        // position is used as a list index here before any bounds check, so it must name an
        // existing course.
        courseNameTv.setText(directoryEntity.getEntity().get(index).getCourse().getCourseName());
        dirsList = generateDatas();
        // One list is built per course even when its catalog list is null, so nothing is loaded
        // only when there are no courses at all.
        if (!dirsList.isEmpty()) {
            courseDetailDirectoryAdapter.setNewData(dirsList.get(index));
            courseDetailDirectoryAdapter.expandAll();
        }
    }

    private ArrayList<ArrayList<MultiItemEntity>> generateDatas() {
        if (dirsDatas == null) {
            dirsDatas = new ArrayList<>();
        } else {
            dirsDatas.clear();
        }
        List<CourseDetailEntity.DirectoryEntity.EntityBean> entity = directoryEntity.getEntity();
        for (int i = 0; i < entity.size(); i++) {
            ArrayList<MultiItemEntity> sections = new ArrayList<>();
            List<CourseDetailEntity.DirectoryEntity.EntityBean.CourseBean.CatalogListBean> parent = entity.get(i).getCourse().getCatalogList();
            if (parent != null) {
                for (int j = 0; j < parent.size(); j++) {
                    sections.add(parent.get(j));
                    // Sub-catalogs are added to an entry as sub items only while it has none, so
                    // rebuilding the lists does not add them twice; the list itself holds only the
                    // top-level entries.
                    if (parent.get(j).getSubCatalogList() != null && !parent.get(j).hasSubItem()) {
                        for (int k = 0; k < parent.get(j).getSubCatalogList().size(); k++) {
                            parent.get(j).addSubItem(parent.get(j).getSubCatalogList().get(k));
                        }
                    }
                }
            }
            dirsDatas.add(sections);
        }
        return dirsDatas;
    }

    private void nextCourse() {
        //已是最后一个课程时只提示
        if (index == dirsList.size() - 1) {
            ToastUtil.showShort("已经是最后一个课程!");
        } else if (index < dirsList.size() - 1) {
            index++;
            courseNameTv.setText(directoryEntity.getEntity().get(index).getCourse().getCourseName());
            courseDetailDirectoryAdapter.setNewData(dirsList.get(index));
            courseDetailDirectoryAdapter.expandAll();
        }
    }

    private void lastCourse() {
        //已是第一个课程时只提示
        if (index == 0) {
            ToastUtil.showShort("已经是第一个课程!");
        } else if (index > 0) {
            index--;
            courseNameTv.setText(directoryEntity.getEntity().get(index).getCourse().getCourseName());
            courseDetailDirectoryAdapter.setNewData(dirsList.get(index));
            courseDetailDirectoryAdapter.expandAll();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.dir_title_last:
            case R.id.dir_title_last_tv:
                lastCourse();
                break;
            case R.id.dir_title_next:
            case R.id.dir_title_next_tv:
                nextCourse();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDirClick(boolean isCatalog, int index, int parentPos, int contentId, String courseTitle, String contentType, String extraInfo, boolean isLock, int isChecked, int duration) {
        // The parameter index shadows the field. this.index is the course, index is the position
        // in its catalog list, and parentPos is the position in that entry's sub-catalog list when
        // isCatalog is false.
        if (!TextUtils.isEmpty(contentType)) {
            // A repeat pick of the item last reported is ignored unless it is an article. A second
            // tap on contentId 42 only dismisses, while an article is reported on every tap.
            if (this.catalogId != contentId || contentType.equals(Constant.ARTICLE)) {
                listener.onDirItemClick(isCatalog, this.index, index, parentPos, contentId, courseTitle, contentType);
                //更新UI
                if (isCatalog) {
                    // The checked id is looked up in directoryEntity, not taken from contentId;
                    // notifyDataSetChanged then redraws the rows with that id.
                    courseDetailDirectoryAdapter.setCheckId(directoryEntity.getEntity().get(this.index).getCourse().getCatalogList().get(index).getId());
                } else {
                    courseDetailDirectoryAdapter.setCheckId(directoryEntity.getEntity().get(this.index).getCourse().getCatalogList().get(index).getSubCatalogList().get(parentPos).getId());
                }
                courseDetailDirectoryAdapter.notifyDataSetChanged();
                courseDetailDirectoryAdapter.expandAll();
                this.catalogId = contentId;
            }
        } else {
            ToastUtil.showShort("该节未上传任何内容");
        }
        // Closes after every tap, including ignored repeats and entries with no content.
        dismiss();
    }

    public void setUpDateUI(int type, int courseIndex, int index, int parentPos) {
        //更新UI
        if (type == Constant.ISCATALOG_NO) {
            courseDetailDirectoryAdapter.setCheckId(directoryEntity.getEntity().get(courseIndex).getCourse().getCatalogList().get(index).getSubCatalogList().get(parentPos).getId());
        } else if (type == Constant.ISCATALOG_YES) {
            courseDetailDirectoryAdapter.setCheckId(directoryEntity.getEntity().get(courseIndex).getCourse().getCatalogList().get(index).getId());
        }
        this.index = courseIndex;
        courseNameTv.setText(directoryEntity.getEntity().get(this.index).getCourse().getCourseName());
        courseDetailDirectoryAdapter.setNewData(dirsList.get(this.index));
        courseDetailDirectoryAdapter.expandAll();
    }


    public void setOnOnDirItemClickLister(OnDirItemClickLister listener) {
        this.listener = listener;
    }

    @Override
    protected Animation initShowAnimation() {
        return getTranslateAnimation(500, 0, 300);
    }

    @Override
    public View onCreatePopupView() {
        return createPopupById(R.layout.popup_audio_play_dir);
    }

    @Override
    public View initAnimaView() {
        return findViewById(R.id.popup_anima);
    }

    @Override
    public View getClickToDismissView() {
        return null;
    }

    public interface OnDirItemClickLister {
        void onDirItemClick(boolean isCatalog, int courseIndex, int index, int parentPos, int contentId, String courseTitle, String contentType);
    }
}

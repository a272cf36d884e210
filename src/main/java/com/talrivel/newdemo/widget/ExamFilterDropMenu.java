/*
 * Builds a filter bar with subject, grade and sort tabs, each dropping down its own panel of
 * choices over a shared mask view. openMenu toggles one panel and hides the others, and closeMenu
 * hides all of them. Both go through setViewStyle for the tab colour and arrow, and through
 * setViewAnimation for visibility and motion. setFilterData must be called to fill the three
 * lists. A chosen item updates its tab label, is turned into an id string or null and passed to
 * OnFilterListener, and then the menu closes. The same inflated layout also holds the result list
 * and refresh view, handed out by getters.
 */
package com.talrivel.newdemo.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.talrivel.newdemo.R;
import com.talrivel.newdemo.entity.ClassGradeEntity;
import com.talrivel.newdemo.util.GridSectionAverageGapItemDecoration;

import java.util.List;

public class ExamFilterDropMenu extends LinearLayout {
    private LinearLayout mSubjectView;
    private LinearLayout mGradeView;
    private LinearLayout mSortView;
    private View mMaskView;
    private TextView mSubjectTv;
    private TextView mGradeTv;
    private TextView mSortTv;
    private ImageView mSubjectImage;
    private ImageView mGradeImage;
    private ImageView mSortImage;
    private RecyclerView mSubjectListView;
    private RecyclerView mGradeListView;
    private RecyclerView mSortListView;
    private OnFilterListener mOnFilterListener;
    /**
     * Chooses which position-to-code table the sort list uses. It is read at click time, so it can
     * change after setFilterData.
     */
    private boolean filterExamHistory;
    /**
     * The exam list and its refresh wrapper live in the same inflated layout and are exposed only
     * through the getters.
     */
    private RecyclerView listView;
    private SwipeRefreshLayout refreshView;

    public interface OnFilterListener {
        /**
         * 根据学科去过滤试卷
         */
        void onSubjectFilter(String disciplineId);

        /**
         * 根据年级去过滤试卷
         */
        void onGradeFilter(String gradeId);

        /**
         * 根据排序方式去过滤试卷
         */
        void onSortFilter(String searchType);
    }

    public ExamFilterDropMenu(Context context) {
        super(context);
        init(context);
    }

    public ExamFilterDropMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ExamFilterDropMenu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * All three constructors end here, so the layout is inflated and every view is looked up
     * before the object can be used.
     */
    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.exam_list_filter_drop_menu, this);
        mSubjectView = findViewById(R.id.filter_subject_view);
        mGradeView = findViewById(R.id.filter_grade_view);
        mSortView = findViewById(R.id.filter_sort_view);
        LinearLayout mSubjectClick = findViewById(R.id.filter_subject_click);
        LinearLayout mGradeClick = findViewById(R.id.filter_grade_click);
        LinearLayout mSortClick = findViewById(R.id.filter_sort_click);
        mMaskView = findViewById(R.id.filter_mask_view);
        mSubjectTv = findViewById(R.id.filter_subject_tv);
        mGradeTv = findViewById(R.id.filter_grade_tv);
        mSortTv = findViewById(R.id.filter_sort_tv);
        mSubjectImage = findViewById(R.id.filter_subject_image);
        mGradeImage = findViewById(R.id.filter_grade_image);
        mSortImage = findViewById(R.id.filter_sort_image);
        mSubjectListView = findViewById(R.id.subject_list_view);
        mGradeListView = findViewById(R.id.grade_list_view);
        mSortListView = findViewById(R.id.sort_list_view);

        // Subject and grade choices flow left to right and wrap, with the same gap decoration.
        // Sort choices are a plain vertical list.
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(getContext());
        layoutManager.setFlexDirection(FlexDirection.ROW);
        layoutManager.setJustifyContent(JustifyContent.FLEX_START);
        mSubjectListView.setLayoutManager(layoutManager);
        mSubjectListView.addItemDecoration(new GridSectionAverageGapItemDecoration(10.0F, 10.0F, 20.0F, 15.0F));

        FlexboxLayoutManager mGradeLayoutManager = new FlexboxLayoutManager(getContext());
        mGradeLayoutManager.setFlexDirection(FlexDirection.ROW);
        mGradeLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
        mGradeListView.setLayoutManager(mGradeLayoutManager);
        mGradeListView.addItemDecoration(new GridSectionAverageGapItemDecoration(10.0F, 10.0F, 20.0F, 15.0F));

        mSortListView.setLayoutManager(new LinearLayoutManager(getContext()));
        listView = findViewById(R.id.exam_list_view);
        refreshView = findViewById(R.id.exam_list_refresh);

        // Each tab toggles its own panel; tapping the mask closes whichever panel is open.
        mSubjectClick.setOnClickListener(v -> {
            openMenu(MENU_SUBJECT);
        });

        mGradeClick.setOnClickListener(v -> {
            openMenu(MENU_GRADE);
        });
        mSortClick.setOnClickListener(v -> {
            openMenu(MENU_SORT);
        });
        mMaskView.setOnClickListener(v -> {
            closeMenu();
        });
    }

    public void setFilterData(List<ClassGradeEntity.DisciplineListBean> disciplineList, List<ClassGradeEntity.GradeListBean> gradeList, List<String> mSortList) {
        SubjectAdapter subjectAdapter = new SubjectAdapter(disciplineList);
        mSubjectListView.setAdapter(subjectAdapter);

        GradeAdapter mGradeAdapter = new GradeAdapter(gradeList);
        mGradeListView.setAdapter(mGradeAdapter);

        SortAdapter classroomSortAdapter = new SortAdapter(mSortList);
        mSortListView.setAdapter(classroomSortAdapter);

        // Nothing happens on a tap until a filter listener is set: the label stays the same and
        // the menu stays open. An id of 0 or below is sent as null instead of its number. For id 7
        // the listener gets "7", but for id 0 it gets null.
        subjectAdapter.setOnItemClickListener((adapter, view, position) -> {
            ClassGradeEntity.DisciplineListBean item = (ClassGradeEntity.DisciplineListBean) adapter.getItem(position);

            if (mOnFilterListener != null && item != null) {
                mSubjectTv.setText(item.getDisciplineName());
                if (item.getId() > 0) {
                    mOnFilterListener.onSubjectFilter(String.valueOf(item.getId()));
                } else {
                    mOnFilterListener.onSubjectFilter(null);
                }
                closeMenu();
            }
        });

        // Follows the same rule as the subject list, using the grade name and id.
        mGradeAdapter.setOnItemClickListener((adapter, view, position) -> {
            ClassGradeEntity.GradeListBean item = (ClassGradeEntity.GradeListBean) adapter.getItem(position);
            if (mOnFilterListener != null && item != null) {
                mGradeTv.setText(item.getGradeName());
                if (item.getId() > 0) {
                    mOnFilterListener.onGradeFilter(String.valueOf(item.getId()));
                } else {
                    mOnFilterListener.onGradeFilter(null);
                }
                closeMenu();
            }
        });
        // The code sent depends on the mode and the row index, not on the row text; the label
        // takes the text straight from the list given to setFilterData. In history mode, rows 0, 1
        // and 2 give "0", "1" and "3". Otherwise, rows 0 to 3 give null, "2", "4" and "3". Any
        // other row leaves searchType null. So the second row sends "1" in history mode and "2"
        // otherwise.
        classroomSortAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (mOnFilterListener != null) {
                mSortTv.setText(mSortList.get(position));
                String searchType = null;
                if (filterExamHistory) {
                    if (position == 0) {
                        searchType = "0";

                    } else if (position == 1) {
                        searchType = "1";
                    } else if (position == 2) {
                        searchType = "3";
                    }
                } else {
                    if (position == 0) {
                        searchType = null;
                    } else if (position == 1) {
                        searchType = "2";
                    } else if (position == 2) {
                        searchType = "4";
                    } else if (position == 3) {
                        searchType = "3";
                    }
                }
                mOnFilterListener.onSortFilter(searchType);
                closeMenu();
            }
        });
    }

    /**
     * These are tab ids for openMenu and directions for the style and animation helpers.
     */
    private static final int MENU_SUBJECT = 0;
    private static final int MENU_GRADE = 1;
    private static final int MENU_SORT = 2;
    private static final int ACTION_IN = 0;
    private static final int ACTION_OUT = 1;

    /**
     * Toggles one tab. The other two tabs are restyled first, while their panels may still be
     * visible, so setViewStyle can rotate their arrows back before those panels are hidden. If the
     * chosen panel is already open, it closes along with the mask. Otherwise it opens, any other
     * open panel closes, and the mask comes in only if it was gone, so switching tabs keeps the
     * mask shown.
     */
    private void openMenu(int menuSortOrKind) {
        switch (menuSortOrKind) {
            case MENU_SUBJECT:
                setViewStyle(mGradeTv, mGradeImage, ACTION_OUT);
                setViewStyle(mSortTv, mSortImage, ACTION_OUT);
                if (mSubjectView.getVisibility() == View.VISIBLE) {
                    // Restyling before hiding keeps this panel visible during setViewStyle, so its
                    // own arrow gets the rotate-out.
                    setViewStyle(mSubjectTv, mSubjectImage, ACTION_OUT);
                    setViewAnimation(mSubjectView, ACTION_OUT, false);
                    setViewAnimation(mMaskView, ACTION_OUT, true);
                } else {
                    setViewStyle(mSubjectTv, mSubjectImage, ACTION_IN);
                    setViewAnimation(mSubjectView, ACTION_IN, false);
                    if (mGradeView.getVisibility() == View.VISIBLE) {
                        setViewAnimation(mGradeView, ACTION_OUT, false);
                    }
                    if (mSortView.getVisibility() == View.VISIBLE) {
                        setViewAnimation(mSortView, ACTION_OUT, false);
                    }
                    // Skipped when another panel already had the mask up, so switching tabs does
                    // not replay the mask's in-animation.
                    if (mMaskView.getVisibility() == View.GONE) {
                        setViewAnimation(mMaskView, ACTION_IN, true);
                    }
                }
                break;
            // Same flow as the subject case, with grade as the chosen tab.
            case MENU_GRADE:
                setViewStyle(mSubjectTv, mSubjectImage, ACTION_OUT);
                setViewStyle(mSortTv, mSortImage, ACTION_OUT);
                if (mGradeView.getVisibility() == View.VISIBLE) {
                    setViewStyle(mGradeTv, mGradeImage, ACTION_OUT);
                    setViewAnimation(mGradeView, ACTION_OUT, false);
                    setViewAnimation(mMaskView, ACTION_OUT, true);
                } else {
                    setViewStyle(mGradeTv, mGradeImage, ACTION_IN);
                    setViewAnimation(mGradeView, ACTION_IN, false);
                    if (mSubjectView.getVisibility() == View.VISIBLE) {
                        setViewAnimation(mSubjectView, ACTION_OUT, false);
                    }
                    if (mSortView.getVisibility() == View.VISIBLE) {
                        setViewAnimation(mSortView, ACTION_OUT, false);
                    }
                    if (mMaskView.getVisibility() == View.GONE) {
                        setViewAnimation(mMaskView, ACTION_IN, true);
                    }
                }
                break;
            // Same flow as the subject case, with sort as the chosen tab.
            case MENU_SORT:
                setViewStyle(mSubjectTv, mSubjectImage, ACTION_OUT);
                setViewStyle(mGradeTv, mGradeImage, ACTION_OUT);
                if (mSortView.getVisibility() == View.VISIBLE) {
                    setViewStyle(mSortTv, mSortImage, ACTION_OUT);
                    setViewAnimation(mSortView, ACTION_OUT, false);
                    setViewAnimation(mMaskView, ACTION_OUT, true);
                } else {
                    setViewStyle(mSortTv, mSortImage, ACTION_IN);
                    setViewAnimation(mSortView, ACTION_IN, false);
                    if (mSubjectView.getVisibility() == View.VISIBLE) {
                        setViewAnimation(mSubjectView, ACTION_OUT, false);
                    }
                    if (mGradeView.getVisibility() == View.VISIBLE) {
                        setViewAnimation(mGradeView, ACTION_OUT, false);
                    }
                    if (mMaskView.getVisibility() == View.GONE) {
                        setViewAnimation(mMaskView, ACTION_IN, true);
                    }
                }
                break;
        }
    }

    /**
     * Each open panel has its tab reset before it is hidden, so its arrow still rotates back, as
     * in openMenu. The mask is hidden without a check, so calling this with nothing open still
     * sets the mask gone and attaches its out-animation.
     */
    public void closeMenu() {
        if (mSubjectView.getVisibility() == View.VISIBLE) {
            setViewStyle(mSubjectTv, mSubjectImage, ACTION_OUT);
            setViewAnimation(mSubjectView, ACTION_OUT, false);
        }
        if (mGradeView.getVisibility() == View.VISIBLE) {
            setViewStyle(mGradeTv, mGradeImage, ACTION_OUT);
            setViewAnimation(mGradeView, ACTION_OUT, false);
        }
        if (mSortView.getVisibility() == View.VISIBLE) {
            setViewStyle(mSortTv, mSortImage, ACTION_OUT);
            setViewAnimation(mSortView, ACTION_OUT, false);
        }
        setViewAnimation(mMaskView, ACTION_OUT, true);
    }

    /**
     * The mask is shown whenever a panel is open and hidden by every close path, so its visibility
     * means the menu is open.
     */
    public boolean isVisibility() {
        return mMaskView.getVisibility() == View.VISIBLE;
    }

    public SwipeRefreshLayout getRefreshView() {
        return refreshView;
    }

    public RecyclerView getListView() {
        return listView;
    }

    /**
     * IN colours the given tab and starts its arrow rotating in. OUT resets the given tab's colour
     * and icon, but applies the rotate-out to the arrow of every panel still visible, not only the
     * given one. Callers must therefore restyle before hiding a panel for its arrow to turn back.
     * clearAnimation first stops any arrow animation still attached to the given image.
     */
    private void setViewStyle(TextView textView, ImageView imageView, int action) {
        imageView.clearAnimation();
        if (action == ACTION_IN) {
            textView.setTextColor(getResources().getColor(R.color.main_color));
            imageView.setImageResource(R.drawable.down_arrow_bule);
            Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.filter_icon_rotate_in);
            imageView.setAnimation(animation);
        } else {
            textView.setTextColor(getResources().getColor(R.color.col_494949));
            imageView.setImageResource(R.drawable.down_arrow);
            if (mSubjectView.getVisibility() == View.VISIBLE) {
                Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.filter_icon_rotate_out);
                mSubjectImage.setAnimation(animation);
            }
            if (mGradeView.getVisibility() == View.VISIBLE) {
                Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.filter_icon_rotate_out);
                mGradeImage.setAnimation(animation);
            }
            if (mSortView.getVisibility() == View.VISIBLE) {
                Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.filter_icon_rotate_out);
                mSortImage.setAnimation(animation);
            }
        }
    }

    /**
     * Visibility switches at once and the matching animation is attached afterwards. The mask and
     * the panels use separate in and out animation resources. clearAnimation drops any animation
     * left from an earlier toggle.
     */
    private void setViewAnimation(View view, int action, boolean isMask) {
        view.clearAnimation();
        if (isMask) {
            if (action == ACTION_IN) {
                view.setVisibility(View.VISIBLE);
                Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.filter_mask_in);
                view.setAnimation(animation);
            } else {
                view.setVisibility(View.GONE);
                Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.filter_mask_out);
                view.setAnimation(animation);
            }
        } else {
            if (action == ACTION_IN) {
                view.setVisibility(View.VISIBLE);
                Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.filter_menu_in);
                view.setAnimation(animation);
            } else {
                view.setVisibility(View.GONE);
                Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.filter_menu_out);
                view.setAnimation(animation);
            }
        }
    }

    /**
     * Call this before the user picks a sort row; the sort listener shows the two code tables.
     */
    public void filterExamHistory(boolean filterExamHistory) {
        this.filterExamHistory = filterExamHistory;
    }

    public void setOnFilterListener(OnFilterListener onFilterListener) {
        this.mOnFilterListener = onFilterListener;
    }


    static class SortAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        SortAdapter(@Nullable List<String> data) {
            super(R.layout.item_classroom_sort_layout, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            helper.setText(R.id.item_classroom_sort_name, item);
        }

    }

    /**
     * GradeAdapter and SubjectAdapter share one item layout and text view, and differ only in
     * which name they show.
     */
    static class GradeAdapter extends BaseQuickAdapter<ClassGradeEntity.GradeListBean, BaseViewHolder> {

        GradeAdapter(List<ClassGradeEntity.GradeListBean> gradeList) {
            super(R.layout.item_classroom_kind_layout, gradeList);
        }

        @Override
        protected void convert(BaseViewHolder helper, ClassGradeEntity.GradeListBean item) {
            helper.setText(R.id.item_classroom_kind_name, item.getGradeName());
        }
    }

    static class SubjectAdapter extends BaseQuickAdapter<ClassGradeEntity.DisciplineListBean, BaseViewHolder> {
        SubjectAdapter(List<ClassGradeEntity.DisciplineListBean> disciplineList) {
            super(R.layout.item_classroom_kind_layout, disciplineList);
        }

        @Override
        protected void convert(BaseViewHolder helper, ClassGradeEntity.DisciplineListBean item) {
            helper.setText(R.id.item_classroom_kind_name, item.getDisciplineName());
        }
    }

}

/*
 * Runs a search screen in one of two modes, chosen by an intent flag: class search or course
 * search. Past search terms for the active mode are kept in preferences as one comma-joined
 * string. That string is loaded into historyBuilder and shown newest first as tags, and each new
 * term is appended and saved back. The IME search key, the right-hand button and tag taps all send
 * a request to SearchCoursePresenter, which fills the adapter for the mode through showDataSuccess
 * or showClassListData. The button's own label doubles as state: the close label finishes the
 * screen and the search label runs a search.
 */
package com.talrivel.newdemo.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talrivel.newdemo.R;
import com.talrivel.newdemo.adapter.ClassAllListAdapter;
import com.talrivel.newdemo.adapter.CourseListAdapter;
import com.talrivel.newdemo.adapter.SearchCourseFlowLayoutAdapter;
import com.talrivel.newdemo.base.BaseActivity;
import com.talrivel.newdemo.community.ClassDetailsActivity;
import com.talrivel.newdemo.contract.CourseListContract;
import com.talrivel.newdemo.entity.AddClassEntity;
import com.talrivel.newdemo.entity.ClassAllEntity;
import com.talrivel.newdemo.entity.CourseListEntity;
import com.talrivel.newdemo.entity.VocationNewEntity;
import com.talrivel.newdemo.presenter.SearchCoursePresenter;
import com.talrivel.newdemo.util.Constant;
import com.talrivel.newdemo.util.PreferencesUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索Acitvity
 */
public class SearchCourseActivity extends BaseActivity<SearchCoursePresenter, CourseListEntity>
        implements CourseListContract.View, TextWatcher, TagFlowLayout.OnTagClickListener, BaseQuickAdapter.OnItemClickListener
        , TextView.OnEditorActionListener, BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R.id.search_recyclerView)
    RecyclerView searchRecyclerView;
    @BindView(R.id.search_flowlayout)
    TagFlowLayout searchFlowlayout;
    @BindView(R.id.search_cancel)
    TextView searchCancel;
    @BindView(R.id.search_edit)
    EditText searchEdit;
    @BindView(R.id.search_history_rl)
    RelativeLayout searchHistoryRl;
    /**
     * Raw history strings read from preferences in initView; only the one for the active mode is
     * loaded and the other stays null.
     */
    private String searchCourseContent;
    private String searchClassContent;
    private List<ClassAllEntity.EntityBean.ListBean> classList;
    private SearchCoursePresenter searchCoursePresenter;
    /**
     * Terms shown as tags, newest first. This list is handed to the flow layout adapter, so each
     * change to it is followed by notifyDataChanged.
     */
    private ArrayList<String> searchList;
    private SearchCourseFlowLayoutAdapter searchCourseFlowLayoutAdapter;
    private CourseListAdapter courseListAdapter;
    /**
     * Current text of the search box, refreshed on every text change; searchClass and searchCourse
     * send this cached value rather than reading the box again.
     */
    private String input;
    /**
     * Comma-joined history for the active mode; it is the exact string written to preferences and
     * also the text checked for duplicates.
     */
    private StringBuilder historyBuilder;
    private ClassAllListAdapter classAdapter;
    /**
     * Mode flag read once from the intent in initView; every later choice between class and course
     * handling reads it.
     */
    private boolean isSearchClass;

    @Override
    protected View injectTarget() {
        return findViewById(R.id.search_state_view);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_course;
    }

    @Override
    public void setAdapter() {
    }

    @Override
    protected void reloadActivity() {
    }

    @Override
    public SearchCoursePresenter getPresenter() {
        // initView calls attachView on this field, so it relies on this method having run before
        // it.
        searchCoursePresenter = new SearchCoursePresenter(this);
        return searchCoursePresenter;
    }

    @Override
    protected void initView() {
        isSearchClass = getIntent().getBooleanExtra(Constant.IS_SERCH_CLASS, false);
        // Class mode reads the class history key and course mode reads the course key, so the two
        // histories are stored apart.
        if (isSearchClass) {
            searchEdit.setHint("请输入你报名的课程名称快速查找班级");
            searchClassContent = PreferencesUtils.getString(this, Constant.SEARCH_CLASS_HISTORY_KEY, "");
        } else {
            searchEdit.setHint("请输入班级名称");
            searchCourseContent = PreferencesUtils.getString(this, Constant.SEARCH_HISTORY_KEY, "");
        }
        searchCoursePresenter.attachView(this, this);
        searchEdit.addTextChangedListener(this);
        searchEdit.setOnEditorActionListener(this);
        // For this id the history panel is hidden here, and searchClass and searchCourse also skip
        // saving history for it.
        if (localUserId == Constant.USERDEFAULTID) {
            searchHistoryRl.setVisibility(View.GONE);
        }
        searchRecyclerView.setHasFixedSize(true);
        searchRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
    }

    @Override
    protected void initData() {
        searchList = new ArrayList<>();
        // Starts empty on each initData call; makeSpData then seeds it from the stored string.
        historyBuilder = new StringBuilder(new String());
        // Only the active mode's adapter is created and attached; the other adapter field stays
        // null.
        if (isSearchClass) {
            makeSpData(searchClassContent);
            // Reuses an existing list but empties it, so the class adapter starts with no rows.
            if (classList == null) {
                classList = new ArrayList<>();
            }
            if (classList.size() > 0) {
                classList.clear();
            }
            classAdapter = new ClassAllListAdapter(R.layout.item_class_all_list, classList);
            classAdapter.setOnItemClickListener(this);
            // Only the class adapter registers a child-click listener, which is what drives
            // onItemChildClick.
            classAdapter.setOnItemChildClickListener(this);
            classAdapter.openLoadAnimation(Constant.GLOPBALLANIMA);
            searchRecyclerView.setAdapter(classAdapter);
        } else {
            makeSpData(searchCourseContent);
            courseListAdapter = new CourseListAdapter(this, R.layout.item_recommend_course);
            courseListAdapter.setOnItemClickListener(this);
            courseListAdapter.openLoadAnimation(Constant.GLOPBALLANIMA);
            // With isFirstOnly(false) the load animation is not limited to the first time each row
            // appears.
            courseListAdapter.isFirstOnly(false);
            searchRecyclerView.setAdapter(courseListAdapter);
        }
        searchCourseFlowLayoutAdapter = new SearchCourseFlowLayoutAdapter(searchList, searchFlowlayout);
        searchFlowlayout.setAdapter(searchCourseFlowLayoutAdapter);
        searchFlowlayout.setOnTagClickListener(this);
    }

    /**
     * Turns the stored comma string into tags, newest first, at most 10. Saved values end in a
     * comma because searches append "term,", and a comma is prefixed here. So "a,b," becomes
     * ",a,b,", split drops the trailing empty piece and returns ["", "a", "b"], and the reverse
     * loop adds "b" then "a" while skipping the leading empty string. An empty or null input adds
     * nothing.
     */
    private void makeSpData(String searchContent) {
        if (!TextUtils.isEmpty(searchContent)) {
            searchHistoryRl.setVisibility(View.VISIBLE);
            historyBuilder.append("," + searchContent);
            String[] historys = historyBuilder.toString().split(",");
            // With 10 pieces or fewer, counting the leading empty one, every piece is walked from
            // the end.
            if (historys.length <= 10) {
                for (int i = historys.length - 1; i >= 0; i--) {
                    Log.i("zq", "搜索----" + historys[i]);
                    if (!TextUtils.isEmpty(historys[i])) {
                        searchList.add(historys[i]);
                    }
                }
            } else {
                // With more pieces, only the last 10 indexes are walked. For 12 saved terms split
                // gives 13 pieces and i runs from 12 down to 3, so the 10 newest are shown while
                // historyBuilder still holds all 12.
                for (int i = historys.length - 1; i >= historys.length - 10; i--) {
                    if (!TextUtils.isEmpty(historys[i])) {
                        searchList.add(historys[i]);
                    }
                }
            }
        }

    }

    @Override
    public void showDataSuccess(CourseListEntity entity) {
        // Course results replace the history panel, and the label is reset so the next tap on the
        // button closes the screen.
        searchHistoryRl.setVisibility(View.GONE);
        searchRecyclerView.setVisibility(View.VISIBLE);
        courseListAdapter.setNewData(entity.getEntity().getList());
        searchCancel.setText("取消");
    }

    @Override
    public void applyResult() {
        searchCancel.setText("取消");
    }

    @Override
    public void showDataError(String message) {
        showShortToast(message);
    }

    /**
     * One handler serves both bound clicks. The cancel button acts on its current label, which
     * onTextChanged switches between the close text and the search text.
     */
    @OnClick({R.id.search_cancel, R.id.clear_search_history})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.search_cancel:
                // The shown text is the only state that tells closing apart from searching.
                if (searchCancel.getText().toString().equals("取消")) {
                    finish();
                } else {
                    showLoadingView();
                    // The history panel is shown again while loading; the result callbacks hide it
                    // once data arrives.
                    searchHistoryRl.setVisibility(View.VISIBLE);
                    if (isSearchClass) {
                        searchClass();
                    } else {
                        searchCourse();
                    }
                }
                break;
            case R.id.clear_search_history:
                // Clears the in-memory list and builder as well as the stored string, so later
                // searches start a fresh history.
                searchList.clear();
                historyBuilder.setLength(0);
                searchCourseFlowLayoutAdapter.notifyDataChanged();
                searchHistoryRl.setVisibility(View.GONE);
                if (isSearchClass) {
                    PreferencesUtils.putString(this, Constant.SEARCH_CLASS_HISTORY_KEY, "");
                } else {
                    PreferencesUtils.putString(this, Constant.SEARCH_HISTORY_KEY, "");
                }
                break;
        }
    }

    /**
     * Adds input as a history tag unless historyBuilder already contains it, then always requests
     * the class list for it and hides the keyboard. indexOf matches substrings, so with history
     * "math," a search for "mat" is sent but adds no tag.
     */
    private void searchClass() {
        if (historyBuilder.toString().indexOf(input) == -1) {
            // Appends "term," to keep the trailing-comma form that makeSpData expects.
            historyBuilder.append(input + ",");
            searchList.add(input);
            searchCourseFlowLayoutAdapter.notifyDataChanged();
            // History for the id Constant.USERDEFAULTID stays in memory only and is not saved.
            if (localUserId != Constant.USERDEFAULTID) {
                PreferencesUtils.putString(this, Constant.SEARCH_CLASS_HISTORY_KEY, historyBuilder.toString());
            }
        }
        searchCoursePresenter.getClassAllList(input, 1);
        InputMethodManager imm = (InputMethodManager) searchEdit.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Same history handling as searchClass, but under the course history key; input goes to
     * getCourseListData as its third argument, with the other filters null.
     */
    private void searchCourse() {
        if (historyBuilder.toString().indexOf(input) == -1) {
            historyBuilder.append(input + ",");
            searchList.add(input);
            searchCourseFlowLayoutAdapter.notifyDataChanged();
            if (localUserId != Constant.USERDEFAULTID) {
                PreferencesUtils.putString(this, Constant.SEARCH_HISTORY_KEY, historyBuilder.toString());
            }
        }
        searchCoursePresenter.getCourseListData("1", null, input, null, null, null);
        InputMethodManager imm = (InputMethodManager) searchEdit.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    @Override
    public void showClassListData(ClassAllEntity entity) {
        // Class results replace the history panel, and the label is reset so the next tap on the
        // button closes the screen.
        searchHistoryRl.setVisibility(View.GONE);
        searchRecyclerView.setVisibility(View.VISIBLE);
        classAdapter.setNewData(entity.getEntity().getList());
        searchCancel.setText("取消");
    }

    @Override
    public void onAddClassSuccess(AddClassEntity entity) {
        showShortToast(entity.getMessage());
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Set before every edit; onTextChanged, which runs right after, picks the final label from
        // the new text.
        searchCancel.setText("取消");
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Caches the whole box text, not just the changed range, so input always matches what is
        // shown. Empty text restores the close label; anything else turns the button into search.
        input = searchEdit.getText().toString();
        if (TextUtils.isEmpty(input)) {
            searchCancel.setText("取消");
        } else {
            searchCancel.setText("搜索");
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void showVocationData(VocationNewEntity vocationNewEntity) {
    }

    /**
     * Puts the tapped term into the box, which updates input and the label through onTextChanged,
     * then queries directly without touching history, since the term is already a tag. Returning
     * true marks the tap as handled.
     */
    @Override
    public boolean onTagClick(View view, int position, FlowLayout parent) {
        // This local shadows the input field; the field itself is updated by the setText call
        // below.
        String input = searchList.get(position);
        Log.i("zq", "点击标签" + input);
        searchEdit.setText(input);
        if (isSearchClass) {
            searchCoursePresenter.getClassAllList(input, 1);
        } else {
            searchCoursePresenter.getCourseListData("1", null, input, null, null, null);
        }
        return true;
    }

    /**
     * 条目点击事件
     *
     * @param adapter  适配器
     * @param view     点击的视图
     * @param position 集合索引
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Bundle bundle = new Bundle();
        // The adapter's data is read as class beans or as course beans according to the mode,
        // matching the adapter that initData attached.
        if (isSearchClass) {
            List<ClassAllEntity.EntityBean.ListBean> data = adapter.getData();
            // The class id is passed as a string, together with the name and the large mobile
            // image URL.
            bundle.putString(Constant.CLASS_ID_KEY, String.valueOf(data.get(position).getId()));
            bundle.putString(Constant.CLASS_NAME, data.get(position).getName());
            bundle.putString(Constant.USER_HEAD_URL, data.get(position).getImageMap().getMobileUrlMap().getLarge());
            startActivity(ClassDetailsActivity.class, bundle);
        } else {
            List<CourseListEntity.EntityBean.ListBean> entityList = adapter.getData();
            int courseId = entityList.get(position).getId();
            String courseTypeKey = entityList.get(position).getCourseTypeKey();
            // The course id is passed as an int, unlike the class id, along with the type key, the
            // large image URL and the course name.
            bundle.putInt(Constant.COURSEID, courseId);
            bundle.putString(Constant.COURSE_TYPE_KEY, courseTypeKey);
            bundle.putString(Constant.COURSE_IMG_KEY, ((CourseListEntity.EntityBean.ListBean) adapter.getData().get(position)).getImageMap().getMobileUrlMap().getLarge());
            bundle.putString(Constant.COURSE_NAME, ((CourseListEntity.EntityBean.ListBean) adapter.getData().get(position)).getCourseName());
            startActivity(CourseDetailActivity.class, bundle);
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        //点击了搜索按钮
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            // Only the IME search action is handled; empty or blank text shows a prompt instead of
            // searching.
            if (isSearchClass) {
                if (TextUtils.isEmpty(searchEdit.getText().toString().trim())) {
                    showShortToast("请输入要查找的班级名字");
                } else {
                    searchClass();
                }
            } else {
                if (TextUtils.isEmpty(searchEdit.getText().toString().trim())) {
                    showShortToast("请输入班级名称");
                } else {
                    searchCourse();
                }
            }
        }
        // Returning false leaves the editor's default handling in place, even after a search.
        return false;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The cast holds because only the class adapter registers this listener. A stored
        // USERIDKEY other than -1 sends a join request for the row's class id; otherwise the login
        // screen opens.
        ClassAllEntity.EntityBean.ListBean listBean = (ClassAllEntity.EntityBean.ListBean) adapter.getItem(position);
        if (PreferencesUtils.getInt(this, Constant.USERIDKEY) != -1) {
            searchCoursePresenter.addClass(String.valueOf(listBean.getId()));
        } else {
            startActivity(LoginActivity.class, bundleHere);
        }
    }
}

/*
 * Shows an expert's avatar above a list of placeholder comments, with a header that shows the
 * comment count, and toasts the tapped item's position. initView sets the list's layout manager
 * and inflates the header. initData then sets the avatar, builds twenty strings from DataFactory
 * and hands them, with the header, to an ExperDetailsAdapter. initData relies on header and
 * content_count from initView, so initView has to run first. The back row closes the screen.
 */
package com.talrivel.newdemo.community;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.talrivel.newdemo.R;
import com.talrivel.newdemo.adapter.ExperDetailsAdapter;
import com.talrivel.newdemo.base.BaseActivity;
import com.talrivel.newdemo.util.Constant;
import com.talrivel.newdemo.util.DataFactory;
import com.talrivel.newdemo.util.ToastUtil;
import com.talrivel.newdemo.util.UriUtils;

import java.util.ArrayList;

public class ExpertDetailsActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {


    @BindView(R.id.backLayout)
    LinearLayout backLayout;
    @BindView(R.id.userAdavater)
    SimpleDraweeView userAdavater;
    @BindView(R.id.advater_layout)
    FrameLayout advaterLayout;
    @BindView(R.id.pinglu_listview)
    RecyclerView pingluListview;
    private ArrayList<String> dataList;
    private ExperDetailsAdapter experDetailsAdapter;
    private View header;
    private TextView content_count;

    @Override
    protected void initData() {

        userAdavater.setImageURI(UriUtils.getUri(Constant.LOCALRESOURCE, R.drawable.viewone));

        dataList = DataFactory.getIndexString(20);
        // The count follows the list size, so twenty items give "(20)".
        content_count.setText("(" + String.valueOf(dataList.size()) + ")");
        experDetailsAdapter = new ExperDetailsAdapter(R.layout.expert_details_item, dataList);
        experDetailsAdapter.addHeaderView(header);
        // Passing false makes the load animation play again whenever items come into view, not
        // only the first time.
        experDetailsAdapter.isFirstOnly(false);
        experDetailsAdapter.openLoadAnimation(Constant.GLOPBALLANIMA);
        pingluListview.setAdapter(experDetailsAdapter);
        experDetailsAdapter.setOnItemClickListener(this);
    }

    @Override
    public void initView() {
        pingluListview.setLayoutManager(new LinearLayoutManager(this));
        // Inflating against the RecyclerView's parent with attachToRoot false gives the header
        // that parent's layout params without adding it there. The header is added to the adapter
        // later.
        header = LayoutInflater.from(this).inflate(R.layout.exper_details_header, (ViewGroup) pingluListview.getParent(), false);
        content_count = header.findViewById(R.id.pinglun_count);
    }

    @Override
    protected void initToolbar() {

    }

    @Override
    protected View injectTarget() {
        return null;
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

    @Override
    public void setAdapter() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_expert_details;
    }

    @OnClick(R.id.backLayout)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Shows the position reported by the adapter as a toast, with 0 as the duration argument.
        ToastUtil.show(String.valueOf(position), 0);
    }
}

/*
 * Presents a full-width list of downloaded audio grouped into expandable directories, with a close
 * button. The constructor fills a DownloadNewAdapter with the given entities, expands every group
 * and registers itself as the adapter's click listener. setDirData later swaps in new entities and
 * expands them again. Clicks on a downloaded entry are forwarded unchanged to the
 * OnDirItemClickLister, while the delete and sibling callbacks are left empty.
 */
package com.talrivel.newdemo.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.TextView;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.talrivel.newdemo.R;
import com.talrivel.newdemo.adapter.DownloadNewAdapter;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

/**
 * Description：本地音频播放目录弹窗
 **/
public class AudioLocalPlayDirPop extends BasePopupWindow implements View.OnClickListener, DownloadNewAdapter.OnDownloadedClickListener {

    private List<MultiItemEntity> dirDatas;
    private OnDirItemClickLister listener;
    private final DownloadNewAdapter downloadNewAdapter;

    public AudioLocalPlayDirPop(Context context, ArrayList<MultiItemEntity> datas) {
        // Width fills the parent while height follows the list content.
        super(context, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setAutoLocatePopup(true);
        if (dirDatas == null) {
            dirDatas = new ArrayList<>();
        } else {
            dirDatas.clear();
        }
        // findViewById reads from the view built by onCreatePopupView, which the base constructor
        // has already inflated.
        RecyclerView dirRecyclerView = (RecyclerView) findViewById(R.id.popup_audio_local_dir_recyclerView);
        TextView closePop = (TextView) findViewById(R.id.close_local_audio_pop);
        closePop.setOnClickListener(this);
        // The adapter is given the caller's list, not dirDatas.
        downloadNewAdapter = new DownloadNewAdapter(datas);
        downloadNewAdapter.setOnDownloadedClickListener(this);
        dirRecyclerView.setAdapter(downloadNewAdapter);
        dirRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // Expanding after setAdapter shows every directory's entries without a tap; setDirData
        // repeats the call after replacing the data.
        downloadNewAdapter.expandAll();
    }

    @Override
    public void checkEvent() {

    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.close_local_audio_pop) {
            dismiss();
        }
    }


    @Override
    public void onDeleteDownloadedClick(int position) {
    }

    @Override
    public void onDirDownloadedClick(boolean isCatalog, boolean isUpdate, int pos, String contentId, String title, String url, String contentType, boolean finish) {
        // Passes all eight values through in the same order. The interface gives them other names,
        // for example url becomes unboxPath and finish becomes isFree, but no conversion takes
        // place.
        listener.onDirItemClick(isCatalog, isUpdate, pos, contentId, title, url, contentType, finish);
    }

    @Override
    public void addBrother(String url) {
    }

    @Override
    public void removeBrother(String url) {
    }

    public void setDirData(ArrayList<MultiItemEntity> datas) {
        downloadNewAdapter.setNewData(datas);
        downloadNewAdapter.expandAll();
    }

    public void setOnDirItemClickLister(OnDirItemClickLister listener) {
        this.listener = listener;
    }

    @Override
    protected Animation initShowAnimation() {
        // The show animation comes from the base class's translate helper with fixed arguments;
        // AudioPlayDirPop uses the same values.
        return getTranslateAnimation(500, 0, 300);
    }

    @Override
    public View onCreatePopupView() {
        return createPopupById(R.layout.popup_audio_loacl_play_dir);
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
        void onDirItemClick(boolean isCatalog, boolean isUpdate, int index, String catalogId, String title, String unboxPath, String contentType, boolean isFree);
    }
}

/*
 * Shows an answer-card popup: a five-column grid of header and question sections, backed by
 * ExamCardAdapter over the list passed in. Tapping a question cell reports its true index to the
 * registered OnCardItemClickLister and then dismisses the popup. Tapping a header only dismisses.
 * updateCard and isExitUnFinishQuestion read and change the finish flags held in the adapter's
 * data, so the grid and these checks share one list.
 */
package com.talrivel.newdemo.widget;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

import com.talrivel.newdemo.R;
import com.talrivel.newdemo.exam.adapter.ExamCardAdapter;
import com.talrivel.newdemo.exam.entity.ExamCardEntity;
import com.talrivel.newdemo.exam.entity.ExamCardSection;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class ExamCardPop extends BasePopupWindow {
    private final ExamCardAdapter examCardAdapter;
    private OnCardItemClickLister listener;

    public ExamCardPop(Context context,List<ExamCardSection> cardSections) {
        super(context, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setAutoLocatePopup(true);
        RecyclerView cardRecyclerView = (RecyclerView) findViewById(R.id.popup_exam_card_recyclerView);
        // Question cells are laid out five per row.
        cardRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 5));
        this.examCardAdapter =
                new ExamCardAdapter(R.layout.item_exam_card_option, R.layout.item_exam_card_head, cardSections);
        // Only non-null, non-header sections reach the listener. The listener must be set before a
        // question cell is tapped, because it is called without a check. dismiss runs for every
        // tap, headers included.
        examCardAdapter.setOnItemClickListener((adapter, view, position) -> {
            ExamCardSection section = examCardAdapter.getItem(position);
            if (null != section && !section.isHeader) {
                ExamCardEntity cardEntity = section.t;
                listener.onCardItemClick(cardEntity.getTrueIndex());
            }
            dismiss();
        });
        cardRecyclerView.setAdapter(examCardAdapter);
    }

    @Override
    public View onCreatePopupView() {
        return createPopupById(R.layout.popup_exam_card);
    }

    @Override
    public View getClickToDismissView() {
        return null;
    }

    /**
     * Every non-header entry whose true index equals pos gets the flag, so duplicates are all
     * updated, and the grid redraws once per match; no match means no redraw. With true indices 1
     * to 5, updateCard(3, true) flags only the entry with index 3.
     */
    public void updateCard(int pos, boolean isFinish) {
        if (null == examCardAdapter) {
            return;
        }
        List<ExamCardSection> data = examCardAdapter.getData();
        for (ExamCardSection section : data) {
            if (!section.isHeader) {
                ExamCardEntity cardEntity = section.t;
                if (cardEntity.getTrueIndex() == pos) {
                    cardEntity.setFinish(isFinish);
                    examCardAdapter.notifyDataSetChanged();
                }
            }
        }

    }

    /**
     * Returns true as soon as any question entry is unfinished. Headers are skipped, and a list
     * with no question entries gives false.
     */
    public boolean isExitUnFinishQuestion(){
        if (null != examCardAdapter) {
            List<ExamCardSection> data = examCardAdapter.getData();
            for (ExamCardSection section : data) {
                if (!section.isHeader) {
                    ExamCardEntity cardEntity = section.t;
                    if (!cardEntity.isFinish()) {
                        return true;
                    }
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public View initAnimaView() {
        return findViewById(R.id.popup_anima);
    }

    @Override
    protected Animation initShowAnimation() {
        return getTranslateAnimation(500, 0, 300);
    }

    public interface OnCardItemClickLister {
        void onCardItemClick(int pos);
    }

    public void setOnCardItemClickListener(ExamCardPop.OnCardItemClickLister listener) {
        this.listener = listener;
    }

}

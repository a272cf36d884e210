/*
 * Answer-card popup for an exam in progress that shows questions in a 5-column grid under section
 * headers. Items track whether each question is finished. The constructor builds the grid and
 * ExamCardAdapter from the given sections. A tap on a question reports its true index and closes
 * the card. updateCard changes an item's finished flag and redraws. isExitUnFinishQuestion checks
 * whether any question is still unfinished.
 */
package com.talrivel.newdemo.widget;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.Animation;

import com.talrivel.newdemo.R;
import com.talrivel.newdemo.exam.adapter.ExamCardAdapter;
import com.talrivel.newdemo.exam.entity.ExamCardEntity;
import com.talrivel.newdemo.exam.entity.ExamCardSection;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class ExamCardPop extends BasePopupWindow {
    private final ExamCardAdapter examCardAdapter;
    public interface OnCardItemClickLister{
        void onCardItemClick(int index);
    }
     private OnCardItemClickLister listener;
    public ExamCardPop(Context context, List<ExamCardSection> list) {
        // -1 and -2 equal the framework constants MATCH_PARENT and WRAP_CONTENT.
        super(context,-1,-2);
        setAutoLocatePopup(true);
        RecyclerView recyclerView = findViewById(R.id.popup_exam_card_recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(),5));
        examCardAdapter = new ExamCardAdapter(R.layout.item_exam_card_option,R.layout.item_exam_card_head,list);
        examCardAdapter.setOnItemClickListener((adapter, view, position) -> {
            ExamCardSection item = examCardAdapter.getItem(position);
            // Headers are skipped because their t holds no question. The true index is used
            // because adapter positions count the header rows.
            if (item!=null&&!item.isHeader){
                ExamCardEntity t = item.t;
                listener.onCardItemClick(t.getTrueIndex());
            }
            dismiss();
        });
        recyclerView.setAdapter(examCardAdapter);
    }


    /**
     * Returns true as soon as one non-header entry is not finished. For example, sections [header,
     * q1 finished, q2 unfinished] give true. A list that is empty or holds only headers gives
     * false.
     */
    public boolean isExitUnFinishQuestion(){
        // Treats a missing adapter as "unfinished questions remain".
        if (examCardAdapter==null){
            return true;
        }
        boolean result = false;
       List<ExamCardSection> list = examCardAdapter.getData();
        for (ExamCardSection section:list){
            if (!section.isHeader&&!section.t.isFinish()){
                result = true;
                break;
            }
        }
        return result;
    }

    /**
     * Sets the finished flag on every non-header entry whose true index equals index. The loop
     * does not stop at the first match, so duplicate indices are all updated. An index with no
     * match changes nothing and triggers no redraw.
     */
    public void updateCard(int index,boolean finish){
        if (examCardAdapter==null)return;
        List<ExamCardSection> data = examCardAdapter.getData();
        for (ExamCardSection section:data){
            if (!section.isHeader){
                ExamCardEntity t = section.t;
                if (t.getTrueIndex()==index){
                    t.setFinish(finish);
                    // Redraws the whole grid once per matching entry.
                    examCardAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    public void setOnCardItemClickListener(OnCardItemClickLister listener){
         this.listener = listener;
    }

    @Override
    public View getClickToDismissView() {
        return null;
    }

    @Override
    protected Animation initShowAnimation() {
        return getTranslateAnimation(500, 0, 300);
    }

    @Override
    public View onCreatePopupView() {
        return createPopupById(R.layout.popup_exam_card);
    }

    @Override
    public View initAnimaView() {
        return findViewById(R.id.popup_anima);
    }
}

/*
 * Public-field message for a multiple-choice question: its options, count, flag, finish state, id,
 * and the selected options as a string.
 */
package com.talrivel.newdemo.exam.entity;

import java.util.List;

public class ExamMultiOptionEntity {
    public List<QuestionContentEntity.EntityBean.OptionBean> optionsBeanList;
    public int questionNum;//应该是总数量
    public int msgFlag;//这是adapter的position
    public boolean isFinish;
    public int questionId;
    public String optionsBeanCList;//选中的optionsBeanCList
}

package com.talrivel.newdemo.exam.entity;

import com.chad.library.adapter.base.entity.SectionEntity;

import java.io.Serializable;

/**
 * Item for a sectioned list: header rows carry a title string, normal rows wrap one
 * ExamCardEntity. Adds only Serializable to SectionEntity.
 */
public class ExamCardSection extends SectionEntity<ExamCardEntity> implements Serializable {

  /**
   * The constructor used for the group header item.
   *
   * @param isHeader Set if it is a header
   * @param header   The title
   */
  public ExamCardSection(boolean isHeader, String header) {
    super(isHeader, header);
  }

  /**
   * The constructor used for the normal item.
   *
   * @param t The normal data item.
   */
  public ExamCardSection(ExamCardEntity t) {
    super(t);
  }
}

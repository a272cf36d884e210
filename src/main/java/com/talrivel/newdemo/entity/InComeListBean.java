/*
 * Wraps a list of InComeListEntity.EntityBean items, reusing that nested type; the list is null
 * until set.
 */
package com.talrivel.newdemo.entity;

import java.util.List;

public class InComeListBean {

    private List<InComeListEntity.EntityBean> list;

    public List<InComeListEntity.EntityBean> getList() {
        return list;
    }

    public void setList(List<InComeListEntity.EntityBean> list) {
        this.list = list;
    }
}

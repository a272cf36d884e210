/*
 * Bundles a MyAccountEntity, a MyAccountListEntity and a page number. All three are fixed by the
 * constructor and no setters exist, though the two held objects stay mutable through their own
 * setters.
 */
package com.talrivel.newdemo.entity;

public class MyAccountDataEntity {

    private MyAccountEntity myAccountEntity;
    private MyAccountListEntity myAccountListEntity;
    private int currentPage;

    public MyAccountDataEntity(MyAccountEntity myAccountEntity, MyAccountListEntity myAccountListEntity, int currentPage) {
        this.myAccountEntity = myAccountEntity;
        this.myAccountListEntity = myAccountListEntity;
        this.currentPage = currentPage;
    }

    public MyAccountEntity getMyAccountEntity() {
        return myAccountEntity;
    }

    public MyAccountListEntity getMyAccountListEntity() {
        return myAccountListEntity;
    }

    public int getCurrentPage() {
        return currentPage;
    }
}

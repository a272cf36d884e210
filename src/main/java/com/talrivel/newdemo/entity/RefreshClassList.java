/*
 * Carries one login flag, fixed in the constructor and with no setter.
 */
package com.talrivel.newdemo.entity;

public class RefreshClassList {

    private boolean login;

    public RefreshClassList(boolean login) {
        this.login = login;
    }

    public boolean isLogin() {
        return login;
    }
}

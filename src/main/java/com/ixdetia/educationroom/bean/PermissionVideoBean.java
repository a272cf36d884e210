/*
 * Pairs one permission the room needs with the tip text shown to the user about it. Both values
 * are set in the constructor and can later be replaced through the setters.
 */
package com.ixdetia.educationroom.bean;

/**
 * 进入教室需要的一项权限及向用户说明的理由
 */
public class PermissionVideoBean {

    private String permission;
    private String tip;

    public PermissionVideoBean(String permission, String tip) {
        this.permission = permission;
        this.tip = tip;
    }

    public String getPermission() {
        return permission;
    }

    public void setPermission(String permission) {
        this.permission = permission;
    }

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }
}

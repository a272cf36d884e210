/*
 * Holds one tool button's id, drawable resource id and icon name; LiveToolAdapter matches items by
 * name and rewrites both the icon and the name when the raise-hand state flips.
 */
package com.ixdetia.educationroom.room.viewtool;

public class LiveToolBean {
    private int id;
    private int iconNormal;
    private String iconName;

    public LiveToolBean(int id, int iconNormal,String iconName){
        this.id = id;
        this.iconNormal = iconNormal;
        this.iconName = iconName;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getIconNormal() {
        return iconNormal;
    }

    public void setIconNormal(int iconNormal) {
        this.iconNormal = iconNormal;
    }

    public String getIconName() {
        return iconName;
    }

    public void setIconName(String iconName) {
        this.iconName = iconName;
    }
}

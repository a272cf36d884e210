/*
 * One whiteboard tool entry: a display name, the tool name passed to the whiteboard, int icons for
 * the normal and selected states, and a selection flag.
 */
package com.ixdetia.educationroom.room.viewtool;

/**
 * 白板工具项：名称、传给白板的工具名、普通/选中图标、是否选中
 */
public class WebViewToolBean {
    private int id;
    private String name;
    private String toolName;
    private int iconNormal;
    private int iconHover;
    /**
     * The only mutable field. It is false on creation, so the chosen tool has to be marked with
     * setSelected.
     */
    private boolean selected;

    public WebViewToolBean(int id, String name, String toolName, int iconNormal, int iconHover) {
        this.id = id;
        this.name = name;
        this.toolName = toolName;
        this.iconNormal = iconNormal;
        this.iconHover = iconHover;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getToolName() {
        return toolName;
    }

    public int getIconNormal() {
        return iconNormal;
    }

    public int getIconHover() {
        return iconHover;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}

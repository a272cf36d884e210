package com.ixdetia.educationroom.tttSdk;

/**
 * 本地用户在视频房间中的设置
 */
public class LocalConfig {

    /** 本地用户的角色: 1 主播, 2 副播, 3 观众 (学生进入时为观众) */
    public static int mRole = 3;

    private LocalConfig() {
    }
}

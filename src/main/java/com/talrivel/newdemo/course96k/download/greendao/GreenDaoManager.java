package com.talrivel.newdemo.course96k.download.greendao;

import com.talrivel.newdemo.app.DemoApplication;

/**
 * Opens the download database once (on the application context) and hands out sessions on it.
 */
public class GreenDaoManager {

    private static final String DB_NAME = "download.db";

    private static volatile GreenDaoManager instance;

    private final DaoMaster daoMaster;

    private GreenDaoManager() {
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(DemoApplication.getAppContext(), DB_NAME);
        daoMaster = new DaoMaster(helper.getWritableDb());
    }

    public static GreenDaoManager getInstance() {
        if (instance == null) {
            synchronized (GreenDaoManager.class) {
                if (instance == null) {
                    instance = new GreenDaoManager();
                }
            }
        }
        return instance;
    }

    /** A fresh session: its entities are read anew from the database, not from an earlier session's cache. */
    public DaoSession getNewSession() {
        return daoMaster.newSession();
    }
}

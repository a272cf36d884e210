/*
 * Keeps one DAO for OwnDownloadInfo rows, bound to the database passed in. The constructor must
 * find an OwnDownloadInfoDao entry in daoConfigMap, or clone() throws a NullPointerException. It
 * clones that config and gives the copy its own identity scope, so the shared map entry is never
 * changed. Registering the DAO lets the base session's generic calls find it by entity class.
 */
package com.talrivel.newdemo.course96k.download.greendao;

import com.talrivel.newdemo.course96k.download.entity.OwnDownloadInfo;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Session of the download database: holds the DAO of {@link OwnDownloadInfo} and its identity scope.
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig ownDownloadInfoDaoConfig;
    private final OwnDownloadInfoDao ownDownloadInfoDao;

    public DaoSession(Database db, IdentityScopeType type,
                      Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);
        ownDownloadInfoDaoConfig = daoConfigMap.get(OwnDownloadInfoDao.class).clone();
        ownDownloadInfoDaoConfig.initIdentityScope(type);
        ownDownloadInfoDao = new OwnDownloadInfoDao(ownDownloadInfoDaoConfig, this);
        registerDao(OwnDownloadInfo.class, ownDownloadInfoDao);
    }

    public OwnDownloadInfoDao getOwnDownloadInfoDao() {
        return ownDownloadInfoDao;
    }
}

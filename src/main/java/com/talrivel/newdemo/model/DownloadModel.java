package com.talrivel.newdemo.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.talrivel.newdemo.course96k.download.entity.OwnDownloadInfo;
import com.talrivel.newdemo.course96k.download.greendao.GreenDaoManager;
import com.talrivel.newdemo.course96k.download.greendao.OwnDownloadInfoDao;
import com.talrivel.newdemo.entity.DownloadedChildEntity;
import com.talrivel.newdemo.entity.DownloadedEntity;
import com.talrivel.newdemo.entity.DownloadedParentEntity;
import com.talrivel.newdemo.entity.DownloadingNewEntity;
import com.talrivel.newdemo.entity.DownloadingSection;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Lists built from the local download records (table OWN_DOWNLOAD_INFO): the downloaded files of a course,
 * the downloaded courses and the unfinished downloads.
 */
public class DownloadModel {

    /** Status of a finished download; every other status is an unfinished one. */
    private static final int STATUS_FINISHED = 4;

    /** The downloading list: one list, refilled in place, so an adapter showing it only needs a refresh. */
    private static final List<DownloadingSection> DOWNLOADING_SECTIONS = new ArrayList<>();

    private static OwnDownloadInfoDao dao() {
        return GreenDaoManager.getInstance().getNewSession().getOwnDownloadInfoDao();
    }

    private static List<OwnDownloadInfo> downloadingInfos() {
        return dao().queryBuilder()
                .where(OwnDownloadInfoDao.Properties.Status.notEq(STATUS_FINISHED))
                .orderAsc(OwnDownloadInfoDao.Properties.Id)
                .list();
    }

    /**
     * The downloaded files of a course, by catalog: a {@link DownloadedParentEntity} per second-level catalog
     * (itself a file when it was downloaded) with its downloaded third-level items as
     * {@link DownloadedChildEntity} sub items. parentIndex numbers the files in play order (-1 for a catalog
     * that is only a head).
     */
    public static ArrayList<MultiItemEntity> getDownloadList(String courseName) {
        ArrayList<MultiItemEntity> list = new ArrayList<>();
        if (courseName == null) {
            return list;
        }
        List<OwnDownloadInfo> infos = dao().queryBuilder()
                .where(OwnDownloadInfoDao.Properties.CourseName.eq(courseName),
                        OwnDownloadInfoDao.Properties.Status.eq(STATUS_FINISHED))
                .orderAsc(OwnDownloadInfoDao.Properties.ParentIndex)
                .orderDesc(OwnDownloadInfoDao.Properties.IsCatalog)
                .orderAsc(OwnDownloadInfoDao.Properties.CatalogIndex)
                .list();
        DownloadedParentEntity parent = null;
        int catalog = 0;
        int playIndex = 0;
        for (OwnDownloadInfo info : infos) {
            if (parent == null || info.getParentIndex() != catalog) {
                catalog = info.getParentIndex();
                parent = new DownloadedParentEntity();
                parent.setParentIndex(-1);
                parent.setCatalogName(info.getIsCatalog() ? info.getCatalogName() : info.getParentName());
                parent.setCourseImg(info.getCourseImg());
                list.add(parent);
            }
            if (info.getIsCatalog() && parent.getDownloadId() == null && !parent.hasSubItem()) {
                parent.setParentIndex(playIndex++);
                parent.setCatalogName(info.getCatalogName());
                parent.setDownloadId(info.getDownloadId());
                parent.setUrl(info.getUrl());
                parent.setVideo(info.getIsVideo());
            } else {
                DownloadedChildEntity child = new DownloadedChildEntity();
                child.setParentIndex(playIndex++);
                child.setCatalogName(info.getCatalogName());
                child.setDownloadId(info.getDownloadId());
                child.setUrl(info.getUrl());
                child.setVideo(info.getIsVideo());
                child.setCourseImg(info.getCourseImg());
                parent.addSubItem(child);
            }
        }
        return list;
    }

    /**
     * The downloaded files of a course with the delete mode shown or not, and every item checked or not.
     */
    public static ArrayList<MultiItemEntity> setShowDelete(String courseName, boolean showDelete, boolean allChecked) {
        ArrayList<MultiItemEntity> list = getDownloadList(courseName);
        for (MultiItemEntity item : list) {
            DownloadedParentEntity parent = (DownloadedParentEntity) item;
            parent.setShowDelete(showDelete);
            parent.setChecked(allChecked);
            for (DownloadedChildEntity child : parent.getSubItems()) {
                child.setShowDelete(showDelete);
                child.setChecked(allChecked);
            }
        }
        return list;
    }

    /** The download ids of the checked files of a downloaded list (expanded or not). */
    public static ArrayList<String> getDownloadedCheckDatas(ArrayList<MultiItemEntity> downloadList) {
        ArrayList<String> ids = new ArrayList<>();
        if (downloadList == null) {
            return ids;
        }
        for (MultiItemEntity item : downloadList) {
            if (item instanceof DownloadedParentEntity) {
                DownloadedParentEntity parent = (DownloadedParentEntity) item;
                if (parent.isChecked()) {
                    addId(ids, parent.getDownloadId());
                }
                for (DownloadedChildEntity child : parent.getSubItems()) {
                    if (child.isChecked()) {
                        addId(ids, child.getDownloadId());
                    }
                }
            } else if (item instanceof DownloadedChildEntity && ((DownloadedChildEntity) item).isChecked()) {
                addId(ids, ((DownloadedChildEntity) item).getDownloadId());
            }
        }
        return ids;
    }

    /** The number of files in a downloaded list (expanded or not). */
    public static int getDownloadedNum(ArrayList<MultiItemEntity> downloadList) {
        ArrayList<String> ids = new ArrayList<>();
        if (downloadList == null) {
            return 0;
        }
        for (MultiItemEntity item : downloadList) {
            if (item instanceof DownloadedParentEntity) {
                DownloadedParentEntity parent = (DownloadedParentEntity) item;
                addId(ids, parent.getDownloadId());
                for (DownloadedChildEntity child : parent.getSubItems()) {
                    addId(ids, child.getDownloadId());
                }
            } else if (item instanceof DownloadedChildEntity) {
                addId(ids, ((DownloadedChildEntity) item).getDownloadId());
            }
        }
        return ids.size();
    }

    private static void addId(List<String> ids, String id) {
        if (id != null && !ids.contains(id)) {
            ids.add(id);
        }
    }

    /** The courses that have downloaded files, by course name, in the order of their first download. */
    public static HashMap<String, DownloadedEntity> getDownloadedData() {
        HashMap<String, DownloadedEntity> courses = new LinkedHashMap<>();
        List<OwnDownloadInfo> infos = dao().queryBuilder()
                .where(OwnDownloadInfoDao.Properties.Status.eq(STATUS_FINISHED))
                .orderAsc(OwnDownloadInfoDao.Properties.Id)
                .list();
        for (OwnDownloadInfo info : infos) {
            if (info.getCourseName() == null) {
                continue;
            }
            DownloadedEntity course = courses.get(info.getCourseName());
            if (course == null) {
                course = new DownloadedEntity();
                course.setCourseId(String.valueOf(info.getCourseId()));
                course.setCourseName(info.getCourseName());
                course.setCourseIndex(info.getCourseIndex());
                course.setCourseImg(info.getCourseImg());
                courses.put(info.getCourseName(), course);
            }
            course.setCount(course.getCount() + 1);
        }
        return courses;
    }

    /** The number of unfinished downloads. */
    public static int getDownloadingNum() {
        return (int) dao().queryBuilder()
                .where(OwnDownloadInfoDao.Properties.Status.notEq(STATUS_FINISHED))
                .count();
    }

    /** Checks or unchecks every unfinished download in the database. */
    public static void setDownloadingListAllChecked(boolean checked) {
        OwnDownloadInfoDao dao = dao();
        List<OwnDownloadInfo> infos = dao.queryBuilder()
                .where(OwnDownloadInfoDao.Properties.Status.notEq(STATUS_FINISHED))
                .list();
        for (OwnDownloadInfo info : infos) {
            info.setIsChecked(checked);
        }
        dao.updateInTx(infos);
    }

    /**
     * Refills the downloading list from the database: a head per course, then its unfinished downloads.
     *
     * @param isShowDel whether the items show their check boxes
     * @return the shared downloading list
     */
    public static List<DownloadingSection> getDownloadingSectionList(boolean isShowDel) {
        Map<String, List<OwnDownloadInfo>> byCourse = new LinkedHashMap<>();
        for (OwnDownloadInfo info : downloadingInfos()) {
            String courseName = info.getCourseName() == null ? "" : info.getCourseName();
            List<OwnDownloadInfo> infos = byCourse.get(courseName);
            if (infos == null) {
                infos = new ArrayList<>();
                byCourse.put(courseName, infos);
            }
            infos.add(info);
        }
        DOWNLOADING_SECTIONS.clear();
        for (Map.Entry<String, List<OwnDownloadInfo>> course : byCourse.entrySet()) {
            DOWNLOADING_SECTIONS.add(new DownloadingSection(true, course.getKey()));
            for (OwnDownloadInfo info : course.getValue()) {
                DownloadingNewEntity entity = new DownloadingNewEntity();
                entity.setDownloadId(info.getDownloadId());
                entity.setUrl(info.getUrl());
                entity.setStatus(info.getStatus());
                entity.setVideo(info.getIsVideo());
                entity.setCatalogName(info.getCatalogName());
                entity.setCourseName(info.getCourseName());
                entity.setProgress(info.getProgress());
                entity.setShowDel(isShowDel);
                entity.setChecked(info.getIsChecked());
                DOWNLOADING_SECTIONS.add(new DownloadingSection(entity));
            }
        }
        return DOWNLOADING_SECTIONS;
    }

    /** The download ids of the checked unfinished downloads. */
    public static ArrayList<String> getDownloadingCheckDatas() {
        ArrayList<String> ids = new ArrayList<>();
        for (OwnDownloadInfo info : downloadingInfos()) {
            if (info.getIsChecked()) {
                addId(ids, info.getDownloadId());
            }
        }
        return ids;
    }
}

/*
 * Maps OwnDownloadInfo objects to rows of OWN_DOWNLOAD_INFO and back. Properties gives each field
 * an ordinal, and the DDL, bindValues and readEntity all depend on that ordinal order. bindValues
 * writes a field to parameter ordinal + 1, and readEntity reads it from cursor column offset +
 * ordinal. The key is the "_id" column. It stays null until an insert, and updateKeyAfterInsert
 * then copies the new row id into the entity. Adding or moving a column means editing all four
 * places in step.
 */
package com.talrivel.newdemo.course96k.download.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.talrivel.newdemo.course96k.download.entity.OwnDownloadInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "OWN_DOWNLOAD_INFO", as greenDAO generates it for {@link OwnDownloadInfo}.
 */
public class OwnDownloadInfoDao extends AbstractDao<OwnDownloadInfo, Long> {

    /**
     * Table name as it appears quoted in createTable and dropTable.
     */
    public static final String TABLENAME = "OWN_DOWNLOAD_INFO";

    /**
     * Properties of entity OwnDownloadInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Id is a Long, so it can be null before an insert, and it is the only property flagged as
         * primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * The DDL declares DOWNLOAD_ID UNIQUE, so a second row with the same non-null value breaks
         * the constraint, while SQLite allows several NULLs.
         */
        public final static Property DownloadId = new Property(1, String.class, "downloadId", false, "DOWNLOAD_ID");
        public final static Property Url = new Property(2, String.class, "url", false, "URL");
        public final static Property Type = new Property(3, String.class, "type", false, "TYPE");
        /**
         * Properties of primitive type map to INTEGER NOT NULL columns; String properties map to
         * nullable TEXT.
         */
        public final static Property Status = new Property(4, int.class, "status", false, "STATUS");
        public final static Property Progress = new Property(5, int.class, "progress", false, "PROGRESS");
        /**
         * Boolean properties are stored as INTEGER 1 or 0.
         */
        public final static Property IsVideo = new Property(6, boolean.class, "isVideo", false, "IS_VIDEO");
        public final static Property IsCatalog = new Property(7, boolean.class, "isCatalog", false, "IS_CATALOG");
        public final static Property ParentIndex = new Property(8, int.class, "parentIndex", false, "PARENT_INDEX");
        public final static Property CatalogIndex = new Property(9, int.class, "catalogIndex", false, "CATALOG_INDEX");
        public final static Property CourseId = new Property(10, int.class, "courseId", false, "COURSE_ID");
        public final static Property CourseIndex = new Property(11, int.class, "courseIndex", false, "COURSE_INDEX");
        public final static Property CourseImg = new Property(12, String.class, "courseImg", false, "COURSE_IMG");
        public final static Property CourseName = new Property(13, String.class, "courseName", false, "COURSE_NAME");
        public final static Property CatalogName = new Property(14, String.class, "catalogName", false, "CATALOG_NAME");
        public final static Property ParentName = new Property(15, String.class, "parentName", false, "PARENT_NAME");
        public final static Property IsChecked = new Property(16, boolean.class, "isChecked", false, "IS_CHECKED");
    }

    public OwnDownloadInfoDao(DaoConfig config) {
        super(config);
    }

    public OwnDownloadInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the SQL starts "CREATE TABLE IF NOT EXISTS", so calling it when
        // the table already exists does nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Because of AUTOINCREMENT on _id, SQLite does not reuse the row ids of deleted rows.
        db.execSQL("CREATE TABLE " + constraint + "\"OWN_DOWNLOAD_INFO\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"DOWNLOAD_ID\" TEXT UNIQUE ," + // 1: downloadId
                "\"URL\" TEXT," + // 2: url
                "\"TYPE\" TEXT," + // 3: type
                "\"STATUS\" INTEGER NOT NULL ," + // 4: status
                "\"PROGRESS\" INTEGER NOT NULL ," + // 5: progress
                "\"IS_VIDEO\" INTEGER NOT NULL ," + // 6: isVideo
                "\"IS_CATALOG\" INTEGER NOT NULL ," + // 7: isCatalog
                "\"PARENT_INDEX\" INTEGER NOT NULL ," + // 8: parentIndex
                "\"CATALOG_INDEX\" INTEGER NOT NULL ," + // 9: catalogIndex
                "\"COURSE_ID\" INTEGER NOT NULL ," + // 10: courseId
                "\"COURSE_INDEX\" INTEGER NOT NULL ," + // 11: courseIndex
                "\"COURSE_IMG\" TEXT," + // 12: courseImg
                "\"COURSE_NAME\" TEXT," + // 13: courseName
                "\"CATALOG_NAME\" TEXT," + // 14: catalogName
                "\"PARENT_NAME\" TEXT," + // 15: parentName
                "\"IS_CHECKED\" INTEGER NOT NULL );"); // 16: isChecked
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true this gives DROP TABLE IF EXISTS "OWN_DOWNLOAD_INFO", so a missing
        // table raises no error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"OWN_DOWNLOAD_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, OwnDownloadInfo entity) {
        // The statement is reused between entities, and null fields are skipped rather than bound.
        // Without clearing, a null field would keep the previous entity's value.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id leaves parameter 1 as NULL, and SQLite then picks a new row id for the INTEGER
        // PRIMARY KEY.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // SQLite parameters start at 1, so each position is the property ordinal plus one; for
        // example, downloadId (ordinal 1) binds at 2.
        bindString(stmt, 2, entity.getDownloadId());
        bindString(stmt, 3, entity.getUrl());
        bindString(stmt, 4, entity.getType());
        stmt.bindLong(5, entity.getStatus());
        stmt.bindLong(6, entity.getProgress());
        // true binds 1L and false binds 0L, matching how readEntity decodes the value with != 0.
        stmt.bindLong(7, entity.getIsVideo() ? 1L : 0L);
        stmt.bindLong(8, entity.getIsCatalog() ? 1L : 0L);
        stmt.bindLong(9, entity.getParentIndex());
        stmt.bindLong(10, entity.getCatalogIndex());
        stmt.bindLong(11, entity.getCourseId());
        stmt.bindLong(12, entity.getCourseIndex());
        bindString(stmt, 13, entity.getCourseImg());
        bindString(stmt, 14, entity.getCourseName());
        bindString(stmt, 15, entity.getCatalogName());
        bindString(stmt, 16, entity.getParentName());
        stmt.bindLong(17, entity.getIsChecked() ? 1L : 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, OwnDownloadInfo entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        bindString(stmt, 2, entity.getDownloadId());
        bindString(stmt, 3, entity.getUrl());
        bindString(stmt, 4, entity.getType());
        stmt.bindLong(5, entity.getStatus());
        stmt.bindLong(6, entity.getProgress());
        stmt.bindLong(7, entity.getIsVideo() ? 1L : 0L);
        stmt.bindLong(8, entity.getIsCatalog() ? 1L : 0L);
        stmt.bindLong(9, entity.getParentIndex());
        stmt.bindLong(10, entity.getCatalogIndex());
        stmt.bindLong(11, entity.getCourseId());
        stmt.bindLong(12, entity.getCourseIndex());
        bindString(stmt, 13, entity.getCourseImg());
        bindString(stmt, 14, entity.getCourseName());
        bindString(stmt, 15, entity.getCatalogName());
        bindString(stmt, 16, entity.getParentName());
        stmt.bindLong(17, entity.getIsChecked() ? 1L : 0L);
    }

    /**
     * A null value is left unbound, so after clearBindings the column receives NULL.
     */
    private static void bindString(DatabaseStatement stmt, int index, String value) {
        if (value != null) {
            stmt.bindString(index, value);
        }
    }

    private static void bindString(SQLiteStatement stmt, int index, String value) {
        if (value != null) {
            stmt.bindString(index, value);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null when the _id column is NULL, otherwise its long value.
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public OwnDownloadInfo readEntity(Cursor cursor, int offset) {
        OwnDownloadInfo entity = new OwnDownloadInfo();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, OwnDownloadInfo entity, int offset) {
        // offset is where this entity's first column sits in the cursor. With offset 0, courseName
        // is read from column 13; with offset 17, it is read from column 30.
        entity.setId(cursor.isNull(offset) ? null : cursor.getLong(offset));
        entity.setDownloadId(readString(cursor, offset + 1));
        entity.setUrl(readString(cursor, offset + 2));
        entity.setType(readString(cursor, offset + 3));
        // The int columns are NOT NULL in the DDL, so they are read without a null check.
        entity.setStatus(cursor.getInt(offset + 4));
        entity.setProgress(cursor.getInt(offset + 5));
        // Any nonzero stored value decodes as true; only 0 gives false.
        entity.setIsVideo(cursor.getShort(offset + 6) != 0);
        entity.setIsCatalog(cursor.getShort(offset + 7) != 0);
        entity.setParentIndex(cursor.getInt(offset + 8));
        entity.setCatalogIndex(cursor.getInt(offset + 9));
        entity.setCourseId(cursor.getInt(offset + 10));
        entity.setCourseIndex(cursor.getInt(offset + 11));
        entity.setCourseImg(readString(cursor, offset + 12));
        entity.setCourseName(readString(cursor, offset + 13));
        entity.setCatalogName(readString(cursor, offset + 14));
        entity.setParentName(readString(cursor, offset + 15));
        entity.setIsChecked(cursor.getShort(offset + 16) != 0);
    }

    private static String readString(Cursor cursor, int index) {
        // Turns SQL NULL into a Java null, so TEXT columns round-trip null values.
        return cursor.isNull(index) ? null : cursor.getString(index);
    }

    @Override
    protected final Long updateKeyAfterInsert(OwnDownloadInfo entity, long rowId) {
        // The id becomes the row id SQLite returned; an entity inserted with a null id and given
        // row 5 ends up with id 5.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(OwnDownloadInfo entity) {
        // A null entity gives a null key rather than an exception.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(OwnDownloadInfo entity) {
        // Unlike getKey, this dereferences the entity, so the caller must pass a non-null one.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base DAO update and refresh entities of this type.
        return true;
    }
}

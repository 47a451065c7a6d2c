/*
 * Keeps offline download records and their cached video info for several storages, each backed by
 * its own SQLite file and mirrored in memory. Callers set the database directory, call initStorage
 * to open or create a storage's database and make it current, then call loadRecordData to read
 * both tables into memory and re-check finished downloads on disk. The current storageId picks the
 * database, the record map and the video-info LruCache that the per-storage reads and writes use.
 * The interface queries mostly answer from the in-memory maps. insertInfo, updateInfo and
 * deleteInfo write the database, while addInfo and removeInfo change only memory. Database work
 * runs in methods synchronized on the manager, and the two map collections are guarded by their
 * own monitors.
 */
package com.tencent.qqlive.offlinedownloader.core.data;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.LruCache;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.qqlive.offlinedownloader.api.ITDLoadRecordDataListener;
import com.tencent.qqlive.offlinedownloader.api.ITDRecordDataManager;
import com.tencent.qqlive.offlinedownloader.api.ITDRecordVInfoListener;
import com.tencent.qqlive.offlinedownloader.api.TDDownloadRecord;
import com.tencent.qqlive.offlinedownloader.api.TDRecordVinfo;
import com.tencent.qqlive.offlinedownloader.config.TDUserConfig;
import com.tencent.qqlive.offlinedownloader.TDOfflineDownloader;
import com.tencent.qqlive.offlinedownloader.utils.SqliteHelper;
import com.tencent.qqlive.offlinedownloader.utils.TDLogger;
import com.tencent.qqlive.offlinedownloader.utils.TDThreadPool;
import com.tencent.thumbplayer.core.downloadproxy.api.TPDownloadProxyHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Shared through getInstance. Several methods reach back into that shared instance rather than
 * this one, so the manager is meant to be used as one object per process.
 */
public class LocalRecordDataManager implements ITDRecordDataManager {
    /**
     * Created lazily by getInstance and never reset afterwards.
     */
    public static LocalRecordDataManager instance;
    /**
     * Key of the current storage, used by every per-storage lookup below. Only switchStorage sets
     * it, and only to an id already registered in databases. It stays null until the first
     * successful switch, so earlier lookups find no database or map.
     */
    public String storageId;
    /**
     * Told about load success or failure by notifyLoadSuccess and notifyLoadFailed. It may be
     * null, and then nobody is notified.
     */
    public ITDLoadRecordDataListener loadListener;
    /**
     * Parent directory in which addDatabase creates one file per storage. It has to be set through
     * setDbDirectory before a storage is added.
     */
    public String dbDirectory;
    /**
     * Shared by every vinfo_cache query, update and delete. The placeholder binds a single record
     * id as an argument instead of splicing it into the SQL.
     */
    public String vinfoWhereClause;
    /**
     * Columns read back by queryInfo and loadVInfoCache. They match the vinfo_cache table created
     * in addDatabase.
     */
    public String[] vinfoColumns;
    /**
     * Same bound single-id filter as vinfoWhereClause, used for download_record.
     */
    public String recordWhereClause;
    /**
     * Columns read back by queryInfo and loadRecordInfo. insertInfo also passes them in its
     * existence probe.
     */
    public String[] recordColumns;
    /**
     * Open database per storage id. Only addDatabase adds entries, and only after both tables
     * exist.
     */
    public Map<String, SQLiteDatabase> databases;
    /**
     * Per storage, record id to RecordInfo, kept in the order the rows were loaded. loadRecordInfo
     * fills it once per storage. Readers and writers lock this map object while using it.
     */
    public Map<String, Map<String, RecordInfo>> recordMaps;
    /**
     * Per storage, an LRU cache of VideoInfo2 keyed by vid. loadVInfoCache fills it once per
     * storage, and access is guarded by locking this map object.
     */
    public Map<String, LruCache<String, VideoInfo2>> vinfoCaches;

    public LocalRecordDataManager() {
        // Hot-patch hook: when a redirector is registered it replaces the method body.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38157, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
            return;
        }
        this.dbDirectory = "";
        // Both tables are keyed by record_id, so the same single-argument filter serves both. Each
        // query passes the id as the one argument.
        this.vinfoWhereClause = "record_id=?";
        this.vinfoColumns = new String[] { "record_id", "vinfo", "vinfo_type", "storage_id", "ext1", "ext2" };
        this.recordWhereClause = "record_id=?";
        this.recordColumns = new String[] { "record_id", "vid", "definition", "data", "state", "charge", "errcode", "create_time", "last_modified_time", "ext1", "ext2" };
        // All three maps are keyed by storage id. Switching storage changes which entry is used;
        // it does not clear any of them.
        this.databases = new HashMap<String, SQLiteDatabase>();
        this.recordMaps = new HashMap<String, Map<String, RecordInfo>>();
        this.vinfoCaches = new HashMap<String, LruCache<String, VideoInfo2>>();
    }
    
    /**
     * The static synchronized modifier makes the null check and the creation atomic, so concurrent
     * first calls all get the same object.
     */
    public synchronized static LocalRecordDataManager getInstance() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38157, (short) 1);
        if (redirector != null) {
            return (LocalRecordDataManager) redirector.redirect((short) 1);
        }
        if (LocalRecordDataManager.instance == null) {
            LocalRecordDataManager.instance = new LocalRecordDataManager();
        }
        return LocalRecordDataManager.instance;
    }
    
    @Override
    public List<TDDownloadRecord> getAllRecords() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38157, (short) 6);
        if (redirector != null) {
            return (List<TDDownloadRecord>) redirector.redirect((short) 6, this);
        }
        // Converts each RecordInfo of the current storage into a TDDownloadRecord while holding
        // recordMaps, so code that also locks that map cannot change it mid-walk. The order
        // follows the LinkedHashMap built by loadRecordInfo.
        final List<TDDownloadRecord> records = new ArrayList<TDDownloadRecord>();
        synchronized (this.recordMaps) {
            final Map<String, RecordInfo> recordInfoMap = this.recordMaps.get(this.storageId);
            // A missing map means loadRecordInfo has not run for the current storage, or no
            // storage is current. An empty list is returned instead of null.
            if (recordInfoMap == null) {
                TDLogger.error("TDOffline[TDDataManager.java]", "not found record map by storage:" + this.storageId);
                return records;
            }
            for (final Map.Entry<String, RecordInfo> entry : recordInfoMap.entrySet()) {
                records.add(DownloadRecordConverter.toDownloadRecord(entry.getValue()));
            }
            return records;
        }
    }
    
    @Override
    public List<TDDownloadRecord> queryFinishedRecords() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38157, (short) 10);
        if (redirector != null) {
            return (List<TDDownloadRecord>) redirector.redirect((short) 10, this);
        }
        // Same walk as getAllRecords, but it keeps only entries whose getWidth value, the stored
        // state column, equals 3.
        final List<TDDownloadRecord> records = new ArrayList<TDDownloadRecord>();
        synchronized (this.recordMaps) {
            final Map<String, RecordInfo> recordInfoMap = this.recordMaps.get(this.storageId);
            if (recordInfoMap == null) {
                TDLogger.error("TDOffline[TDDataManager.java]", "not found record map by storage:" + this.storageId);
                return records;
            }
            for (final Map.Entry<String, RecordInfo> entry : recordInfoMap.entrySet()) {
                // state 3 marks a finished record
                if (entry.getValue().getWidth() == 3) {
                    records.add(DownloadRecordConverter.toDownloadRecord(entry.getValue()));
                }
            }
            return records;
        }
    }
    
    @Override
    public List<TDDownloadRecord> queryUnFinishedRecords() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38157, (short) 9);
        if (redirector != null) {
            return (List<TDDownloadRecord>) redirector.redirect((short) 9, this);
        }
        final List<TDDownloadRecord> records = new ArrayList<TDDownloadRecord>();
        synchronized (this.recordMaps) {
            final Map<String, RecordInfo> recordInfoMap = this.recordMaps.get(this.storageId);
            if (recordInfoMap == null) {
                TDLogger.error("TDOffline[TDDataManager.java]", "not found record map by storage:" + this.storageId);
                return records;
            }
            for (final Map.Entry<String, RecordInfo> entry : recordInfoMap.entrySet()) {
                // Every other value counts as unfinished, including state 2, which loadRecordInfo
                // assigns to records loaded in state 0 or 1.
                if (entry.getValue().getWidth() != 3) {
                    records.add(DownloadRecordConverter.toDownloadRecord(entry.getValue()));
                }
            }
            return records;
        }
    }
    
    @Override
    public TDDownloadRecord queryUnfinishedDownloadRecord(final String taskId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38157, (short) 7);
        if (redirector != null) {
            return (TDDownloadRecord) redirector.redirect((short) 7, this, taskId);
        }
        // Looks up the current storage's in-memory record by task id through getInfo without
        // checking its state. An unknown id gives null from getInfo, and that null goes to the
        // converter unchanged.
        return DownloadRecordConverter.toDownloadRecord((RecordInfo)getInstance().getInfo("record_info_type", taskId));
    }
    
    @Override
    public synchronized void queryVInfoAsync(final TDDownloadRecord record, final ITDRecordVInfoListener listener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38157, (short) 38);
        if (redirector != null) {
            redirector.redirect((short) 38, this, record, listener);
            return;
        }
        // Both arguments are required, because the worker dereferences the record and calls the
        // listener. A missing one is only logged, and no callback is made.
        if (listener == null || record == null) {
            TDLogger.error("TDOffline[TDDataManager.java]", "queryVInfoAsync failed, record: " + record + ", listener: " + listener);
            return;
        }
        // The query runs on the global executor, so listener callbacks arrive on a pool thread
        // rather than the caller's. The synchronized modifier here covers only handing the task
        // over.
        TDThreadPool.getGlobalExecutor().execute(() -> this.runQueryVInfo(record, listener));
    }
    
    private void runQueryVInfo(final TDDownloadRecord record, final ITDRecordVInfoListener listener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38157, (short) 42);
        if (redirector != null) {
            redirector.redirect((short) 42, this, record, listener);
            return;
        }
        // Runs on the pool thread. dispatchVInfoQuery is synchronized, so the query waits for any
        // other synchronized database work on this manager to finish.
        this.dispatchVInfoQuery(record, listener);
    }
    
    @Override
    public void removeDownloadRecord(final TDDownloadRecord record) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38157, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this, record);
            return;
        }
        if (record == null) {
            TDLogger.warn("TDOffline[TDDataManager.java]", "removeDownloadRecord failed, record is null.");
            return;
        }
        // Only forwards the task id to TDOfflineDownloader. This method itself changes neither the
        // maps nor the database.
        TDOfflineDownloader.getInstance().removeDownloadTask(record.getTaskId());
    }
    
    @Override
    public int updateExtDataForDownloadRecord(final String taskId, final String extData) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38157, (short) 8);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 8, this, taskId, extData);
        }
        // Reads the in-memory record of the current storage. -1 means that storage holds no record
        // with this task id.
        final RecordInfo recordInfo = (RecordInfo)getInstance().getInfo("record_info_type", taskId);
        if (recordInfo == null) {
            return -1;
        }
        // The reference test covers both values being null, and equals covers equal text. An
        // unchanged value therefore returns 0 without touching the database.
        if (extData == recordInfo.getTitle() || (extData != null && extData.equals(recordInfo.getTitle()))) {
            TDLogger.error("TDOffline[TDDataManager.java]", "updateExtDataForDownloadRecord failed, ext data is same.");
            return 0;
        }
        // The in-memory record changes before the write. The whole row is then rewritten from it
        // through toContentValues, and the result is updateRecordInfo's code, for example 10114
        // when the row is missing from the table.
        recordInfo.setTitle(extData);
        return this.updateRecordInfo(recordInfo.getFileId(), this.toContentValues(recordInfo));
    }
    
    @Override
    public void clearAllRecords() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38157, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13, this);
        }
    }
    
    @Override
    public long getTotalRecordSize() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38157, (short) 12);
        if (redirector != null) {
            return (Long) redirector.redirect((short) 12, this);
        }
        // Unfinished records count the bytes downloaded so far, and finished ones count their full
        // file size. Example: one unfinished record with 300 bytes downloaded and one finished
        // 1000-byte file give 1300. The two lists come from separate locked passes over the map.
        long totalSize = 0L;
        for (final RecordInfo info : this.getUnfinishedRecords()) {
            totalSize += info.getDownloadSize();
        }
        for (final RecordInfo info : this.getFinishedRecords()) {
            totalSize += info.getFileSize();
        }
        TDLogger.info("TDOffline[TDDataManager.java]", "total record size: " + totalSize);
        return totalSize;
    }
    
    public synchronized void loadRecordData(final String storageId, final String dbFilePath) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38157, (short) 34);
        if (redirector != null) {
            redirector.redirect((short) 34, this, storageId, dbFilePath);
            return;
        }
        // Both loads use the storage made current by switchStorage; the storageId argument is only
        // passed to the listener. The cache size passed in is TDUserConfig.getSessionType():
        // loadRecordInfo ignores it and loadVInfoCache uses it as the LRU capacity.
        int result = this.loadInfo("record_info_type", TDUserConfig.getSessionType());
        // Stops at the first failing load and reports its code, so a failed record load also skips
        // the video-info load.
        if (result != 0) {
            this.notifyLoadFailed(storageId, result);
            return;
        }
        result = this.loadInfo("offline_video_info_type", TDUserConfig.getSessionType());
        if (result != 0) {
            this.notifyLoadFailed(storageId, result);
            return;
        }
        // Success is reported before verification. verifyOfflineRecords then runs on this thread,
        // still inside this synchronized method, and may rewrite every record row.
        this.notifyLoadSuccess(storageId);
        this.verifyOfflineRecords(dbFilePath);
    }
    
    public final void notifyLoadSuccess(final String storageId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38157, (short) 36);
        if (redirector != null) {
            redirector.redirect((short) 36, this, storageId);
            return;
        }
        TDLogger.info("TDOffline[TDDataManager.java]", "loadRecordDataSuccess, storageId:" + storageId);
        // The field is read once into a local, so a concurrent setLoadRecordDataListener(null)
        // between the check and the call cannot cause a null dereference.
        final ITDLoadRecordDataListener listener = this.loadListener;
        if (listener != null) {
            listener.onLoadRecordDataSuccess(storageId);
        }
    }
    
    public final void notifyLoadFailed(final String storageId, final int errorCode) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38157, (short) 37);
        if (redirector != null) {
            redirector.redirect((short) 37, this, storageId, errorCode);
            return;
        }
        TDLogger.info("TDOffline[TDDataManager.java]", "loadRecordDataFailed, storageId:" + storageId + ", errorCode: " + errorCode);
        final ITDLoadRecordDataListener listener = this.loadListener;
        if (listener != null) {
            listener.onLoadRecordDataFailed(storageId, errorCode);
        }
    }
    
    public synchronized int addDatabase(final String storageId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38157, (short) 14);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 14, this, storageId);
        }
        // Example: directory "/data/dl" and storage "sd1" give the path "/data/dl/sd1_p2p.db".
        final String dbPath = String.format("%s/%s_p2p.db", this.dbDirectory, storageId);
        // A storage that is already open returns 0 without touching the file. A repeated
        // addDatabase, for example through initStorage, reuses the open database.
        if (this.databases.get(storageId) != null) {
            TDLogger.info("TDOffline[TDDataManager.java]", "database already exist.");
            return 0;
        }
        SQLiteDatabase database = null;
        try {
            final File dbDir = new File(this.dbDirectory);
            final File dbFile = new File(dbPath);
            // The inner try separates file-system failures, which return 10102, from later
            // failures while opening or preparing the database. Those later failures either return
            // an explicit code or fall to the outer handler, which returns 10101.
            try {
                if (!dbDir.exists()) {
                    dbDir.mkdirs();
                }
                if (!dbFile.exists()) {
                    dbFile.createNewFile();
                }
            }
            catch (Throwable ex) {
                TDLogger.error("TDOffline[TDDataManager.java]", "create data directory or file failed! storageId: " + storageId + ", path: " + dbPath + ", err: " + ex.toString());
                return 10102;
            }
            // Returns 10103 when the helper yields no database. Nothing has been registered at
            // that point, so there is nothing to undo.
            database = SqliteHelper.openDatabase(dbPath);
            if (database == null) {
                TDLogger.error("TDOffline[TDDataManager.java]", "create database failed! storageId: " + storageId + ", path: " + dbPath);
                return 10103;
            }
            // A negative executeSql result means failure. Both statements use IF NOT EXISTS, so
            // reopening an existing file keeps its rows. The connection is closed before 10104 is
            // returned, so no unregistered connection stays open.
            if (SqliteHelper.executeSql(database, "CREATE TABLE IF NOT EXISTS vinfo_cache(record_id TEXT PRIMARY KEY NOT NULL, vinfo TEXT, vinfo_type TEXT, storage_id TEXT, ext1 TEXT, ext2 BIGINT)") < 0) {
                TDLogger.error("TDOffline[TDDataManager.java]", "create offline video info table failed! storageId: " + storageId + ", path: " + dbPath);
                database.close();
                return 10104;
            }
            if (SqliteHelper.executeSql(database, "CREATE TABLE IF NOT EXISTS download_record(record_id TEXT PRIMARY KEY NOT NULL, vid TEXT, definition TEXT, data TEXT, state INT, charge INT, errcode INT, create_time BIGINT, last_modified_time BIGINT, ext1 TEXT, ext2 TEXT)") < 0) {
                TDLogger.error("TDOffline[TDDataManager.java]", "create record info table failed! storageId: " + storageId + ", path: " + dbPath);
                database.close();
                return 10104;
            }
            // Registered only after both tables exist, so every database in the map has both
            // tables.
            this.databases.put(storageId, database);
            TDLogger.info("TDOffline[TDDataManager.java]", "add database success! storageId: " + storageId + ", path: " + dbPath);
        }
        catch (Throwable t) {
            TDLogger.error("TDOffline[TDDataManager.java]", "add database exception! storageId: " + storageId + ", path: " + dbPath + ", err: " + t.toString());
            // Closes a connection that was opened but not yet registered. A registered connection
            // stays open for later use.
            if (database != null && this.databases.get(storageId) != database) {
                database.close();
            }
            return 10101;
        }
        return 0;
    }
    
    public final void fillVInfoValues(final ContentValues values, final VideoInfo2 info) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38157, (short) 25);
        if (redirector != null) {
            redirector.redirect((short) 25, this, values, info);
            return;
        }
        // Column mapping shared by insertInfo and updateInfo. queryInfo and loadVInfoCache read
        // the same columns back through the matching setters, so a change here needs the same
        // change in both readers.
        values.put("record_id", info.getVid());
        values.put("vinfo", info.getCid());
        values.put("vinfo_type", info.getDefinition());
        values.put("storage_id", info.getExtData());
        values.put("ext1", info.getVideoName());
        // ext2 is declared BIGINT in the table, and both readers read it back with getInt.
        values.put("ext2", info.getErrorCode());
    }
    
    public final void fillRecordValues(final ContentValues values, final RecordInfo info) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38157, (short) 26);
        if (redirector != null) {
            redirector.redirect((short) 26, this, values, info);
            return;
        }
        // record_id is the key every lookup filters on. The state column receives the getWidth
        // value that the finished and unfinished filters compare with 3.
        values.put("record_id", info.getFileId());
        values.put("vid", info.getThumbPath());
        values.put("definition", info.getLocalPath());
        // data stores the string returned by refreshRemoteUrl. Both readers pass that column to
        // setFromJson.
        values.put("data", info.refreshRemoteUrl());
        values.put("state", info.getWidth());
        values.put("charge", info.getHeight());
        values.put("errcode", info.getLevel());
        values.put("create_time", info.getCreateTime());
        values.put("last_modified_time", info.getUpdateTime());
        values.put("ext1", info.getTitle());
        values.put("ext2", info.getSubtitle());
    }
    
    public final ContentValues toContentValues(final RecordInfo info) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38157, (short) 27);
        if (redirector != null) {
            return (ContentValues) redirector.redirect((short) 27, this, info);
        }
        // Builds a fresh ContentValues holding all eleven record columns.
        // updateExtDataForDownloadRecord uses it to rewrite the whole row.
        final ContentValues values = new ContentValues();
        this.fillRecordValues(values, info);
        return values;
    }
    
    public synchronized int insertInfo(final String tableName, final Object info) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38157, (short) 20);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 20, this, tableName, info);
        }
        // Returns 10105 for a missing argument. This method writes only the database; the
        // in-memory maps change only through addInfo.
        if (tableName == null || info == null) {
            return 10105;
        }
        // Writes go to the current storage's database. The result is 10108 while no database is
        // registered under the current id.
        final SQLiteDatabase database = this.databases.get(this.storageId);
        if (database == null) {
            TDLogger.error("TDOffline[TDDataManager.java]", "insert info failed! database is null, storageId:" + this.storageId);
            return 10108;
        }
        long result = 0L;
        String key = "";
        boolean exist = false;
        final ContentValues values = new ContentValues();
        // Callers pass the logical names "offline_video_info_type" and "record_info_type", which
        // map below to vinfo_cache and download_record. Any other name returns 10115.
        if (tableName.equals("offline_video_info_type")) {
            final VideoInfo2 videoInfo = (VideoInfo2)info;
            this.fillVInfoValues(values, videoInfo);
            key = videoInfo.getVid();
        }
        else {
            if (!tableName.equals("record_info_type")) {
                TDLogger.error("TDOffline[TDDataManager.java]", "insert info failed, invalid table name: " + tableName);
                return 10115;
            }
            final RecordInfo recordInfo = (RecordInfo)info;
            // A record being inserted takes the current storage id and a creation time of now.
            // Both are set on the object itself before its column values are built.
            recordInfo.setStorageId(this.storageId);
            recordInfo.setCreateTime(System.currentTimeMillis());
            this.fillRecordValues(values, recordInfo);
            key = recordInfo.getFileId();
        }
        final String queryName = tableName.equals("offline_video_info_type") ? "vinfo_cache" : "download_record";
        final String[] queryColums = tableName.equals("offline_video_info_type") ? new String[] { "record_id" } : this.recordColumns;
        final String queryWhere = tableName.equals("offline_video_info_type") ? this.vinfoWhereClause : this.recordWhereClause;
        final String[] args = { key };
        // The query only checks whether a row with this key exists. If one does, the insert turns
        // into updateInfo, and any non-zero code from it becomes -1 here and then 10106.
        final Cursor c = SqliteHelper.query(database, queryName, queryColums, queryWhere, args);
        if (c != null && c.getCount() > 0) {
            TDLogger.info("TDOffline[TDDataManager.java]", "insert info already exist, do update");
            result = (this.updateInfo(tableName, info) == 0) ? 0L : -1L;
            exist = true;
        }
        if (!exist) {
            // A negative insert result maps to 10106. The cursor is closed whether or not a row
            // matched.
            result = SqliteHelper.insert(database, tableName.equals("offline_video_info_type") ? "vinfo_cache" : "download_record", null, values);
        }
        if (c != null) {
            c.close();
        }
        return (result < 0L) ? 10106 : 0;
    }
    
    public synchronized int updateInfo(final String tableName, final Object info) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38157, (short) 22);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 22, this, tableName, info);
        }
        // Uses the same argument checks and codes as insertInfo: 10105, 10108 and 10115.
        if (tableName == null || info == null) {
            return 10105;
        }
        final SQLiteDatabase database = this.databases.get(this.storageId);
        if (database == null) {
            TDLogger.error("TDOffline[TDDataManager.java]", "update info failed! database is null, storageId:" + this.storageId);
            return 10108;
        }
        long result = 0L;
        String key = "";
        boolean exist = false;
        final ContentValues values = new ContentValues();
        if (tableName.equals("offline_video_info_type")) {
            final VideoInfo2 videoInfo = (VideoInfo2)info;
            this.fillVInfoValues(values, videoInfo);
            key = videoInfo.getVid();
        }
        else {
            if (!tableName.equals("record_info_type")) {
                TDLogger.error("TDOffline[TDDataManager.java]", "insert info failed, invalid table name: " + tableName);
                return 10115;
            }
            final RecordInfo recordInfo = (RecordInfo)info;
            // Every record update stamps the update time with now. That includes the state changes
            // in loadRecordInfo and the write-backs in verifyOfflineRecords. Video info has no
            // timestamp.
            recordInfo.setUpdateTime(System.currentTimeMillis());
            this.fillRecordValues(values, recordInfo);
            key = recordInfo.getFileId();
        }
        final String queryName = tableName.equals("offline_video_info_type") ? "vinfo_cache" : "download_record";
        final String[] queryColums = { "record_id" };
        final String queryWhere = tableName.equals("offline_video_info_type") ? this.vinfoWhereClause : this.recordWhereClause;
        final String[] args = { key };
        // Only record_id is read, because the cursor serves as an existence check. A missing row
        // returns 10114 and is never inserted.
        final Cursor c = SqliteHelper.query(database, queryName, queryColums, queryWhere, args);
        if (c != null && c.getCount() > 0) {
            result = SqliteHelper.update(database, tableName.equals("offline_video_info_type") ? "vinfo_cache" : "download_record", values, queryWhere, args);
            exist = true;
        }
        if (c != null) {
            c.close();
        }
        if (!exist) {
            return 10114;
        }
        return (result < 0L) ? 10106 : 0;
    }
    
    public final int updateRecordInfo(final String recordId, final ContentValues values) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38157, (short) 24);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 24, this, recordId, values);
        }
        // Writes the caller-built values straight to download_record in the current storage.
        // Unlike updateInfo, it stamps no update time and takes the values exactly as given.
        final SQLiteDatabase database = this.databases.get(this.storageId);
        if (database == null) {
            TDLogger.error("TDOffline[TDDataManager.java]", "updateRecordInfo failed! database is null, storageId:" + this.storageId);
            return 10108;
        }
        final String queryName = "download_record";
        final String[] queryColums = { "record_id" };
        final String queryWhere = this.recordWhereClause;
        final String[] args = { recordId };
        // Probes for the row first, so a missing record returns 10114 instead of an update that
        // touches nothing. A negative update result returns 10106.
        final Cursor c = SqliteHelper.query(database, queryName, queryColums, queryWhere, args);
        boolean exist = false;
        long result = 0L;
        if (c != null && c.getCount() > 0) {
            result = SqliteHelper.update(database, "download_record", values, queryWhere, args);
            exist = true;
        }
        if (c != null) {
            c.close();
        }
        if (!exist) {
            return 10114;
        }
        return (result < 0L) ? 10106 : 0;
    }
    
    public Object queryInfo(final String tableName, final String key) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38157, (short) 21);
        if (redirector != null) {
            return redirector.redirect((short) 21, this, tableName, key);
        }
        // Reads a single row from the current storage's database, bypassing the in-memory maps and
        // not adding the result to them. Returns null for a missing argument, a missing database
        // or no matching row.
        if (tableName == null || key == null) {
            return null;
        }
        final SQLiteDatabase database = this.databases.get(this.storageId);
        if (database == null) {
            TDLogger.error("TDOffline[TDDataManager.java]", "query failed! database is null, storageId:" + this.storageId);
            return null;
        }
        // Any table name other than "offline_video_info_type" queries download_record. A name that
        // is not "record_info_type" either matches neither branch below, so the cursor is closed
        // and null is returned.
        final String queryName = tableName.equals("offline_video_info_type") ? "vinfo_cache" : "download_record";
        final String[] queryColums = tableName.equals("offline_video_info_type") ? this.vinfoColumns : this.recordColumns;
        final String queryWhere = tableName.equals("offline_video_info_type") ? this.vinfoWhereClause : this.recordWhereClause;
        final String[] args = { key };
        final Cursor c = SqliteHelper.query(database, queryName, queryColums, queryWhere, args);
        // record_id is the primary key, so at most one row matches and only the first row is read.
        if (c != null && c.getCount() > 0) {
            if (c.moveToFirst()) {
                if (tableName.equals("offline_video_info_type")) {
                    final VideoInfo2 videoInfo = new VideoInfo2();
                    videoInfo.setVid(c.getString(c.getColumnIndex("record_id")));
                    videoInfo.setCid(c.getString(c.getColumnIndex("vinfo")));
                    videoInfo.setDefinition(c.getString(c.getColumnIndex("vinfo_type")));
                    videoInfo.setExtData(c.getString(c.getColumnIndex("storage_id")));
                    videoInfo.setVideoName(c.getString(c.getColumnIndex("ext1")));
                    videoInfo.setErrorCode(c.getInt(c.getColumnIndex("ext2")));
                    // Each return path closes the cursor before handing back the object.
                    c.close();
                    return videoInfo;
                }
                if (tableName.equals("record_info_type")) {
                    final RecordInfo recordInfo = new RecordInfo();
                    recordInfo.setFilePath(c.getString(c.getColumnIndex("record_id")));
                    recordInfo.setThumbPath(c.getString(c.getColumnIndex("vid")));
                    recordInfo.setLocalPath(c.getString(c.getColumnIndex("definition")));
                    recordInfo.setFromJson(c.getString(c.getColumnIndex("data")));
                    recordInfo.setWidth(c.getInt(c.getColumnIndex("state")));
                    recordInfo.setHeight(c.getInt(c.getColumnIndex("charge")));
                    recordInfo.setLevel(c.getInt(c.getColumnIndex("errcode")));
                    recordInfo.setCreateTime(c.getLong(c.getColumnIndex("create_time")));
                    recordInfo.setUpdateTime(c.getLong(c.getColumnIndex("last_modified_time")));
                    recordInfo.setTitle(c.getString(c.getColumnIndex("ext1")));
                    recordInfo.setSubtitle(c.getString(c.getColumnIndex("ext2")));
                    c.close();
                    return recordInfo;
                }
            }
            c.close();
        }
        else {
            if (c != null) {
                c.close();
            }
            TDLogger.error("TDOffline[TDDataManager.java]", "query info empty, recordId:" + key);
        }
        return null;
    }
    
    public Object getInfo(final String tableName, final String key) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38157, (short) 29);
        if (redirector != null) {
            return redirector.redirect((short) 29, this, tableName, key);
        }
        // A memory-only lookup in the current storage. It returns null without touching the
        // database when the map or cache has not been loaded, the key is absent, or the table name
        // is unknown.
        if (tableName == null || key == null) {
            return null;
        }
        if (tableName.equals("offline_video_info_type")) {
            synchronized (this.vinfoCaches) {
                final LruCache<String, VideoInfo2> cacheMap = this.vinfoCaches.get(this.storageId);
                if (cacheMap == null) {
                    TDLogger.error("TDOffline[TDDataManager.java]", "not found video info map by storage:" + this.storageId);
                    return null;
                }
                // LruCache.get marks the entry as most recently used, so lookups affect which
                // entry is evicted next.
                final VideoInfo2 info = cacheMap.get(key);
                if (info == null) {
                    TDLogger.error("TDOffline[TDDataManager.java]", "not found video info map by record:" + key);
                    return info;
                }
                return info;
            }
        }
        if (tableName.equals("record_info_type")) {
            synchronized (this.recordMaps) {
                final Map<String, RecordInfo> map = this.recordMaps.get(this.storageId);
                if (map == null) {
                    TDLogger.error("TDOffline[TDDataManager.java]", "not found record map by storage:" + this.storageId);
                    return null;
                }
                final RecordInfo record = map.get(key);
                if (record == null) {
                    TDLogger.error("TDOffline[TDDataManager.java]", "not found record map by record:" + key);
                    return record;
                }
                return record;
            }
        }
        return null;
    }
    
    public int addInfo(final String tableName, final Object info) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38157, (short) 28);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 28, this, tableName, info);
        }
        // Stores the object in the current storage's in-memory map, keyed by vid or getFileId. An
        // entry with the same key is replaced. Returns 10108 when that storage's map has not been
        // loaded yet.
        if (tableName == null || info == null) {
            TDLogger.error("TDOffline[TDDataManager.java]", "table name null or info null, fail to add");
            return 10105;
        }
        if (tableName.equals("offline_video_info_type")) {
            synchronized (this.vinfoCaches) {
                final LruCache<String, VideoInfo2> cacheMap = this.vinfoCaches.get(this.storageId);
                if (cacheMap == null) {
                    TDLogger.error("TDOffline[TDDataManager.java]", "not found video info lru cache, storage:" + this.storageId);
                    return 10108;
                }
                final VideoInfo2 videoInfo = (VideoInfo2)info;
                // Putting into a full LruCache evicts its least recently used entry. The evicted
                // entry's row stays in the database, where queryInfo can still find it.
                cacheMap.put(videoInfo.getVid(), videoInfo);
            }
        }
        else if (tableName.equals("record_info_type")) {
            synchronized (this.recordMaps) {
                final Map<String, RecordInfo> recordInfoMap = this.recordMaps.get(this.storageId);
                if (recordInfoMap == null) {
                    TDLogger.error("TDOffline[TDDataManager.java]", "not found record map, storage:" + this.storageId);
                    return 10108;
                }
                final RecordInfo recordInfo = (RecordInfo)info;
                recordInfoMap.put(recordInfo.getFileId(), recordInfo);
            }
        }
        else {
            return 10115;
        }
        return 0;
    }
    
    public int removeInfo(final String tableName, final String key) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38157, (short) 30);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 30, this, tableName, key);
        }
        // Removes only from memory. Returns 10108 when the current storage's map is not loaded,
        // 10109 when the key was absent, and 10115 for an unknown table name.
        if (tableName == null || key == null) {
            return 10105;
        }
        if (tableName.equals("offline_video_info_type")) {
            synchronized (this.vinfoCaches) {
                final LruCache<String, VideoInfo2> cacheMap = this.vinfoCaches.get(this.storageId);
                if (cacheMap == null) {
                    TDLogger.error("TDOffline[TDDataManager.java]", "not found video info map by storage:" + this.storageId);
                    return 10108;
                }
                final VideoInfo2 video = cacheMap.remove(key);
                if (video == null) {
                    TDLogger.error("TDOffline[TDDataManager.java]", "not found video info map by record:" + key);
                    return 10109;
                }
            }
        }
        else if (tableName.equals("record_info_type")) {
            synchronized (this.recordMaps) {
                final Map<String, RecordInfo> recordInfoMap = this.recordMaps.get(this.storageId);
                if (recordInfoMap == null) {
                    TDLogger.error("TDOffline[TDDataManager.java]", "not found record map by storage:" + this.storageId);
                    return 10108;
                }
                final RecordInfo record = recordInfoMap.remove(key);
                if (record == null) {
                    TDLogger.error("TDOffline[TDDataManager.java]", "not found record map by record:" + key);
                    return 10109;
                }
            }
        }
        else {
            return 10115;
        }
        return 0;
    }
    
    public synchronized int deleteInfo(final String tableName, final String key) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38157, (short) 23);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 23, this, tableName, key);
        }
        // Deletes the row from the current storage's database only; memory is left untouched. Any
        // non-negative delete result, including zero rows, returns 0.
        if (!tableName.equals("record_info_type") && !tableName.equals("offline_video_info_type")) {
            return 10115;
        }
        final SQLiteDatabase database = this.databases.get(this.storageId);
        if (database == null) {
            TDLogger.error("TDOffline[TDDataManager.java]", "delete info failed! database is null, storageId:" + this.storageId);
            return 10108;
        }
        final String tabeleName = tableName.equals("offline_video_info_type") ? "vinfo_cache" : "download_record";
        final String whereClause = tableName.equals("offline_video_info_type") ? this.vinfoWhereClause : this.recordWhereClause;
        final String[] whereArg = { key };
        final int ret = SqliteHelper.delete(database, tabeleName, whereClause, whereArg);
        return (ret < 0) ? 10106 : 0;
    }
    
    public final int loadRecordInfo(final SQLiteDatabase database) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38157, (short) 19);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 19, this, database);
        }
        // Loads once per storage: a storage already in recordMaps returns 0 without rereading the
        // table. It is reached through loadInfo, which holds the manager's monitor for the whole
        // load.
        if (this.recordMaps.containsKey(this.storageId)) {
            TDLogger.info("TDOffline[TDDataManager.java]", "load finish, exist storageId:" + this.storageId);
            return 0;
        }
        // The LinkedHashMap keeps cursor order, which getAllRecords and the filtered lists then
        // follow.
        final Map<String, RecordInfo> map = new LinkedHashMap<String, RecordInfo>();
        final Cursor c = SqliteHelper.query(database, "download_record", this.recordColumns, null, null);
        if (c != null && c.getCount() > 0) {
            // The map is filled under the recordMaps lock and registered before the lock is
            // released, so readers see either no map or a complete one.
            synchronized (this.recordMaps) {
                if (c.moveToFirst()) {
                    do {
                        final RecordInfo recordInfo = new RecordInfo();
                        recordInfo.setFilePath(c.getString(c.getColumnIndex("record_id")));
                        recordInfo.setThumbPath(c.getString(c.getColumnIndex("vid")));
                        recordInfo.setLocalPath(c.getString(c.getColumnIndex("definition")));
                        recordInfo.setFromJson(c.getString(c.getColumnIndex("data")));
                        recordInfo.setWidth(c.getInt(c.getColumnIndex("state")));
                        recordInfo.setHeight(c.getInt(c.getColumnIndex("charge")));
                        recordInfo.setLevel(c.getInt(c.getColumnIndex("errcode")));
                        recordInfo.setCreateTime(c.getLong(c.getColumnIndex("create_time")));
                        recordInfo.setUpdateTime(c.getLong(c.getColumnIndex("last_modified_time")));
                        recordInfo.setTitle(c.getString(c.getColumnIndex("ext1")));
                        recordInfo.setSubtitle(c.getString(c.getColumnIndex("ext2")));
                        // Keyed by getFileId, the same key that getInfo, addInfo and removeInfo
                        // use.
                        map.put(recordInfo.getFileId(), recordInfo);
                        // records stored in state 0 or 1 are moved to state 2 and persisted
                        if (recordInfo.getWidth() == 1 || recordInfo.getWidth() == 0) {
                            recordInfo.setWidth(2);
                            // updateInfo also stamps the update time, so these records get a new
                            // last_modified_time at every load.
                            updateInfo("record_info_type", recordInfo);
                        }
                    } while (c.moveToNext());
                }
                this.recordMaps.put(this.storageId, map);
                TDLogger.info("TDOffline[TDDataManager.java]", "load record finished, curStorageId:" + this.storageId + ", size:" + map.size());
            }
            c.close();
        }
        else {
            if (c != null) {
                c.close();
            }
            TDLogger.error("TDOffline[TDDataManager.java]", "query record info empty");
            // An empty table still registers an empty map. Later addInfo calls for this storage
            // then succeed instead of returning 10108.
            this.recordMaps.put(this.storageId, map);
        }
        return 0;
    }
    
    public int verifyOfflineRecords(final String mainPath) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38157, (short) 41);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 41, this, mainPath);
        }
        // An empty or null path skips verification and returns 0.
        if (TextUtils.isEmpty(mainPath)) {
            return 0;
        }
        Map<String, RecordInfo> recordInfoMap = null;
        synchronized (this.recordMaps) {
            // Copies the map under the lock and walks the copy without it, so the loop can call
            // updateInfo without holding recordMaps. The RecordInfo objects are shared, so changes
            // made below reach the in-memory map as well.
            recordInfoMap = new LinkedHashMap<String, RecordInfo>(this.recordMaps.get(this.storageId));
        }
        for (final RecordInfo info : recordInfoMap.values()) {
            if (info.getWidth() == 3) {
                // The size returned by verifyOfflineCacheSync for this record under mainPath is
                // compared with the full file size. The file id is passed as both of the last two
                // arguments.
                final long downloadSize = TPDownloadProxyHelper.verifyOfflineCacheSync(mainPath, info.getType(), info.getFileId(), info.getFileId());
                // Example: a file size of 1000 with 600 returned gives level 10110 and a download
                // size of 600. A result of 1000 or more leaves the record as it was.
                if (downloadSize < info.getFileSize()) {
                    info.setLevel(10110);
                    info.setDownloadSize(downloadSize);
                    TDLogger.error("TDOffline[TDDataManager.java]", "verifyOfflineRecord failed, taskId: " + info.getFileId() + ", downloadedSize: " + downloadSize + ", fileSize: " + info.getFileSize());
                }
            }
            // Records with an empty storage id take the current storage's id before being written
            // back.
            if (info.getStorageId().isEmpty()) {
                info.setStorageId(this.storageId);
            }
            // Each record, changed or not, is written back through updateInfo, which also stamps
            // its update time.
            this.updateInfo("record_info_type", info);
        }
        return 0;
    }
    
    public final int checkRecordCache(final String taskId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38157, (short) 40);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 40, this, taskId);
        }
        // A task id that is not in memory returns 0, so dispatchVInfoQuery goes on to the
        // video-info lookup.
        final RecordInfo recordInfo = (RecordInfo)this.getInfo("record_info_type", taskId);
        // The storage's disk path is read from TDUserConfig with the storage id as key. An empty
        // path returns 10108 for a record that exists.
        final String storagePath = TDUserConfig.getStringValue(this.storageId);
        if (recordInfo != null) {
            if (TextUtils.isEmpty(storagePath)) {
                TDLogger.info("TDOffline[TDDataManager.java]", "queryVInfoAsync failed, storageId:" + this.storageId + ", path:" + storagePath);
                return 10108;
            }
            final long downloadSize = TPDownloadProxyHelper.verifyOfflineCacheSync(storagePath, recordInfo.getType(), recordInfo.getFileId(), recordInfo.getFileId());
            // Compares with the downloaded size, whereas verifyOfflineRecords compares with the
            // full file size. Example: a download size of 500 with 400 returned sets level 10110
            // on the in-memory record and returns 10110. The level is not written to the database
            // here.
            if (downloadSize < recordInfo.getDownloadSize()) {
                recordInfo.setLevel(10110);
                return 10110;
            }
        }
        return 0;
    }
    
    public final synchronized void dispatchVInfoQuery(final TDDownloadRecord record, final ITDRecordVInfoListener listener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38157, (short) 39);
        if (redirector != null) {
            redirector.redirect((short) 39, this, record, listener);
            return;
        }
        // Each call ends in exactly one listener callback. A failed cache check is reported with
        // its own code, and 10107 means neither memory nor the database holds video info for the
        // task.
        final String taskId = record.getTaskId();
        final TDRecordVinfo vinfo = new TDRecordVinfo();
        final int result = this.checkRecordCache(taskId);
        if (result != 0) {
            vinfo.setErrorCode(result);
            listener.onQueryVinfoFailed(record, vinfo);
            return;
        }
        // look in the in-memory cache first, then in the database
        final VideoInfo2 cachedInfo = (VideoInfo2)this.getInfo("offline_video_info_type", taskId);
        if (cachedInfo != null) {
            vinfo.setVinfo(cachedInfo.getCid());
            vinfo.setVinfoType(cachedInfo.getDefinition());
            vinfo.setErrorCode(0);
            listener.onQueryVinfoSuccess(record, vinfo);
            return;
        }
        // A database hit is returned but not added to the LruCache, so the next query for the same
        // task reads the database again.
        final VideoInfo2 storedInfo = (VideoInfo2)this.queryInfo("offline_video_info_type", taskId);
        if (storedInfo != null) {
            vinfo.setVinfo(storedInfo.getCid());
            vinfo.setVinfoType(storedInfo.getDefinition());
            vinfo.setErrorCode(0);
            listener.onQueryVinfoSuccess(record, vinfo);
            return;
        }
        vinfo.setErrorCode(10107);
        listener.onQueryVinfoFailed(record, vinfo);
    }
    
    public List<RecordInfo> getFinishedRecords() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38157, (short) 32);
        if (redirector != null) {
            return (List<RecordInfo>) redirector.redirect((short) 32, this);
        }
        // Returns the RecordInfo objects from the map themselves, unconverted, so changing them
        // changes the in-memory records. getTotalRecordSize reads file sizes from this list.
        final List<RecordInfo> records = new ArrayList<RecordInfo>();
        synchronized (this.recordMaps) {
            final Map<String, RecordInfo> recordInfoMap = this.recordMaps.get(this.storageId);
            if (recordInfoMap == null) {
                TDLogger.error("TDOffline[TDDataManager.java]", "not found record map by storage:" + this.storageId);
                return records;
            }
            recordInfoMap.entrySet();
            for (final RecordInfo info : recordInfoMap.values()) {
                if (info.getWidth() == 3) {
                    records.add(info);
                }
            }
            return records;
        }
    }
    
    public List<RecordInfo> getUnfinishedRecords() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38157, (short) 31);
        if (redirector != null) {
            return (List<RecordInfo>) redirector.redirect((short) 31, this);
        }
        // The complement of getFinishedRecords: every value other than 3, returned as the same
        // live objects.
        final List<RecordInfo> records = new ArrayList<RecordInfo>();
        synchronized (this.recordMaps) {
            final Map<String, RecordInfo> recordInfoMap = this.recordMaps.get(this.storageId);
            if (recordInfoMap == null) {
                TDLogger.error("TDOffline[TDDataManager.java]", "not found record map by storage:" + this.storageId);
                return records;
            }
            recordInfoMap.entrySet();
            for (final RecordInfo info : recordInfoMap.values()) {
                if (info.getWidth() != 3) {
                    records.add(info);
                }
            }
            return records;
        }
    }
    
    public final int loadVInfoCache(final SQLiteDatabase database, int cacheSize) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38157, (short) 18);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 18, this, database, cacheSize);
        }
        // Loads once per storage: a storage that already has a cache returns 0 without rereading
        // the table.
        if (this.vinfoCaches.containsKey(this.storageId)) {
            TDLogger.info("TDOffline[TDDataManager.java]", "load info finish, exist storageId:" + this.storageId);
            return 0;
        }
        // A non-positive size falls back to a capacity of 100.
        if (cacheSize <= 0) {
            cacheSize = 100;
        }
        // LruCache's default sizeOf counts each entry as 1, so the capacity is an entry count.
        // Example: capacity 2 with rows A, B, C in cursor order keeps only B and C.
        final LruCache<String, VideoInfo2> cacheMap = new LruCache<String, VideoInfo2>(cacheSize);
        final Cursor c = SqliteHelper.query(database, "vinfo_cache", this.vinfoColumns, null, null);
        if (c != null && c.getCount() > 0) {
            synchronized (this.vinfoCaches) {
                if (c.moveToFirst()) {
                    do {
                        final VideoInfo2 videoInfo = new VideoInfo2();
                        videoInfo.setVid(c.getString(c.getColumnIndex("record_id")));
                        videoInfo.setCid(c.getString(c.getColumnIndex("vinfo")));
                        videoInfo.setDefinition(c.getString(c.getColumnIndex("vinfo_type")));
                        videoInfo.setExtData(c.getString(c.getColumnIndex("storage_id")));
                        videoInfo.setVideoName(c.getString(c.getColumnIndex("ext1")));
                        videoInfo.setErrorCode(c.getInt(c.getColumnIndex("ext2")));
                        cacheMap.put(videoInfo.getVid(), videoInfo);
                    } while (c.moveToNext());
                }
                this.vinfoCaches.put(this.storageId, cacheMap);
                TDLogger.info("TDOffline[TDDataManager.java]", "load video info finished, curStorageId:" + this.storageId + ", size:" + cacheMap.size());
            }
            c.close();
        }
        else {
            if (c != null) {
                c.close();
            }
            TDLogger.error("TDOffline[TDDataManager.java]", "query video info empty");
            // An empty table still registers an empty cache, so later addInfo and getInfo calls
            // find one.
            this.vinfoCaches.put(this.storageId, cacheMap);
        }
        return 0;
    }
    
    public synchronized int loadInfo(final String tableName, final int cacheSize) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38157, (short) 17);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 17, this, tableName, cacheSize);
        }
        // Dispatches by table name against the current storage's database. Returns 10105 for a
        // null name, 10108 with no database and 10115 for an unknown name.
        if (tableName == null) {
            return 10105;
        }
        TDLogger.info("TDOffline[TDDataManager.java]", "start load " + tableName + " from db, cache size: " + cacheSize);
        final SQLiteDatabase database = this.databases.get(this.storageId);
        if (database == null) {
            TDLogger.error("TDOffline[TDDataManager.java]", "load info failed, database is null, storageId:" + this.storageId);
            return 10108;
        }
        // cacheSize is used only for video info; the record load has no size limit.
        if (tableName.equals("offline_video_info_type")) {
            return this.loadVInfoCache(database, cacheSize);
        }
        if (tableName.equals("record_info_type")) {
            return this.loadRecordInfo(database);
        }
        return 10115;
    }
    
    public synchronized int initStorage(final String storageId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38157, (short) 35);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 35, this, storageId);
        }
        // Opens or creates the storage's database and makes it current. If either step fails, the
        // listener gets that code and the previous current storage stays in place. Success here
        // only means the database is open and current; loadRecordData fills the maps afterwards
        // and reports to the listener again.
        int result = getInstance().addDatabase(storageId);
        if (result != 0) {
            this.notifyLoadFailed(storageId, result);
            return result;
        }
        result = getInstance().switchStorage(storageId);
        if (result != 0) {
            this.notifyLoadFailed(storageId, result);
            return result;
        }
        this.notifyLoadSuccess(storageId);
        return result;
    }
    
    public synchronized int switchStorage(final String storageId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38157, (short) 16);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 16, this, storageId);
        }
        TDLogger.info("TDOffline[TDDataManager.java]", "switch database storageId: " + storageId);
        // Only a storage already added by addDatabase can become current; any other id returns
        // 10108 and leaves storageId unchanged. Switching loads nothing, so map lookups for the
        // new id find nothing until loadInfo has run for it.
        if (this.databases.get(storageId) == null) {
            TDLogger.error("TDOffline[TDDataManager.java]", "switch storage failed! not found database storageId:" + storageId);
            return 10108;
        }
        this.storageId = storageId;
        return 0;
    }
    
    public void setLoadRecordDataListener(final ITDLoadRecordDataListener listener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38157, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, listener);
            return;
        }
        // Replaces any previous listener. Passing null stops load notifications.
        this.loadListener = listener;
    }
    
    public String getStorageId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38157, (short) 4);
        if (redirector != null) {
            return (String) redirector.redirect((short) 4, this);
        }
        return this.storageId;
    }
    
    public void setDbDirectory(final String directory) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38157, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, directory);
            return;
        }
        // Affects only databases added afterwards; databases already open keep their paths.
        this.dbDirectory = directory;
    }
}

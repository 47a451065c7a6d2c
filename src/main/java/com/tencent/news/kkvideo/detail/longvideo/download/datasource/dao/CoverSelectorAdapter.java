package com.tencent.news.kkvideo.detail.longvideo.download.datasource.dao;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

public final class CoverSelectorAdapter implements VideoTaskDao {
    /**
     * Converts between DownloadStatus and the integer kept in download_status. statusToValue is
     * used when writing, at insert position 3 and in updateStatus, and valueToStatus is used by
     * every reader. The mapping must stay stable, because integers written earlier are decoded
     * later by the same converter.
     */
    public DownloadStatusConverter statusConverter;
    /**
     * Database that every adapter, statement and query here runs against. The anonymous classes
     * reach it through the static getDatabase accessor.
     */
    public RoomDatabase database;
    /**
     * Writes a complete task row. Only insertTask uses it, and its SQL ignores rows that conflict
     * with existing ones.
     */
    public EntityInsertionAdapter<VideoDownloadTask> insertAdapter;
    /**
     * Rewrites only error_code and error_msg, plus task_id set to its own value, for the row whose
     * task_id matches. updateTaskRecord is its only caller.
     */
    public EntityDeletionOrUpdateAdapter<UpdateErrorMsg> updateErrorAdapter;
    /**
     * Rewrites only the five progress columns, plus task_id set to itself, for the row whose
     * task_id matches. updateTask is its only caller.
     */
    public EntityDeletionOrUpdateAdapter<UpdateProgressInfo> updateProgressAdapter;
    /**
     * Prepared statements that each change one column, or delete one row, keyed by task_id. Each
     * is taken with acquire and must be given back with release, as the write methods do in their
     * finally blocks.
     */
    public SharedSQLiteStatement updateStatusStatement;
    public SharedSQLiteStatement updateImgUrlStatement;
    public SharedSQLiteStatement updateDownloadedBytesStatement;
    public SharedSQLiteStatement deleteTaskStatement;

    /**
     * Only builds the adapters and statements; no SQL runs here. Every field is set by this body
     * alone, so when a redirector takes over construction, none of the fields below are assigned
     * by this constructor.
     */
    public CoverSelectorAdapter(RoomDatabase roomDatabase) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16357, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, roomDatabase);
            return;
        }
        this.statusConverter = new DownloadStatusConverter();
        this.database = roomDatabase;
        // Anonymous insertion adapter. Room's insert takes the SQL from createQuery, hands the
        // entity to bind, executes the statement and then releases it.
        this.insertAdapter = new EntityInsertionAdapter(roomDatabase) {
            {
                IPatchRedirector initRedirector = PatchRedirectCenter.getRedirector(16348, (short) 1);
                if (initRedirector != null) {
                    initRedirector.redirect((short) 1, this, CoverSelectorAdapter.this, roomDatabase);
                }
            }

            // Room passes the entity as an Object; the cast to VideoDownloadTask throws
            // ClassCastException if any other type arrives.
            @Override
            public void bind(SupportSQLiteStatement statement, Object entity) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16348, (short) 4);
                if (redirector != null) {
                    redirector.redirect((short) 4, this, statement, entity);
                    return;
                }
                bindEntity(statement, (VideoDownloadTask) entity);
            }

            // Positions 1 to 21 follow the column list in createQuery exactly. Moving a column in
            // that SQL without moving its bind call here would write values into the wrong
            // columns. A missing nested object turns all of its columns into NULL rather than
            // skipping them.
            public void bindEntity(SupportSQLiteStatement statement, VideoDownloadTask task) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16348, (short) 3);
                if (redirector != null) {
                    redirector.redirect((short) 3, this, statement, task);
                    return;
                }
                if (task.getTaskId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, task.getTaskId());
                }
                if (task.getVuid() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, task.getVuid());
                }
                // Position 3 has no NULL branch. The status always goes through statusToValue, so
                // download_status receives whatever number the converter returns for this task's
                // status.
                statement.bindLong(3, CoverSelectorAdapter.getStatusConverter(CoverSelectorAdapter.this).statusToValue(task.getDownloadStatus()));
                VideoInfo videoInfo = task.getVideoInfo();
                // When VideoInfo is missing, positions 4 to 10 all become NULL. Readers still
                // build a VideoInfo from those NULL columns, so a task saved without video info
                // reads back with a VideoInfo whose text fields are null.
                if (videoInfo != null) {
                    if (videoInfo.getVid() == null) {
                        statement.bindNull(4);
                    } else {
                        statement.bindString(4, videoInfo.getVid());
                    }
                    if (videoInfo.getPayStatus() == null) {
                        statement.bindNull(5);
                    } else {
                        statement.bindString(5, videoInfo.getPayStatus());
                    }
                    if (videoInfo.getTitle() == null) {
                        statement.bindNull(6);
                    } else {
                        statement.bindString(6, videoInfo.getTitle());
                    }
                    if (videoInfo.getCid() == null) {
                        statement.bindNull(7);
                    } else {
                        statement.bindString(7, videoInfo.getCid());
                    }
                    if (videoInfo.getLid() == null) {
                        statement.bindNull(8);
                    } else {
                        statement.bindString(8, videoInfo.getLid());
                    }
                    if (videoInfo.getDefinition() == null) {
                        statement.bindNull(9);
                    } else {
                        statement.bindString(9, videoInfo.getDefinition());
                    }
                    // total_seconds is bound as a number whenever VideoInfo exists; it becomes
                    // NULL only in the branch below, where the whole VideoInfo is absent.
                    statement.bindLong(10, videoInfo.getTotalSecond());
                } else {
                    statement.bindNull(4);
                    statement.bindNull(5);
                    statement.bindNull(6);
                    statement.bindNull(7);
                    statement.bindNull(8);
                    statement.bindNull(9);
                    statement.bindNull(10);
                }
                ArticleInfo articleInfo = task.getArticleInfo();
                // Same pattern for ArticleInfo at positions 11 to 14. The imgUrl written here is
                // the column that updateCoverPath later rewrites on its own.
                if (articleInfo != null) {
                    if (articleInfo.getId() == null) {
                        statement.bindNull(11);
                    } else {
                        statement.bindString(11, articleInfo.getId());
                    }
                    if (articleInfo.getTitle() == null) {
                        statement.bindNull(12);
                    } else {
                        statement.bindString(12, articleInfo.getTitle());
                    }
                    if (articleInfo.getType() == null) {
                        statement.bindNull(13);
                    } else {
                        statement.bindString(13, articleInfo.getType());
                    }
                    if (articleInfo.getImgUrl() == null) {
                        statement.bindNull(14);
                    } else {
                        statement.bindString(14, articleInfo.getImgUrl());
                    }
                } else {
                    statement.bindNull(11);
                    statement.bindNull(12);
                    statement.bindNull(13);
                    statement.bindNull(14);
                }
                ProgressInfo progressInfo = task.getProgressInfo();
                // Progress values are bound directly as longs with no null checks, so positions 15
                // to 19 are NULL only when the whole ProgressInfo is absent.
                if (progressInfo != null) {
                    statement.bindLong(15, progressInfo.getTotalBytes());
                    statement.bindLong(16, progressInfo.getDownloadedBytes());
                    statement.bindLong(17, progressInfo.getDownloadNormalSpeedKb());
                    statement.bindLong(18, progressInfo.getDownloadAccelerateSpeedKb());
                    statement.bindLong(19, progressInfo.getPlayableSeconds());
                } else {
                    statement.bindNull(15);
                    statement.bindNull(16);
                    statement.bindNull(17);
                    statement.bindNull(18);
                    statement.bindNull(19);
                }
                ErrorMsg errMsg = task.getErrMsg();
                // A missing ErrorMsg stores NULL in both error columns. Readers test for exactly
                // that pair and map it back to a null errMsg, so the round trip keeps "no error"
                // intact.
                if (errMsg != null) {
                    if (errMsg.getCode() == null) {
                        statement.bindNull(20);
                    } else {
                        // The Integer code is unboxed with intValue and widened to a long for
                        // bindLong.
                        statement.bindLong(20, errMsg.getCode().intValue());
                    }
                    if (errMsg.getMsg() == null) {
                        statement.bindNull(21);
                    } else {
                        statement.bindString(21, errMsg.getMsg());
                    }
                } else {
                    statement.bindNull(20);
                    statement.bindNull(21);
                }
            }

            // INSERT OR IGNORE makes SQLite drop, without an error, a row that would break one of
            // the table's uniqueness constraints. The existing row then stays unchanged, and
            // insertTask gives the caller no sign that nothing was written.
            @Override
            public String createQuery() {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16348, (short) 2);
                if (redirector != null) {
                    return (String) redirector.redirect((short) 2, this);
                }
                return "INSERT OR IGNORE INTO `video_tasks` (`task_id`,`vuid`,`download_status`,`vid`,`pay_status`,`vtitle`,`cid`,`lid`,`definition`,`total_seconds`,`aid`,`atitle`,`atype`,`imgUrl`,`total_bytes`,`downloaded_bytes`,`download_normal_speed_kb`,`download_acce_speed_kb`,`playable_seconds`,`error_code`,`error_msg`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        // Partial update for errors. handle binds one UpdateErrorMsg and runs the UPDATE, so
        // columns not named in the SQL keep their stored values.
        this.updateErrorAdapter = new EntityDeletionOrUpdateAdapter(roomDatabase) {
            {
                IPatchRedirector initRedirector = PatchRedirectCenter.getRedirector(16349, (short) 1);
                if (initRedirector != null) {
                    initRedirector.redirect((short) 1, this, CoverSelectorAdapter.this, roomDatabase);
                }
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Object entity) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16349, (short) 4);
                if (redirector != null) {
                    redirector.redirect((short) 4, this, statement, entity);
                    return;
                }
                // The cast to UpdateErrorMsg fails with ClassCastException for any other entity
                // type.
                bindEntity(statement, (UpdateErrorMsg) entity);
            }

            public void bindEntity(SupportSQLiteStatement statement, UpdateErrorMsg updateErrorMsg) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16349, (short) 3);
                if (redirector != null) {
                    redirector.redirect((short) 3, this, statement, updateErrorMsg);
                    return;
                }
                // Position 1 sets task_id, and position 4 matches the row in the WHERE clause.
                // Both come from the same getTaskId call, so the key is written back unchanged. A
                // null id binds NULL in the WHERE clause, which matches no row.
                if (updateErrorMsg.getTaskId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, updateErrorMsg.getTaskId());
                }
                // A null ErrorMsg clears both error columns to NULL, which readers then report as
                // a null errMsg. A non-null ErrorMsg with one null part leaves only that column
                // NULL.
                ErrorMsg errorMsg = updateErrorMsg.getMsg();
                if (errorMsg != null) {
                    if (errorMsg.getCode() == null) {
                        statement.bindNull(2);
                    } else {
                        statement.bindLong(2, errorMsg.getCode().intValue());
                    }
                    if (errorMsg.getMsg() == null) {
                        statement.bindNull(3);
                    } else {
                        statement.bindString(3, errorMsg.getMsg());
                    }
                } else {
                    statement.bindNull(2);
                    statement.bindNull(3);
                }
                if (updateErrorMsg.getTaskId() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, updateErrorMsg.getTaskId());
                }
            }

            @Override
            public String createQuery() {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16349, (short) 2);
                if (redirector != null) {
                    return (String) redirector.redirect((short) 2, this);
                }
                // UPDATE OR REPLACE tells SQLite to delete any other row whose constraints the new
                // values would break, instead of failing the update. Because task_id is set to the
                // value it already has, the update itself never changes the key.
                return "UPDATE OR REPLACE `video_tasks` SET `task_id` = ?,`error_code` = ?,`error_msg` = ? WHERE `task_id` = ?";
            }
        };
        // Partial update for progress. Only task_id and the five progress columns in its SQL are
        // touched; status, video, article and error columns keep their stored values.
        this.updateProgressAdapter = new EntityDeletionOrUpdateAdapter(roomDatabase) {
            {
                IPatchRedirector initRedirector = PatchRedirectCenter.getRedirector(16350, (short) 1);
                if (initRedirector != null) {
                    initRedirector.redirect((short) 1, this, CoverSelectorAdapter.this, roomDatabase);
                }
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Object entity) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16350, (short) 4);
                if (redirector != null) {
                    redirector.redirect((short) 4, this, statement, entity);
                    return;
                }
                bindEntity(statement, (UpdateProgressInfo) entity);
            }

            public void bindEntity(SupportSQLiteStatement statement, UpdateProgressInfo updateProgressInfo) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16350, (short) 3);
                if (redirector != null) {
                    redirector.redirect((short) 3, this, statement, updateProgressInfo);
                    return;
                }
                if (updateProgressInfo.getTaskId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, updateProgressInfo.getTaskId());
                }
                // A null ProgressInfo writes NULL into positions 2 to 6. Readers fetch those
                // columns with getLong and still build a ProgressInfo from them.
                ProgressInfo progressInfo = updateProgressInfo.getProgressInfo();
                if (progressInfo != null) {
                    statement.bindLong(2, progressInfo.getTotalBytes());
                    statement.bindLong(3, progressInfo.getDownloadedBytes());
                    statement.bindLong(4, progressInfo.getDownloadNormalSpeedKb());
                    statement.bindLong(5, progressInfo.getDownloadAccelerateSpeedKb());
                    statement.bindLong(6, progressInfo.getPlayableSeconds());
                } else {
                    statement.bindNull(2);
                    statement.bindNull(3);
                    statement.bindNull(4);
                    statement.bindNull(5);
                    statement.bindNull(6);
                }
                // WHERE key at position 7, taken from the same getTaskId as position 1.
                if (updateProgressInfo.getTaskId() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, updateProgressInfo.getTaskId());
                }
            }

            @Override
            public String createQuery() {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16350, (short) 2);
                if (redirector != null) {
                    return (String) redirector.redirect((short) 2, this);
                }
                return "UPDATE OR REPLACE `video_tasks` SET `task_id` = ?,`total_bytes` = ?,`downloaded_bytes` = ?,`download_normal_speed_kb` = ?,`download_acce_speed_kb` = ?,`playable_seconds` = ? WHERE `task_id` = ?";
            }
        };
        // Parameter 1 is the converted status and parameter 2 is the task id; updateStatus binds
        // them in that order.
        this.updateStatusStatement = new SharedSQLiteStatement(roomDatabase) {
            {
                IPatchRedirector initRedirector = PatchRedirectCenter.getRedirector(16351, (short) 1);
                if (initRedirector != null) {
                    initRedirector.redirect((short) 1, this, CoverSelectorAdapter.this, roomDatabase);
                }
            }

            @Override
            public String createQuery() {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16351, (short) 2);
                if (redirector != null) {
                    return (String) redirector.redirect((short) 2, this);
                }
                return "UPDATE video_tasks SET download_status = ? WHERE task_id = ?";
            }
        };
        // Parameter 1 is the image URL and parameter 2 is the task id; updateCoverPath binds them
        // in that order.
        this.updateImgUrlStatement = new SharedSQLiteStatement(roomDatabase) {
            {
                IPatchRedirector initRedirector = PatchRedirectCenter.getRedirector(16352, (short) 1);
                if (initRedirector != null) {
                    initRedirector.redirect((short) 1, this, CoverSelectorAdapter.this, roomDatabase);
                }
            }

            @Override
            public String createQuery() {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16352, (short) 2);
                if (redirector != null) {
                    return (String) redirector.redirect((short) 2, this);
                }
                return "UPDATE video_tasks SET imgUrl = ? WHERE task_id = ?";
            }
        };
        // Parameter 1 is the byte count and parameter 2 is the task id. Only downloaded_bytes
        // changes, so total_bytes and the speed columns keep their stored values.
        this.updateDownloadedBytesStatement = new SharedSQLiteStatement(roomDatabase) {
            {
                IPatchRedirector initRedirector = PatchRedirectCenter.getRedirector(16353, (short) 1);
                if (initRedirector != null) {
                    initRedirector.redirect((short) 1, this, CoverSelectorAdapter.this, roomDatabase);
                }
            }

            @Override
            public String createQuery() {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16353, (short) 2);
                if (redirector != null) {
                    return (String) redirector.redirect((short) 2, this);
                }
                return "UPDATE video_tasks SET downloaded_bytes = ? WHERE task_id = ?";
            }
        };
        // Single parameter, the task id. Deletes every row whose task_id equals it.
        this.deleteTaskStatement = new SharedSQLiteStatement(roomDatabase) {
            {
                IPatchRedirector initRedirector = PatchRedirectCenter.getRedirector(16354, (short) 1);
                if (initRedirector != null) {
                    initRedirector.redirect((short) 1, this, CoverSelectorAdapter.this, roomDatabase);
                }
            }

            @Override
            public String createQuery() {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16354, (short) 2);
                if (redirector != null) {
                    return (String) redirector.redirect((short) 2, this);
                }
                return "DELETE FROM video_tasks WHERE task_id = ?";
            }
        };
    }

    /**
     * Static bridge that lets the anonymous adapters and Callables reach the outer instance's
     * converter. The adapter passed in must not be null.
     */
    public static DownloadStatusConverter getStatusConverter(CoverSelectorAdapter adapter) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16357, (short) 15);
        if (redirector != null) {
            return (DownloadStatusConverter) redirector.redirect((short) 15, adapter);
        }
        return adapter.statusConverter;
    }

    /**
     * Static bridge used by the Flow Callables to reach the outer instance's database when they
     * run their query.
     */
    public static RoomDatabase getDatabase(CoverSelectorAdapter adapter) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16357, (short) 16);
        if (redirector != null) {
            return (RoomDatabase) redirector.redirect((short) 16, adapter);
        }
        return adapter.database;
    }

    // Type converters this DAO needs from the database; none.
    public static List<Class<?>> getRequiredConverters() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16357, (short) 14);
        if (redirector != null) {
            return (List) redirector.redirect((short) 14);
        }
        return Collections.emptyList();
    }

    /**
     * Builds and binds the query once, then returns a Flow. Each run of the Flow emits the task
     * with this task_id, or null when no row matches. The same bound query is reused on every run,
     * so it is not released after each run.
     */
    @Override
    public Flow<VideoDownloadTask> getTask(String taskId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16357, (short) 11);
        if (redirector != null) {
            return (Flow) redirector.redirect((short) 11, this, taskId);
        }
        // Takes a pooled query with room for one argument. The Callable below keeps it, so it must
        // not be released here.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM video_tasks WHERE task_id = ?", 1);
        // A null taskId binds NULL, and task_id = NULL is never true in SQL, so that Flow only
        // ever emits null.
        if (taskId == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, taskId);
        }
        // The false argument means the Callable is not wrapped in a transaction. The table array
        // lists video_tasks, so writes to that table make the Flow query again and emit a fresh
        // result.
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"video_tasks"}, new Callable() {
            {
                IPatchRedirector initRedirector = PatchRedirectCenter.getRedirector(16356, (short) 1);
                if (initRedirector != null) {
                    initRedirector.redirect((short) 1, this, CoverSelectorAdapter.this, query);
                }
            }

            // Called by Room for the first emission and again after each invalidation of
            // video_tasks; returns the result of loadTask, which may be null.
            @Override
            public Object call() throws Exception {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16356, (short) 4);
                if (redirector != null) {
                    return redirector.redirect((short) 4, this);
                }
                return loadTask();
            }

            // Gives the shared query back to Room's pool only when the Callable is
            // garbage-collected, since the Flow may still need the query for later runs.
            @Override
            public void finalize() {
                IPatchRedirector finalizeRedirector = PatchRedirectCenter.getRedirector(16356, (short) 3);
                if (finalizeRedirector != null) {
                    finalizeRedirector.redirect((short) 3, this);
                    return;
                }
                query.release();
            }

            // Runs the bound query on the cursor and turns its first row into a VideoDownloadTask.
            // The cursor is closed in the finally block, but the query stays open for the next
            // run.
            public VideoDownloadTask loadTask() throws Exception {
                IPatchRedirector loadRedirector = PatchRedirectCenter.getRedirector(16356, (short) 2);
                if (loadRedirector != null) {
                    return (VideoDownloadTask) loadRedirector.redirect((short) 2, this);
                }
                // Goes through getDatabase because this code runs inside the anonymous Callable.
                Cursor cursor = DBUtil.query(CoverSelectorAdapter.getDatabase(CoverSelectorAdapter.this), query, false, null);
                VideoDownloadTask task;
                try {
                    // Indexes are looked up by column name, so the order of columns in the table
                    // does not matter. getColumnIndexOrThrow throws if a name is missing, so a
                    // renamed column breaks every read until these strings match.
                    int taskIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "task_id");
                    int vuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "vuid");
                    int downloadStatusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "download_status");
                    int vidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "vid");
                    int payStatusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pay_status");
                    int videoTitleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "vtitle");
                    int cidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "cid");
                    int lidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lid");
                    int definitionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "definition");
                    int totalSecondsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "total_seconds");
                    int articleIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "aid");
                    int articleTitleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "atitle");
                    int articleTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "atype");
                    int imgUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "imgUrl");
                    int totalBytesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "total_bytes");
                    int downloadedBytesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "downloaded_bytes");
                    int normalSpeedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "download_normal_speed_kb");
                    int accelerateSpeedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "download_acce_speed_kb");
                    int playableSecondsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "playable_seconds");
                    int errorCodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "error_code");
                    int errorMsgIndex = CursorUtil.getColumnIndexOrThrow(cursor, "error_msg");
                    // Only the first row is used. Any further rows are ignored, and the SQL has no
                    // ORDER BY to decide which row comes first.
                    if (cursor.moveToFirst()) {
                        String taskIdValue = cursor.isNull(taskIdIndex) ? null : cursor.getString(taskIdIndex);
                        String vuid = cursor.isNull(vuidIndex) ? null : cursor.getString(vuidIndex);
                        // The status is read as a plain int with no NULL check and decoded by
                        // valueToStatus.
                        int statusValue = cursor.getInt(downloadStatusIndex);
                        DownloadStatus status = CoverSelectorAdapter.getStatusConverter(CoverSelectorAdapter.this).valueToStatus(statusValue);
                        String vid = cursor.isNull(vidIndex) ? null : cursor.getString(vidIndex);
                        String payStatus = cursor.isNull(payStatusIndex) ? null : cursor.getString(payStatusIndex);
                        String videoTitle = cursor.isNull(videoTitleIndex) ? null : cursor.getString(videoTitleIndex);
                        String cid = cursor.isNull(cidIndex) ? null : cursor.getString(cidIndex);
                        String lid = cursor.isNull(lidIndex) ? null : cursor.getString(lidIndex);
                        String definition = cursor.isNull(definitionIndex) ? null : cursor.getString(definitionIndex);
                        long totalSeconds = cursor.getLong(totalSecondsIndex);
                        // A VideoInfo is always built, even when all of its columns are NULL, so
                        // readers never see a null video part.
                        VideoInfo videoInfo = new VideoInfo(vid, payStatus, videoTitle, cid, lid, definition, totalSeconds);
                        String articleId = cursor.isNull(articleIdIndex) ? null : cursor.getString(articleIdIndex);
                        String articleTitle = cursor.isNull(articleTitleIndex) ? null : cursor.getString(articleTitleIndex);
                        String articleType = cursor.isNull(articleTypeIndex) ? null : cursor.getString(articleTypeIndex);
                        String imgUrl = cursor.isNull(imgUrlIndex) ? null : cursor.getString(imgUrlIndex);
                        // ArticleInfo is likewise always built from its four columns, whatever
                        // they hold.
                        ArticleInfo articleInfo = new ArticleInfo(articleId, articleTitle, articleType, imgUrl);
                        long totalBytes = cursor.getLong(totalBytesIndex);
                        long downloadedBytes = cursor.getLong(downloadedBytesIndex);
                        long normalSpeedKb = cursor.getLong(normalSpeedIndex);
                        long accelerateSpeedKb = cursor.getLong(accelerateSpeedIndex);
                        long playableSeconds = cursor.getLong(playableSecondsIndex);
                        // ProgressInfo is always built from the five numeric columns.
                        ProgressInfo progressInfo = new ProgressInfo(totalBytes, downloadedBytes, normalSpeedKb, accelerateSpeedKb, playableSeconds);
                        ErrorMsg errorMsg;
                        // The error part is null only when both columns are NULL, matching what
                        // the writers store for a missing ErrorMsg. For example, error_code NULL
                        // with error_msg "timeout" gives ErrorMsg(null, "timeout").
                        if (cursor.isNull(errorCodeIndex) && cursor.isNull(errorMsgIndex)) {
                            errorMsg = null;
                        } else {
                            Integer errorCode = cursor.isNull(errorCodeIndex) ? null
                                    : Integer.valueOf(cursor.getInt(errorCodeIndex));
                            String errorText = cursor.isNull(errorMsgIndex) ? null
                                    : cursor.getString(errorMsgIndex);
                            errorMsg = new ErrorMsg(errorCode, errorText);
                        }
                        // The constructor takes the nested parts before status and error, which is
                        // a different order from the table's columns.
                        task = new VideoDownloadTask(taskIdValue, vuid, videoInfo, articleInfo, progressInfo, status, errorMsg);
                    } else {
                        // No matching row gives null, and the Flow emits that null.
                        task = null;
                    }
                } finally {
                    cursor.close();
                }
                return task;
            }
        });
    }

    /**
     * Blocking read of the whole table on the calling thread. Unlike observeAllTasks, it runs once
     * and releases its query at the end.
     */
    @Override
    public List<VideoDownloadTask> getAllTasks() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16357, (short) 10);
        if (redirector != null) {
            return (List) redirector.redirect((short) 10, this);
        }
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM video_tasks", 0);
        // Room's check that this blocking call is not being made inside a suspending transaction.
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        List<VideoDownloadTask> tasks;
        try {
            int taskIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "task_id");
            int vuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "vuid");
            int downloadStatusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "download_status");
            int vidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "vid");
            int payStatusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pay_status");
            int videoTitleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "vtitle");
            int cidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "cid");
            int lidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lid");
            int definitionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "definition");
            int totalSecondsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "total_seconds");
            int articleIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "aid");
            int articleTitleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "atitle");
            int articleTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "atype");
            int imgUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "imgUrl");
            int totalBytesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "total_bytes");
            int downloadedBytesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "downloaded_bytes");
            int normalSpeedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "download_normal_speed_kb");
            int accelerateSpeedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "download_acce_speed_kb");
            int playableSecondsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "playable_seconds");
            int errorCodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "error_code");
            int errorMsgIndex = CursorUtil.getColumnIndexOrThrow(cursor, "error_msg");
            // Preallocates the list to the cursor's row count. An empty table returns an empty
            // list, never null.
            tasks = new ArrayList<>(cursor.getCount());
            // Each row goes through the same column-to-object mapping as loadTask: nested parts
            // always built, and errMsg null only when both error columns are NULL.
            while (cursor.moveToNext()) {
                String taskId = cursor.isNull(taskIdIndex) ? null : cursor.getString(taskIdIndex);
                String vuid = cursor.isNull(vuidIndex) ? null : cursor.getString(vuidIndex);
                int statusValue = cursor.getInt(downloadStatusIndex);
                DownloadStatus status = this.statusConverter.valueToStatus(statusValue);
                String vid = cursor.isNull(vidIndex) ? null : cursor.getString(vidIndex);
                String payStatus = cursor.isNull(payStatusIndex) ? null : cursor.getString(payStatusIndex);
                String videoTitle = cursor.isNull(videoTitleIndex) ? null : cursor.getString(videoTitleIndex);
                String cid = cursor.isNull(cidIndex) ? null : cursor.getString(cidIndex);
                String lid = cursor.isNull(lidIndex) ? null : cursor.getString(lidIndex);
                String definition = cursor.isNull(definitionIndex) ? null : cursor.getString(definitionIndex);
                long totalSeconds = cursor.getLong(totalSecondsIndex);
                VideoInfo videoInfo = new VideoInfo(vid, payStatus, videoTitle, cid, lid, definition, totalSeconds);
                String articleId = cursor.isNull(articleIdIndex) ? null : cursor.getString(articleIdIndex);
                String articleTitle = cursor.isNull(articleTitleIndex) ? null : cursor.getString(articleTitleIndex);
                String articleType = cursor.isNull(articleTypeIndex) ? null : cursor.getString(articleTypeIndex);
                String imgUrl = cursor.isNull(imgUrlIndex) ? null : cursor.getString(imgUrlIndex);
                ArticleInfo articleInfo = new ArticleInfo(articleId, articleTitle, articleType, imgUrl);
                long totalBytes = cursor.getLong(totalBytesIndex);
                long downloadedBytes = cursor.getLong(downloadedBytesIndex);
                long normalSpeedKb = cursor.getLong(normalSpeedIndex);
                long accelerateSpeedKb = cursor.getLong(accelerateSpeedIndex);
                long playableSeconds = cursor.getLong(playableSecondsIndex);
                ProgressInfo progressInfo = new ProgressInfo(totalBytes, downloadedBytes, normalSpeedKb, accelerateSpeedKb, playableSeconds);
                ErrorMsg errorMsg;
                if (cursor.isNull(errorCodeIndex) && cursor.isNull(errorMsgIndex)) {
                    errorMsg = null;
                } else {
                    Integer errorCode = cursor.isNull(errorCodeIndex) ? null : cursor.getInt(errorCodeIndex);
                    String errorText = cursor.isNull(errorMsgIndex) ? null : cursor.getString(errorMsgIndex);
                    errorMsg = new ErrorMsg(errorCode, errorText);
                }
                tasks.add(new VideoDownloadTask(taskId, vuid, videoInfo, articleInfo, progressInfo, status, errorMsg));
            }
        } finally {
            // Closes the cursor and returns the query to the pool even when mapping throws.
            cursor.close();
            query.release();
        }
        return tasks;
    }

    /**
     * Rewrites only the imgUrl column of the matching row. A null imgUrl stores NULL. An unknown
     * or null taskId updates zero rows, and that count from executeUpdateDelete is ignored.
     */
    @Override
    public void updateCoverPath(String taskId, String imgUrl) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16357, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, taskId, imgUrl);
            return;
        }
        this.database.assertNotSuspendingTransaction();
        // Takes the shared prepared statement; it must be released whatever happens, which the
        // finally block below does.
        SupportSQLiteStatement statement = this.updateImgUrlStatement.acquire();
        // Bind order follows the SQL: image URL first, task id second.
        if (imgUrl == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, imgUrl);
        }
        if (taskId == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, taskId);
        }
        // If executeUpdateDelete throws, setTransactionSuccessful is skipped, so endTransaction
        // rolls the change back, and the exception still reaches the caller.
        this.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            // Released after the transaction ends so the next caller can acquire the same
            // statement.
            this.updateImgUrlStatement.release(statement);
        }
    }

    /**
     * Removes every row with this task_id inside a transaction. A null or unknown id deletes
     * nothing, and no count is returned.
     */
    @Override
    public void deleteTask(String taskId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16357, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, taskId);
            return;
        }
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = this.deleteTaskStatement.acquire();
        if (taskId == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, taskId);
        }
        this.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteTaskStatement.release(statement);
        }
    }

    /**
     * Stores the status as the number from statusToValue, which readers decode with valueToStatus.
     * Other columns of the row are left unchanged.
     */
    @Override
    public void updateStatus(String taskId, DownloadStatus downloadStatus) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16357, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, taskId, downloadStatus);
            return;
        }
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = this.updateStatusStatement.acquire();
        // Parameter 1 is the status and parameter 2 the task id, matching the SQL. The status is
        // converted before the transaction starts.
        statement.bindLong(1, this.statusConverter.statusToValue(downloadStatus));
        if (taskId == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, taskId);
        }
        this.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.updateStatusStatement.release(statement);
        }
    }

    /**
     * Blocking lookup of every row whose vid is in the given list. For vids ["a", "b", "c"], the
     * SQL becomes SELECT * FROM video_tasks WHERE vid in (?,?,?), with "a", "b" and "c" bound to
     * parameters 1, 2 and 3.
     */
    @Override
    public List<VideoDownloadTask> getTasksByVids(List<String> vids) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16357, (short) 12);
        if (redirector != null) {
            return (List) redirector.redirect((short) 12, this, vids);
        }
        StringBuilder builder = StringUtil.newStringBuilder();
        builder.append("SELECT * FROM video_tasks WHERE vid in (");
        // Calling size on a null list throws NullPointerException before any SQL runs.
        int size = vids.size();
        // Appends one ? per element, separated by commas, so the placeholder count always equals
        // the list size.
        StringUtil.appendPlaceholders(builder, size);
        // The argument count given to acquire must equal the number of placeholders, so both use
        // size.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(builder.append(")").toString(), size + 0);
        // SQLite parameters are numbered from 1, so the first element goes to parameter 1.
        int argIndex = 1;
        for (String vid : vids) {
            // A null element binds NULL, and vid IN (NULL) never matches, so null entries add no
            // rows.
            if (vid == null) {
                query.bindNull(argIndex);
            } else {
                query.bindString(argIndex, vid);
            }
            argIndex++;
        }
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        List<VideoDownloadTask> tasks;
        try {
            int taskIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "task_id");
            int vuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "vuid");
            int downloadStatusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "download_status");
            int vidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "vid");
            int payStatusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pay_status");
            int videoTitleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "vtitle");
            int cidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "cid");
            int lidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lid");
            int definitionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "definition");
            int totalSecondsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "total_seconds");
            int articleIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "aid");
            int articleTitleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "atitle");
            int articleTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "atype");
            int imgUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "imgUrl");
            int totalBytesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "total_bytes");
            int downloadedBytesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "downloaded_bytes");
            int normalSpeedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "download_normal_speed_kb");
            int accelerateSpeedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "download_acce_speed_kb");
            int playableSecondsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "playable_seconds");
            int errorCodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "error_code");
            int errorMsgIndex = CursorUtil.getColumnIndexOrThrow(cursor, "error_msg");
            tasks = new ArrayList<>(cursor.getCount());
            // IN tests set membership, so a vid that appears twice in the list still yields each
            // matching row once. Rows arrive in whatever order SQLite returns, not in the order of
            // the list.
            while (cursor.moveToNext()) {
                String taskId = cursor.isNull(taskIdIndex) ? null : cursor.getString(taskIdIndex);
                String vuid = cursor.isNull(vuidIndex) ? null : cursor.getString(vuidIndex);
                int statusValue = cursor.getInt(downloadStatusIndex);
                DownloadStatus status = this.statusConverter.valueToStatus(statusValue);
                String vid = cursor.isNull(vidIndex) ? null : cursor.getString(vidIndex);
                String payStatus = cursor.isNull(payStatusIndex) ? null : cursor.getString(payStatusIndex);
                String videoTitle = cursor.isNull(videoTitleIndex) ? null : cursor.getString(videoTitleIndex);
                String cid = cursor.isNull(cidIndex) ? null : cursor.getString(cidIndex);
                String lid = cursor.isNull(lidIndex) ? null : cursor.getString(lidIndex);
                String definition = cursor.isNull(definitionIndex) ? null : cursor.getString(definitionIndex);
                long totalSeconds = cursor.getLong(totalSecondsIndex);
                VideoInfo videoInfo = new VideoInfo(vid, payStatus, videoTitle, cid, lid, definition, totalSeconds);
                String articleId = cursor.isNull(articleIdIndex) ? null : cursor.getString(articleIdIndex);
                String articleTitle = cursor.isNull(articleTitleIndex) ? null : cursor.getString(articleTitleIndex);
                String articleType = cursor.isNull(articleTypeIndex) ? null : cursor.getString(articleTypeIndex);
                String imgUrl = cursor.isNull(imgUrlIndex) ? null : cursor.getString(imgUrlIndex);
                ArticleInfo articleInfo = new ArticleInfo(articleId, articleTitle, articleType, imgUrl);
                long totalBytes = cursor.getLong(totalBytesIndex);
                long downloadedBytes = cursor.getLong(downloadedBytesIndex);
                long normalSpeedKb = cursor.getLong(normalSpeedIndex);
                long accelerateSpeedKb = cursor.getLong(accelerateSpeedIndex);
                long playableSeconds = cursor.getLong(playableSecondsIndex);
                ProgressInfo progressInfo = new ProgressInfo(totalBytes, downloadedBytes, normalSpeedKb, accelerateSpeedKb, playableSeconds);
                ErrorMsg errorMsg;
                if (cursor.isNull(errorCodeIndex) && cursor.isNull(errorMsgIndex)) {
                    errorMsg = null;
                } else {
                    Integer errorCode = cursor.isNull(errorCodeIndex) ? null : cursor.getInt(errorCodeIndex);
                    String errorText = cursor.isNull(errorMsgIndex) ? null : cursor.getString(errorMsgIndex);
                    errorMsg = new ErrorMsg(errorCode, errorText);
                }
                tasks.add(new VideoDownloadTask(taskId, vuid, videoInfo, articleInfo, progressInfo, status, errorMsg));
            }
        } finally {
            // Cursor and query are both released here even if reading a row throws.
            cursor.close();
            query.release();
        }
        return tasks;
    }

    /**
     * Applies a progress-only update inside a transaction. handle returns the number of rows
     * changed, which is ignored, so a missing task is not reported.
     */
    @Override
    public void updateTask(UpdateProgressInfo updateProgressInfo) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16357, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, updateProgressInfo);
            return;
        }
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // Binds through updateProgressAdapter, touching only task_id and the five progress
            // columns.
            this.updateProgressAdapter.handle(updateProgressInfo);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Flow that emits the whole table as a list, first on collection and then each time
     * video_tasks is invalidated. An empty table emits an empty list.
     */
    @Override
    public Flow<List<VideoDownloadTask>> observeAllTasks() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16357, (short) 9);
        if (redirector != null) {
            return (Flow) redirector.redirect((short) 9, this);
        }
        // A query with no arguments, kept for the life of the Callable and released in its
        // finalize.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM video_tasks", 0);
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"video_tasks"}, new Callable() {
            {
                IPatchRedirector initRedirector = PatchRedirectCenter.getRedirector(16355, (short) 1);
                if (initRedirector != null) {
                    initRedirector.redirect((short) 1, this, CoverSelectorAdapter.this, query);
                }
            }

            @Override
            public Object call() throws Exception {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16355, (short) 4);
                if (redirector != null) {
                    return redirector.redirect((short) 4, this);
                }
                return loadTasks();
            }

            // As in getTask, the query goes back to the pool only when the Callable is
            // garbage-collected, because every later emission reuses it.
            @Override
            public void finalize() {
                IPatchRedirector finalizeRedirector = PatchRedirectCenter.getRedirector(16355, (short) 3);
                if (finalizeRedirector != null) {
                    finalizeRedirector.redirect((short) 3, this);
                    return;
                }
                query.release();
            }

            // Maps every row with the same rules as getAllTasks, but leaves the query open so the
            // next emission can run it again.
            public List<VideoDownloadTask> loadTasks() throws Exception {
                IPatchRedirector loadRedirector = PatchRedirectCenter.getRedirector(16355, (short) 2);
                if (loadRedirector != null) {
                    return (List) loadRedirector.redirect((short) 2, this);
                }
                // Goes through getDatabase because this code runs inside the anonymous Callable.
                Cursor cursor = DBUtil.query(CoverSelectorAdapter.getDatabase(CoverSelectorAdapter.this), query, false, null);
                List<VideoDownloadTask> tasks;
                try {
                    int taskIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "task_id");
                    int vuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "vuid");
                    int downloadStatusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "download_status");
                    int vidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "vid");
                    int payStatusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pay_status");
                    int videoTitleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "vtitle");
                    int cidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "cid");
                    int lidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lid");
                    int definitionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "definition");
                    int totalSecondsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "total_seconds");
                    int articleIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "aid");
                    int articleTitleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "atitle");
                    int articleTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "atype");
                    int imgUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "imgUrl");
                    int totalBytesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "total_bytes");
                    int downloadedBytesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "downloaded_bytes");
                    int normalSpeedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "download_normal_speed_kb");
                    int accelerateSpeedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "download_acce_speed_kb");
                    int playableSecondsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "playable_seconds");
                    int errorCodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "error_code");
                    int errorMsgIndex = CursorUtil.getColumnIndexOrThrow(cursor, "error_msg");
                    // Capacity matches the row count, so the list is sized once per emission.
                    tasks = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        String taskId = cursor.isNull(taskIdIndex) ? null : cursor.getString(taskIdIndex);
                        String vuid = cursor.isNull(vuidIndex) ? null : cursor.getString(vuidIndex);
                        int statusValue = cursor.getInt(downloadStatusIndex);
                        DownloadStatus status = CoverSelectorAdapter.getStatusConverter(CoverSelectorAdapter.this).valueToStatus(statusValue);
                        String vid = cursor.isNull(vidIndex) ? null : cursor.getString(vidIndex);
                        String payStatus = cursor.isNull(payStatusIndex) ? null : cursor.getString(payStatusIndex);
                        String videoTitle = cursor.isNull(videoTitleIndex) ? null : cursor.getString(videoTitleIndex);
                        String cid = cursor.isNull(cidIndex) ? null : cursor.getString(cidIndex);
                        String lid = cursor.isNull(lidIndex) ? null : cursor.getString(lidIndex);
                        String definition = cursor.isNull(definitionIndex) ? null : cursor.getString(definitionIndex);
                        long totalSeconds = cursor.getLong(totalSecondsIndex);
                        VideoInfo videoInfo = new VideoInfo(vid, payStatus, videoTitle, cid, lid, definition, totalSeconds);
                        String articleId = cursor.isNull(articleIdIndex) ? null : cursor.getString(articleIdIndex);
                        String articleTitle = cursor.isNull(articleTitleIndex) ? null : cursor.getString(articleTitleIndex);
                        String articleType = cursor.isNull(articleTypeIndex) ? null : cursor.getString(articleTypeIndex);
                        String imgUrl = cursor.isNull(imgUrlIndex) ? null : cursor.getString(imgUrlIndex);
                        ArticleInfo articleInfo = new ArticleInfo(articleId, articleTitle, articleType, imgUrl);
                        long totalBytes = cursor.getLong(totalBytesIndex);
                        long downloadedBytes = cursor.getLong(downloadedBytesIndex);
                        long normalSpeedKb = cursor.getLong(normalSpeedIndex);
                        long accelerateSpeedKb = cursor.getLong(accelerateSpeedIndex);
                        long playableSeconds = cursor.getLong(playableSecondsIndex);
                        ProgressInfo progressInfo = new ProgressInfo(totalBytes, downloadedBytes, normalSpeedKb, accelerateSpeedKb, playableSeconds);
                        ErrorMsg errorMsg;
                        if (cursor.isNull(errorCodeIndex) && cursor.isNull(errorMsgIndex)) {
                            errorMsg = null;
                        } else {
                            Integer errorCode = cursor.isNull(errorCodeIndex) ? null : cursor.getInt(errorCodeIndex);
                            String errorText = cursor.isNull(errorMsgIndex) ? null : cursor.getString(errorMsgIndex);
                            errorMsg = new ErrorMsg(errorCode, errorText);
                        }
                        tasks.add(new VideoDownloadTask(taskId, vuid, videoInfo, articleInfo, progressInfo, status, errorMsg));
                    }
                } finally {
                    // Only the cursor is closed; releasing the query here would break the next
                    // emission.
                    cursor.close();
                }
                return tasks;
            }
        });
    }

    /**
     * Inserts a full task inside a transaction. A row that would conflict with an existing one is
     * ignored by the OR IGNORE clause, so a repeated insert leaves the stored row unchanged.
     */
    @Override
    public void insertTask(VideoDownloadTask videoDownloadTask) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16357, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, videoDownloadTask);
            return;
        }
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // insert binds all twenty-one columns through bindEntity. An exception skips
            // setTransactionSuccessful, so the transaction rolls back.
            this.insertAdapter.insert(videoDownloadTask);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Writes only the error columns of the matching task inside a transaction. A null ErrorMsg in
     * the argument clears both columns, which readers later report as a null errMsg.
     */
    @Override
    public void updateTaskRecord(UpdateErrorMsg updateErrorMsg) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16357, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, updateErrorMsg);
            return;
        }
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.updateErrorAdapter.handle(updateErrorMsg);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Blocking lookup by vid that returns the first matching row, or null when none matches. A
     * null vid always gives null, because vid = NULL never matches in SQL.
     */
    @Override
    public VideoDownloadTask getTaskByVid(String vid) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16357, (short) 13);
        if (redirector != null) {
            return (VideoDownloadTask) redirector.redirect((short) 13, this, vid);
        }
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM video_tasks WHERE vid = ?", 1);
        if (vid == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, vid);
        }
        // Binding happens before the Room check, so a failed check still leaves the acquired query
        // unreleased.
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        VideoDownloadTask task;
        try {
            int taskIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "task_id");
            int vuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "vuid");
            int downloadStatusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "download_status");
            int vidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "vid");
            int payStatusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pay_status");
            int videoTitleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "vtitle");
            int cidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "cid");
            int lidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lid");
            int definitionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "definition");
            int totalSecondsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "total_seconds");
            int articleIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "aid");
            int articleTitleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "atitle");
            int articleTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "atype");
            int imgUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "imgUrl");
            int totalBytesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "total_bytes");
            int downloadedBytesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "downloaded_bytes");
            int normalSpeedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "download_normal_speed_kb");
            int accelerateSpeedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "download_acce_speed_kb");
            int playableSecondsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "playable_seconds");
            int errorCodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "error_code");
            int errorMsgIndex = CursorUtil.getColumnIndexOrThrow(cursor, "error_msg");
            // If several tasks share a vid, only one is returned, and without an ORDER BY the SQL
            // does not fix which one.
            if (cursor.moveToFirst()) {
                String taskId = cursor.isNull(taskIdIndex) ? null : cursor.getString(taskIdIndex);
                String vuid = cursor.isNull(vuidIndex) ? null : cursor.getString(vuidIndex);
                int statusValue = cursor.getInt(downloadStatusIndex);
                DownloadStatus status = this.statusConverter.valueToStatus(statusValue);
                String vidValue = cursor.isNull(vidIndex) ? null : cursor.getString(vidIndex);
                String payStatus = cursor.isNull(payStatusIndex) ? null : cursor.getString(payStatusIndex);
                String videoTitle = cursor.isNull(videoTitleIndex) ? null : cursor.getString(videoTitleIndex);
                String cid = cursor.isNull(cidIndex) ? null : cursor.getString(cidIndex);
                String lid = cursor.isNull(lidIndex) ? null : cursor.getString(lidIndex);
                String definition = cursor.isNull(definitionIndex) ? null : cursor.getString(definitionIndex);
                long totalSeconds = cursor.getLong(totalSecondsIndex);
                VideoInfo videoInfo = new VideoInfo(vidValue, payStatus, videoTitle, cid, lid, definition, totalSeconds);
                String articleId = cursor.isNull(articleIdIndex) ? null : cursor.getString(articleIdIndex);
                String articleTitle = cursor.isNull(articleTitleIndex) ? null : cursor.getString(articleTitleIndex);
                String articleType = cursor.isNull(articleTypeIndex) ? null : cursor.getString(articleTypeIndex);
                String imgUrl = cursor.isNull(imgUrlIndex) ? null : cursor.getString(imgUrlIndex);
                ArticleInfo articleInfo = new ArticleInfo(articleId, articleTitle, articleType, imgUrl);
                long totalBytes = cursor.getLong(totalBytesIndex);
                long downloadedBytes = cursor.getLong(downloadedBytesIndex);
                long normalSpeedKb = cursor.getLong(normalSpeedIndex);
                long accelerateSpeedKb = cursor.getLong(accelerateSpeedIndex);
                long playableSeconds = cursor.getLong(playableSecondsIndex);
                ProgressInfo progressInfo = new ProgressInfo(totalBytes, downloadedBytes, normalSpeedKb, accelerateSpeedKb, playableSeconds);
                ErrorMsg errorMsg;
                if (cursor.isNull(errorCodeIndex) && cursor.isNull(errorMsgIndex)) {
                    errorMsg = null;
                } else {
                    Integer errorCode = cursor.isNull(errorCodeIndex) ? null
                            : Integer.valueOf(cursor.getInt(errorCodeIndex));
                    String errorText = cursor.isNull(errorMsgIndex) ? null : cursor.getString(errorMsgIndex);
                    errorMsg = new ErrorMsg(errorCode, errorText);
                }
                // Builds the task in the same way as the other readers: nested parts always
                // present, and errMsg null only when both error columns are NULL.
                task = new VideoDownloadTask(taskId, vuid, videoInfo, articleInfo, progressInfo, status, errorMsg);
            } else {
                task = null;
            }
        } finally {
            cursor.close();
            // Query released here because this read runs only once.
            query.release();
        }
        return task;
    }

    /**
     * Overwrites only downloaded_bytes of the matching row inside a transaction; total_bytes and
     * the speed columns keep their stored values.
     */
    @Override
    public void updateDownloadedBytes(String taskId, long downloadedBytes) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16357, (short) 7);
        if (redirector != null) {
            // The redirector receives the arguments packed in an Object array, with
            // downloadedBytes boxed as a Long.
            redirector.redirect((short) 7, new Object[]{this, taskId, Long.valueOf(downloadedBytes)});
            return;
        }
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = this.updateDownloadedBytesStatement.acquire();
        // Parameter 1 is the byte count and parameter 2 the task id, matching the SQL. A null
        // taskId updates no row.
        statement.bindLong(1, downloadedBytes);
        if (taskId == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, taskId);
        }
        this.database.beginTransaction();
        try {
            // The affected-row count is ignored, so an unknown task id passes without notice. A
            // failure skips setTransactionSuccessful and rolls the change back.
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.updateDownloadedBytesStatement.release(statement);
        }
    }
}

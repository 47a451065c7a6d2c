/*
 * Stores GourdItem rows in table r_tb through the shared DbHelper and reads them back with
 * hand-built SQL on columns a, d, e, k and l. Each query method builds a statement, runs it, turns
 * the cursor into items with parseCursor and then closes the cursor. Errors are swallowed or only
 * logged, so callers see null or an empty result rather than an exception. Column a acts as the
 * item id for lookup, update and delete. Building the singleton writes a marker value into the
 * default key-value store once.
 */
package talvarix.internal;

import android.database.Cursor;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class RecordDao {
    /**
     * Shared instance, created on the first getInstance call.
     */
    public static RecordDao instance;

    public RecordDao() {
        try {
            // A missing key reads as 0, so a first run always falls through to the write below.
            KeyValueStore ks = ServiceLocator2.get(PrefStoreService.class).getDefaultStore();
            String key = SdkKeyConstants.prefixedKey2;
            int ver = ks.getInt(key, 0);
            // The marker is already stored, so return without writing; the write therefore happens
            // once per store.
            if (ver == 6710) return;
            ks.putInt(key, 6710);
        } catch (Throwable t) {
            // Any failure reaching the store only triggers a log flush, and construction still
            // succeeds.
            AppLog.flush();
        }
    }

    public static synchronized RecordDao getInstance() {
        // Creates the instance on first use; the locking keeps concurrent first calls from
        // building two instances and from running the store write twice.
        if (instance == null) {
            synchronized (RecordDao.class) {
                if (instance == null) {
                    instance = new RecordDao();
                }
            }
        }
        return instance;
    }

    /**
     * 将游标解析为一个列表
     */
    public static List<GourdItem> parseCursor(final Cursor cursor) {
        List<GourdItem> gm = new ArrayList<>();
        try {
            // An empty cursor is already after-last, so the loop body never runs for it.
            for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
                GourdItem gourdItem = GourdItem.fromCursor(cursor);
                gm.add(gourdItem);
            }
        } catch (Throwable ignored) {
        }
        // An empty result is returned as null, whether it comes from no rows, a null cursor (the
        // call throws and is caught) or a failure on the first row, so callers must null-check.
        // Rows read before a later failure are kept.
        if (gm.size() == 0) return null;
        return gm;
    }

    public static void closeDb() {
        DbHelper dbHelper = DbHelper.getInstance();
        // Done under DbHelper.lock so code synchronizing on the same lock never sees a half-closed
        // helper.
        synchronized (DbHelper.lock) {
            try {
                if (dbHelper.database != null) {
                    dbHelper.database.close();
                    // Each field is nulled after closing, so a repeated closeDb skips what is
                    // already closed.
                    dbHelper.database = null;
                }
                if (dbHelper.helper != null) {
                    dbHelper.helper.close();
                    dbHelper.helper = null;
                }
            } catch (Throwable ignored) {
                AppLog.flush();
            }
            // This sits outside the try, so the helper is marked closed even when a close call
            // threw.
            dbHelper.closed = true;
        }
    }

    /**
     * Insert when queryById finds no row, otherwise update; a stored row is updated whether or
     * not it passes RecordChecker.
     */
    public static void save(GourdItem item) {
        try {
            // A failed lookup also returns null, so it leads to an insert rather than an update.
            GourdItem exists = queryById(item.id);
            if (exists == null) {
                DbHelper.getInstance().insert("r_tb", item.toContentValues());
            } else {
                update(item);
            }
        } catch (Throwable ignored) {
        }
    }

    public static void update(GourdItem item) {
        try {
            // Failures are swallowed, so the caller cannot tell whether any row changed.
            DbHelper.getInstance().update("r_tb", item.toContentValues(),
                    "a=" + item.id);
        } catch (Throwable ignored) {
        }
    }

    public static GourdItem findValid(int id) {
        GourdItem item = queryById(id);
        // A stored row whose procIn fails RecordChecker is reported like a missing row, so callers
        // get null in both cases.
        if (item != null && !RecordChecker.isValid(item.procIn)) {
            item = null;
        }
        return item;
    }

    /**
     * 查询所有的满足已过期的项
     */
    public static List<GourdItem> queryExpired() {
        List<GourdItem> l = null;
        Cursor cursor = null;
        try {
            // Column e is compared with this millisecond clock value, so it must hold epoch
            // milliseconds.
            final long current = System.currentTimeMillis();
            // Matches every row with k=2 regardless of time, plus rows whose e is earlier than now
            // unless d is 3. For example, with now=1000 a row with k=1, e=900, d=1 matches, while
            // k=1, e=900, d=3 does not.
            StringBuilder sb = new StringBuilder(120)
                    .append("SELECT * FROM ").append("r_tb").append(" WHERE ")
                    .append("k").append("=").append(2)
                    .append(" OR (").append("e").append("<")
                    .append(current).append(" AND ")
                    .append("d").append("<>").append(3)
                    .append(")");
            cursor = DbHelper.getInstance().query(sb.toString());
            if (cursor != null) {
                l = parseCursor(cursor);
            }
        } catch (Throwable ignored) {
        }
        // The cursor is closed in its own try, so a failure during parsing still releases it.
        try {
            if (cursor != null) {
                cursor.close();
            }
        } catch (Throwable ignored) {
        }
        // Null when nothing matched or the query failed.
        return l;
    }

    /**
     * 按 id 查询
     */
    public static GourdItem queryById(final int id) {
        Cursor cursor = null;
        GourdItem item = null;
        try {
            StringBuilder sb = new StringBuilder(120)
                    .append("SELECT * FROM ").append("r_tb").append(" WHERE ")
                    .append("a").append("=").append(id);
            cursor = DbHelper.getInstance().query(sb.toString());
            if (cursor != null) {
                List<GourdItem> gm = parseCursor(cursor);
                if (gm != null && gm.size() > 0) {
                    // If more than one row shares this id, only the first returned is kept.
                    item = gm.get(0);
                }
            }
        } catch (Throwable ignored) {
        }
        try {
            if (cursor != null) {
                cursor.close();
            }
        } catch (Throwable ignored) {
        }
        return item;
    }

    public static void deleteById(final int id) {
        try {
            // Deletes every row whose column a equals id; failures are silent.
            DbHelper.getInstance().delete("r_tb", "a=" + id);
        } catch (Throwable ignored) {
        }
    }

    public static List<GourdItem> queryActive() {
        List<GourdItem> l = new ArrayList<>();
        Cursor cursor = null;
        try {
            // SQL binds AND tighter than OR, so this selects rows with l=1 plus rows with l=2 and
            // k=1. For example, l=1 with k=0 matches, but l=2 with k=0 does not.
            StringBuilder sb = new StringBuilder(120)
                    .append("SELECT * FROM ").append("r_tb").append(" WHERE ")
                    .append("l").append("=").append(1).append(" OR ")
                    .append("l").append("=").append(2).append(" AND ")
                    .append("k").append("=").append(1);
            cursor = DbHelper.getInstance().query(sb.toString());
            if (cursor != null) {
                // parseCursor replaces the initial empty list with null when no row matches, so
                // the empty list survives only when the query throws or returns no cursor.
                l = parseCursor(cursor);
            }
        } catch (Throwable ignored) {
        }
        try {
            if (cursor != null) {
                cursor.close();
            }
        } catch (Throwable ignored) {
        }
        return l;
    }

    public static List<GourdItem> queryLevelFour() {
        List<GourdItem> l = null;
        Cursor cursor = null;
        try {
            StringBuilder sb = new StringBuilder(120)
                    .append("SELECT * FROM ").append("r_tb").append(" WHERE ")
                    .append("l").append("=").append(4);
            cursor = DbHelper.getInstance().query(sb.toString());
            if (cursor != null) {
                l = parseCursor(cursor);
            }
        } catch (Throwable ignored) {
        }
        try {
            if (cursor != null) cursor.close();
        } catch (Throwable ignored) {
        }
        return l;
    }

    public static List<GourdItem> queryWhere(final String wh) {
        List<GourdItem> ret = null;
        Cursor cursor = null;
        try {
            final long current = System.currentTimeMillis();
            // The fixed part keeps rows with l=3 and k=1 that either have d=3, or have d=1 and an
            // e not yet past. For example, with now=1000 a row with d=1 and e=1000 matches, but
            // e=999 does not.
            StringBuilder sb = new StringBuilder(120)
                    .append("SELECT * FROM ").append("r_tb")
                    .append(" WHERE ").append("l").append("=")
                    .append(3)
                    .append(" AND (")
                    .append("(").append("d").append("=").append(1)
                    .append(" AND ").append("e").append(">=").append(current)
                    .append(") OR (")
                    .append("d").append("=")
                    .append(3)
                    .append(")) AND ")
                    .append("k").append("=").append(1);
            // caller-supplied extra condition, appended as raw SQL
            if (!TextUtils.isEmpty(wh)) {
                // wh must be a complete condition. For example, wh a=7 ends the statement with AND
                // k=1 AND a=7, while a null or empty wh adds nothing.
                sb.append(" AND ").append(wh);
            }
            cursor = DbHelper.getInstance().query(sb.toString());
            if (cursor != null) {
                ret = parseCursor(cursor);
            }
        } catch (Throwable ignored) {
        }
        if (null != cursor) {
            try {
                cursor.close();
            } catch (Throwable ignored) {
            }
        }
        return ret;
    }
}

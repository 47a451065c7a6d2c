/*
 * Caches one schedule blob per APN in a SQLite table, in a database named per app, environment,
 * process and module. save deletes the APN's row and inserts a fresh timestamped one, pruning the
 * oldest APNs when a new APN is added. load returns the blob only while it is younger than a
 * remotely configured number of hours. Subclasses supply the schema version, and any version
 * change drops and recreates the table, discarding cached rows.
 */
package com.tencent.highway.hlaccsdk.common.platform.clients;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.tencent.highway.hlaccsdk.common.AppContext;
import com.tencent.highway.hlaccsdk.common.base.RemoteConfig2;
import com.tencent.highway.hlaccsdk.common.utils.DeviceUtils;
import com.tencent.highway.hlaccsdk.common.utils.HLAccLog;

import java.util.ArrayList;
import java.util.List;

public abstract class ScheduleStorageBase {

  public class StorageHelper extends SQLiteOpenHelper {

    public StorageHelper(Context pContext, String pName, SQLiteDatabase.CursorFactory pFactory, int pVersion) {

      super(pContext, pName, pFactory, pVersion);

    }

    @Override
    public void onCreate(SQLiteDatabase pDb) {

      try {

        pDb.execSQL("CREATE TABLE IF NOT EXISTS hlacc_schedule_tbl (" + "sch_key INTEGER PRIMARY KEY AUTOINCREMENT," + "apn TEXT," + "result BLOB,"
                + "timestamp INTEGER" + ");");

        HLAccLog.info(TAG, "db created.");

      } catch (Exception e) {

        e.printStackTrace();

        HLAccLog.warn(TAG, e);

      }

    }

    @Override
    public void onDowngrade(SQLiteDatabase pDb, int pOldVersion, int pNewVersion) {

      // A downgrade, like an upgrade, rebuilds an empty table; errors are ignored.
      try {

        dropTable(pDb);

        createTable(pDb);

      } catch (Exception e) {

      }

    }

    @Override
    public void onOpen(SQLiteDatabase pDb) {

      super.onOpen(pDb);

      try {

        // Version 0 is skipped; a stored version that differs from getVersion drops and recreates
        // the table through onUpgrade or onDowngrade.
        int oldVersion = pDb.getVersion();

        if (oldVersion != 0) {

          if (oldVersion < getVersion()) {

            onUpgrade(pDb, oldVersion, getVersion());

          } else if (oldVersion > getVersion()) {

            onDowngrade(pDb, oldVersion, getVersion());

          }

        }

      } catch (Exception e) {

      }

    }

    @Override
    public void onUpgrade(SQLiteDatabase pDb, int pOldVersion, int pNewVersion) {

      try {

        dropTable(pDb);

        createTable(pDb);

      } catch (Exception e) {

      }

    }

    public final void createTable(SQLiteDatabase pDb) {

      try {

        pDb.execSQL("CREATE TABLE IF NOT EXISTS hlacc_schedule_tbl (" + "sch_key INTEGER PRIMARY KEY AUTOINCREMENT," + "apn TEXT," + "result BLOB,"
                + "timestamp INTEGER" + ");");

        HLAccLog.info(TAG, "db created.");

      } catch (SQLException e) {

        // Rethrown to the caller; the upgrade and downgrade paths catch it.
        throw e;

      }

    }

    public final void dropTable(SQLiteDatabase pDb) {

      try {

        pDb.execSQL("DROP TABLE IF EXISTS hlacc_schedule_tbl");

      } catch (SQLException e) {

      }

    }

    public synchronized byte[] queryBlob(String pApnName) {

      // Stays null for a missing, expired or empty row and for any error, since all throwables are
      // swallowed.
      byte[] retBytes = null;

      try {

        SQLiteDatabase db = this.getReadableDatabase();

        Cursor c = null;

        try {

          c = db.query("hlacc_schedule_tbl", null, "apn=?" // where
                  , new String[]{pApnName} // where
                  , null // groupBy
                  , null // having
                  , null // orderBy
          );

          // Only the first matching row is read; writeRecord keeps at most one row per APN.
          if (c != null && c.moveToFirst()) {

            // Example: a setting of 4 hours gives 4*60*60*1000 = 14,400,000 ms, so a row saved 5
            // hours ago is ignored; outHours is a long, so the product cannot overflow an int.
            long outHours = RemoteConfig2.getInt("upload_schedule_save_timeout", 1, 48, 4);

            long tempTime = outHours * 60 * 60 * 1000;

            byte[] usableBytes = c.getBlob(c.getColumnIndex("result"));

            long setupTime = c.getLong(c.getColumnIndex("timestamp"));

            if ((System.currentTimeMillis() - setupTime) >= tempTime) {

              HLAccLog.warn(TAG, "getResult: apnName:" + pApnName + " is timeout, ignore it");

            } else {

              if (!DeviceUtils.isEmpty(usableBytes)) {
                // get usable.
                retBytes = usableBytes;

              }

            }

          }

        } finally {

          if (c != null) {

            c.close();

          }

        }

      } catch (Throwable e) {

      }

      return retBytes;

    }

    /**
     * Replaces the APN's row with one stamped with the current time; the new row gets a higher
     * sch_key, which makes it the newest for pruning. Errors are swallowed, so a failed write is
     * not reported.
     */
    public synchronized void writeRecord(String pApnName, byte[] pData) {

      try {

        SQLiteDatabase db = this.getWritableDatabase();

        // 先删除原有记录.
        int deleteCount = db.delete("hlacc_schedule_tbl", "apn=?", new String[]{pApnName});

        // 再缓存起来.
        ContentValues cv = new ContentValues();

        cv.put("apn", pApnName);

        cv.put("result", pData);

        long now = System.currentTimeMillis();

        cv.put("timestamp", System.currentTimeMillis());

        long insertRet = db.insert("hlacc_schedule_tbl", null, cv);

        HLAccLog.info(TAG, "insert record...ret:" + insertRet + ",apnName:" + pApnName + " timestand:" + now);

        // Pruning runs only when the insert succeeded and no old row was deleted, that is, when a
        // new APN raised the row count.
        if ((-1 != insertRet) && (deleteCount <= 0)) {

          removeOldRecords();

        }

      } catch (Throwable e) {

      }

    }

    /**
     * Deletes the oldest APNs, in sch_key order, until apn_cache_num remain.
     */
    public final void removeOldRecords() {

      try {

        List<String> removeApns = new ArrayList<String>();

        int numConfig = RemoteConfig2.getInt("apn_cache_num", 1, 100, 8);

        HLAccLog.warn(TAG, "removeRecordIfNeeded...maxApnNum:" + numConfig);

        SQLiteDatabase db = this.getWritableDatabase();

        Cursor c = null;

        try {

          // 只取apn列.
          c = db.query("hlacc_schedule_tbl", new String[]{"apn"}, null // columns
                  , null // where
                  , null // groupBy
                  , null // having
                  , "sch_key" // orderBy
                  );

          if (c != null) {

            int numInDb = c.getCount();

            // Example: 10 rows with a limit of 8 gives 2; the loop reads row one, advances and
            // decrements to 1, reads row two, advances and decrements to 0, then stops, so two
            // APNs are removed.
            int numEliminate = numInDb - numConfig;

            if (numEliminate > 0) {

              if (c.moveToFirst()) {

                do {

                  String temp = c.getString(c.getColumnIndex("apn"));

                  // Empty or repeated APNs are not collected, but each still uses up one slot of
                  // the countdown in the loop condition.
                  if (!TextUtils.isEmpty(temp) && (!removeApns.contains(temp))) {

                    removeApns.add(temp);

                    HLAccLog.verbose(TAG, "removeRecordIfNeeded...found apnName in db:" + temp);

                  }

                } while (c.moveToNext() && (--numEliminate > 0));

              }

            }

          }

        } finally {

          if (c != null) {

            c.close();

          }

        }

        HLAccLog.verbose(TAG, "found apnNames size:" + removeApns.size());

        if (removeApns.size() > 0) {

          HLAccLog.verbose(TAG, "trying to delete apn num:" + removeApns.size());

          for (String apnName : removeApns) {

            int deleteCount = db.delete("hlacc_schedule_tbl", "apn=?", new String[]{apnName});

            HLAccLog.warn(TAG, "removeRecordIfNeeded...delete apn:" + apnName + ", ret:" + deleteCount);

          }

        }

      } catch (Exception e) {

      }

    }

  }

  private static final String TAG = "AbsScheduleStorager";
  public StorageHelper helper;

  public ScheduleStorageBase(String pModule) {

    // Example: in the test env the name is hlacc_schedule_ plus the app id, _test_, the process
    // name, an underscore, the module and .db.
    String buf = (AppContext.isTestEnv() ?
            "_test_" : "_");
    String dbName = "hlacc_schedule_" + AppContext.getAppId() + buf + AppContext.getProcessName() + "_" + pModule + ".db";

    // getVersion is called from this constructor, before subclass fields are initialized, so it
    // must return a constant.
    helper = new StorageHelper(AppContext.getContext(), dbName, null, getVersion());

  }

  public abstract int getVersion();

  public synchronized byte[] load(String pApnName) {

    return helper.queryBlob(pApnName);

  }

  /**
   * An empty APN or null data is ignored; load and save lock on this object, while the helper
   * methods lock on the helper.
   */
  public synchronized void save(String pApnName, byte[] pData) {

    if (!TextUtils.isEmpty(pApnName) && null != pData)

      helper.writeRecord(pApnName, pData);

  }

}

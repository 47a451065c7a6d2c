package talvarix.internal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The SDK's record database: one table "r_tb" that RecordDao reads and writes (columns as
 * GourdItem.toContentValues puts them). The database opens on first use and again after
 * RecordDao.closeDb, which closes it under {@link #lock}.
 */
public class DbHelper {

    public static final Object lock = new Object();

    private static final String DB_NAME = "r_db";
    private static final int DB_VERSION = 1;

    private static volatile DbHelper instance;

    public SQLiteOpenHelper helper;
    public SQLiteDatabase database;
    public boolean closed;

    public static DbHelper getInstance() {
        if (instance == null) {
            synchronized (DbHelper.class) {
                if (instance == null) {
                    instance = new DbHelper();
                }
            }
        }
        return instance;
    }

    private SQLiteDatabase open() {
        synchronized (lock) {
            if (database == null || !database.isOpen()) {
                if (helper == null) {
                    helper = new OpenHelper(SdkEnv.getContext());
                }
                database = helper.getWritableDatabase();
                closed = false;
            }
            return database;
        }
    }

    public long insert(String table, ContentValues values) {
        synchronized (lock) {
            return open().insert(table, null, values);
        }
    }

    public int update(String table, ContentValues values, String where) {
        synchronized (lock) {
            return open().update(table, values, where, null);
        }
    }

    public int delete(String table, String where) {
        synchronized (lock) {
            return open().delete(table, where, null);
        }
    }

    /** Runs the query; the caller closes the cursor. */
    public Cursor query(String sql) {
        synchronized (lock) {
            return open().rawQuery(sql, null);
        }
    }

    private static final class OpenHelper extends SQLiteOpenHelper {

        OpenHelper(Context context) {
            super(context, DB_NAME, null, DB_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE IF NOT EXISTS r_tb (a INTEGER PRIMARY KEY, b INTEGER, c INTEGER,"
                    + " d INTEGER, e INTEGER, et TEXT, p INTEGER, f INTEGER, i TEXT, j TEXT, pi TEXT,"
                    + " k INTEGER, l INTEGER, m INTEGER)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            db.execSQL("DROP TABLE IF EXISTS r_tb");
            onCreate(db);
        }
    }
}

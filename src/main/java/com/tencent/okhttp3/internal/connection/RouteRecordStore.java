/*
 * Hands out one shared RouteRecord per route hash. Lookups go from an in-memory array to the
 * SQLite table and finally to a fresh record. Saves go into a double-buffered map. The first put
 * made while no write is pending swaps the buffers and queues a background task. That task writes
 * the swapped-out batch to the rtt_record table, empties it and allows the next swap. Rows carry a
 * seven-day expiry and are purged when the database is opened writable.
 */
package com.tencent.okhttp3.internal.connection;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.annotation.VisibleForTesting;
import androidx.collection.LongSparseArray;

import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public class RouteRecordStore implements SessionCache {
    public volatile RouteMemoryCache memoryCache;

    /**
     * Entries are added by get and never removed here, so every caller asking for one hash mutates
     * the same object.
     */
    public LongSparseArray<RouteRecord> routes = new LongSparseArray<>();

    /**
     * The hash argument is not used; the row key is the record's own route id.
     */
    @Override
    public void put(long hash, RouteRecord session) {
        getMemoryCache().putRoute(session);
    }

    @Override
    public RouteRecord get(long hash) {
        // The first lookup takes the lock briefly and only a miss takes it again and looks again,
        // so two threads that miss on the same hash end up sharing one record.
        RouteRecord record;
        synchronized (this) {
            record = routes.get(hash);
        }
        if (record == null) {
            synchronized (this){
                record = routes.get(hash);
                if(record == null) {
                    // The database is consulted only on the first miss for a hash. If no row
                    // exists or the row does not parse, a record with zeroed statistics is used.
                    record = getMemoryCache().queryRoute("" + hash);
                    if (record == null) {
                        record = new RouteRecord(hash);
                    }
                    routes.put(hash, record);
                }
            }
        }
        return record;
    }

    @VisibleForTesting
    public RouteMemoryCache getMemoryCache() {
        if (memoryCache == null) {
            synchronized (this) {
                if (memoryCache == null) {
                    memoryCache = new RouteMemoryCache();
                }
            }
        }
        return memoryCache;
    }

    public class RouteMemoryCache {
        /**
         * Keys are route ids as strings, so repeated puts of one route keep only its latest object
         * until the batch is written.
         */
        public ConcurrentHashMap<String, RouteRecord> currentRoutes = new ConcurrentHashMap<>();

        public ConcurrentHashMap<String, RouteRecord> backRoutes = new ConcurrentHashMap<>();

        public RouteDbHelper dbHelper;

        public AtomicBoolean writeScheduled = new AtomicBoolean(false);

        public Runnable writeTask;

        public RouteMemoryCache() {
            dbHelper = new RouteDbHelper(com.tencent.renews.network.NetSystem.getApplication());
            // The flag is reset after the try, even when saving throws, so later puts can schedule
            // again. On a failed save the back map keeps its records, and they return as the
            // current map on the next swap.
            writeTask = new Runnable() {
                @Override
                public void run() {
                    try {
                        // 读queue
                        dbHelper.saveRoutes(backRoutes);

                        // 清空柱子
                        backRoutes.clear();
                    } catch (Exception e) {
                        e.printStackTrace();
                        com.tencent.renews.network.utils.NetLogger.log(3, "RouteRecord", "write record storage error %s", e);
                    }
                    writeScheduled.set(false);
                }
            };
        }

        public RouteRecord queryRoute(String id) {
            return RouteRecord.parseRecord(dbHelper.readRoute(id, null));
        }

        public synchronized void putRoute(RouteRecord record) {
            // 只往当前的柱子上写
            currentRoutes.put("" + record.getRouteId(), record);
            // Puts that arrive while a write is pending stay in currentRoutes and are only written
            // after a later put finds the flag cleared.
            if (writeScheduled.compareAndSet(false, true)) {
                swapRoutes();
            }
        }

        public void swapRoutes() {
            // The two map fields are not volatile and are swapped under the same lock as putRoute,
            // so a put never lands in the map handed to the flush.
            ConcurrentHashMap<String, RouteRecord> temp = currentRoutes;
            currentRoutes = backRoutes;
            backRoutes = temp;
            // 丢到后台线程处理晴空
            com.tencent.renews.network.ThreadDispatcher
                    .submit2(writeTask, 22);
        }
    }

    public class RouteDbHelper extends SQLiteOpenHelper {
        private static final String DB_NAME = "rtt_record.db";
        private static final String CREATE_TABLE_CMD = "create table if not exists rtt_record ( " +
                "id long primary key not null, " +
                "value text, " +
                "expire date)";
        private static final String DELETE_EXPIRED_CMD = "delete from rtt_record where expire < date('now')";

        public RouteDbHelper(Context context) {
            super(context, DB_NAME, null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            createTable(db);
        }

        @Override
        public synchronized void onOpen(SQLiteDatabase db) {
            super.onOpen(db);
            if (!db.isReadOnly()) {
                // Skipped for read-only opens, since the delete needs write access.
                deleteExpired(db);
            }
        }

        @Override
        public synchronized void onUpgrade(SQLiteDatabase db, int oldVer, int newVer) {
            // All stored records are lost here; the following create does nothing because of if
            // not exists.
            recreateTable(db);
            createTable(db);
        }

        public void createTable(SQLiteDatabase db) {
            db.execSQL(CREATE_TABLE_CMD);
        }

        public synchronized void recreateTable(SQLiteDatabase db) {
            db.beginTransaction();
            try {
                db.execSQL("drop table rtt_record");
                db.execSQL(CREATE_TABLE_CMD);
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        }

        public synchronized void deleteExpired(SQLiteDatabase db) {
            db.execSQL(DELETE_EXPIRED_CMD);
        }

        public synchronized void saveRoutes(ConcurrentHashMap<String, RouteRecord> routes) {
            SQLiteDatabase db = getWritableDatabase();
            db.beginTransaction();
            try {
                for (RouteRecord record : routes.values()) {
                    // replace into overwrites the row with the same id and moves its expiry to
                    // seven days after today, so a route that keeps being saved stays in the
                    // table.
                    db.execSQL(String.format(Locale.CHINA, "replace into rtt_record values ( '%d', '%s', date('now', '+7 day') )",
                            record.getRouteId(), record.toStorageString()));
                }
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        }

        /**
         * Falls back to defaultValue when no row matches, the stored value is empty or the query
         * throws; the cursor and database are closed in every case.
         */
        public synchronized String readRoute(String id, String defaultValue) {
            String value = defaultValue;
            Cursor cursor = null;
            SQLiteDatabase db = null;
            try {
                db = getReadableDatabase();
                cursor = db.rawQuery(String.format(Locale.CHINA, "select value from rtt_record where id = %s", id), null);
                if (cursor.moveToNext()) {
                    String ret = cursor.getString(0);
                    if (!ret.isEmpty()) {
                        value = ret;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    try{
                        cursor.close();
                    }catch(Throwable e){
                    }
                }
                com.tencent.okhttp3.internal.c_2.closeQuietly(db);
            }
            return value;
        }
    }
}

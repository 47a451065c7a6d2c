package com.tencent.ads.common.dataservice.cache.impl;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.tencent.ads.common.dataservice.Request;
import com.tencent.ads.common.dataservice.RequestHandler;
import com.tencent.ads.common.dataservice.Response;
import com.tencent.ads.common.dataservice.cache.CacheResponse;
import com.tencent.ads.common.dataservice.cache.CacheService;
import com.tencent.ams.adcore.utility.NamedThreadFactory;

import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A cache of byte blobs in one table of an SQLite database, keyed by the request's url, each with
 * its time and extra text. A result that is not a byte array is stored serialized. exec reads on
 * the cache's own thread and reports there. Without a database (it could not be opened) every read
 * misses and every write fails.
 */
public class BlobCacheService implements CacheService {

    private static final ExecutorService EXECUTOR =
            Executors.newSingleThreadExecutor(new NamedThreadFactory("Ad_BlobCacheService"));

    private final SQLiteDatabase database;
    private final String table;
    private final ConcurrentHashMap<Request, RequestHandler<Request, CacheResponse>> pending =
            new ConcurrentHashMap<>();

    public BlobCacheService(SQLiteDatabase database, String table) {
        this.database = database;
        this.table = table;
        if (database != null) {
            try {
                database.execSQL("CREATE TABLE IF NOT EXISTS " + table
                        + " (K TEXT PRIMARY KEY, T INTEGER, D BLOB, E TEXT)");
            } catch (Throwable ignored) {
            }
        }
    }

    private static String key(Request request) {
        return request == null ? null : request.url();
    }

    private boolean usable(Request request) {
        return database != null && database.isOpen() && key(request) != null;
    }

    @Override
    public void exec(final Request request, final RequestHandler<Request, CacheResponse> handler) {
        pending.put(request, handler);
        EXECUTOR.execute(() -> {
            if (!pending.remove(request, handler)) {
                return;
            }
            handler.onRequestStart(request);
            CacheResponse response = (CacheResponse) execSync(request);
            if (response.result() != null) {
                handler.onRequestFinish(request, response);
            } else {
                handler.onRequestFailed(request, response);
            }
        });
    }

    @Override
    public void abort(Request request, RequestHandler<Request, CacheResponse> handler,
            boolean mayInterrupt) {
        pending.remove(request, handler);
    }

    @Override
    public Response execSync(Request request) {
        return execSync_2(request);
    }

    public BlobCacheResponse execSync_2(Request request) {
        if (usable(request)) {
            try (Cursor cursor = database.query(table, new String[] {"T", "D", "E"}, "K=?",
                    new String[] {key(request)}, null, null, null)) {
                if (cursor.moveToFirst()) {
                    return new BlobCacheResponse(cursor.getLong(0), cursor.getBlob(1),
                            cursor.getString(2), null);
                }
            } catch (Throwable e) {
                return new BlobCacheResponse(0, null, null, e);
            }
        }
        return new BlobCacheResponse(0, null, null, null);
    }

    @Override
    public Object get(Request request) {
        return execSync_2(request).bytes();
    }

    @Override
    public String getExtra(Request request) {
        return execSync_2(request).extra();
    }

    @Override
    public long getTime(Request request) {
        return execSync_2(request).time();
    }

    @Override
    public boolean put(Request request, Object result, String extra, long time) {
        if (!usable(request)) {
            return false;
        }
        try {
            byte[] data;
            if (result instanceof byte[]) {
                data = (byte[]) result;
            } else if (result instanceof Serializable) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
                    out.writeObject(result);
                }
                data = bytes.toByteArray();
            } else {
                return false;
            }
            ContentValues values = new ContentValues();
            values.put("K", key(request));
            values.put("T", time);
            values.put("D", data);
            values.put("E", extra);
            return database.insertWithOnConflict(table, null, values,
                    SQLiteDatabase.CONFLICT_REPLACE) != -1;
        } catch (Throwable e) {
            return false;
        }
    }

    @Override
    public void remove(Request request) {
        if (usable(request)) {
            try {
                database.delete(table, "K=?", new String[] {key(request)});
            } catch (Throwable ignored) {
            }
        }
    }

    @Override
    public long size() {
        if (database == null || !database.isOpen()) {
            return 0;
        }
        try {
            return DatabaseUtils.queryNumEntries(database, table);
        } catch (Throwable e) {
            return 0;
        }
    }

    @Override
    public boolean touch(Request request, long time) {
        if (!usable(request)) {
            return false;
        }
        try {
            ContentValues values = new ContentValues();
            values.put("T", time);
            return database.update(table, values, "K=?", new String[] {key(request)}) > 0;
        } catch (Throwable e) {
            return false;
        }
    }

    @Override
    public void clear() {
        if (database != null && database.isOpen()) {
            try {
                database.delete(table, null, null);
            } catch (Throwable ignored) {
            }
        }
    }

    /** Keeps the newest count entries; returns how many were deleted. */
    public int trimToCount(int count) {
        if (database == null || !database.isOpen()) {
            return 0;
        }
        try {
            return database.delete(table, "K NOT IN (SELECT K FROM " + table
                    + " ORDER BY T DESC LIMIT ?)", new String[] {String.valueOf(Math.max(count, 0))});
        } catch (Throwable e) {
            return 0;
        }
    }

    /** Deletes the entries older than time; returns how many were deleted. */
    public int trimToTime(long time) {
        if (database == null || !database.isOpen()) {
            return 0;
        }
        try {
            return database.delete(table, "T<?", new String[] {String.valueOf(time)});
        } catch (Throwable e) {
            return 0;
        }
    }

    public synchronized void close() {
        if (database != null && database.isOpen()) {
            database.close();
        }
    }
}

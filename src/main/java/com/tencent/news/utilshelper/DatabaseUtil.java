/*
 * Ends a transaction on an SQLiteDatabase without letting failures escape. A null database is
 * ignored, and any exception from endTransaction is logged under the "db" tag instead of thrown,
 * unless a redirector from PatchRedirectCenter takes the call.
 */
package com.tencent.news.utilshelper;

import android.database.sqlite.SQLiteDatabase;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.LogUtils;

public class DatabaseUtil {
    public static void endTransactionSafely(SQLiteDatabase sQLiteDatabase) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37423, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, sQLiteDatabase);
            return;
        }
        if (sQLiteDatabase == null) {
            return;
        }
        try {
            sQLiteDatabase.endTransaction();
        } catch (Exception e) {
            LogUtils.logError("db", e.getMessage(), e);
        }
    }
}

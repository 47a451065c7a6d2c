/*
 * Provides one process-wide identifier string, cached in a static field after the first success
 * and kept in two files on external storage, a release copy and a backup copy. getUuid opens and
 * locks both files, reads each stored record and checks it against the configured salt. It picks
 * the release copy, else the backup, else a newly created record, and rewrites each file that does
 * not already hold the chosen text. removeAdUUidCache truncates both files and empties the cache,
 * so the next getUuid call rereads the files.
 */
package com.tencent.ams.adcore.utility.amsid;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.tencent.ams.adcore.service.AdCoreConfig;
import com.tencent.ams.adcore.utility.AdCoreUtils;
import com.tencent.ams.adcore.utility.SLog;

public class AdUUIDUtils {
    private static final String TAG = "AdUUIDUtil";

    /**
     * Read from config on every call, so a changed version or value makes stored records fail
     * verification and a new one replaces them.
     */
    private static AdUUID.Salt getSalt() {
        int version = AdCoreConfig.getInstance().amsUUIDVersion();
        String value = AdCoreConfig.getInstance().amsUUIDSalt();
        AdUUID.Salt salt = new AdUUID.Salt(version, value);
        return salt;
    }

    /**
     * An empty string means not yet resolved and is what most early exits return.
     */
    private static String uuid = "";

    public static String getUuid() {
        // When the feature is off, "" is returned without touching the cache or the files.
        if (!AdCoreConfig.getInstance().enableSetAmsUUID()) {
            return "";
        }

        if (!TextUtils.isEmpty(uuid)) {
            return uuid;
        }

        Context context = AdCoreUtils.CONTEXT;

        if (context == null) {
            // Here uuid is still "", since a non-empty cache was already returned above.
            return uuid;
        }

        if (!AdCoreUtils.checkPermission(context, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            return uuid;
        }

        boolean isExternalStorageAvailable = TextUtils.equals(Environment.getExternalStorageState(), Environment.MEDIA_MOUNTED);
        if (!isExternalStorageAvailable) {
            // Unlike the exits above, this one returns null.
            return null;
        }

        AdUUIDFile release = new AdUUIDFile(AdCoreConfig.getInstance().amsUUIDReleaseStoreFilePath());
        AdUUIDFile backup = new AdUUIDFile(AdCoreConfig.getInstance().amsUUIDBackupStoreFilePath());

        // Both files must open. On failure both are closed, which does nothing for a file that
        // never opened because its fields are still null. The release lock is held while the
        // backup lock is taken, so each caller locks in the same order.
        if (!release.open() || !backup.open()) {
            release.close();
            backup.close();
            return null;
        }

        String releaseUUIDString = null;
        String backupUUIDString = null;
        String newUUIDString = null;

        int maxUUIDLength = AdCoreConfig.getInstance().amsUUIDMaxLength();
        // read can return null (reading disabled, empty file, short read), and fromString then
        // gives null.
        releaseUUIDString = release.read(maxUUIDLength);
        AdUUID releaseAdUUID = AdUUID.fromString(releaseUUIDString);

        backupUUIDString = backup.read(maxUUIDLength);
        AdUUID backupAdUUID = AdUUID.fromString(backupUUIDString);

        AdUUID.Salt salt = getSalt();
        // A new record is built on every call even when a stored one is reused; it is only the
        // last fallback.
        AdUUID newAdUUID = AdUUID.create(salt);
        if (newAdUUID != null) {
            newUUIDString = newAdUUID.toString();
        }

        String uuidString = null;
        if (releaseAdUUID != null && releaseAdUUID.isValidForSalt(salt)) {
            uuidString = releaseUUIDString;
        } else if (backupAdUUID != null && backupAdUUID.isValidForSalt(salt)) {
            uuidString = backupUUIDString;
        } else if (!TextUtils.isEmpty(newUUIDString)) {
            uuidString = newUUIDString;
        }

        if (uuidString != null) {
            // 都复用且已经存有
            if (uuidString.equals(releaseUUIDString) && uuidString.equals(backupUUIDString)) {
                uuid = uuidString;
            } else {
                boolean releaseOk = true;
                // Only files whose text differs are rewritten; for example, a valid release copy
                // with an empty backup rewrites just the backup.
                if (!uuidString.equals(releaseUUIDString)) {
                    releaseOk = release.write(uuidString);
                }

                boolean backupOk = true;
                if (!uuidString.equals(backupUUIDString)) {
                    backupOk = backup.write(uuidString);
                }

                // The cache is set only when every needed write succeeded; otherwise "" is
                // returned and the next call retries.
                if (releaseOk && backupOk) {
                    uuid = uuidString;
                }
            }
        }

        // Closing releases both file locks.
        release.close();
        backup.close();
        return uuid;
    }


    /**
     * 删除amsuuid的缓存文件
     */
    public static void removeAdUUidCache() {
        SLog.i(TAG, "removeAdUUidCache");
        Context context = AdCoreUtils.CONTEXT;
        if (context == null) {
            SLog.w(TAG, "remove fail, context is null.");
            return;
        }

        if (!AdCoreUtils.checkPermission(context, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            SLog.w(TAG, "remove fail, no permission.");
            return;
        }

        boolean isExternalStorageAvailable = TextUtils.equals(Environment.getExternalStorageState(), Environment.MEDIA_MOUNTED);
        if (!isExternalStorageAvailable) {
            SLog.w(TAG, "remove fail, path error.");
            return;
        }

        AdUUIDFile release = new AdUUIDFile(AdCoreConfig.getInstance().amsUUIDReleaseStoreFilePath());
        // Each clear opens, truncates and closes its file on its own, and the results are only
        // logged.
        boolean clearReleaseResult = release.clear();

        AdUUIDFile backUp = new AdUUIDFile(AdCoreConfig.getInstance().amsUUIDBackupStoreFilePath());
        boolean clearBackupResult = backUp.clear();
        // The cache is emptied even if a clear failed.
        uuid = "";

        SLog.i(TAG, "delete amsUUID file: " + clearReleaseResult + ", delete backUp file: " + clearBackupResult);
    }


}

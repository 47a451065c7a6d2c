/*
 * Clears stored identity data when the app's uid differs from the uid recorded earlier.
 * cleanLegacyData acts at most once per process through the static cleaned flag. When the stored
 * uid under "502" is nonzero and differs from Process.myUid(), it blanks "101", writes 0 through
 * putLong, blanks "901" and deletes the file whose path getStoreDir builds.
 */
package com.tencent.turingfd.sdk.base;

import android.content.Context;
import android.os.Process;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.io.File;
import java.util.HashMap;

public class LegacyFileCleaner {
    public static final String DIR_NAME;
    public static final String FILE_NAME;
    
    public static boolean cleaned;
    
    static {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38422, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3);
            DIR_NAME = null;
            FILE_NAME = null;
        } else {
            // Both names are decoded once at class load; when a redirector is present both stay
            // null.
            DIR_NAME = ProviderKeys.decode(ProviderKeys.DIR_KEY);
            FILE_NAME = ProviderKeys.decode(ProviderKeys.FILE_KEY);
            cleaned = false;
        }
    }


    public static String getStoreDir(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38422, (short) 2);
        if (redirector != null) {
            return (String) redirector.redirect((short) 2, context);
        }
        // Returns "" if the app directory is unavailable or its subdirectory "1" cannot be
        // created; otherwise it returns FILE_NAME inside that subdirectory.
        File contextFileDir = context.getDir(DIR_NAME, 0);
        if (contextFileDir == null) {
            return "";
        }
        File file = new File(contextFileDir.getAbsolutePath() + File.separator + "1");
        if (!file.exists()) {
            if (!file.mkdirs()) {
                return "";
            }
        }
        return file.getAbsolutePath() + File.separator + FILE_NAME;
    }
    
    public static void cleanLegacyData(Context context, KeyValueStore keyValueStore) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38422, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, context, keyValueStore);
            return;
        }
        try {
            if (!cleaned) {
                // Set before the check, so a failure below still prevents a retry in this process.
                cleaned = true;
                
                // Stored data from a different uid is discarded
                long initialUid = keyValueStore.getLong(context, "502");
                int uid = Process.myUid();
                // Zero for either uid skips the wipe. For example, stored 10123 with current 10456
                // triggers it, while a stored 0 does not.
                if (0 != initialUid && 0 != uid && uid != initialUid) {
                    
                    keyValueStore.put(context, "101", "", true);
                    keyValueStore.putLong(context, 0);
                    HashMap<String, String> hashMap = new HashMap<String, String>();
                    hashMap.put("901", "");
                    
                    KeyValueStore.putAll(context, hashMap);
                    String storeDir = getStoreDir(context);
                    
                    // The result of delete is ignored, so a missing file is not an error.
                    new File(storeDir).delete();
                }
            }
        } catch (Throwable t) {
            // Any failure is printed and swallowed, and cleaned stays true.
            t.printStackTrace();
        }
    }
}

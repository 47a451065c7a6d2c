/*
 * Keeps debug settings in one process-wide Properties table that is filled from the patch debug
 * property file and written back to it. initRFixDebug must run first, because savePropToFile
 * writes to the file it resolves. The setters change only memory until savePropToFile is called.
 * Booleans are stored as "1" or "0".
 */
package com.tencent.rfix.loader.debug;

import android.content.Context;

import com.tencent.rfix.loader.log.RFixLog;
import com.tencent.rfix.loader.utils.PatchFileUtils;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.util.Properties;

/**
 * RFix调试
 */
public class RFixDebug {
    private static final String TAG = "RFix.RFixDebug";
    private static final Properties properties = new Properties();
    private static final String BOOLEAN_TRUE = "1";
    private static final String BOOLEAN_FALSE = "0";
    private static File debugPropFile;

    public static void initRFixDebug(Context context) {
        BufferedReader br = null;
        try {
            debugPropFile = PatchFileUtils.getPatchDebugPropFile(context);
            // A missing file leaves the table empty, so getProp returns null and getBooleanProp
            // returns false.
            if (!debugPropFile.exists()) {
                return;
            }
            br = new BufferedReader(new FileReader(debugPropFile));
            properties.load(br);
        } catch (Exception e) {
            RFixLog.e(TAG, "initRFixDebug fail!", e);
        } finally {
            PatchFileUtils.closeQuietly(br);
        }
    }

    public static boolean getBooleanProp(String key) {
        String value = getProp(key);
        // Only the exact string "1" counts as true; "0", any other value or an absent key all give
        // false.
        return BOOLEAN_TRUE.equals(value);
    }

    public static void setBooleanProp(String key, boolean value) {
        setProp(key, value ? BOOLEAN_TRUE : BOOLEAN_FALSE);
    }

    public static String getProp(String key) {
        return properties.getProperty(key);
    }

    public static void setProp(String key, String value) {
        properties.setProperty(key, value);
    }

    public static void savePropToFile() {
        BufferedWriter bw = null;
        try {
            if (!debugPropFile.exists()) {
                debugPropFile.createNewFile();
            }
            // FileWriter truncates the file, so store rewrites it with every property currently
            // held in memory.
            bw = new BufferedWriter(new FileWriter(debugPropFile));
            properties.store(bw, "");
        } catch (Exception e) {
            RFixLog.e(TAG, "readPropertiesFromFile fail!", e);
        } finally {
            PatchFileUtils.closeQuietly(bw);
        }
    }
}

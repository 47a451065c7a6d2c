/*
 * Reads the stored list of experiment-bucket selections that BucketParamInjector applies to
 * requests. getAllItems loads the JSON string under key all from the SpExtBucket preferences file
 * and parses it with Gson into DataItem objects.
 */
package com.tencent.news.ui.debug.bucket;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.news.utils.AppUtil;

import java.io.Serializable;
import java.util.List;

public class ExtBucketSp {
    public static SharedPreferences getPrefs() {
        return AppUtil.getSharedPreferences("SpExtBucket", 0);
    }

    public static final Object lock = new Object();

    /**
     * Returns null when nothing is stored or the JSON fails to parse, so callers must check for
     * null as well as for an empty list. Parsing runs under the shared lock.
     */
    public static List<DataItem> getAllItems() {
        String json = getPrefs().getString("all", "");
        synchronized (lock) {
            List<DataItem> list = null;
            if (json != null && json.length() > 0) {
                try {
                    Gson gson = new Gson();
                    list = gson.fromJson(json, new TypeToken<List<DataItem>>() {
                    }.getType());
                } catch (Exception e) {
                }
            }
            return list;
        }
    }

    public static class DataItem implements Serializable {
        private static final long serialVersionUID = 599592480785418264L;
        public String expEnName;
        public String paramName;
        public List<String> cgi;
        public List<String> selectedIds;

        public DataItem() {
            expEnName = "";
        }
    }
}

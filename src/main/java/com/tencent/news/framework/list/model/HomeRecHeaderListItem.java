/*
 * A header row model built on FocusItemBase that also keeps, per string key, the time of the last
 * update in a SharedPreferences file of its own. saveUpdateTime writes the current millis under
 * "update" plus the key. getUpdateTime reads the value back from the same file through
 * getUpdatePrefs, so both must be given the same key string. Null or empty keys are ignored on
 * save and reported as -1 on read.
 */
package com.tencent.news.framework.list.model;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.biz.default_listitems.ListItemIdsD;
import com.tencent.news.framework.list.model.focus.FocusItemBase;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.shareprefrence.PrefsHelper;
import com.tencent.news.utils.AppUtil;

public class HomeRecHeaderListItem extends FocusItemBase {
    /**
     * Name of the preferences file used by getUpdatePrefs. Renaming it leaves any previously saved
     * times behind under the old name.
     */
    private static final String SP_NAME_HOME_REC_HEADER = "spNewsListItemHomeRecHeaderEntries";

    public HomeRecHeaderListItem(Item item) {
        super(item);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5984, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, (Object) this, (Object) item);
        }
    }

    public static SharedPreferences getUpdatePrefs() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5984, (short) 3);
        return redirector != null ? (SharedPreferences) redirector.redirect((short) 3) : AppUtil.getSharedPreferences(SP_NAME_HOME_REC_HEADER, 0);
    }

    public static long getUpdateTime(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5984, (short) 4);
        if (redirector != null) {
            return ((Long) redirector.redirect((short) 4, (Object) str)).longValue();
        }
        if (TextUtils.isEmpty(str)) {
            // -1 marks a null or empty key, which is distinct from 0. For example,
            // getUpdateTime("abc") before any save returns the default 0 read from the key
            // "updateabc", and after saveUpdateTime("abc") it returns that call's millis.
            return -1L;
        }
        return getUpdatePrefs().getLong("update" + str, 0L);
    }

    public static void saveUpdateTime(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5984, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, (Object) str);
        } else if (TextUtils.isEmpty(str)) {
        } else {
            // The stored value is System.currentTimeMillis, so it follows the device clock. The
            // edit is handed to PrefsHelper.applyEditor to be written rather than applied here.
            SharedPreferences updatePrefs = getUpdatePrefs();
            long currentTimeMillis = System.currentTimeMillis();
            SharedPreferences.Editor edit = updatePrefs.edit();
            edit.putLong("update" + str, currentTimeMillis);
            PrefsHelper.applyEditor(edit);
        }
    }

    @Override
    public int getViewType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5984, (short) 2);
        return redirector != null ? ((Integer) redirector.redirect((short) 2, (Object) this)).intValue() : ListItemIdsD.resId45;
    }
}

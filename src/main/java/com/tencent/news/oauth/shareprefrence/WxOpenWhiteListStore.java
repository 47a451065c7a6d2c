/*
 * Keeps an in-memory list of strings mirrored into the private preferences file "sp_wxopen_wlist"
 * under the key "white_list". The constructor runs once, through the synchronized getInstance, and
 * decodes the stored string into the list. setWhiteList replaces the list contents and writes the
 * encoded list back, while getWhiteList hands out that same list object. Each method first asks
 * PatchRedirectCenter for a redirector; when one is returned, the call is handed to it and the
 * method's own body is skipped.
 */
package com.tencent.news.oauth.shareprefrence;

import android.content.Context;
import android.content.SharedPreferences;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.LogUtils;
import com.tencent.news.utils.file.FileUtil2;

import java.util.ArrayList;
import java.util.List;

/**
 * 微信开放接口用户白名单SharePreference存储
 */
public class WxOpenWhiteListStore {
    /**
     * Created lazily by getInstance and shared afterwards.
     */
    public static WxOpenWhiteListStore instance;
    /**
     * Assigned once in the constructor; setWhiteList clears and refills it in place, so a list
     * obtained from getWhiteList sees later updates.
     */
    public List<String> whiteList;
    public WxOpenWhiteListStore() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34635, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
            return;
        }
        whiteList = new ArrayList<>();
        try {
            SharedPreferences spUser = AppUtil.getSharedPreferences("sp_wxopen_wlist", Context.MODE_PRIVATE);
            // When nothing is stored, the empty default is passed to decodeObject. A null result
            // leaves the list empty, and any exception while reading or decoding is logged and
            // also leaves it empty.
            String stringUAC = spUser.getString("white_list", "");
            List<String> list = (List<String>) FileUtil2.decodeObject(stringUAC);
            if (list != null) {
                whiteList.addAll(list);
            }
        } catch (Exception e) {
            LogUtils.logError("SpWxOpenWlist", "init Exception: ", e);
        }
    }

    /**
     * Synchronized so that concurrent first calls create only one store and read the preferences
     * only once.
     */
    public static synchronized WxOpenWhiteListStore getInstance() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34635, (short) 1);
        if (redirector != null) {
            return (WxOpenWhiteListStore) redirector.redirect((short) 1);
        }
        if (instance == null) {
            instance = new WxOpenWhiteListStore();
        }
        return instance;
    }

    public List<String> getWhiteList() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34635, (short) 3);
        if (redirector != null) {
            return (List<String>) redirector.redirect((short) 3, this);
        }
        // Returns the live list, not a copy; edits a caller makes to it are not written to
        // preferences until setWhiteList runs.
        return whiteList;
    }

    public void setWhiteList(List<String> list) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34635, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, list);
            return;
        }
        try {
            SharedPreferences.Editor editor = AppUtil.getSharedPreferences("sp_wxopen_wlist", Context.MODE_PRIVATE).edit();
            // The in-memory list is cleared before the branch, so a null or empty argument leaves
            // it empty and removes every key in this preferences file, not only "white_list".
            whiteList.clear();
            if (list == null || list.size() == 0) {
                editor.clear();
            } else {
                whiteList.addAll(list);
                // Encodes the store's own list after copying into it, so later changes to the
                // caller's list do not affect what is saved.
                editor.putString("white_list", FileUtil2.encodeObject(whiteList));
            }
            // apply writes asynchronously, but the in-memory list is already updated when this
            // returns; exceptions are dropped without logging.
            editor.apply();
        } catch (Exception ignored) {

        }
    }
}

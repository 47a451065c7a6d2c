/*
 * Keeps a per-user, most-recent-first list of at most five selected items in shared preferences,
 * stored as Gson JSON under a key built from the current user id. addToHistory reads the list
 * through getHistory, drops entries with the same id, puts the new item in front, trims the list
 * to five and writes it back. addListToHistory sends items through that same path one at a time.
 */
package com.tencent.news.topic.topic.select.storage;

import com.google.gson.reflect.TypeToken;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.data.ItemClassifier;
import com.tencent.news.model.pojo.ItemStaticMethod;
import com.tencent.news.model.GsonProvider;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.oauth.UserInfoManager;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.SLog;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.text.StringUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class TopicSelectHistory {
    public static void addToHistory(Item item) {
        // When a redirector is registered for this index, the call is handed to it and the body
        // below is skipped; every method here opens with the same guard.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12531, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, item);
            return;
        }

        // Items without an id are skipped, and nothing is written unless user info exists and
        // reports the main account available.
        if (item != null
                && !StringUtil.isEmpty(ItemStaticMethod.safeGetId(item))
                && UserInfoManager.getUserInfo() != null
                && UserInfoManager.getUserInfo().isMainAvailable()) {
            String qid = UserInfoManager.getUserId();
            List<Item> historyList = getHistory();
            // Gson yields null for the empty default string, so the first write starts from a new
            // list.
            if (historyList == null) {
                historyList = new ArrayList<>();
            }

            // Every stored entry with the same id is removed, so re-selecting an item moves it to
            // the front instead of duplicating it.
            Iterator<Item> iterator = historyList.iterator();
            while (iterator.hasNext()) {
                Item tempItem = iterator.next();
                if (tempItem == null) {
                    continue;
                }
                if (StringUtil.isEqual(ItemStaticMethod.safeGetId(item), ItemStaticMethod.safeGetId(tempItem))) {
                    iterator.remove();
                }
            }

            historyList.add(0, item);

            // 最多保存5个
            if (historyList.size() > 5) {
                // Five stored entries plus the new one make six; keeping indices 0 to 4 drops the
                // oldest.
                historyList = historyList.subList(0, 5);
            }

            // apply() writes in the background; the key uses the id read at the start, the same
            // key getHistory reads.
            AppUtil.getSharedPreferences("sp_name_topic_select_history", 0)
                    .edit()
                    .putString("sp_key_topic_select_history" + qid, GsonProvider.getGsonInstance().toJson(historyList))
                    .apply();
        }
    }

    public static void addListToHistory(List<Item> list) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12531, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, list);
            return;
        }

        if (CollectionUtils.isEmpty(list)) {
            return;
        }

        // Items are added in order, so the last one ends up first: adding [A, B, C] gives C, B, A
        // ahead of older entries, with a separate read and write per item.
        for (Item item : list) {
            addToHistory(item);
        }
    }

    public static List<Item> getHistory() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12531, (short) 2);
        if (redirector != null) {
            return (List<Item>) redirector.redirect((short) 2);
        }

        // The login state is not checked here; the key is built from whatever getUserId returns.
        String qid = UserInfoManager.getUserId();
        String jsonStr =
                AppUtil.getSharedPreferences("sp_name_topic_select_history", 0)
                        .getString("sp_key_topic_select_history" + qid, "");

        // If parsing throws, this empty list is returned; if nothing is stored, Gson returns null
        // instead, so callers must handle both.
        List<Item> itemList = new ArrayList<>();
        try {
            itemList = GsonProvider.getGsonInstance().fromJson(
                    jsonStr,
                    new TypeToken<List<Item>>() {
                        {
                            IPatchRedirector typeRedirector = PatchRedirectCenter.getRedirector(12530, (short) 1);
                            if (typeRedirector != null) {
                                typeRedirector.redirect((short) 1, this);
                            }
                        }
                    }.getType()
            );
        } catch (Exception e) {
            SLog.e(e);
        }
        return itemList;
    }
}

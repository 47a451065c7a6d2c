/*
 * Persists up to 20 recently selected tags as a JSON list in shared preferences, and is registered
 * as the singleton TagSelectListener service. onTagSelected reads the list through getRecentTags,
 * puts the tag at the head, trims the tail and writes the list back with saveTags. Both reads and
 * writes go through getPrefs under the key "key_tags".
 */
package com.tencent.news.discovery;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.GsonProvider;
import com.tencent.news.model.pojo.tag.TagInfoItem;
import com.tencent.news.qnrouter.annotation.Service;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.lang.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

@Service(service = TagSelectListener.class, singleton = true)
public class RecentTagStore implements TagSelectListener {

    public RecentTagStore() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12580, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    public void onTagSelected(TagInfoItem item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12580, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, item);
            return;
        }
        // A tag with a null or empty id never enters the list.
        if (item == null || TextUtils.isEmpty(item.id)) {
            return;
        }

        List<TagInfoItem> recentTags = getRecentTags();
        // add to head
        CollectionUtils.prependLru(recentTags, item);

        // only remain 20 records
        while (recentTags.size() > 20) {
            // The tail holds the oldest entries, so removing from the end keeps the newest 20. For
            // example, 20 stored tags plus one new tag make 21, and one removal drops the last.
            recentTags.remove(recentTags.size() - 1);
        }
        saveTags(recentTags);
    }

    public List<TagInfoItem> getRecentTags() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12580, (short) 2);
        if (redirector != null) {
            return (List) redirector.redirect((short) 2, this);
        }
        String tagsJson = getPrefs().getString("key_tags", "");
        // A missing or empty value yields a new mutable list that onTagSelected can prepend to.
        if (TextUtils.isEmpty(tagsJson)) {
            return new ArrayList<>();
        }
        // The anonymous TypeToken subclass carries the generic type List<TagInfoItem> to Gson; its
        // initializer only consults a redirector.
        return GsonProvider.getGsonInstance().fromJson(tagsJson, new TypeToken<List<TagInfoItem>>(){
            {
                IPatchRedirector typeRedirector = PatchRedirectCenter.getRedirector(12579, (short) 1);
                if (typeRedirector != null) {
                    typeRedirector.redirect((short) 1, this, RecentTagStore.this);
                }
            }
        }.getType());
    }

    public final SharedPreferences getPrefs() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12580, (short) 7);
        if (redirector != null) {
            return (SharedPreferences) redirector.redirect((short) 7, this);
        }
        return AppUtil.getSharedPreferences("sp_recent_browse_tags", Context.MODE_PRIVATE);
    }

    public final void saveTags(List<TagInfoItem> tags) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12580, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, tags);
            return;
        }
        String json = GsonProvider.getGsonInstance().toJson(tags);
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so an immediate getRecentTags sees the new list.
        getPrefs().edit().putString("key_tags", json).apply();
    }
}

/*
 * Value object for one video history row. cmsId is stored as news_id and itemId as item_id,
 * alongside vid and a play time. Objects are built from values for saving or from a cursor row,
 * and equality and hashing use cmsId alone.
 */
package com.tencent.news.ui.favorite.history;

import android.database.Cursor;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.io.Serializable;

public class VideoHistoryItem implements Serializable {
    /**
     * 版本序列化ID，同一个类的不同版本间兼容
     */
    private static final long serialVersionUID = -2638000821483389979L;

    public String cmsId;

    public String itemId;

    public String vid;

    public long playTime;

    public VideoHistoryItem(String cmsId, String itemId, String vid, long playTime) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26854, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, cmsId, itemId, vid, Long.valueOf(playTime));
            return;
        }
        this.cmsId = cmsId;
        this.itemId = itemId;
        this.vid = vid;
        this.playTime = playTime;
    }

    /**
     * Reads by position, so the cursor must follow the COLUMNS order that VideoHistoryDbHelper
     * queries with: news_id, item_id, vid, item_play_time.
     */
    public VideoHistoryItem(Cursor cursor) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26854, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, cursor);
            return;
        }
        this.cmsId = cursor.getString(0);
        this.itemId = cursor.getString(1);
        this.vid = cursor.getString(2);
        this.playTime = cursor.getLong(3);
    }

    public boolean isValid() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26854, (short) 2);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 2, this);
        }
        // saveRecord accepts rows with only one of these ids set, so stored rows can fail this
        // check.
        return !TextUtils.isEmpty(this.cmsId)
                && !TextUtils.isEmpty(this.itemId);
    }

    @NonNull
    @Override
    public String toString() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26854, (short) 1);
        if (redirector != null) {
            return (String) redirector.redirect((short) 1, this);
        }
        // The play time appears under the label percent in this text.
        return "VideoHistoryItem{"
                + "cmsId='" + cmsId + '\''
                + ", itemId='" + itemId + '\''
                + ", percent='" + playTime + '\''
                + ", vid='" + vid + '\''
                + '}';
    }

    @Override
    public boolean equals(Object o) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26854, (short) 5);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 5, this, o);
        }
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        VideoHistoryItem that = (VideoHistoryItem) o;

        // Items are equal only when cmsId is non-empty and the same; itemId, vid and playTime are
        // ignored. For example, one page at two play times compares equal, while an item without a
        // cmsId equals only itself.
        return !TextUtils.isEmpty(cmsId) && cmsId.equals(that.cmsId);
    }

    @Override
    public int hashCode() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26854, (short) 6);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 6, this);
        }
        // Matches equals: equal items share a non-empty cmsId and so its hash. Items with an empty
        // cmsId all hash to 0, which is allowed because they are never equal to one another.
        return TextUtils.isEmpty(cmsId) ? 0 : cmsId.hashCode();
    }
}

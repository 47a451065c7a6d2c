/*
 * Measures how long advert items stay on screen in a RecyclerView and reports that time.
 * Per-holder list callbacks (show, idle scroll, attach, hide, detach) decide whether the bound
 * item is mostly visible; onItemVisible then calls recordStart and onItemInvisible calls
 * recordEnd. Both work on the static retentionMap, which every instance shares and buildKey keys,
 * so a start stays pending across holders until some holder ends it. recordEnd removes the entry
 * and hands the start and end times to AdEventReporter. The string stored as channel is the item's
 * getTitle() value, which isChannelEnabled filters against remote config.
 */
package com.tencent.news.newslist.behavior;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.ads.webview.config.AdSwitchConfig;
import com.tencent.news.framework.list.model.news.NewsListItem;
import com.tencent.news.kkvideo.detail.adapter.DetailAdapterHost;
import com.tencent.news.list.framework.BaseViewHolder;
import com.tencent.news.list.framework.ListItemHolder;
import com.tencent.news.list.framework.behavior.ListBehaviorBase;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.newslist.ListItemUtilsKt;
import com.tencent.news.pullrefreshrecyclerview.pullrefresh.AbsPullRefreshRecyclerView;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.report.auto.CommentProvider;
import com.tencent.news.tad.common.data.IAdvert;
import com.tencent.news.tads.AdEventReporter;
import com.tencent.news.utils.SLog;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.remotevalue.RemoteValueConfig;
import com.tencent.news.utils.text.StringUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ListItemRetentionTimeBehavior extends ListBehaviorBase {
    /**
     * Holds pending starts, one per key; an entry lives from recordStart until recordEnd or
     * clearAll removes it, and because it is static it outlives any single list.
     */
    public static final Map<String, RetentionRecord> retentionMap;

    /**
     * Holds the lazily parsed entries of the remote retention setting; null means not parsed yet,
     * and clearAll resets it so the next check re-reads the config.
     */
    public static List<String> sAllowedOids;

    /**
     * The holder this behavior watches; its itemView and bound data drive every visibility check.
     */
    public BaseViewHolder viewHolder;

    static {
        // When a redirector is present, the map is left null and the redirector runs instead;
        // otherwise the map is created empty.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26256, (short) 22);
        Map<String, RetentionRecord> map = null;
        if (redirector != null) {
            redirector.redirect((short) 22);
        } else {
            map = new HashMap<>();
            sAllowedOids = null;
        }
        retentionMap = map;
    }

    /**
     * One pending visit: the advert, the string it was keyed under, and the wall-clock millisecond
     * at which it became mostly visible.
     */
    public static class RetentionRecord {
        public IAdvert advert;
        public String channel;
        public long startTime;

        public RetentionRecord() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26255, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this);
            }
        }

        @Override
        public boolean equals(Object obj) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26255, (short) 2);
            if (redirector != null) {
                return (Boolean) redirector.redirect((short) 2, this, obj);
            }
            RetentionRecord retentionRecord;
            boolean z = true;
            if (this == obj) {
                return true;
            }
            // Equality needs this record to carry a non-null advert equal to the other's, and
            // channel strings that StringUtil.isEqual accepts; startTime is ignored, matching
            // hashCode, so two starts of the same advert under the same string compare equal.
            if (obj == null || RetentionRecord.class != obj.getClass() || ((retentionRecord = (RetentionRecord) obj) != null && (this.advert == null || !this.advert.equals(retentionRecord.advert) || !StringUtil.isEqual(this.channel, retentionRecord.channel)))) {
                z = false;
            }
            return z;
        }

        @Override
        public int hashCode() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26255, (short) 3);
            if (redirector != null) {
                return (Integer) redirector.redirect((short) 3, this);
            }
            return Arrays.hashCode(new Object[]{this.advert, this.channel});
        }

        @Override
        @NonNull
        public String toString() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26255, (short) 4);
            if (redirector != null) {
                return (String) redirector.redirect((short) 4, this);
            }
            // For example, channel "top" gives "[top]", then the formatted start time, a comma and
            // the advert's own text.
            return "[" + this.channel + "]" + StringUtil.formatDateTime(this.startTime) + ", " + this.advert;
        }
    }

    public ListItemRetentionTimeBehavior(BaseViewHolder baseViewHolder) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26256, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, baseViewHolder);
            return;
        }
        this.viewHolder = baseViewHolder;
    }

    /**
     * Sends the advert's view retention URL with the start and end times as decimal millisecond
     * strings; the duration itself is not passed, only the two timestamps.
     */
    public static void reportRetention(IAdvert iAdvert, RetentionRecord retentionRecord, long j, AdEventReporter adEventReporter) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26256, (short) 21);
        if (redirector != null) {
            redirector.redirect((short) 21, new Object[]{iAdvert, retentionRecord, Long.valueOf(j), adEventReporter});
            return;
        }
        adEventReporter.reportViewRetention(iAdvert.getViewRetentionUrl(), String.valueOf(retentionRecord.startTime), String.valueOf(j));
    }

    public static void log(String str, Object... objArr) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26256, (short) 18);
        if (redirector != null) {
            redirector.redirect((short) 18, str, objArr);
            return;
        }
        SLog.logFormatted("ListItemRetentionTimeBehavior", str, objArr);
    }

    public static void recordStart(IAdvert iAdvert, String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26256, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, iAdvert, str);
            return;
        }
        // Strings that are not enabled never get a record, so a later recordEnd for them finds
        // nothing and reports nothing.
        if (!isChannelEnabled(str)) {
            return;
        }
        String key = buildKey(iAdvert, str);
        // An existing start is kept, so repeated visible events while the item stays on screen
        // (each idle scroll, show or attach) do not restart the timer.
        if (retentionMap.containsKey(key)) {
            return;
        }
        RetentionRecord retentionRecord = new RetentionRecord();
        retentionRecord.advert = iAdvert;
        retentionRecord.channel = str;
        retentionRecord.startTime = System.currentTimeMillis();
        retentionMap.put(key, retentionRecord);
        log("AdHalfIdle ===> %s", retentionRecord.toString());
    }

    public static void recordEnd(IAdvert iAdvert, String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26256, (short) 17);
        if (redirector != null) {
            redirector.redirect((short) 17, iAdvert, str);
            return;
        }
        // onItemInvisible passes null when getAdvert finds no advert; with no advert there is no
        // record to end.
        if (iAdvert == null) {
            return;
        }
        String key = buildKey(iAdvert, str);
        // Removing the entry before reporting ends the visit exactly once: a second invisible
        // event for the same key finds no record and returns.
        RetentionRecord record = retentionMap.remove(key);
        if (record == null) {
            return;
        }
        long currentTimeMillis = System.currentTimeMillis();
        long startTime = record.startTime;
        // Only a positive span is reported; for example, start 1000 and now 4500 sends 1000 and
        // 4500, a 3500 ms visit, while a clock that moved back or an equal millisecond is only
        // logged.
        if (currentTimeMillis > startTime) {
            log("[%s] 上报广告停留时长：%d，%s", record.channel, Long.valueOf(currentTimeMillis - startTime), record.advert);
            // The entry is already out of the map here, so this visit cannot be reported a second
            // time by a later event.
            Services.callMayNull(AdEventReporter.class, reporter -> reportRetention(iAdvert, record, currentTimeMillis, reporter));
        } else {
            log("[%s] 广告停留时长出错，%d %d %s", record.channel, Long.valueOf(currentTimeMillis), Long.valueOf(record.startTime), record.advert);
        }
    }

    public static String buildKey(IAdvert iAdvert, String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26256, (short) 14);
        if (redirector != null) {
            return (String) redirector.redirect((short) 14, iAdvert, str);
        }
        // The oid and the string are joined with no separator, so oid "A7" and "news" give
        // "A7news"; a null advert yields the empty string.
        return iAdvert == null ? "" : iAdvert.getOid() + str;
    }

    public static boolean isChannelEnabled(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26256, (short) 20);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 20, str);
        }
        String channels = RemoteValueConfig.getAdRetentionChannels();
        // The literal "all" enables every string and skips parsing altogether.
        if ("all".equals(channels)) {
            return true;
        }
        // The setting is split on commas once and cached, so later remote changes go unseen until
        // clearAll resets the cache. Entries are not trimmed ("a, b" yields "a" and " b"), and an
        // empty setting leaves an empty list that matches nothing.
        if (sAllowedOids == null) {
            sAllowedOids = new ArrayList<>();
            if (!StringUtil.isEmpty(channels)) {
                String[] split = channels.split(",");
                if (!CollectionUtils.isEmptyArray(split)) {
                    CollectionUtils.addAllIfAny(sAllowedOids, Arrays.asList(split));
                }
            }
        }
        return sAllowedOids.contains(str);
    }

    /**
     * Drops every pending start without reporting it, and makes the next isChannelEnabled call
     * re-read the setting.
     */
    public static void clearAll() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26256, (short) 19);
        if (redirector != null) {
            redirector.redirect((short) 19);
            return;
        }
        retentionMap.clear();
        sAllowedOids = null;
    }

    @Override
    public void onAttachedToWindow(RecyclerView.ViewHolder holder) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26256, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, holder);
            return;
        }
        super.onAttachedToWindow(holder);
        // Attaching can only start a record, never end one; see checkOnAttached.
        checkOnAttached(holder);
    }

    @Override
    public void onListHide(RecyclerView recyclerView, String channel) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26256, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, recyclerView, channel);
            return;
        }
        super.onListHide(recyclerView, channel);
        // Hiding the list ends the visit whatever the item's position.
        onItemInvisible();
    }

    @Override
    public void onListScrollStateIdle(RecyclerView recyclerView, String channel) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26256, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, recyclerView, channel);
            return;
        }
        super.onListScrollStateIdle(recyclerView, channel);
        // An idle scroll passes true, so an item that has scrolled mostly out of view ends its
        // visit here.
        checkItemVisibility(recyclerView, true);
    }

    @Override
    public void onListShow(RecyclerView recyclerView, String channel) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26256, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, recyclerView, channel);
            return;
        }
        super.onListShow(recyclerView, channel);
        // Showing the list passes false: an item that is only partly visible is not ended, and
        // only a mostly visible one is started.
        checkItemVisibility(recyclerView, false);
    }

    @Override
    public void onScrollDetachedFromWindow(RecyclerView.ViewHolder holder) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26256, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, holder);
            return;
        }
        super.onScrollDetachedFromWindow(holder);
        // A holder scrolled off the window ends its visit.
        onItemInvisible();
    }

    public final void checkItemVisibility(RecyclerView recyclerView, boolean z) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26256, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, new Object[]{this, recyclerView, Boolean.valueOf(z)});
            return;
        }
        // A record is ended only when z is true; with z false, a pending start is left untouched.
        if (isMostlyVisible(recyclerView)) {
            onItemVisible();
        } else if (z) {
            onItemInvisible();
        }
    }

    public final void onItemInvisible() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26256, (short) 16);
        if (redirector != null) {
            redirector.redirect((short) 16, this);
            return;
        }
        // Non-ad items return before any advert lookup; getAdvert may still return null, which
        // recordEnd ignores.
        ListItemHolder itemData = this.viewHolder.getData2();
        if (shouldSkip(itemData)) {
            return;
        }
        recordEnd(getAdvert(itemData), itemData.getTitle());
    }

    public final void onItemVisible() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26256, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this);
            return;
        }
        ListItemHolder itemData = this.viewHolder.getData2();
        if (shouldSkip(itemData)) {
            return;
        }
        IAdvert advert = getAdvert(itemData);
        if (advert == null) {
            return;
        }
        // The item's title is the string used both for the config filter and in the key.
        recordStart(advert, itemData.getTitle());
    }

    public final void checkOnAttached(RecyclerView.ViewHolder holder) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26256, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, holder);
            return;
        }
        // Only holders bound through a DetailAdapterHost are checked on attach, and only while its
        // list and this item view are on screen; items from other adapters wait for the next show
        // or idle event.
        RecyclerView.Adapter bindingAdapter = holder.getBindingAdapter();
        if (bindingAdapter instanceof DetailAdapterHost) {
            AbsPullRefreshRecyclerView listView = ((DetailAdapterHost) bindingAdapter).getListView();
            if (listView != null && listView.isShown() && isViewVisible(holder.itemView)) {
                checkItemVisibility(listView, false);
            }
        }
    }

    @Nullable
    public final IAdvert getAdvert(ListItemHolder listItemHolder) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26256, (short) 13);
        if (redirector != null) {
            return (IAdvert) redirector.redirect((short) 13, this, listItemHolder);
        }
        Item item;
        // A news item counts only when Item.isAdvert() holds, and the Item itself is then the
        // advert; a comment item counts when its adPoJo is an IAdvert. Anything else yields null.
        if ((listItemHolder instanceof NewsListItem) && (item = ((NewsListItem) listItemHolder).getItem()) != null && item.isAdvert()) {
            return (IAdvert) item;
        }
        if (listItemHolder instanceof CommentProvider) {
            CommentProvider commentProvider = (CommentProvider) listItemHolder;
            return (commentProvider.getComment() == null || !(commentProvider.getComment().adPoJo instanceof IAdvert)) ? null : (IAdvert) commentProvider.getComment().adPoJo;
        }
        return null;
    }

    public final boolean shouldSkip(ListItemHolder listItemHolder) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26256, (short) 12);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 12, this, listItemHolder);
        }
        // True means skip: an item is handled only when it is an ad item or an ad module item.
        return !ListItemUtilsKt.isAdItem(listItemHolder) && !ListItemUtilsKt.isAdModuleItem(listItemHolder);
    }

    // The item counts as visible when the configured share of its height lies within the list bounds.
    public final boolean isMostlyVisible(RecyclerView recyclerView) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26256, (short) 15);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 15, this, recyclerView);
        }
        boolean z = false;
        // getLocalVisibleRect must first report some visible part, so a fully clipped or hidden
        // view fails before any arithmetic.
        if (recyclerView != null && this.viewHolder.itemView.getLocalVisibleRect(new Rect())) {
            int top = this.viewHolder.itemView.getTop();
            int bottom = this.viewHolder.itemView.getBottom();
            int listTop = recyclerView.getTop();
            int listBottom = recyclerView.getBottom();
            // With item height 200 and rate 0.5, f = 100; in a list spanning 0..1000, an item at
            // -80..120 passes (20 ≥ 0, 20 ≤ 1000), while one at -120..80 fails (-20 < 0). A rate
            // of 1 accepts any overlap, and 0 demands the whole item inside.
            float f = (bottom - top) * AdSwitchConfig.INSTANCE.getRecordRetentionRate();
            if (top + f >= listTop && bottom - f <= listBottom) {
                z = true;
            }
        }
        return z;
    }

    public final boolean isViewVisible(View view) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26256, (short) 6);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 6, this, view);
        }
        // isShown also checks the visibility of every ancestor, and the local visible rect must be
        // non-empty.
        return view != null && view.isShown() && view.getLocalVisibleRect(new Rect());
    }
}

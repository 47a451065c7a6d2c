/*
 * Sends analytics events for the button actions (agree, favor, up, retreat, comment, share)
 * through ElementReporter, tagging the given object with a fixed element id. Extra parameters come
 * from AutoReportData callbacks handed to the builder as dynamic parameters, so the like, favor or
 * approve state is read through that callback rather than passed in ready-made. Double-click likes
 * are the exception: they go through ElementReporter.reportVirtualElement with fixed parameters.
 */
package com.tencent.news.superbutton.operator.report;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.news.autoreport.ElementReporter;
import com.tencent.news.autoreport.api.AutoReportData;
import com.tencent.news.cache.favor.FavorSyncHelper;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.ui.favorite.favor.likelist.Utils.LikeStateUtils;
import com.tencent.news.ui.listitem.ListItemUtils;
import com.tencent.news.ui.listitem.QaApproveHelper;
import com.tencent.news.utils.lang.MapBuilder;

import java.util.Map;

public class SuperButtonReporter {
    public static void reportAgree(Object obj, Item item) {
        // Passes false as the flag, which reportEventWithFlag hands to setReportClick. This is the
        // only entry here that sets that flag.
        reportEventWithFlag(obj, false, "em_agree", () -> buildAgreeParams(item));
    }

    public static void reportFavor(Object obj, Item item) {
        reportEvents(new Object[]{obj}, "em_favor", new AutoReportData() {
            @Override
            public Map<String, Object> getExtraParams() {
                // A null item falls back to an empty favor id instead of dereferencing null.
                String favorId = item != null ? item.getFavorId() : "";
                return new MapBuilder()
                        .put("is_favor", FavorSyncHelper.getInstance().isFavored(favorId, 0) ? 1 : 0)
                        .getParams();
            }
        });
    }

    public static void reportListUp(Object obj, Item item) {
        reportEvents(new Object[]{obj}, "em_up", () -> buildListUpParams(item));
    }

    public static void reportRetreat(Object obj) {
        // Null dynamic params means the event carries only its element id.
        reportEvents(new Object[]{obj}, "em_tui", null);
    }

    public static void reportUp(Object obj, Item item) {
        reportEvents(new Object[]{obj}, "em_up", () -> buildUpParams(item));
    }

    public static void reportDoubleClickUp(View obj) {
        // The parameters are constant here, so is_up is always 1 and up_type always "doubleClick";
        // the stored like state is not read.
        ElementReporter.reportVirtualElement(obj, "em_up", new MapBuilder()
                .put("is_up", 1)
                   .put("up_type", "doubleClick")
                .getParams());
    }

    public static void reportComment(Object obj) {
        reportEvents(new Object[]{obj}, "em_cmt", null);
    }

    public static void reportShare(Object obj) {
        reportEvents(new Object[]{obj}, "em_share", null);
    }

    public static void reportShareFriends(Object obj) {
        reportEvents(new Object[]{obj}, "em_share_friends", null);
    }

    public static Map buildUpParams(Item item) {
        return new MapBuilder()
                .put("is_up", LikeStateUtils.isLiked(item) ? 1 : 0)
                .getParams();
    }

    public static Map buildAgreeParams(Item item) {
        // Reads item.getId() directly, so the item must be non-null, unlike the null-tolerant
        // favor path.
        return new MapBuilder()
                .put("is_agree", QaApproveHelper.isQaItem(item.getId()) ? 1 : 0)
                .getParams();
    }

    public static Map buildListUpParams(Item item) {
        return new MapBuilder()
                .put("is_up", ListItemUtils.isHotEventCached(item) ? 1 : 0)
                .getParams();
    }

    /**
     * Builds and sends one report per array element, each with the same id and params callback; an
     * empty array reports nothing.
     */
    public static void reportEvents(@NonNull Object[] objs, String str, @Nullable AutoReportData autoReportData) {
        for (Object obj : objs) {
            new ElementReporter.Builder().setElementId(obj, str).setDynamicParams(autoReportData).report();
        }
    }

    public static void reportEvent(@NonNull Object obj, String str, @Nullable AutoReportData autoReportData) {
        new ElementReporter.Builder().setElementId(obj, str).setDynamicParams(autoReportData).report();
    }

    /**
     * The flag z goes straight to setReportClick; otherwise this behaves like reportEvent.
     */
    public static void reportEventWithFlag(@NonNull Object obj, boolean z, String str, @Nullable AutoReportData autoReportData) {
        new ElementReporter.Builder().setElementId(obj, str).setReportClick(z).setDynamicParams(autoReportData).report();
    }
}

/*
 * Fills a CornerLabelView on a list item with one label or hides it. The label can be a play
 * count, a video duration, a live online count, or a text label found at position 3. Each boolean
 * bind method returns true only after it made the view visible with data, so callers can tell
 * whether anything shows. bindLiveOrCount and bindLiveOrDuration choose, by whether the item is
 * live, between the online count and the play-count or duration binders. Every method first asks
 * PatchRedirectCenter for a redirector and defers to it when present.
 */
package com.tencent.news.ui.listitem;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.config.rdelivery.RDConfig;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.ListItemLeftBottomLabel;
import com.tencent.news.news.list.ListResourceIds;
import com.tencent.news.oauth.GuestInfoUtils;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.ui.cornerlabel.factory.CornerLabelView;
import com.tencent.news.ui.listitem.common.ListItemCommonPart;
import com.tencent.news.utils.AppEnv;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utilshelper.ItemLayoutUtils;

public class ListItemLabelBinder {
    public static boolean bindCountLabel(CornerLabelView cornerLabelView, Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26992, (short) 10);
        if (redirector != null) {
            return ((Boolean) redirector.redirect((short) 10, (Object) cornerLabelView, (Object) item)).booleanValue();
        }
        // With no view there is nothing to update, so it reports false without side effects.
        if (cornerLabelView == null) {
            return false;
        }
        if (!ListItemUtils.isVideoTypeItem(item)) {
            cornerLabelView.setVisibility(false);
            return false;
        }
        // The count is turned into text so a zero count can be caught by comparing with "0"; zero
        // hides the label. For example, 12345 is shown through StringUtil.formatCount.
        String playCount = String.valueOf(ListItemUtils.getVideoPlayCount(item));
        if ("0".equals(playCount)) {
            cornerLabelView.setVisibility(false);
            return false;
        }
        String formatCount = StringUtil.formatCount(playCount);
        // Type 10 is the same type bindPlayCountLabel uses when it shows a count.
        cornerLabelView.updateType(10);
        cornerLabelView.updateData(formatCount);
        cornerLabelView.setVisibility(true);
        return true;
    }

    public static boolean bindVideoDuration(CornerLabelView cornerLabelView, Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26992, (short) 9);
        if (redirector != null) {
            return ((Boolean) redirector.redirect((short) 9, (Object) cornerLabelView, (Object) item)).booleanValue();
        }
        if (cornerLabelView == null) {
            return false;
        }
        if (!ListItemUtils.isVideoTypeItem(item)) {
            cornerLabelView.setVisibility(false);
            return false;
        }
        String videoDuration = item.getVideoDuration();
        // An empty or missing duration hides the label rather than showing a blank one.
        if (StringUtil.isEmpty(videoDuration)) {
            cornerLabelView.setVisibility(false);
            return false;
        }
        cornerLabelView.setVisibility(true);
        cornerLabelView.updateType(1);
        cornerLabelView.updateData(videoDuration);
        return true;
    }

    @NonNull
    public static String getOnlineCountText(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26992, (short) 2);
        // Formats getOnlineCount, so the remote minimum is already applied.
        return redirector != null ? (String) redirector.redirect((short) 2, (Object) item) : StringUtil.formatLongCount(getOnlineCount(item));
    }

    public static void logVideo(String tag, String format, Object... args) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26992, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, tag, format, args);
        } else {
            // The tag is prefixed with "ListVideoHelper/"; a null tag leaves just the prefix.
            AppEnv.getLogger().log("ListVideoHelper/" + StringUtil.nullToEmpty(tag), format, args);
        }
    }

    public static void bindBottomLabel(CornerLabelView cornerLabelView, Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26992, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, (Object) cornerLabelView, (Object) item);
            return;
        }
        if (cornerLabelView == null) {
            return;
        }
        // Resets to hidden and empty first, so every early return below leaves no stale label from
        // a recycled view.
        cornerLabelView.setVisibility(false);
        cornerLabelView.updateType(0);
        cornerLabelView.updateData("");
        View view = cornerLabelView.getView();
        TextView textView = view != null ? (TextView) view.findViewById(ListResourceIds.bottomLabelText) : null;
        if (textView == null) {
            return;
        }
        // Only a label at position 3 is used. A null label or an empty word keeps the view hidden.
        ListItemLeftBottomLabel label = ListItemCommonPart.findLabelByPosition(item, 3);
        String word = label != null ? label.getWord() : "";
        if (TextUtils.isEmpty(word)) {
            return;
        }
        cornerLabelView.setVisibility(true);
        // 0 is View.VISIBLE; the inner text view is shown as well as the corner label.
        textView.setVisibility(0);
        textView.setText(word);
        // Day and night colors both come from the label so the text follows the skin.
        SkinHelper.setTextColors(textView, label.getTextDayColorInt(), label.getTextNightColorInt());
    }

    public static boolean bindLiveOrCount(CornerLabelView cornerLabelView, Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26992, (short) 6);
        if (redirector != null) {
            return ((Boolean) redirector.redirect((short) 6, (Object) cornerLabelView, (Object) item)).booleanValue();
        }
        if (cornerLabelView == null) {
            return false;
        }
        // A null item or one that is not video-like hides the label.
        if (item == null || !ListItemUtils.isVideoLike(item)) {
            cornerLabelView.setVisibility(false);
            return false;
        }
        if (!ListItemUtils.isLiveItem(item)) {
            // Non-live videos show their play count and/or duration instead.
            return bindPlayCountLabel(cornerLabelView, item);
        }
        if (item.getLive_info() == null) {
            cornerLabelView.setVisibility(false);
            return false;
        }
        // The online count shows only when the live status is not 1 and online_total is above 0.
        // For example, status 2 with 500 online shows the larger of 500 and the remote minimum.
        boolean isLiving = item.getLive_info().getLive_status() == 1;
        boolean hasOnlineCount = item.getLive_info().getOnline_total() > 0;
        if (isLiving || !hasOnlineCount) {
            cornerLabelView.setVisibility(false);
            return false;
        }
        cornerLabelView.setVisibility(true);
        cornerLabelView.updateType(2);
        cornerLabelView.updateData(getOnlineCountText(item));
        return true;
    }

    public static boolean bindLiveOrDuration(CornerLabelView cornerLabelView, Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26992, (short) 8);
        if (redirector != null) {
            return ((Boolean) redirector.redirect((short) 8, (Object) cornerLabelView, (Object) item)).booleanValue();
        }
        // Live items here show the online count without checking status or live_info.
        // getOnlineCount gives the remote minimum when live_info is null.
        if (item == null || !ListItemUtils.isVideoLike(item)) {
            cornerLabelView.setVisibility(false);
            return false;
        }
        if (!ListItemUtils.isLiveItem(item)) {
            // Non-live videos fall back to the duration label.
            return bindVideoDuration(cornerLabelView, item);
        }
        cornerLabelView.setVisibility(true);
        cornerLabelView.updateType(2);
        cornerLabelView.updateData(getOnlineCountText(item));
        return true;
    }

    public static boolean bindPlayCountLabel(CornerLabelView cornerLabelView, Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26992, (short) 7);
        if (redirector != null) {
            return ((Boolean) redirector.redirect((short) 7, (Object) cornerLabelView, (Object) item)).booleanValue();
        }
        // The play count is taken as resolved by ItemLayoutUtils.resolveGuestOrder from the item's
        // guest info. Zero or less becomes an empty string, so only positive counts show.
        int playCount = ItemLayoutUtils.resolveGuestOrder(GuestInfoUtils.getGuestInfo(item), ListItemUtils.getVideoPlayCount(item));
        String formatInt = playCount > 0 ? StringUtil.formatInt(playCount) : "";
        // The item, its video channel and its video must all be non-null at this point.
        String duration = item.getVideoChannel().getVideo().getDuration();
        // With neither a count nor a duration, the view is hidden and reset to type 0 with empty
        // data.
        if (StringUtil.isEmpty(formatInt) && StringUtil.isEmpty(duration)) {
            cornerLabelView.setVisibility(false);
            cornerLabelView.updateData("");
            cornerLabelView.updateType(0);
            return false;
        }
        cornerLabelView.setVisibility(true);
        // With no count, it shows the duration under type 0. With a count it uses type 10, showing
        // the count alone or the count plus the duration, for example a formatted 1200 with
        // "03:15".
        if (StringUtil.isEmpty(formatInt)) {
            cornerLabelView.updateType(0);
            cornerLabelView.updateData(duration);
        } else {
            cornerLabelView.updateType(10);
            if (StringUtil.isEmpty(duration)) {
                cornerLabelView.updateData(formatInt);
            } else {
                cornerLabelView.updateData(formatInt, duration);
            }
        }
        return true;
    }

    public static long getOnlineCount(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26992, (short) 3);
        if (redirector != null) {
            return ((Long) redirector.redirect((short) 3, (Object) item)).longValue();
        }
        // The remote minimum defaults to 0, and the result is never below it. For example, a
        // minimum of 100 with 40 online gives 100, and a null item or null live_info gives 100.
        int i = RDConfig.getInt("default_live_min_online_count", 0);
        return (item == null || item.getLive_info() == null) ? i : Math.max(i, item.getLive_info().getOnline_total());
    }
}

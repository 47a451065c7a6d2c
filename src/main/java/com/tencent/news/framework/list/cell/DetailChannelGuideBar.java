package com.tencent.news.framework.list.cell;

import android.content.SharedPreferences;

import com.tencent.news.arch.PicShowTypeFactory;
import com.tencent.news.config.PicShowType;
import com.tencent.news.list.framework.RegListItemRegister;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.news.list.NewsListLayouts;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.remotevalue.RemoteConfigValues;

/**
 * The channel guide bar of a detail page's extra list (the relate module's relate_channel_hot
 * item), placed before or after the first advert.
 */
public class DetailChannelGuideBar {

    /**
     * Where the bar goes; RemoteConfigValues.getChannelGuideBarPosition() holds one of the types.
     */
    public enum PositionType {
        BEFORE_AD(1),
        AFTER_AD(2);

        private final int type;

        PositionType(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }
    }

    /** Set while a guide bar's channel insert is pending (ChannelGuideInserter clears it once done or failed). */
    private static volatile boolean sGuideShowing;

    /**
     * The bar is in use when the remote position names one of the PositionType values (the same
     * check NewsDetailExtraView makes before placing it).
     */
    public static boolean isGuideEnabled() {
        int position = RemoteConfigValues.getChannelGuideBarPosition();
        return position == PositionType.BEFORE_AD.getType() || position == PositionType.AFTER_AD.getType();
    }

    public static void setGuideShowing(boolean showing) {
        sGuideShowing = showing;
    }

    public static boolean isGuideShowing() {
        return sGuideShowing;
    }

    /**
     * Posted (sticky) when a guide's channel has its guide item: the channel it belongs to and the
     * item to insert into that channel's list (ChannelGuideInserter puts it after the anchor item).
     */
    public static class ChannelGuideEvent {
        public final String channel;
        public final Item insertIndex;

        public ChannelGuideEvent(String channel, Item insertIndex) {
            this.channel = channel;
            this.insertIndex = insertIndex;
        }
    }

    /**
     * Per guide item (its id): the bar stays out once the user closed it or it was shown
     * RemoteConfigValues.getDetailChannelGuideShowLimit() times.
     */
    public static class Helper {
        private static final String KEY_SHOWN = "shown_";
        private static final String KEY_CLOSED = "closed_";

        private static SharedPreferences getPrefs() {
            return AppUtil.getSharedPreferences("sp_detail_channel_guide_bar", 0);
        }

        public static boolean isDismissed(Item item) {
            if (item == null) {
                return true;
            }
            SharedPreferences prefs = getPrefs();
            return prefs.getBoolean(KEY_CLOSED + item.getId(), false)
                    || prefs.getInt(KEY_SHOWN + item.getId(), 0) >= RemoteConfigValues.getDetailChannelGuideShowLimit();
        }

        public static void markShown(Item item) {
            SharedPreferences prefs = getPrefs();
            prefs.edit().putInt(KEY_SHOWN + item.getId(), prefs.getInt(KEY_SHOWN + item.getId(), 0) + 1).apply();
        }

        public static void markClosed(Item item) {
            getPrefs().edit().putBoolean(KEY_CLOSED + item.getId(), true).apply();
        }
    }

    /**
     * The bar's cell: items of show type DETAIL_CHANNEL_GUIDE_BAR (the guide item NewsDetailExtraView inserts).
     */
    @RegListItemRegister(priority = 1800)
    public static class CellCreator extends PicShowTypeFactory {
        public CellCreator() {
            super(PicShowType.DETAIL_CHANNEL_GUIDE_BAR, NewsListLayouts.detail_channel_guide_bar,
                    DetailChannelGuideBarItem::new, DetailChannelGuideBarViewHolder::new, null);
        }
    }
}

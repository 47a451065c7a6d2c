/*
 * Builds and applies the title text style of a news list item. createConfig and
 * getTitleStyleConfig hand back the config the item already holds, while createDefaultConfig
 * builds one through buildTitleStyle by item kind and channel. updateConfig adjusts the colors and
 * weight of emphasized titles in the inherited config before the parent update runs. applyConfig
 * then finds the title TextView in a row and sets its size, its color by read state and its
 * boldness, but leaves color and weight alone while the item is playing. Every method first checks
 * for a redirector under class id 26311 and its own index and, when one exists, returns its result
 * instead of running the body.
 */
package com.tencent.news.newslist.behavior.style.title;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.data.ItemClassifier;
import com.tencent.news.framework.list.model.news.NewsListItem;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.newslist.behavior.config.ListItemStyleConfig;
import com.tencent.news.newslist.behavior.config.ListItemTitleStyleConfig;
import com.tencent.news.newslist.behavior.style.ListItemStyleBehavior;
import com.tencent.news.res.AttrRes2;
import com.tencent.news.res.ResIds;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.shareprefrence.NewsReadStore;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.skin.SkinUtil;
import com.tencent.news.ui.listitem.ListItemTitleColor;
import com.tencent.news.ui.listitem.ListItemUtils;
import com.tencent.news.ui.listitem.behavior.TitleStyleBehavior;
import com.tencent.news.utils.adapt.AdaptStrategy;
import com.tencent.news.utils.remotevalue.RemoteValues;
import com.tencent.news.utils.view.DimenUtils;
import com.tencent.news.utils.view.ViewUtils;

public class TitleStyleProvider extends ListItemStyleBehavior {

    public TitleStyleProvider() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26311, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    @NonNull
    public ListItemStyleConfig createConfig(@NonNull NewsListItem newsListItem) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26311, (short) 13);
        if (redirector != null) {
            return (ListItemStyleConfig) redirector.redirect((short) 13, this, newsListItem);
        }
        // Returns the config held by the item rather than building one here.
        return getTitleStyleConfig(newsListItem);
    }

    @NonNull
    public ListItemTitleStyleConfig getTitleStyleConfig(@NonNull NewsListItem newsListItem) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26311, (short) 5);
        if (redirector != null) {
            return (ListItemTitleStyleConfig) redirector.redirect((short) 5, this, newsListItem);
        }
        return newsListItem.getTitleStyleConfig();
    }

    @Override
    public void updateConfig(@NonNull NewsListItem item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26311, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, item);
            return;
        }
        // The title state is written first, then the parent update runs on the same inherited
        // config; updateTitleState casts that config to ListItemTitleStyleConfig, so it must
        // already hold one or the cast throws.
        updateTitleState(item);
        super.updateConfig(item);
    }

    public final void updateTitleState(@NonNull NewsListItem item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26311, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, item);
            return;
        }
        // Only emphasized titles are changed, and any other item keeps its config as is. A
        // text-only layout gets the normal unread and read colors without bold; any other
        // emphasized layout shows the highlight color whether read or not, in bold.
        if (ItemClassifier.isEmphasizedTitle(item.getItem())) {
            if (ListItemUtils.needsTextOnlyLayout(item.getItem())) {
                ((ListItemTitleStyleConfig) config).textColor = getTextColor();
                ((ListItemTitleStyleConfig) config).textColorRead = getReadTextColor();
                ((ListItemTitleStyleConfig) config).bold = false;
            } else {
                ((ListItemTitleStyleConfig) config).textColor = getAltTextColor();
                ((ListItemTitleStyleConfig) config).textColorRead = getAltTextColor();
                ((ListItemTitleStyleConfig) config).bold = true;
            }
        }
    }

    @Override
    public boolean applyConfig(@NonNull View rootView, @Nullable ListItemStyleConfig config, Item item, String channel) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26311, (short) 14);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 14, this, rootView, config, item, channel);
        }
        // A config of another style type makes this cast throw, while null passes through and
        // applyTextStyle skips the view.
        return applyTextStyle(rootView, (ListItemTitleStyleConfig) config, item, channel);
    }

    public final boolean applyTextStyle(@NonNull View rootView, @Nullable ListItemTitleStyleConfig config,
                                Item item, String channel) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26311, (short) 2);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 2, this, rootView, config, item, channel);
        }
        // The method returns true on every path, including when the title view or the config is
        // missing.
        TextView textView = findTitleView(rootView);
        if (textView != null && config != null) {
            // Size is set before the playing check, so a playing title still follows the
            // configured size.
            SkinUtil.setTextSize(textView, config.textSize);
            // The title of a playing item keeps its current color and weight
            if (isPlaying(item)) {
                return true;
            }
            boolean isRead = NewsReadStore.isItemRead(item);
            // ListItemTitleColor gets first say on the color; only when it returns false does the
            // config pick the read or unread color, for example textColorRead for an item
            // NewsReadStore marks as read.
            if (!ListItemTitleColor.applyTitleColor(textView, item, channel)) {
                SkinUtil.setTextColor(textView, isRead ? config.textColorRead : config.textColor);
            }
            ViewUtils.setTextBold(textView, config.bold);
        }
        return true;
    }

    public final boolean isPlaying(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26311, (short) 3);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 3, this, item);
        }
        // Playing needs all three: the extra value under key_is_playing is a Boolean, the item has
        // the update_playing_status sig value, and that Boolean is true; a missing or non-Boolean
        // extra gives false. The item itself must not be null.
        Object playing = item.getExtraData("key_is_playing");
        return playing instanceof Boolean
                && item.hasSigValue("update_playing_status") && (Boolean) playing;
    }

    public final TextView findTitleView(@NonNull View rootView) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26311, (short) 4);
        if (redirector != null) {
            return (TextView) redirector.redirect((short) 4, this, rootView);
        }
        // May return null when the row has no view with this id, which applyTextStyle checks
        // before use.
        return (TextView) rootView.findViewById(ResIds.title_text);
    }

    @Override
    public ListItemStyleConfig createDefaultConfig(@NonNull NewsListItem newsListItem) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26311, (short) 12);
        if (redirector != null) {
            return (ListItemStyleConfig) redirector.redirect((short) 12, this, newsListItem);
        }
        return buildTitleStyle(newsListItem);
    }

    public final int getTextColor() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26311, (short) 9);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 9, this);
        }
        // The three color getters return AttrRes2 references that end up in the config's color
        // fields and then in SkinUtil.setTextColor.
        return AttrRes2.titleText;
    }

    public final int getReadTextColor() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26311, (short) 10);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 10, this);
        }
        return AttrRes2.readTitleColor;
    }

    public final int getAltTextColor() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26311, (short) 11);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 11, this);
        }
        return AttrRes2.highlightText;
    }

    public ListItemTitleStyleConfig buildTitleStyle(@NonNull NewsListItem item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26311, (short) 6);
        if (redirector != null) {
            return (ListItemTitleStyleConfig) redirector.redirect((short) 6, this, item);
        }
        // The checks run in order and the first match wins, so an indent hot-trace item that is
        // also emphasized gets the indent size with normal colors and no bold.
        if (item.getItem().isIndentHotTraceStyle()) {
            return new ListItemTitleStyleConfig(DimenUtils.getDimensionPixelSize(ResourceIds.indentTitleTextSize),
                    getTextColor(), getReadTextColor());
        } else if (ListItemUtils.isAdaptiveTitleChannel(item.getChannel())) {
            int titleSize = DimenUtils.getDimensionPixelSize(ResourceIds.defaultTitleTextSize);
            // When the remote switch is on, the size comes from converting the list dp size to
            // font pixels instead of the default dimension.
            if (RemoteValues.isNavChannelNewsDynamicV2()) {
                titleSize = AdaptStrategy.DensityUtils.dpToFontPx(ListItemUtils.getListDpSize());
            }
            return new ListItemTitleStyleConfig(titleSize, AttrRes2.titleText, AttrRes2.readTitleColor);
        } else if (ItemClassifier.isEmphasizedTitle(item.getItem())) {
            // Emphasized titles take their size from the list dp width through DimensionAdapter
            // and use the highlight color for both read states.
            ListItemTitleStyleConfig config = new ListItemTitleStyleConfig(
                    TitleStyleBehavior.DimensionAdapter.adaptPixels(ListItemUtils.getListDpWidth()),
                    getAltTextColor(), getAltTextColor());
            config.bold = true;
            return config;
        } else {
            // Other items fall back to the parent default, which must be a
            // ListItemTitleStyleConfig for this cast to hold.
            return (ListItemTitleStyleConfig) super.createDefaultConfig(item);
        }
    }
}

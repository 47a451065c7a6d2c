/*
 * A single-image list item that shows the author's nickname and play count in one text view and
 * can switch to a highlighted look. initViews looks up the play-count, highlight-container and
 * author views from container, so it has to run before any binding. setItemData lets the parent
 * bind first, then builds the author line and refreshes the title text size. updateHighlightState
 * reads the public highlighted flag and is rerun from both updateTitleColor and bindTextLabel, so
 * a change to the flag shows up on the next of those calls.
 */
package com.tencent.news.ui.listitem.type;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.news.model.pojo.Item;
import com.tencent.news.news.list.ListResourceIds;
import com.tencent.news.res.ResIds;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.shareprefrence.RedPacketSp;
import com.tencent.news.textsize.CustomTextView;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.theme.ThemeSettingsHelper;
import com.tencent.news.utils.view.ViewUtils;

public abstract class BaseAuthorPlayCountItem extends SingleImageItemView {

    /**
     * Only read inside updateHighlightState; setting it does not refresh any view by itself.
     */
    public boolean highlighted = false;
    public TextView playCountView;
    public LinearLayout highlightContainer;
    public TextView authorInfoView;

    public BaseAuthorPlayCountItem(Context context) {
        super(context);
        themeHelper = ThemeSettingsHelper.getInstance();
    }

    @Override
    public void setItemData(Item item, String channelKey, int position) {
        super.setItemData(item, channelKey, position);
        // Runs after the parent has bound the item, so the author line built here replaces
        // whatever the parent put into authorInfoView.
        bindAuthorInfo(item);
        refreshTextSize();
    }

    @Override
    public void updateTitleColor() {
        super.updateTitleColor();
        // The parent colours the title first, and updateHighlightState then overrides the title
        // and author colours for the current highlight state.
        updateHighlightState();
    }

    @Override
    public void initViews() {
        super.initViews();
        playCountView = (TextView) container.findViewById(ResIds.play_count);
        highlightContainer = (LinearLayout) container.findViewById(ResIds.layout_highlight);
        authorInfoView = (TextView) container.findViewById(ListResourceIds.author);
    }


    @Override
    public void bindTextLabel(Item item) {
        super.bindTextLabel(item);
        updateHighlightState();
    }

    /**
     * Toggles which views are visible and which fixed colours the title and author text use, then
     * reapplies the title text size, because the colour steps can run after the parent has set its
     * own styling.
     */
    public final void updateHighlightState() {
        if (highlighted) {
            ViewUtils.setVisibilityValue(highlightContainer, View.VISIBLE);
            // While highlighted, both the info text and the corner label are hidden, so only the
            // highlight container stays in that slot.
            ViewUtils.setVisibilityValue(infoTextView, View.GONE);
            ViewUtils.setVisibilityValue(cornerLabel, View.GONE);
        } else {
            ViewUtils.setVisibilityValue(highlightContainer, View.GONE);
            // Only one view is made visible again: the corner label if the field is set, otherwise
            // the info text; the other one keeps whatever visibility it already had.
            if (cornerLabel != null) {
                ViewUtils.setVisibilityValue(cornerLabel, View.VISIBLE);
            } else {
                ViewUtils.setVisibilityValue(infoTextView, View.VISIBLE);
            }
        }

        if (highlighted) {
            ViewUtils.setTextColorValue(titleText, Color.parseColor("#5e9de6"));
            ViewUtils.setTextColorValue(authorInfoView, Color.parseColor("#5e9de6"));
        } else {
            // This calls SingleImageItemView's version directly, not this class's override, so it
            // does not loop back into updateHighlightState; the next line then overwrites the
            // title colour it set.
            super.updateTitleColor();
            ViewUtils.setTextColorValue(titleText, Color.parseColor("#dfe2e6"));
            ViewUtils.setTextColorValue(authorInfoView, Color.parseColor("#a4abb3"));
        }
        refreshTextSize();
    }

    public void refreshTextSize() {
        if (titleText != null) {
            CustomTextView.refreshTextSize(context, titleText, ResourceIds.title_text_size);
        }
    }

    @Nullable
    public String getPlayCountText(Item item) {
        String str = "";
        if (item.getPlayVideoInfo() != null) {
            str = item.getPlayVideoInfo().getPlaycount();
            // a play count of "0" is not shown
            str = "0".equals(str) ? "" : str;
        }
        return str;
    }

    public void setPlayCountVisible(boolean visible) {
        // Both debug flags must be on to force the view visible, whatever the caller asked for.
        if (AppUtil.isDebugMode() && RedPacketSp.isDebugMode()) {
            visible = true;
        }

        ViewUtils.setVisibilityValue(playCountView, visible ? View.VISIBLE : View.GONE);
    }

    /**
     * With a nick N and count "1234", the text is N, then the separator, then the formatted count,
     * then the suffix. A blank nick drops both the nick and its separator. A blank count leaves
     * the nick followed by a trailing separator. A null item leaves the previous text untouched.
     */
    public void bindAuthorInfo(Item item) {
        if (item != null) {
            String nick = item.getCard() != null ? item.getCard().getNick() : "";
            String playCount = getPlayCountText(item);
            StringBuilder contentBuilder = new StringBuilder();
            if (!StringUtil.isBlank(nick)) {
                contentBuilder.append(nick).append(getSeparator());
            }

            if (!StringUtil.isBlank(playCount)) {
                contentBuilder.append(StringUtil.formatCount(playCount)).append(getPlayCountSuffix());
            }
            String displayValue = contentBuilder.toString();
            ViewUtils.setTextValue(authorInfoView, displayValue);
        }
    }

    @NonNull
    public String getSeparator() {
        // Subclasses can override the gap placed after the nickname; the default is three spaces.
        return "   ";
    }

    public String getPlayCountSuffix() {
        // Appended directly after the formatted count, with no space; subclasses can override it.
        return "次播放";
    }


}

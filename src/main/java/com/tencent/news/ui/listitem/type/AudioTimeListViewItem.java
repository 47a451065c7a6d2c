/*
 * Single-image list item with a CENTER_CROP image and an info badge that, for audio items while
 * audio is enabled, shows the listen count and the duration. bindAudioText builds the badge text
 * from buildTimeText and, when the info view is an IconFontView, from buildIconText. It then shows
 * or hides the badge depending on whether the listen part is non-empty.
 */
package com.tencent.news.ui.listitem.type;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.audio.protocol.AudioPlayable;
import com.tencent.news.iconfont.model.IconFontManager;
import com.tencent.news.iconfont.view.IconFontView;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.ItemHelper;
import com.tencent.news.news.list.NewsListLayouts;
import com.tencent.news.news.list.NewsListResourceIds;
import com.tencent.news.res.ResourceIdTable;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.ui.listitem.ListItemUtils;
import com.tencent.news.ui.listitem.behavior.ImageBindingBehavior;
import com.tencent.news.ui.listitem.behavior.LargeImageBehavior;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.text.StringUtil;

public class AudioTimeListViewItem extends SingleImageItemView {

    public AudioTimeListViewItem(Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27356, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
        }
    }

    @Override
    public int getLayoutId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27356, (short) 2);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 2, this);
        }
        return NewsListLayouts.audioTimeItem;
    }

    @Override
    public void initViews() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27356, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this);
            return;
        }
        super.initViews();

        if (null != imageView) {
            imageView.setDefaultImageScaleType(ImageView.ScaleType.CENTER_CROP);
        }
    }

    @Override
    @NonNull
    public ImageBindingBehavior<Item> createBehavior() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27356, (short) 4);
        if (redirector != null) {
            return (ImageBindingBehavior) redirector.redirect((short) 4, this);
        }
        return new LargeImageBehavior();
    }

    @Override
    public void bindAudioText(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27356, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, item);
            return;
        }
        if (item == null) {
            return;
        }
        // For non-audio items, or when audio is disabled, the method returns without touching
        // infoTextView, so the badge keeps the text and visibility it already had.
        if (ItemHelper.Helper.isAudioFunctionItem(item) && AudioPlayable.AudioSettings.isEnabled()) {
            if (infoTextView == null) {
                return;
            }
            String listenNumStr = ListItemUtils.getListenNumText(item);
            String durationStr = ListItemUtils.getVoiceDurationText(item);
            // Plain TextViews show the listen count and duration; an IconFontView also gets the
            // listen icon below.
            String infoStr = listenNumStr + buildTimeText(durationStr, listenNumStr);

            //兼容iconfont
            if (infoTextView instanceof IconFontView) {
                // The time part is built from the raw count before the count is replaced by icon
                // text, so the " | " separator still appears only when a real count exists.
                // Example: count "12" and duration "01:03" give the icon + " 12" + " | 01:03"; an
                // empty count gives the icon alone followed by "01:03".
                String timeText = buildTimeText(durationStr, listenNumStr);
                listenNumStr = buildIconText(listenNumStr);
                infoStr = listenNumStr + timeText;
            }
            // For an IconFontView this emptiness test sees the icon-prefixed text, not the raw
            // count. For plain views an empty count hides the badge even when a duration exists.
            if (AudioPlayable.AudioSettings.isEnabled() && !StringUtil.isEmpty(listenNumStr)) {
                SkinHelper.setViewBackgroundRes(infoTextView, NewsListResourceIds.audioInfoBackground);
                infoTextView.setText(infoStr);
                infoTextView.setVisibility(View.VISIBLE);
            } else {
                infoTextView.setVisibility(View.GONE);
            }
        }
    }

    public final String buildTimeText(String durationStr, String listenNumStr) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27356, (short) 8);
        if (redirector != null) {
            return (String) redirector.redirect((short) 8, this, durationStr, listenNumStr);
        }
        //如果时长数据异常，则主动替换为空
        if ("00:00".equals(durationStr)) {
            durationStr = "";
        }
        //听过按钮和时长这样显示 [听几次| 01:03]
        if (!StringUtil.isEmpty(durationStr) && !StringUtil.isEmpty(listenNumStr)) {
            durationStr = " | " + durationStr;
        }
        return durationStr;
    }

    public final String buildIconText(String listenNumStr) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27356, (short) 7);
        if (redirector != null) {
            return (String) redirector.redirect((short) 7, this, listenNumStr);
        }
        // The icon glyph always leads, and a non-empty count follows after one space; for example
        // "5" becomes the icon + " 5".
        if (StringUtil.isEmpty(listenNumStr)) {
            listenNumStr = IconFontManager.resolveText(AppUtil.getResString(ResourceIdTable.listenIconFont));
        } else {
            listenNumStr = IconFontManager.resolveText(AppUtil.getResString(ResourceIdTable.listenIconFont)) + " " + listenNumStr;
        }
        return listenNumStr;
    }
}

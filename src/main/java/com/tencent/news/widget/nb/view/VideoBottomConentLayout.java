/*
 * Fills a video item's bottom strip from a news Item: the title, a pay icon, a live-status icon, a
 * corner label and a single info line. Each constructor runs init to look up the child views by
 * id, and updateData repeats that lookup when the pay icon was not yet found. updateData then sets
 * visibility and text for each part, using getRoseFlag to choose the live-status icon and joining
 * picture count, formatted time and comment count with " · " for the info line. Each method first
 * asks PatchRedirectCenter for a redirector and, when one is returned, hands the call over and
 * skips its own body.
 */
package com.tencent.news.widget.nb.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.CommonResIds;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.news.list.NewsListLayouts;
import com.tencent.news.res.ResColors;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.res.ResIds;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.textsize.CustomTextView;
import com.tencent.news.ui.listitem.ListItemUtils;
import com.tencent.news.ui.listitem.view.cornerlabel.ModuleCornerLabel;
import com.tencent.news.utils.dateformat.TimeFormatUtil;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.theme.ThemeViewSet;
import com.tencent.news.utils.view.ViewUtils;

/**
 * 视频底部内容布局
 */
public class VideoBottomConentLayout extends RelativeLayout {
    /**
     * References filled by init through findViewById; they stay null if the matching ids are not
     * among this layout's children at lookup time.
     */
    public ModuleCornerLabel mCornerLabel;
    public TextView mTitle;
    public TextView mBottomInfo;
    public TextView mSpecialIcon;
    public ImageView mPayIcon;

    public VideoBottomConentLayout(@NonNull Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15988, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
            return;
        }
        init();
    }

    public VideoBottomConentLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15988, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attrs);
            return;
        }
        init();
    }

    public VideoBottomConentLayout(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15988, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, context, attrs, Integer.valueOf(defStyleAttr)});
            return;
        }
        init();
    }

    /**
     * Runs in the constructor, when inflated children may not be attached yet, so the lookups can
     * return null.
     */
    private void init() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15988, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
            return;
        }
        mTitle = findViewById(ResIds.videoBottomTitle);
        mBottomInfo = findViewById(ResIds.videoBottomInfo);
        mSpecialIcon = findViewById(ResIds.videoBottomSpecialIcon);
        mPayIcon = findViewById(CommonResIds.payIcon);
        mCornerLabel = findViewById(ResIds.videoBottomCornerLabel);
    }

    public void updateData(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15988, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, item);
            return;
        }
        // A null pay icon means the first lookup found nothing, so the children are looked up
        // again before any of them is used.
        if (mPayIcon == null) {
            init();
        }
        // The pay icon shows only for an item where both isRoseLive holds and getIsPay returns 1.
        if (item.isRoseLive() && item.getIsPay() == 1) {
            mPayIcon.setVisibility(VISIBLE);
        } else {
            mPayIcon.setVisibility(GONE);
        }
        ViewUtils.setTextValue(mTitle, item.getTitle());
        CustomTextView.refreshTextSize(
                getContext(), mTitle
        );
        SkinHelper.setTextColorRes(mTitle, ResColors.videoBottomTextColor);
        SkinHelper.setTextColorRes(mBottomInfo, ResColors.videoBottomTextColor);
        SkinHelper.setTextColorRes(mSpecialIcon, ResColors.videoBottomTextColor);
        // Text and background of the special icon are cleared first, so a reused view keeps
        // nothing from the item it showed before.
        ViewUtils.setTextValue(mSpecialIcon, "");
        SkinHelper.setViewBackgroundRes(mSpecialIcon, 0);
        // A positive flag picks the live-status icon and shows the view; getRoseFlag returns -1
        // for anything else, which clears the drawable and hides it.
        int roseIconRes = getRoseFlag(item);
        if (roseIconRes > 0) {
            ThemeViewSet.setDrawablesSimple(mSpecialIcon, roseIconRes, 4096, 0);
            mSpecialIcon.setVisibility(VISIBLE);
        } else {
            ThemeViewSet.setDrawablesSimple(mSpecialIcon, 0, 4096, 0);
            mSpecialIcon.setVisibility(GONE);
        }

        mCornerLabel.setShowType(6);
        mCornerLabel.setData(item);
        String info = "";
        if (item.isMultiImgMode()) {
            // 3 is passed as the fallback count, so an item whose image count cannot be parsed
            // still shows a count.
            int pics = StringUtil.parseIntOrDefault(item.getImageCount(), 3);
            info = pics + "图";
            ThemeViewSet.setDrawablesSimple(mBottomInfo, 0, 4096, 0);
        } else if (!ListItemUtils.isVideoTypeItem(item)) {
            ThemeViewSet.setDrawablesSimple(mBottomInfo, 0, 4096, 0);
        }
        String timeStr = TimeFormatUtil.formatTimeString(item.getTimestamp());
        if (!StringUtil.isEmpty(timeStr)) {
            // Each part after the first is preceded by " · ", giving for example "5图 · <time> ·
            // 12评"; a missing time or comment count simply drops that part.
            info += StringUtil.isEmpty(info) ? "" : " · ";
            info += timeStr;
        }
        String commentNum = ListItemUtils.getCommentNumText(item);
        // A comment count of "0" is left out rather than shown as zero comments.
        if (!StringUtil.isEmpty(commentNum) && !"0".equals(commentNum)) {
            commentNum = StringUtil.formatCount(commentNum) + "评";
            info += StringUtil.isEmpty(info) ? "" : " · ";
            info += commentNum;
        }
        // "直播" is used only when no picture count, time or comment count produced text and the
        // item is a rose live item.
        if (TextUtils.isEmpty(info) && item.isRoseLive()) {
            info = "直播";
        }
        // An empty info line hides the view instead of showing a blank row.
        if (TextUtils.isEmpty(info)) {
            mBottomInfo.setVisibility(GONE);
        } else {
            mBottomInfo.setVisibility(VISIBLE);
            ViewUtils.setTextValue(mBottomInfo, info);
            CustomTextView.refreshTextSize(
                    getContext(), mBottomInfo,
                    ResourceIds.bottomInfoTextSize
            );

        }
    }

    /**
     * Maps the rose live status of a live item to a list-layout flag: "1", "2" and "3" each return
     * their own flag, while "4", any other status, a non-live item or a null item return -1.
     */
    public int getRoseFlag(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15988, (short) 6);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 6, this, item);
        }
        if (item != null && item.isLive()) {
            String status = item.getRoseLiveStatus();
            if ("1".equals(status)) {
                return NewsListLayouts.roseLiveStatus1Flag;
            } else if ("2".equals(status)) {
                return NewsListLayouts.roseLiveStatus2Flag;
            } else if ("3".equals(status)) {
                return NewsListLayouts.roseLiveStatus3Flag;
            } else if ("4".equals(status)) {
            }
        }
        return -1;
    }
}

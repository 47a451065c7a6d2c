/*
 * Shows a news item as a big-image card whose bottom description line is shortened to fit its
 * width. generateItemDesc builds the description from the item's list of show types; when the
 * text, measured with a reused Paint and Rect, is wider than mBottomInfo, it drops the last show
 * type and tries again. onSizeChanged re-runs setDescInfo, so the description is regenerated once
 * a real width is known. The class also fixes the title text size and the card background, and
 * keeps the video icon hidden.
 */
package com.tencent.news.ui.listitem;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.AppLayouts;
import com.tencent.news.AppResIds;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.NewsModuleConfig;
import com.tencent.news.news.list.NewsListDrawables;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.textsize.CustomTextView;
import com.tencent.news.ui.listitem.common.SlideBigImageView;
import com.tencent.news.ui.listitem.common.VideoCoverProviders;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.theme.ThemeViewSet;
import com.tencent.news.utils.view.DimenUtils;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.news.utilshelper.ViewStyleHelper;
import com.tencent.news.video.view.coverview.CoverImageBinder;

import java.util.ArrayList;
import java.util.List;

public class NewsListItemOriginalChoiceVBItem extends SlideBigImageView {
    /**
     * Reused for every description measurement, so no new Paint or Rect is allocated on each
     * check.
     */
    private Paint mPaint;
    private Rect rect;

    public NewsListItemOriginalChoiceVBItem(Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15374, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
            return;
        }
        this.mPaint = new Paint();
        this.rect = new Rect();
    }

    public NewsListItemOriginalChoiceVBItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15374, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attrs);
            return;
        }
        this.mPaint = new Paint();
        this.rect = new Rect();
    }

    public NewsListItemOriginalChoiceVBItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15374, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, context, attrs, Integer.valueOf(defStyleAttr)});
            return;
        }
        this.mPaint = new Paint();
        this.rect = new Rect();
    }

    @Override
    public int getLayoutId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15374, (short) 4);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 4, this);
        }
        return AppLayouts.news_list_item_vb_original_choice;
    }

    @Override
    public int type() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15374, (short) 5);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 5, this);
        }
        // Returns a fixed type code, 5, for this card.
        return 5;
    }

    @Override
    public void setItemData(Item item, String mChlid) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15374, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, item, mChlid);
            return;
        }
        super.setItemData(item, mChlid);
        // Reapplies the list title text size after the parent has bound the item.
        CustomTextView.refreshTextSize(this.mContext, this.mTitle, ResourceIds.news_list_item_title_text_size);
    }

    @Override
    public void setParentViewWidth(int width) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15374, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, this, width);
            return;
        }
        super.setParentViewWidth(width);
        // The card background is applied only when a parent view exists.
        if (this.mParentView != null) {
            SkinHelper.setViewBackgroundRes(this.mParentView, AppResIds.ui_card);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15374, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this, Integer.valueOf(w), Integer.valueOf(h), Integer.valueOf(oldw),
                    Integer.valueOf(oldh));
            return;
        }
        super.onSizeChanged(w, h, oldw, oldh);
        // Re-running setDescInfo here lets generateItemDesc measure against the new width instead
        // of the zero width it sees before layout.
        setDescInfo();
    }

    /**
     * Sets up a badge for video-like items. Live items show an online count with a hot-watch icon.
     * Other video items show the duration with a play icon, or hide the badge and clear its
     * drawable and background when the duration is empty. A null view does nothing, and a null or
     * non-video item hides the badge.
     */
    private static void setVideoCountAndDurationView(TextView view, Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15374, (short) 11);
        if (redirector != null) {
            // The method is static, so the redirector receives only the view and the item, with no
            // instance.
            redirector.redirect((short) 11, view, item);
            return;
        }
        if (view != null) {
            if (item == null || !ListItemUtils.isVideoLike(item)) {
                ViewUtils.setVisibilityValue(view, 8);
            } else if (ListItemUtils.isLiveItem(item)) {
                ViewUtils.setVisibilityValue(view, 0);
                ThemeViewSet.setDrawablesSimple(view, NewsListDrawables.icon_common_hot_watch_16x16, 4096, 4);
                ViewUtils.setTextValue(view, ListItemLabelBinder.getOnlineCountText(item));
                SkinHelper.setViewBackgroundRes(view, NewsListDrawables.video_info_bg);
                ViewStyleHelper.instance.applyStyle(view);
            } else {
                String duration = item.getVideoChannel().getVideo().getDuration();
                if (StringUtil.isEmpty(duration)) {
                    ViewUtils.setVisibilityValue(view, 8);
                    ViewUtils.setTextValue(view, duration);
                    ThemeViewSet.setDrawablesSimple(view, 0, 4096, 4);
                    SkinHelper.setViewBackgroundRes(view, 0);
                } else {
                    ViewUtils.setVisibilityValue(view, 0);
                    ViewUtils.setTextValue(view, duration);
                    ThemeViewSet.setDrawablesWithPadding(view, NewsListDrawables.icon_big_image_playicon, 4096, 4, DimenUtils.dpToPx(12), DimenUtils.dpToPx(12));
                    SkinHelper.setViewBackgroundRes(view, NewsListDrawables.video_info_bg);
                }
                ViewStyleHelper.instance.applyStyle(view);
            }
        }
    }

    @Override
    public String generateItemDesc(Item item, String guestInfo, boolean isTouTiaoStyle) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15374, (short) 8);
        if (redirector != null) {
            return (String) redirector.redirect((short) 8, new Object[]{this, item, guestInfo, Boolean.valueOf(isTouTiaoStyle)});
        }
        // Passing null makes the private overload build its own copy of the show types, which it
        // can then trim.
        return generateItemDesc(item, guestInfo, isTouTiaoStyle, null);
    }

    /**
     * Returns the description text, dropping trailing show types until the text fits. For example,
     * with types [a, b, c] and a measured text width of 310 against maxWidth 300 - 12 - 12 = 276,
     * c is removed and the method recurses with [a, b]. It stops once the text fits or one type
     * remains, so recursion is bounded by the list's size.
     */
    private String generateItemDesc(Item item, String guestInfo, boolean isTouTiaoStyle, List<String> showWayList) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15374, (short) 9);
        if (redirector != null) {
            return (String) redirector.redirect((short) 9, this, item, guestInfo, Boolean.valueOf(isTouTiaoStyle), showWayList);
        }
        if (showWayList == null) {
            // The list is copied into a new ArrayList, so removeLast trims this copy rather than
            // the list that NewsModuleConfig returned.
            showWayList = new ArrayList(NewsModuleConfig.getShowTypeList(item));
        }
        String infoStr = null;
        if (!CollectionUtils.isEmpty(showWayList)) {
            infoStr = ListItemUtils.getDescText(item, guestInfo, isTouTiaoStyle, showWayList);
        }
        // Empty text, or a layout without a bottom info view, is returned untrimmed.
        if (StringUtil.isEmpty(infoStr) || this.mBottomInfo == null) {
            return infoStr;
        }
        int maxWidth = (this.mBottomInfo.getMeasuredWidth() - this.mBottomInfo.getPaddingLeft()) - this.mBottomInfo.getPaddingRight();
        // A zero or negative width means the view has not been measured yet, so no trimming is
        // done.
        if (maxWidth <= 0) {
            return infoStr;
        }
        // The paint uses the bottom bar's text size, so the measured width matches what the row
        // draws.
        this.mPaint.setTextSize(DimenUtils.getDimension(ResourceIds.video_list_item_bottom_bar_text_size));
        this.mPaint.getTextBounds(infoStr, 0, infoStr.length(), this.rect);
        if (this.rect.width() <= maxWidth || CollectionUtils.countOf(showWayList) <= 1) {
            return infoStr;
        }
        // Drop the last show type and retry until the text fits
        CollectionUtils.removeLast(showWayList);
        return generateItemDesc(item, guestInfo, isTouTiaoStyle, showWayList);
    }

    @Override
    public void updateVideoIconVisibility(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15374, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, item);
            return;
        }
        // Hides the video icon for every item, whatever the item's type.
        ViewUtils.setVisibilityValue(this.mVideoIcon, 8);
    }

    @Override
    @Nullable
    public CoverImageBinder getCoverImageProvider() {
        // Unlike the other methods, this one does not check for a redirector.
        return VideoCoverProviders.getCoverImageProvider(this);
    }
}

package com.tencent.news.ui.listitem;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextPaint;
import android.text.style.CharacterStyle;

import com.tencent.news.job.image.AsyncImageView;
import com.tencent.news.model.pojo.ImageType;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.newslist.entry.NewsListConstant;
import com.tencent.news.res.ResColors;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.skin.SkinUtil;
import com.tencent.news.utils.platform.ScreenUtils;
import com.tencent.news.utils.theme.ThemeSettingsHelper;
import com.tencent.news.utils.view.DimenUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Sizes, placeholders and per-channel state shared by the news list items.
 */
public class ListItemHelper {

    /**
     * Width taken by the dislike button at the end of a label row.
     */
    public static final int DELETE_BUTTON_WIDTH = DimenUtils.dpToPx(30);

    /**
     * Extra line spacing (px) of list titles, as used to measure them.
     */
    public static final float LINE_SPACING = DimenUtils.dpToPx(3);

    /**
     * Title width of a text-only row: the usable width less the list padding on both sides.
     */
    /** The list's default side padding in pixels (VerticalVideoPairItem pads its content with it). */
    public static final int defaultPadding = DimenUtils.getDimenPxInt(ResourceIds.default_list_padding);
    public static final int TITLE_WIDTH_DEFAULT = ScreenUtils.getUsableWidth() - 2 * DimenUtils.getDimenPxInt(ResourceIds.default_list_padding);

    /**
     * Single image width: one of three images sharing the row.
     */
    public static final int SINGLE_IMAGE_WIDTH = (TITLE_WIDTH_DEFAULT - 2 * DimenUtils.getDimenPxInt(ResourceIds.middleImageSpacing)) / 3;

    /**
     * Title width beside a single image on the right.
     */
    public static final int TITLE_WIDTH_NORMAL = TITLE_WIDTH_DEFAULT - SINGLE_IMAGE_WIDTH - DimenUtils.getDimenPxInt(ResourceIds.middleImageSpacing);

    /**
     * Pic show type 607 lays its title over the whole row.
     */
    public static final int TITLE_WIDTH_PIC607 = TITLE_WIDTH_DEFAULT;

    /**
     * Middle image size, worked out on first use (see ListItemUtils.loadPicByPicSize).
     */
    public static int imageWidth;
    public static int imageHeight;

    /**
     * Pic show types of the last pull up / pull down per channel, as reported with the next request.
     */
    public static final Map<String, String> pullUpPicTypeMap = new HashMap<>();
    public static final Map<String, String> pullDownPicTypeMap = new HashMap<>();

    public enum PicSize {
        BIG, MIDDLE, SMALL
    }

    /**
     * Colours the "#topic#" head of a title with the link colour of the current theme.
     */
    public static class TopicSpan extends CharacterStyle {
        public final ThemeSettingsHelper themeSettingsHelper;

        public TopicSpan(ThemeSettingsHelper themeSettingsHelper) {
            this.themeSettingsHelper = themeSettingsHelper;
        }

        @Override
        public void updateDrawState(TextPaint tp) {
            tp.setColor(SkinUtil.getColor(ResColors.t_link));
        }
    }

    private static volatile ListItemHelper sInstance;

    private Bitmap bigPlaceholder;
    private Bitmap smallPlaceholder;
    private boolean placeholderNight;

    public static ListItemHelper getInstance() {
        if (sInstance == null) {
            synchronized (ListItemHelper.class) {
                if (sInstance == null) {
                    sInstance = new ListItemHelper();
                }
            }
        }
        return sInstance;
    }

    /**
     * The text cut to what fits in maxLines lines of the width at the text size (in px), laid out
     * with no extra line spacing.
     */
    public String truncateText(int width, int textSizePx, int maxLines, String text) {
        return TextLayoutHelper.measureText(width, textSizePx, 1.0f, 0f, maxLines, text).text;
    }

    /**
     * Dimen resource of the list title text size.
     */
    public int getTitleSizeRes() {
        return ResourceIds.titleTextSize;
    }

    public float getTitleTextSize() {
        return DimenUtils.getDimenPx(getTitleSizeRes());
    }

    /**
     * Width (px) of an item set inline in a list title, such as an icon text label: one title
     * character, so it lines up with the title text.
     */
    public float getItemWidth() {
        return getTitleTextSize();
    }

    /**
     * Placeholder of a big (full width, 16:9) image, made again when the theme changes.
     */
    public Bitmap getBigPlaceholder() {
        checkTheme();
        if (bigPlaceholder == null) {
            bigPlaceholder = ListItemUtils.getPlaceholderBitmap(placeholderNight, TITLE_WIDTH_DEFAULT, TITLE_WIDTH_DEFAULT * 9 / 16);
        }
        return bigPlaceholder;
    }

    /**
     * Placeholder of a single (small) image.
     */
    public Bitmap getSmallPlaceholder() {
        checkTheme();
        if (smallPlaceholder == null) {
            smallPlaceholder = ListItemUtils.getPlaceholderBitmap(placeholderNight, SINGLE_IMAGE_WIDTH, DimenUtils.getDimenPxInt(ResourceIds.middleImageHeight));
        }
        return smallPlaceholder;
    }

    /**
     * Placeholder of the images of a three-image row (small images).
     */
    public Bitmap getDefaultOptions() {
        return getSmallPlaceholder();
    }

    /**
     * The theme was applied again: placeholders made for the other theme are dropped.
     */
    public void onAttach() {
        checkTheme();
    }

    /**
     * Drops the placeholders; they are made again on next use (after a text size change).
     */
    public void onRelease() {
        bigPlaceholder = null;
        smallPlaceholder = null;
    }

    /**
     * Forgets the middle image size worked out on first use, so it is worked out again.
     */
    public void clearCache() {
        imageWidth = 0;
        imageHeight = 0;
    }

    /**
     * A clicked item counts one more read.
     */
    public void onItemClicked(Item item) {
        ListItemUtils.incrementReadCount(item);
    }

    private void checkTheme() {
        boolean night = ThemeSettingsHelper.getInstance().isNightMode();
        if (night != placeholderNight) {
            placeholderNight = night;
            bigPlaceholder = null;
            smallPlaceholder = null;
        }
    }

    /**
     * Label shown before the title of a text-only item.
     */
    public String getLabel(Item item) {
        if (item != null && item.isSpecial()) {
            return NewsListConstant.SPECIAL_STRING;
        }
        return null;
    }

    /**
     * Ads take no title filter: their labels and title lines are worked out for their own channel.
     */
    public void handleAdvertItem(Item item) {
        if (item == null) {
            return;
        }
        ListItemUtils.appendUpLabelToTitle(item, item.getChannel(), 0);
    }

    /**
     * Loads the url of the current theme (night falls back to day when empty).
     */
    public static void setDayNightImageUrl(Context context, AsyncImageView imageView, int placeholderRes, String dayUrl, String nightUrl) {
        if (imageView == null) {
            return;
        }
        String url = ThemeSettingsHelper.getInstance().isNightMode() && nightUrl != null && !nightUrl.isEmpty() ? nightUrl : dayUrl;
        imageView.setUrl(url, ImageType.SMALL_IMAGE, placeholderRes);
    }
}

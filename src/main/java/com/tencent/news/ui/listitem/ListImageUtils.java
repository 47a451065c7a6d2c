/*
 * Static helpers that fill list-item text and image views and toggle their visibility. Once an
 * image loader acts on a view, it first sets the view to GONE and shows it again only when both
 * day and night URLs are non-blank, so a reused view bound to an item without images ends up
 * hidden. loadImageByAlign picks the path from a position string: "right", in any case, goes to
 * loadCenteredImage and everything else goes to loadAlignedImage. Only loadAlignedImage hands both
 * URLs to SkinHelper; the other loaders set just the day URL as a small image.
 */
package com.tencent.news.ui.listitem;

import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.job.image.AsyncImageView;
import com.tencent.news.model.pojo.GuestInfo;
import com.tencent.news.model.pojo.ImageType;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.utils.text.StringUtil;

/**
 * 图片显示的公共方法
 */
public class ListImageUtils {

    /**
     * Returns a fixed default image URL.
     */
    public static String getDefaultImageUrl() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31629, (short) 2);
        if (redirector != null) {
            return (String) redirector.redirect((short) 2);
        }
        return "https://img.example/newsapp_ls/0/5dba3452d983ea1296e057ec70a08afd/0";
    }

    /**
     * 是否有VIP图标
     */
    public static boolean hasVipIcon(GuestInfo guestInfo) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31629, (short) 4);
        if (redirector != null) {
            return ((Boolean) redirector.redirect((short) 4, (Object) guestInfo)).booleanValue();
        }
        // True only for a non-null guest whose vip_icon is non-empty.
        return (guestInfo == null || StringUtil.isEmpty(guestInfo.vip_icon)) ? false : true;
    }

    /**
     * 图片居左
     */
    public static boolean isLeftAlign(String position) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31629, (short) 5);
        if (redirector != null) {
            return ((Boolean) redirector.redirect((short) 5, (Object) position)).booleanValue();
        }
        // A null or blank position counts as left, so left is the default placement.
        return StringUtil.isBlank(position) || "left".equalsIgnoreCase(position);
    }

    /**
     * 图片居右
     */
    public static boolean isRightAlign(String position) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31629, (short) 6);
        if (redirector != null) {
            return ((Boolean) redirector.redirect((short) 6, (Object) position)).booleanValue();
        }
        // Case-insensitive; null gives false because the literal is the receiver.
        return "right".equalsIgnoreCase(position);
    }

    /**
     * 设置文字, 不为空时才显示
     */
    public static void setTextIfNotEmpty(TextView item, String text) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31629, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, (Object) item, (Object) text);
        } else if (item != null) {
            // The view is hidden (GONE) first and shown with the text only when the text is not
            // blank, so whitespace-only text leaves it hidden.
            item.setVisibility(8);
            if (!StringUtil.isBlank(text)) {
                item.setVisibility(0);
                item.setText(text);
            }
        }
    }

    /**
     * 按对齐方式加载图片
     *
     * @param dayUrl  日间模式使用的图片URL
     * @param nightUrl 夜间模式使用的图片URL
     * @param item 显示图片的View
     * @param position 图片相对于文字的位置
     */
    public static void loadImageByAlign(String dayUrl, String nightUrl, AsyncImageView item, String position) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31629, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, (Object) dayUrl, (Object) nightUrl, (Object) item, (Object) position);
        } else if (isRightAlign(position)) {
            loadCenteredImage(dayUrl, nightUrl, item);
        } else {
            loadAlignedImage(dayUrl, nightUrl, item, position);
        }
    }

    /**
     * 图片对齐方式为居左
     */
    public static void loadAlignedImage(String dayUrl, String nightUrl, AsyncImageView item, String position) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31629, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, (Object) dayUrl, (Object) nightUrl, (Object) item, (Object) position);
        } else if (item != null && isLeftAlign(position)) {
            item.setVisibility(8);
            // Both URLs must be non-blank; SkinHelper receives the day and the night URL.
            if (!StringUtil.isBlank(dayUrl) && !StringUtil.isBlank(nightUrl)) {
                item.setVisibility(0);
                SkinHelper.loadImageWithBitmap(item, dayUrl, nightUrl, null);
            }
        }
    }

    /**
     * 图片居中
     */
    public static void loadCenteredImage(String dayUrl, String nightUrl, AsyncImageView item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31629, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13, (Object) dayUrl, (Object) nightUrl, (Object) item);
        } else if (item != null) {
            item.setVisibility(8);
            // The night URL must be non-blank even though only the day URL is loaded.
            if (!StringUtil.isBlank(dayUrl) && !StringUtil.isBlank(nightUrl)) {
                item.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                item.setVisibility(0);
                item.setUrl(dayUrl, ImageType.SMALL_IMAGE, null);
            }
        }
    }

    /**
     * 图片居右
     */
    public static void loadRightAlignedImage(String dayUrl, String nightUrl, AsyncImageView item, String position) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31629, (short) 14);
        if (redirector != null) {
            redirector.redirect((short) 14, (Object) dayUrl, (Object) nightUrl, (Object) item, (Object) position);
        } else if (item != null) {
            item.setVisibility(8);
            // Unlike isRightAlign, this match is case-sensitive, so "RIGHT" leaves the view
            // hidden.
            if (!StringUtil.isBlank(dayUrl) && !StringUtil.isBlank(nightUrl) && "right".equals(position)) {
                item.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                item.setVisibility(0);
                item.setUrl(dayUrl, ImageType.SMALL_IMAGE, null);
            }
        }
    }

    /**
     * 加载常规的小图
     */
    public static void loadSmallImage(String dayUrl, String nightUrl, AsyncImageView item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31629, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, (Object) dayUrl, (Object) nightUrl, (Object) item);
        } else if (item != null) {
            item.setVisibility(8);
            // Same non-blank rule for both URLs; the image keeps whatever scale type the view
            // already has.
            if (!StringUtil.isBlank(dayUrl) && !StringUtil.isBlank(nightUrl)) {
                item.setVisibility(0);
                item.setUrl(dayUrl, ImageType.SMALL_IMAGE, null);
            }
        }
    }
}

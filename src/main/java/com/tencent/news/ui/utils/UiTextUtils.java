/*
 * Holds shared broadcast and hot-train color constants plus small text helpers: showing a
 * formatted comment count on a TextView, testing for an http or https URL, measuring text width
 * and trimming. Several colors are read from the global application's resources in static
 * initializers. The application must therefore exist before this class is first loaded, and those
 * values stay fixed afterward.
 */
package com.tencent.news.ui.utils;

import android.graphics.Color;
import android.net.Uri;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.tencent.news.res.AttrRes2;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.text.StringUtil;

public class UiTextUtils {
    public static final int TEXT_COLOR_BROADCAST_PASS = Color.parseColor("#ff74787b");
    public static final int TEXT_COLOR_BROADCAST_WARNING = Color.parseColor("#ff95989c");
    public static final int TEXT_COLOR_BROADCAST_TITLE_WARNING = Color.parseColor("#ffced1d5");
    public static final int TEXT_COLOR_BROADCAST_NORMAL = Color.parseColor("#ff282828");

    /**
     * Resolved once at class load, so a later change of resources does not update this value.
     */
    public static final int TEXT_COLOR_BROADCAST_PASS_BG = AppUtil.getGlobalApplication().getResources().getColor(AttrRes2.attrGroup1Sub6);
    public static final int TEXT_COLOR_BROADCAST_WARNING_BG = AppUtil.getGlobalApplication().getResources().getColor(AttrRes2.attrGroup4Sub9);
    public static final int TEXT_COLOR_BROADCAST_TITLE_WARNING_BG = Color.parseColor("#ff787980");
    public static final int TEXT_COLOR_BROADCAST_NORMAL_BG = Color.parseColor("#ff999999");

    public static final int TEXT_COLOR_HOT_TRAIN_NORMAL = Color.parseColor("#ff2f3237");
    public static final int TEXT_COLOR_HOT_TRAIN_NORMAL_BG = Color.parseColor("#fff1f1f1");

    public static final int TEXT_COLOR_HOT_TRAIN_CIRCLE_TV_BG = AppUtil.getGlobalApplication().getResources().getColor(AttrRes2.attrGroup9Sub1);
    public static final int TEXT_COLOR_HOT_TRAIN_LIVE_START_BG = AppUtil.getGlobalApplication().getResources().getColor(AttrRes2.attrGroup5);

    /**
     * A null string gives 0 and hides the view, while a non-numeric or empty string makes
     * Long.parseLong throw NumberFormatException. hasBackslash is unboxed and must not be null.
     */
    public static void setCommentCountFromString(TextView txtView, String strCommentCount, Boolean hasBackslash) {
        long nCommentNum = 0;
        if (strCommentCount != null) {
            nCommentNum = Long.parseLong(strCommentCount);
        }
        setCommentCount(txtView, nCommentNum, hasBackslash);
    }

    public static final void setCommentCount(TextView txtView, long nCommentNum, Boolean hasBackslash) {
        if (txtView == null) {
            return;
        }

        // A zero or negative count hides the view without clearing its old text.
        if (nCommentNum <= 0) {
            txtView.setVisibility(View.GONE);
        } else {
            String strComment = StringUtil.formatLongCount(nCommentNum);
            // The flag only chooses whether a trailing slash follows the label.
            if (hasBackslash) {
                txtView.setText(strComment + "评论/");
            } else {
                txtView.setText(strComment + "评论");
            }

            txtView.setVisibility(View.VISIBLE);
        }
    }

    public static boolean isHttpUrl(String src) {
        if (TextUtils.isEmpty(src)) {
            return false;
        }
        // A string without a scheme, such as a relative path, yields an empty scheme and returns
        // false.
        Uri uri = Uri.parse(src);
        String schema = uri.getScheme();
        if (TextUtils.isEmpty(schema)) {
            return false;
        }
        schema = schema.toLowerCase();
        if ("http".equals(schema)) {
            return true;
        } else if ("https".equals(schema)) {
            return true;
        }
        return false;
    }

    public static float measureTextWidth(String text, float textSize) {
        // Only the text size is set on a new paint, so other paint settings stay at their defaults
        // rather than matching any view.
        TextPaint paint = new TextPaint();
        paint.setTextSize(textSize);
        return paint.measureText(text);
    }

    public static String trimText(String srcText) {
        // Null and empty input are returned unchanged; otherwise leading and trailing whitespace
        // is removed.
        if (!TextUtils.isEmpty(srcText)) {
            srcText = srcText.trim();
        }
        return srcText;
    }
}

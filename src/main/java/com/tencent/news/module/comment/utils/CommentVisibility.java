package com.tencent.news.module.comment.utils;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

/**
 * 同时切换图标和文字的显隐。
 */
public class CommentVisibility {
    public static void setViewsVisible(ImageView image, TextView textview, boolean isVisible) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18630, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, new Object[]{image, textview, Boolean.valueOf(isVisible)});
            return;
        }
        if (!isVisible) {
            // Either view may be null; a null view is skipped and the other is still changed.
            if (textview != null) {
                // Hidden views use INVISIBLE rather than GONE, so they keep their space and the
                // layout does not shift.
                textview.setVisibility(View.INVISIBLE);
            }
            if (image != null) {
                image.setVisibility(View.INVISIBLE);
            }
        } else {
            if (textview != null) {
                textview.setVisibility(View.VISIBLE);
            }
            if (image != null) {
                image.setVisibility(View.VISIBLE);
            }
        }
    }
}

/*
 * Dark-mode variant of the video detail title bar that keeps the title text blank and only
 * recomputes its alpha on scroll, fading it in as the headline block of the first dark-mode item
 * scrolls under the bar. It overrides only updateOnScroll, which the parent's onScroll calls after
 * the base scroll handling.
 */
package com.tencent.news.kkvideo.detail.titlebar;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.CommonResIds;
import com.tencent.news.kkvideo.detail.itemview.KkVideoDetailDarkModeItemViewWithHeader;
import com.tencent.news.kkvideo.detail.widget.VideoDetailItemHeadLine;
import com.tencent.news.pullrefreshrecyclerview.RecyclerViewEx;

public class DarkModeTitleBar extends NormalVideoTitleBar2 {
  public DarkModeTitleBar(@NonNull Builder builder) {
    super(builder);
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11042, (short) 1);
    if (redirector != null) {
      redirector.redirect((short) 1, this, builder);
    }
  }

  @Override
  public void updateOnScroll(RecyclerViewEx view, int firstVisibleItem) {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11042, (short) 2);
    if (redirector != null) {
      redirector.redirect((short) 2, this, view, firstVisibleItem);
      return;
    }
    // Before any item has scrolled past the top, the title is fully opaque but empty.
    if (firstVisibleItem < 1) {
      title = "";
      titleAlpha = 1f;
    } else {
      if (view != null && view.getChildCount() > 0) {
        View child = view.getChildAt(0);
        // If the first child is another view type, titleAlpha keeps its previous value.
        if (child instanceof KkVideoDetailDarkModeItemViewWithHeader) {
          FrameLayout headline = (VideoDetailItemHeadLine) child.findViewById(CommonResIds.headline_layout);
          if (headline != null && headline.getVisibility() == View.VISIBLE) {
            int diff = headline.getHeight();
            // Example: a headline 300 tall and an item top of -150 give 0.5; scrolling past 300
            // caps the value at 1.
            float alpha2 = Math.abs(child.getTop()) * 1f / diff;
            if (alpha2 > 1f) {
              titleAlpha = 1f;
            } else {
              titleAlpha = alpha2;
            }
          } else {
            titleAlpha = 1f;
          }
        }
      } else {
        title = "";
        titleAlpha = 1f;
      }
    }
    // The text view is cleared whatever title holds, so only brightness and alpha change here.
    brightenTitle();
    titleView.setText("");
    titleView.setAlpha(titleAlpha);
  }
}

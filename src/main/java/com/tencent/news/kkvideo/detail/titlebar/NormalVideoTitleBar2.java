/*
 * Video detail title bar that reacts to list scrolling by fading its back buttons, title and bar
 * background. onScroll forwards to updateOnScroll, which branches on
 * ClientExpHelper.isVideoDetailNaviBarHidden: when it is set, updateTitleAlpha cross-fades a
 * secondary back view with the main back button; otherwise the secondary view is hidden, and the
 * title, the first item's headline view and the bar's alpha animation follow the first item's
 * position. The two back-button alphas computed on scroll are kept in fields, so
 * applyBackButtonColor can restore them when colors are reapplied.
 */
package com.tencent.news.kkvideo.detail.titlebar;

import android.animation.Animator;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.basebiz.BaseBizDimens;
import com.tencent.news.biz.video.VideoViewIds;
import com.tencent.news.kkvideo.detail.data.KkBaseDetailDataController;
import com.tencent.news.kkvideo.videotab.VideoTabItemMargins;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.pullrefreshrecyclerview.RecyclerViewEx;
import com.tencent.news.res.AttrRes2;
import com.tencent.news.CommonResIds;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.task.entry.TaskBridge;
import com.tencent.news.ui.NormalV8DetailOptKt;
import com.tencent.news.utils.LogUtil;
import com.tencent.news.utils.remotevalue.ClientExpHelper;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.news.video.list.cell.IVideoItemViewKt;
import com.tencent.news.video.list.cell.VideoPlayCell;

public class NormalVideoTitleBar2 extends BaseTitleBar2 {

  /**
   * Secondary back view installed by addSecBackView during bindViews; null until then.
   */
  public VideoDetailTitleSecBack secBack;
  /**
   * Alpha of the main back button as computed by updateTitleAlpha; starts at 1.
   */
  public float titleAlpha2;
  /**
   * Alpha of the secondary back view; starts at 0, so only the main button shows before the first
   * scroll.
   */
  public float secBackAlpha;
  /**
   * Bar fade animation currently running, if any; it is cancelled before each new show or hide
   * starts, so two animations never drive the bar's alpha at once.
   */
  public Animator animator;

  public NormalVideoTitleBar2(@NonNull Builder builder) {
    super(builder);
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11035, (short) 1);
    if (redirector != null) {
      redirector.redirect((short) 1, this, builder);
      return;
    }
    titleAlpha2 = 1f;
    secBackAlpha = 0f;
  }

  private void setTitleText(CharSequence title) {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11035, (short) 14);
    if (redirector != null) {
      redirector.redirect((short) 14, this, title);
      return;
    }
    titleView.setText(title);
  }

  private void applyTitleText() {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11035, (short) 13);
    if (redirector != null) {
      redirector.redirect((short) 13, this);
      return;
    }
    titleView.setText(title);
  }

  @Override
  public void onScroll(RecyclerViewEx view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11035, (short) 4);
    if (redirector != null) {
      redirector.redirect((short) 4, this, view, firstVisibleItem, visibleItemCount, totalItemCount);
      return;
    }
    super.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
    updateOnScroll(view, firstVisibleItem);
  }

  public void addSecBackView() {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11035, (short) 9);
    if (redirector != null) {
      redirector.redirect((short) 9, this);
      return;
    }
    updateButtonVisibility();
    // Reuses a view that already carries the id, so binding again does not add a second one.
    secBack = titleContainer.findViewById(BaseBizDimens.secBackViewId);
    if (secBack == null) {
      secBack = new VideoDetailTitleSecBack(titleContainer.getContext());
      secBack.setVisibility(View.GONE);
      secBack.setId(BaseBizDimens.secBackViewId);
      RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
      // Top and bottom are aligned to the anchor view, so the secondary back view matches its
      // vertical extent.
      param.addRule(RelativeLayout.ALIGN_TOP, BaseBizDimens.anchorViewId);
      param.addRule(RelativeLayout.ALIGN_BOTTOM, BaseBizDimens.anchorViewId);
      titleContainer.addView(secBack, param);
    }
  }

  public final void updateTitleAlpha(RecyclerViewEx view, int firstVisibleItem) {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11035, (short) 12);
    if (redirector != null) {
      redirector.redirect((short) 12, this, view, firstVisibleItem);
      return;
    }
    VideoTabItemMargins holder;
    float alpha2 = 1f;
    float alpha1 = 0f;
    // When hidden, the visibility and alpha changes to the back views are skipped, but showButton
    // still runs whenever secBack exists.
    if (!hidden) {
      ViewUtils.setVisibilityValue(secBack, View.VISIBLE);
    }
    if (secBack != null) {
      secBack.showButton();
    }
    // The secondary back button fades in as the first item scrolls up under the bar.
    if (firstVisibleItem < 1) {
      holder = IVideoItemViewKt.findVideoItemAt(view, 0);
      if (holder != null) {
        int childTopMargin = holder.getRelativeTopMargin();
        int barHeight = titleBar.getHeight();
        if (barHeight != 0) {
          if (childTopMargin > 0) {
            // alpha1 is the top margin as a share of bar height, and stays 0 once past the first
            // item. A missing item or an unmeasured bar counts as 1, which leaves only the main
            // back button visible.
            alpha1 = 1.0f * childTopMargin / barHeight;
          } else {
            alpha1 = 0f;
          }
        } else {
          alpha1 = 1f;
        }
      } else {
        alpha1 = 1f;
      }
    }

    // With alpha2 at 1, this gives secondary = 1 - alpha1 and main = 3*alpha1 - 2, floored at 0.
    // Example: a margin of 90 under a bar 100 tall gives alpha1 0.9, secondary 0.1 and main 0.7;
    // at alpha1 0.5 the main button is already 0, so it only appears once alpha1 passes 2/3.
    secBackAlpha = alpha2 - alpha1;
    alpha2 = alpha1 - 2 * (alpha2 - alpha1);
    titleAlpha2 = alpha2 < 0 ? 0 : alpha2;
    if (!hidden) {
      ViewUtils.setAlphaValue(secBack, secBackAlpha);
      backButton.setAlpha(titleAlpha2);
    }
    dimTitle();
    titleView.setText("");
  }

  public void updateOnScroll(RecyclerViewEx view, int firstVisibleItem) {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11035, (short) 11);
    if (redirector != null) {
      redirector.redirect((short) 11, this, view, firstVisibleItem);
      return;
    }
    updateButtonVisibility();
    if (ClientExpHelper.isVideoDetailNaviBarHidden()) {
      updateTitleAlpha(view, firstVisibleItem);
    } else {
      // Outside the hidden-nav mode, the main back button is fully opaque and the secondary view
      // is taken out of layout.
      titleAlpha2 = 1f;
      secBackAlpha = 0f;
      backButton.setAlpha(titleAlpha2);
      ViewUtils.setVisibilityValue(secBack, View.GONE);
      if (secBack != null) {
        secBack.hideButton();
      }

      String defaultTitle = "相关视频";
      VideoPlayCell holder;
      if (firstVisibleItem < 1) {
        holder = IVideoItemViewKt.findVideoItemAt(view, 0);
        if (holder != null) {
          holder.getRelativeBottomMargin();
          int topMargin = holder.getRelativeTopMargin();
          int barHeight = titleBar.getHeight();
          // Headline view inside the first item. While it is visible it drives the title fade;
          // otherwise the bar's own show/hide animation does.
          View unEnableView = holder.getView().findViewById(CommonResIds.headline_layout);
          if (ViewUtils.isVisible(unEnableView)) {
            // Fade the header view out and the title in as the item scrolls under the bar.
            int diffHeight = unEnableView.getHeight() - titleBar.getHeight();
            // Example: header 400 tall under a 100 tall bar gives diffHeight 300, so an item top
            // of -150 gives factor 0.5. A header no taller than the bar counts as fully scrolled.
            float factor = diffHeight > 0 ? Math.abs(holder.getView().getTop()) * 1f / diffHeight : 1f;
            // Title alpha lags 0.3 behind the factor and is taken before the factor is capped:
            // factor 0.5 gives title 0.2 and headline alpha 0.5, while factor 1.3 gives headline 0
            // and title 1.
            titleAlpha = factor - 0.3f;
            factor = factor > 1f ? 1f : factor;
            titleAlpha = titleAlpha > 1f ? 1f : titleAlpha;
            unEnableView.setAlpha(1 - factor);
            // The title switches to the bright style only in the last tenth of the scroll.
            if (factor > 0.9) {
              brightenTitle();
            } else {
              dimTitle();
            }
            Item item = holder.getItem();
            // An item extra under show_video_title overrides the title; a non-String value is
            // logged and the previous title is kept.
            Object exitTitle = item == null ? null : item.getExtraData("show_video_title");
            if (exitTitle != null) {
              try {
                title = (String) exitTitle;
              } catch (Exception e) {
                LogUtil.e("LandingNormalVideoTitleBar", "convert error", e);
              }
            }
          } else {
            // The bar fades in once it has been measured and the item's top margin reaches zero or
            // below, and fades out otherwise. Each animation starts only when the bar's shown
            // state differs, so repeated scroll events do not restart it.
            if (barHeight > 0 && topMargin <= 0) {
              if (!NormalV8DetailOptKt.isAlphaShown(titleBar)) {
                if (animator != null) {
                  animator.cancel();
                }
                animator = NormalV8DetailOptKt.alphaShow(titleBar);
              }
            } else {
              if (NormalV8DetailOptKt.isAlphaShown(titleBar)) {
                if (animator != null) {
                  animator.cancel();
                }
                animator = NormalV8DetailOptKt.alphaHide(titleBar);
              }
            }
            titleAlpha = 1f;
            title = TextUtils.isEmpty(KkBaseDetailDataController.relateTitle) ? defaultTitle : KkBaseDetailDataController.relateTitle;
            brightenTitle();
          }
          // The copy makes the posted task set the title as it stands at this scroll, even if the
          // field changes before the task runs; alpha is applied at once, while the text follows
          // on the dispatcher.
          CharSequence finalTitle = title;
          TaskBridge.getDispatcher().post(() -> setTitleText(finalTitle));
          titleView.setAlpha(titleAlpha);
        }
      } else {
        // Past the first item, the bar is always shown and carries the related title or the
        // default one.
        if (!NormalV8DetailOptKt.isAlphaShown(titleBar)) {
          if (animator != null) {
            animator.cancel();
          }
          animator = NormalV8DetailOptKt.alphaShow(titleBar);
        }
        title = TextUtils.isEmpty(KkBaseDetailDataController.relateTitle) ? defaultTitle : KkBaseDetailDataController.relateTitle;
        titleAlpha = 1f;
        // Unlike the branch above, this task reads the title field when it runs, not when it was
        // posted.
        TaskBridge.getDispatcher().post(this::applyTitleText);
        titleView.setAlpha(titleAlpha);
      }
    }
  }

  public void updateButtonVisibility() {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11035, (short) 10);
    if (redirector != null) {
      redirector.redirect((short) 10, this);
      return;
    }
    if (ClientExpHelper.isVideoDetailNaviBarHidden()) {
      // INVISIBLE hides the action area but keeps its layout space.
      ViewUtils.setVisibilityValue(actionContainer, View.INVISIBLE);
    } else {
      ViewUtils.setVisibilityValue(actionContainer, View.VISIBLE);
    }
  }

  @Override
  public void applyBackButtonColor() {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11035, (short) 5);
    if (redirector != null) {
      redirector.redirect((short) 5, this);
      return;
    }
    if (hidden) {
      backButton.setAlpha(1f);
      ViewUtils.setVisibilityValue(secBack, View.GONE);
    } else if (ClientExpHelper.isVideoDetailNaviBarHidden()) {
      // Both alphas at 0 would leave no back button visible, so the main one is restored to 1.
      if (secBackAlpha == 0f && titleAlpha2 == 0f) {
        secBackAlpha = 0f;
        titleAlpha2 = 1f;
      }
      secBack.setAlpha(secBackAlpha);
      backButton.setAlpha(titleAlpha2);
      ViewUtils.setVisibilityValue(secBack, View.VISIBLE);
    }
    if (hidden) {
      SkinHelper.setTextColorRes(backButton, AttrRes2.immersiveBackColor);
    } else {
      SkinHelper.setTextColorRes(backButton, NormalV8DetailOptKt.getDetailBackgroundColorRes());
    }
  }

  @Override
  public void applyTitleTextColor() {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11035, (short) 7);
    if (redirector != null) {
      redirector.redirect((short) 7, this);
      return;
    }
    if (titleBar != null) {
      titleBar.setTitleTextColor(NormalV8DetailOptKt.getDetailBackgroundColorRes());
    }
  }

  @Override
  public int filterVisibility(int visibility) {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11035, (short) 8);
    if (redirector != null) {
      return (Integer) redirector.redirect((short) 8, this, visibility);
    }
    // In the merged detail layout, a request to show becomes INVISIBLE, which keeps the space;
    // GONE and INVISIBLE pass through unchanged.
    if (NormalV8DetailOptKt.isNormalV8DetailMerge() && visibility == View.VISIBLE) {
      return View.INVISIBLE;
    }
    return visibility;
  }

  @Override
  public void initTitleBar() {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11035, (short) 2);
    if (redirector != null) {
      redirector.redirect((short) 2, this);
      return;
    }
    super.initTitleBar();
    // Assigned after the base init runs, so it takes precedence over any value set there.
    titleColorRes = NormalV8DetailOptKt.getDetailDividerColorRes();
  }

  @Override
  public void bindViews(TitleBarHolder holder) {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11035, (short) 3);
    if (redirector != null) {
      redirector.redirect((short) 3, this, holder);
      return;
    }
    super.bindViews(holder);
    addSecBackView();
  }

  @Override
  public void refreshTitleBar() {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11035, (short) 6);
    if (redirector != null) {
      redirector.redirect((short) 6, this);
      return;
    }
    super.refreshTitleBar();
    if (titleBar != null) {
      // The color is reapplied to both the bar and its title text view found by id; a missing text
      // view is skipped.
      titleBar.setTitleTextColor(NormalV8DetailOptKt.getDetailBackgroundColorRes());
      TextView view = titleBar.findViewById(VideoViewIds.titleBarTextId);
      if (view != null) {
        SkinHelper.setTextColorRes(view, NormalV8DetailOptKt.getDetailBackgroundColorRes());
      }
    }
  }
}

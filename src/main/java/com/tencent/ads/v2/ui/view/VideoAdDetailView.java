/*
 * Builds a rounded call-to-action button for a video ad, in one of two styles: a single
 * recommendation image, or a translucent container holding an optional icon and a one-line label.
 * init builds the child views and records styleType, which later methods check before touching the
 * label; update rebuilds everything for a new AdItem. show lays the button out for the mode set by
 * setFullscreen. In fullscreen mode with enableSlide, it swaps action labels for tap hints and
 * schedules autoSlideRunnable to collapse the label after tipsDuration. Clicks go through an
 * internal listener that either toggles the hint's slide or forwards to the caller's listener.
 */
package com.tencent.ads.v2.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;

import com.tencent.ads.data.AdItem;
import com.tencent.ads.utility.Utils;
import com.tencent.ams.adcore.miniprogram.AdMiniProgramManager;
import com.tencent.ams.adcore.utility.AdCoreUtils;
import com.tencent.news.core.tads.vm.AdActionBtnText;

public class VideoAdDetailView extends LinearLayout {
   /**
    * Values of styleType: TYPE_TEXT is the icon-and-label container, and TYPE_IMAGE is the single
    * recommendation image.
    */
   public static final int TYPE_TEXT = 0;
   public static final int TYPE_IMAGE = 1;
   public final static String DETAIL_TEXT = AdActionBtnText.INSTANCE.getOpenDetailText();
   private static final String TAG = VideoAdDetailView.class.getSimpleName();
   public final static String NOT_INTEREST_TEXT = "不感兴趣";
   public static final String DOWNLOAD_APP_TEXT = AdActionBtnText.INSTANCE.getDownloadAppText();
   public static final String OPEN_APP_TEXT = AdActionBtnText.INSTANCE
           .getOpenAppText();
   public static final String OPEN_WECHAT_TEXT = AdActionBtnText.INSTANCE
           .getOpenWxMiniProgramText();
   public LinearLayout detailView;
   public ImageView detailImg;
   public TextView detailText;
   public ShapeDrawable sd;
   public View.OnClickListener outOnClickListener;
   public boolean isFullscreenClick;
   public int textWidth;
   public int styleType;
   /**
    * Milliseconds before the fullscreen hint collapses; 5 * 1000 gives 5000 ms.
    */
   public long tipsDuration = 5 * 1000;//中心广告的翻转tips的停留时间。
   public boolean isTipsShown = true;//中心广告的翻转tips是否显示
   public boolean enableSlide = false; //中心广告的翻转tips，是否支持显示，如果true：显示；如果false：不显示。只影响中心广告。
   public String clickTips = "轻触视频，了解详情";
   public String downloadClickTips = "轻触视频，立即下载";
   public String openAppClickTips = "轻触视频，进入应用";
   public String openWechatClickTips = "轻触视频，进入小程序";
   /**
    * Posted on detailText by show and slideIn. When it fires, it collapses the label only if the
    * label is still visible, then marks the hint hidden so the next fullscreen click slides it
    * back in.
    */
   public Runnable autoSlideRunnable = new Runnable() {
      @Override
      public void run() {
         if (detailText.getVisibility() != View.VISIBLE) {
            return;
         }
         VideoAdDetailView.this.slideOut();
         isTipsShown = false;
      }
   };
   private AdItem adItem;

   public VideoAdDetailView(Context context, AdItem ai) {
      super(context);
      adItem = ai;
      init(context, ai);
   }

   /**
    * Both icon drawables are loaded from assets at a third of AdCoreUtils.sDensity, and a new
    * drawable is created on every call.
    */
   public Drawable createFullScreenTipsDrawablePressed() {
      return Utils.drawableFromAssets(
              "images/ad_click_tips_pressed.png", AdCoreUtils.sDensity / 3);
   }

   public Drawable createFullScreenTipsDrawableNormal() {
      return Utils.drawableFromAssets("images/ad_click_tips.png",
              AdCoreUtils.sDensity / 3);
   }

   /**
    * Sizing and colour hooks; being public and non-final, a subclass can override them. Pixel
    * sizes are dp times AdCoreUtils.sDensity, truncated to int, so density 3 gives 42 px for 14
    * dp.
    */
   public int padding() {
      return 0;
   }

   public float textSize() {
      return 14;
   }

   public int textLeftMargin() {
      return (int) (14 * AdCoreUtils.sDensity);
   }

   public int textRightMargin() {
      return (int) (14 * AdCoreUtils.sDensity);
   }

   public int imgLeftMargin() {
      return (int) (5 * AdCoreUtils.sDensity);
   }

   // px
   public int roundCorner() {
      return (int) (36 * AdCoreUtils.sDensity);
   }

   public int layoutHeight() {
      return (int) (36 * AdCoreUtils.sDensity);
   }

   /**
    * Used as the icon height, while layoutHeight is used as its width.
    */
   public int layoutHeightDump() {
      return (int) (30 * AdCoreUtils.sDensity);
   }

   /**
    * ARGB black at alpha 0x80, about half opaque, used as the resting fullscreen background.
    */
   public int backgroundColor() {
      return 0x80000000;
   }

   /**
    * Pressed and released colours share alpha 0xBF, about 75% opaque.
    */
   public int backgroundDownColor() {
      return 0xBFE56300;
   }

   public int backgroundUpColor() {
      return 0xBFFF7000;
   }

   /**
    * Old children are removed first so init does not add a second container beside the first.
    */
   public void update(AdItem ai) {
      this.removeAllViews();
      init(this.getContext(), ai);
   }

   public void init(Context context, AdItem ai) {
      this.adItem = ai;
      // A null item takes the text branch, so only a VIP commend ad gets the image style.
      if (ai != null && ai.isVipCommendAd()) {
         ImageView view = new ImageView(context);
         view.setImageDrawable(Utils.drawableFromAssets(
                 "images/ad_recommendation.png", AdCoreUtils.sDensity / 3));
         addView(view);
         styleType = TYPE_IMAGE;
      } else {
         detailView = new LinearLayout(context);
         detailView.setGravity(Gravity.CENTER);
         detailView.setOrientation(HORIZONTAL);
         int padding = padding();
         detailView.setPadding(padding, padding, padding, padding);
         int r = roundCorner();
         // RoundRectShape takes an x and y radius for each of the four corners, so one radius
         // repeated eight times rounds every corner equally.
         float[] outerR = new float[]{r, r, r, r, r, r, r, r};
         RoundRectShape rr = new RoundRectShape(outerR, null, null);
         sd = new ShapeDrawable(rr);
         sd.getPaint().setColor(backgroundColor());
         sd.getPaint().setStyle(Paint.Style.FILL);
         detailView.setBackgroundDrawable(sd);
         detailImg = new ImageView(context);
         // The icon stays hidden until resetFullscreen makes it visible.
         detailImg.setVisibility(View.GONE);
         setFullScreenImg(false);
         LayoutParams imgLp = new LayoutParams(layoutHeight(),
                 layoutHeightDump());
         imgLp.leftMargin = imgLeftMargin();
         detailView.addView(detailImg, imgLp);
         // Any Throwable while building the label is swallowed, so the container is still added to
         // this view.
         try {
            detailText = new TextView(context);
            detailText.setTextColor(Color.WHITE);
            detailText
                    .setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize());
            detailText.setSingleLine();
            LayoutParams lp = new LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.leftMargin = textLeftMargin();
            lp.rightMargin = textLeftMargin();
            detailView.addView(detailText, lp);
         } catch (Throwable t) {
         }
         addView(detailView);
         styleType = TYPE_TEXT;
      }
      this.setGravity(Gravity.CENTER);
      this.setOrientation(HORIZONTAL);
      // Press feedback applies to the text style only, and is skipped in fullscreen mode.
      // Returning false leaves the event unconsumed, so normal click handling still runs.
      if (styleType == TYPE_TEXT) {
         setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
               if (isFullscreenClick) {
                  return false;
               }
               switch (event.getAction()) {
                  case MotionEvent.ACTION_DOWN:
                     sd.getPaint().setColor(backgroundDownColor());
                     // Color.TRANSPARENT is 0, so the sum is 0x7FFFFFFF: white at roughly half
                     // alpha while pressed.
                     detailText.setTextColor(Color.TRANSPARENT + 0x7FFFFFFF);
                     invalidate();
                     break;
                  case MotionEvent.ACTION_UP:
                  case MotionEvent.ACTION_CANCEL:
                     sd.getPaint().setColor(backgroundUpColor());
                     detailText.setTextColor(Color.WHITE);
                     invalidate();
                     break;
               }
               return false;
            }
         });
      }
   }

   public void setBackgroundColorInt(@ColorInt int color) {
      sd.getPaint().setColor(color);
   }

   /**
    * A non-null listener is stored rather than installed directly; the internal onClickListener
    * decides whether to call it.
    */
   @Override
   public void setOnClickListener(View.OnClickListener l) {
      if (l != null) {
         super.setOnClickListener(onClickListener);
         outOnClickListener = l;
      } else {
         super.setOnClickListener(null);
      }
   }

   public View.OnClickListener onClickListener = new View.OnClickListener() {
      @Override
      public void onClick(View v) {
         // In sliding fullscreen mode, a click toggles the hint instead of reaching the caller.
         // The pending collapse is cancelled first so it cannot fire mid-animation; slideIn
         // schedules a new one, and slideOut does not.
         if (enableSlide && isFullscreenClick && detailText != null) {
            detailText.removeCallbacks(autoSlideRunnable);
            if (isTipsShown) {
               VideoAdDetailView.this.slideOut();
               isTipsShown = false;
            } else {
               VideoAdDetailView.this.slideIn();
               isTipsShown = true;
            }
         } else {
            if (null != outOnClickListener) {
               outOnClickListener.onClick(v);
            }
         }
      }
   };

   /**
    * Ignored for the image style, whose label is never built. In sliding fullscreen mode, the
    * three action labels are replaced by matching tap hints, and any other text is shown
    * unchanged.
    */
   public void setText(String text) {
      if (styleType == TYPE_IMAGE) {
         return;
      }
      if (enableSlide && isFullscreenClick) {
         if (DOWNLOAD_APP_TEXT.equals(text)) {
            text = downloadClickTips;
         } else if (OPEN_APP_TEXT.equals(text)) {
            text = openAppClickTips;
         } else if (OPEN_WECHAT_TEXT.equals(text)) {
            text = openWechatClickTips;
         }
      }

      detailText.setText(text);
      if (enableSlide && isFullscreenClick) {
         // The width spec of 0 is UNSPECIFIED, so the label measures its full single-line width at
         // the exact button height. That width becomes textWidth, the target size for the slide
         // animations.
         int height = View.MeasureSpec.makeMeasureSpec(layoutHeight(),
                 View.MeasureSpec.EXACTLY);
         detailText.measure(0, height);
         detailText.setGravity(Gravity.CENTER);
         textWidth = detailText.getMeasuredWidth();
      }
      invalidate();
   }

   /**
    * Returns early when no icon exists, for example in the image style.
    */
   public void setFullScreenImg(boolean touched) {
      if (detailImg == null) {
         return;
      }
      if (touched) {
         detailImg.setImageDrawable(createFullScreenTipsDrawablePressed());
      } else {
         detailImg.setImageDrawable(createFullScreenTipsDrawableNormal());
      }
   }

   /**
    * Normal mode hides the icon and gives the label equal side margins at the button height, on
    * the released background colour.
    */
   public void resetNormal() {
      sd.getPaint().setColor(backgroundUpColor());
      detailImg.setVisibility(View.GONE);
      LayoutParams lp = new LayoutParams(
              ViewGroup.LayoutParams.WRAP_CONTENT, layoutHeight());
      lp.leftMargin = textRightMargin();
      lp.rightMargin = textRightMargin();
      detailText.setLayoutParams(lp);
      detailText.setGravity(Gravity.CENTER);
      invalidate();
   }

   /**
    * Fullscreen mode shows the icon and stops any running slide. With enableSlide, it also picks
    * the hint that matches the current label.
    */
   public void resetFullscreen() {
      sd.getPaint().setColor(backgroundColor());
      detailImg.setVisibility(View.VISIBLE);
      detailText.clearAnimation();
      if (enableSlide) {
         //重置中心广告
         String currentText = detailText.getText().toString();
         // Checks run in order: download, then open app, then WeChat mini program, then the
         // generic clickTips. Each accepts either the raw action text or its hint, so calling this
         // again keeps the same hint; for example, a download ad showing downloadClickTips stays
         // on downloadClickTips.
         if ((adItem != null && adItem.isDownload() &&
                 (DOWNLOAD_APP_TEXT.equals(currentText) ||
                         downloadClickTips.equals(currentText)))) {
            setText(downloadClickTips);

         } else if (adItem != null && adItem.isOpenAppEnable() &&
                 (OPEN_APP_TEXT.equals(currentText) ||
                         openAppClickTips.equals(currentText))) {
            setText(openAppClickTips);

         } else if (AdMiniProgramManager.getInstance().isOpenWeChatMiniProgramEnable(adItem)
                 && (OPEN_WECHAT_TEXT.equals(currentText) ||
                 openWechatClickTips.equals(currentText))) {
            setText(openWechatClickTips);

         } else {
            setText(clickTips);
         }
      }
      // The label's left margin is 0 because it sits right after the icon, which carries
      // imgLeftMargin itself.
      LayoutParams lp = new LayoutParams(
              ViewGroup.LayoutParams.WRAP_CONTENT, layoutHeight());
      lp.leftMargin = 0;
      lp.rightMargin = textRightMargin();
      detailText.setGravity(Gravity.CENTER);
      detailText.setLayoutParams(lp);
      LayoutParams imgLp = (LayoutParams) detailImg.getLayoutParams();
      imgLp.leftMargin = imgLeftMargin();
      detailImg.setLayoutParams(imgLp);
      invalidate();
   }

   public void setFullscreen(boolean fullscreenClick) {
      this.isFullscreenClick = fullscreenClick;
   }

   /**
    * The image style simply fades in to 0.9 alpha over 500 ms. The text style first re-lays out
    * for the current mode, then fades in over 50 ms.
    */
   public void show() {
      if (styleType == TYPE_IMAGE) {
         AlphaAnimation aa = new AlphaAnimation(0.0F, 0.9F);
         aa.setDuration(500);
         startAnimation(aa);
         setVisibility(View.VISIBLE);
      } else {
         // Cancelling the pending collapse and any slide before re-layout stops a timer from an
         // earlier show from collapsing the fresh hint.
         detailText.removeCallbacks(autoSlideRunnable);
         detailText.clearAnimation();
         if (isFullscreenClick) {
            isTipsShown = true;
            resetFullscreen();
            // Both specs are UNSPECIFIED, so this width replaces the one setText measured at the
            // exact height.
            detailText.measure(0, 0);
            textWidth = detailText.getMeasuredWidth();
            if (enableSlide) {
               //只有开启才会显示中心广告的翻转TIpps
               detailText.postDelayed(autoSlideRunnable, tipsDuration);
            }
         } else {
            resetNormal();
         }
         AlphaAnimation aa = new AlphaAnimation(0.0F, 0.9F);
         aa.setDuration(50);
         startAnimation(aa);
         setVisibility(View.VISIBLE);
      }
   }

   /**
    * Expands the label from zero width to textWidth over 500 ms, then schedules the next automatic
    * collapse.
    */
   public void slideIn() {
      detailText.clearAnimation();
      Animation a = new Animation() {
         @Override
         public void applyTransformation(float i, Transformation t) {
            LayoutParams lp = (LayoutParams) detailText
                    .getLayoutParams();
            // i is the interpolated time from 0 to 1, so with textWidth 200 the label is 100 px
            // wide at i = 0.5.
            lp.width = (int) (textWidth * i);
            // On the first frame the icon's left margin is restored; the label's right margin
            // returns only on the last frame, so it grows in after the text.
            if (i == 0) {
               lp.leftMargin = 0;
               LayoutParams imgLp = (LayoutParams) detailImg
                       .getLayoutParams();
               imgLp.leftMargin = imgLeftMargin();
               detailImg.setLayoutParams(imgLp);
            }
            if (i == 1) {
               lp.rightMargin = textRightMargin();
            }
            detailText.setLayoutParams(lp);
         }
      };
      a.setDuration(500);
      detailText.startAnimation(a);
      detailText.postDelayed(autoSlideRunnable, tipsDuration);
   }

   /**
    * Shrinks the label from textWidth to zero over 500 ms. The slide takes away the label's
    * margins and the icon's left margin, leaving only the icon.
    */
   public void slideOut() {
      detailText.clearAnimation();
      Animation a = new Animation() {
         @Override
         public void applyTransformation(float i, Transformation t) {
            LayoutParams lp = (LayoutParams) detailText
                    .getLayoutParams();
            // The width runs backwards: with textWidth 200, i = 0.25 gives 150 px.
            lp.width = (int) (textWidth * (1 - i));
            if (i == 1) {
               lp.leftMargin = 0;
               lp.rightMargin = 0;
               LayoutParams imgLp = (LayoutParams) detailImg
                       .getLayoutParams();
               imgLp.leftMargin = 0;
               detailImg.setLayoutParams(imgLp);
            }
            // The left margin is zeroed on every frame, so the label stays flush against the icon
            // while it shrinks.
            lp.leftMargin = 0;
            detailText.setLayoutParams(lp);
         }
      };
      a.setDuration(500);
      detailText.startAnimation(a);
   }
}

/*
 * Overlays partly transparent mask cells on a video view, one per uin, at rectangles given in
 * video-frame coordinates. onCreate inflates a RelativeLayout from the stub. attachView supplies
 * the video view and setDependency supplies the host used for logging and Lottie views. All three
 * must precede setMaskData. setMaskData scales each rectangle to fit the view height, centres it
 * horizontally, and adds a tagged FrameLayout with a text or loading placeholder. isMasked finds
 * cells by that tag and clearMasks removes them all. Each method defers to a redirector when one
 * exists.
 */
package com.tencent.ilive.linkmicmaskcomponent;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.falco.base.libapi.lottie.LottieAnimationViewInterface;
import com.tencent.falco.utils.DisplayUtils;
import com.tencent.ilive.linkmicmaskcomponent_interface.LinkMicMaskView;
import com.tencent.ilive.linkmicmaskcomponent_interface.MaskDependency;
import com.tencent.ilive.loading.LoadingAnimations;
import com.tencent.ilive.uicomponent.UIBaseComponent;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.util.List;

/**
 * 音频连麦UI可视化组件
 */
public class LinkMicMaskComponentImpl extends UIBaseComponent implements LinkMicMaskView {

    /**
     * Provides the logger and creates Lottie views. It must be set before setMaskData runs.
     */
    public MaskDependency host;
    /**
     * Root holding one FrameLayout per masked uin, tagged with that uin. It is null until
     * onCreate.
     */
    public RelativeLayout maskLayout;
    /**
     * videoWidth and videoHeight hold the frame size from the last setMaskData call, in the units
     * of the MaskData coordinates.
     */
    public float videoWidth;
    public float videoHeight;
    public Context context;
    public View videoView;
    /**
     * screenHeight and screenWidth hold the pixel size of videoView, re-read on every setMaskData
     * call.
     */
    public float screenHeight;
    public float screenWidth;
    // mask color
    public int maskColor;

    public LinkMicMaskComponentImpl() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33469, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
            return;
        }
        // An ARGB black with partial alpha, used as each cell's background. It is assigned only
        // when no redirector takes over construction.
        maskColor = 0xB3000000;
    }

    @Override
    public void onCreate(View parentView) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33469, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, parentView);
            return;
        }
        super.onCreate(parentView);
        // The root must be a RelativeLayout, because cells are placed with RelativeLayout margins.
        ViewStub viewStub = (ViewStub) parentView;
        context = viewStub.getContext();
        viewStub.setLayoutResource(LinkMicMaskLayoutIds.maskLayoutId);
        maskLayout = (RelativeLayout) viewStub.inflate();
    }

    @Override
    public void setDependency(MaskDependency dependency) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33469, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, dependency);
            return;
        }
        host = dependency;
    }

    @Override
    public void setMaskData(int width, int height, List<MaskData> maskDataList) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33469, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, new Object[]{this, Integer.valueOf(width), Integer.valueOf(height), maskDataList});
            return;
        }
        // The sizes are stored before the loop because every geometry helper reads these fields.
        this.videoWidth = width;
        this.videoHeight = height;
        // videoView comes from attachView. If attachView has not been called, this line fails on
        // null.
        screenWidth = videoView.getWidth();
        screenHeight = videoView.getHeight();
        host.getLog().i("LinkMicMaskComponent", "video mask width=" + width);
        host.getLog().i("LinkMicMaskComponent", "video mask height=" + height);
        host.getLog().i("LinkMicMaskComponent", "screen height=" + screenHeight + "screen width=" + screenWidth);


        // Masks accumulate across calls until clearMasks. An empty list adds nothing but still
        // updates the stored sizes.
        for (MaskData maskData : maskDataList) {
            FrameLayout childLayout = new FrameLayout(context);
            // Example: an 800x400 frame in a 1000x1200 view gives scale 3 and offsetX 700. A mask
            // at x=300, y=50 with size 200x100 then gets width 600, height 302, left 200 and top
            // 153.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(getMaskWidth(maskData), getMaskHeight(maskData));
            params.leftMargin = getLeftMargin(maskData);
            params.topMargin = getTopMargin(maskData);
            childLayout.setLayoutParams(params);
            childLayout.setBackgroundColor(maskColor);
            View placeholderView = createPlaceholderView(maskData.showText, childLayout);
            childLayout.addView(placeholderView);
            // isMasked and the duplicate check below both search for this tag.
            childLayout.setTag(maskData.uin);
            // A uin that is already present is skipped, and the entries after it are still
            // processed.
            View hasView = maskLayout.findViewWithTag(maskData.uin);
            if (hasView != null) {
                continue;
            }
            // For a uin already present, the cell built above is discarded, so the existing mask
            // keeps its old size and position.
            maskLayout.addView(childLayout);
        }
    }

    @Override
    public boolean isMasked(long uin) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33469, (short) 7);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 7, this, uin);
        }
        // findViewWithTag compares with equals against the boxed long, so it matches only tags
        // equal to that Long. It returns false before onCreate.
        return maskLayout != null && maskLayout.findViewWithTag(uin) != null;
    }

    @Override
    public void attachView(View view) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33469, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, view);
            return;
        }
        this.videoView = view;
    }

    @Override
    public void clearMasks() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33469, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this);
            return;
        }
        if (maskLayout != null) {
            // Removes every cell. The stored video and view sizes are kept.
            maskLayout.removeAllViews();
        }
    }

    /**
     * Fits the frame to the view height, so the scaled frame spans screenHeight and needs no
     * vertical offset. If videoHeight is 0, the float division gives infinity or NaN instead of
     * throwing.
     */
    public final float getVideoScale() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33469, (short) 10);
        if (redirector != null) {
            return (Float) redirector.redirect((short) 10, this);
        }
        return screenHeight / videoHeight;
    }

    /**
     * The scaled x minus the horizontal crop, clamped at 0. getMaskWidth removes the same overhang
     * from the width.
     */
    public final int getLeftMargin(MaskData maskData) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33469, (short) 12);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 12, this, maskData);
        }
        int leftMargin = (int) ((maskData.maskX * getVideoScale()) - getOffsetX());
        return leftMargin < 0 ? 0 : leftMargin;
    }

    public final int getTopMargin(MaskData maskData) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33469, (short) 13);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 13, this, maskData);
        }
        // No offset is subtracted because the height fits exactly. 3 pixels are added, so maskY 50
        // at scale 3 gives 153.
        int topMargin = (int) (maskData.maskY * getVideoScale()) + 3;
        return topMargin < 0 ? 0 : topMargin;
    }

    public final int getMaskHeight(MaskData maskData) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33469, (short) 15);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 15, this, maskData);
        }
        // Adds 2 pixels to the scaled height and applies no clamp to the view.
        return (int) (maskData.maskHeight * getVideoScale()) + 2;
    }

    /**
     * Half the excess of the scaled frame width over the view width, i.e. what centring crops from
     * each side. In the example, (2400 − 1000) / 2 = 700. A negative value shifts cells right.
     */
    public final float getOffsetX() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33469, (short) 11);
        if (redirector != null) {
            return (Float) redirector.redirect((short) 11, this);
        }
        float dx = (videoWidth * getVideoScale()) - screenWidth;
        return dx / 2;
    }

    /**
     * Same as getLeftMargin without the clamp. It is negative when the mask starts in the cropped
     * left strip.
     */
    public final int getRawLeft(MaskData maskData) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33469, (short) 9);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 9, this, maskData);
        }
        float scale = getVideoScale();
        float offsetX = getOffsetX();
        return (int) (maskData.maskX * scale - offsetX);
    }

    public final int getMaskWidth(MaskData maskData) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33469, (short) 14);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 14, this, maskData);
        }
        int rawLeft = getRawLeft(maskData);
        int width = 0;
        // Adding the negative rawLeft keeps the right edge in place. For x=100 and width 200 at
        // scale 3 with offset 700, rawLeft is −400, so width is 200, drawn from 0 to 200.
        if (rawLeft < 0) {
            // 防止左边出边
            width = (int) (rawLeft + maskData.maskWidth * getVideoScale());
        } else {
            // 正常宽度
            width = (int) (maskData.maskWidth * getVideoScale());
        }
        // the mask can't overflow
        if (width > screenWidth) {
            width = (int) screenWidth;
        }

        return width;
    }

    /**
     * With showText true it builds a styled centred TextView. Otherwise it inflates the item
     * layout and puts a looping Lottie animation from host into its container.
     */
    public final View createPlaceholderView(boolean showText, ViewGroup parent) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33469, (short) 16);
        if (redirector != null) {
            return (View) redirector.redirect((short) 16, new Object[]{this, Boolean.valueOf(showText), parent});
        }
        if (showText) {
            TextView row1 = new TextView(context);
            row1.setText("主播暂时离开...");
            styleHintText(row1);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
            row1.setLayoutParams(params);
            return row1;
        } else {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // attachToRoot is false, so parent only guides inflation. The params are replaced
            // below and the caller adds the view.
            ViewGroup view = (ViewGroup) LayoutInflater.from(context).inflate(LinkMicMaskLayoutIds.itemLayoutId, parent, false);
            FrameLayout playerContainer = (FrameLayout) view.findViewById(LinkMicMaskIds.containerId);
            // Each placeholder gets its own animation instance, and host must already be set.
            final LottieAnimationViewInterface animation = host.createLottie(context);
            playerContainer.addView((View) animation);
            animation.setAnimation(LoadingAnimations.getAnimationPath());
            animation.setRepeatMode(ValueAnimator.RESTART);
            animation.setRepeatCount(ValueAnimator.INFINITE);
            // Playback is posted to the view's queue rather than started here, while the view is
            // still detached.
            view.post(new Runnable() {
                {
                    IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(33468, (short) 1);
                    if (redirector1 != null) {
                        redirector1.redirect((short) 1, this, LinkMicMaskComponentImpl.this, animation);
                    }
                }

                @Override
                public void run() {
                    IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(33468, (short) 2);
                    if (redirector1 != null) {
                        redirector1.redirect((short) 2, this);
                        return;
                    }
                    animation.playAnimation();
                }
            });
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
            view.setLayoutParams(params);
            return view;
        }
    }

    public final void styleHintText(TextView hint) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33469, (short) 17);
        if (redirector != null) {
            redirector.redirect((short) 17, this, hint);
            return;
        }
        // White 12sp text with 4dp extra line spacing, centred, at 0.7 alpha.
        hint.setTextColor(Color.WHITE);
        hint.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        hint.setLineSpacing(DisplayUtils.dpToPx(context, 4f), 1f);
        hint.setGravity(Gravity.CENTER);
        hint.setAlpha(0.7f);
    }
}

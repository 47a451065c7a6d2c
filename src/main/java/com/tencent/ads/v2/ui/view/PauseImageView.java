/*
 * Builds a pause-time ad overlay from an AdItem's bitmap. setData adds a centered vertical
 * LinearLayout holding a fixed-size image container, calls addPauseTipsView with that layout, and
 * then places a close button in this frame's top-end corner. Anonymous listeners handle the image
 * and close clicks and read the stored imageClickListener and closeClickListener only when a click
 * happens, so the setters may be called before or after setData. Each public method first asks
 * PatchRedirectCenter for a redirector; if one is returned, the call goes to it and the method's
 * own body is skipped.
 */
package com.tencent.ads.v2.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.tencent.ads.data.AdItem;
import com.tencent.ads.utility.Utils;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

public class PauseImageView extends FrameLayout {

    /**
     * Set only by setData, and only once it gets past the null checks, so getAdImageContainer
     * returns null before that.
     */
    private FrameLayout adImageContainer;
    private OnClickListener imageClickListener;
    private OnClickListener closeClickListener;

    public PauseImageView(Context context) {
        super(context);
        // When a redirector exists for this class id and method index, it receives the call;
        // otherwise the local body runs.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22498, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
        }
    }

    public FrameLayout getAdImageContainer() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22498, (short) 4);
        if (redirector != null) {
            return (FrameLayout) redirector.redirect((short) 4, this);
        }
        return adImageContainer;
    }

    public void setCloseClickListener(OnClickListener closeClickListener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22498, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, closeClickListener);
            return;
        }
        this.closeClickListener = closeClickListener;
    }

    public void setData(AdItem adItem, int ratio) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22498, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, adItem, ratio);
            return;
        }
        // Returns without adding any view when the item or its bitmap is null.
        if (adItem == null) {
            return;
        }
        Bitmap bitmap = adItem.getAdImage();
        if (bitmap == null) {
            return;
        }
        // Children are appended on each call that gets past the null checks; nothing already in
        // this frame is removed here.
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        addView(layout, layoutParams);

        adImageContainer = new FrameLayout(getContext());
        // A ratio of 2 selects 228x69 dp, and any other value, such as 0 or 1, selects 152x46 dp;
        // Utils.dip2px converts both to pixels.
        LinearLayout.LayoutParams containerParams = new LinearLayout.LayoutParams(
                Utils.dip2px(ratio == 2 ? 228.0F : 152.0F),
                Utils.dip2px(ratio == 2 ? 69.0F : 46.0F));
        containerParams.gravity = Gravity.CENTER_HORIZONTAL;
        layout.addView(adImageContainer, containerParams);

        // A corner radius of 0 is passed, so the bitmap keeps square corners while still being
        // drawn through RoundedImageView's onDraw, which stretches it over the container.
        ImageView imageView = new RoundedImageView(getContext(), 0);
        imageView.setImageBitmap(bitmap);
        LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        adImageContainer.addView(imageView, imageParams);
        imageView.setOnClickListener(new OnClickListener() {
            {
                IPatchRedirector initRedirector = PatchRedirectCenter.getRedirector(22496, (short) 1);
                if (initRedirector != null) {
                    initRedirector.redirect((short) 1, this, PauseImageView.this);
                }
            }

            @Override
            public void onClick(View v) {
                IPatchRedirector clickRedirector = PatchRedirectCenter.getRedirector(22496, (short) 2);
                if (clickRedirector != null) {
                    clickRedirector.redirect((short) 2, this, v);
                    return;
                }
                // The EventCollector calls bracket the delegate, with onViewClickedBefore before
                // it and onViewClicked after it; both calls still happen when no listener is set.
                EventCollector.getInstance().onViewClickedBefore(v);
                if (imageClickListener != null) {
                    imageClickListener.onClick(v);
                }
                EventCollector.getInstance().onViewClicked(v);
            }
        });
        // Called after the image container is added, so any view the hook appends to the vertical
        // layout lands below the image.
        addPauseTipsView(layout);
        FrameLayout closeLayout = new FrameLayout(getContext());
        // The 35x20 dp frame holds a 34x15 dp icon at its top-end, and the click listener is set
        // on the frame, so the tap area reaches 1 dp past the icon's start edge and 5 dp below it.
        LayoutParams closeParams1 = new LayoutParams(Utils.dip2px(35.0F), Utils.dip2px(20.0F));
        closeParams1.gravity = Gravity.TOP | Gravity.END;
        addView(closeLayout, closeParams1);

        ImageView closeView = new ImageView(getContext());
        closeView.setImageDrawable(Utils.drawableFromAssets("images/ad_close_on_image.png", 1.0F));
        LayoutParams closeParams2 = new LayoutParams(Utils.dip2px(34.0F), Utils.dip2px(15.0F));
        closeParams2.gravity = Gravity.TOP | Gravity.END;
        closeLayout.addView(closeView, closeParams2);
        closeLayout.setOnClickListener(new OnClickListener() {
            {
                IPatchRedirector initRedirector = PatchRedirectCenter.getRedirector(22497, (short) 1);
                if (initRedirector != null) {
                    initRedirector.redirect((short) 1, this, PauseImageView.this);
                }
            }

            @Override
            public void onClick(View v) {
                IPatchRedirector clickRedirector = PatchRedirectCenter.getRedirector(22497, (short) 2);
                if (clickRedirector != null) {
                    clickRedirector.redirect((short) 2, this, v);
                    return;
                }
                EventCollector.getInstance().onViewClickedBefore(v);
                // Read at click time, so a listener set after setData still takes effect.
                if (closeClickListener != null) {
                    closeClickListener.onClick(v);
                }
                EventCollector.getInstance().onViewClicked(v);
            }
        });
    }

    public void setImageClickListener(OnClickListener imageClickListener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22498, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, imageClickListener);
            return;
        }
        this.imageClickListener = imageClickListener;
    }

    // Hook for adding a tips view below the ad image; does nothing by default.
    public void addPauseTipsView(ViewGroup layout) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22498, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, layout);
        }
    }
}

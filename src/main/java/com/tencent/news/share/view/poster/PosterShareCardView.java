/*
 * A card frame that wraps a poster body with a head image, logo, QR code and scroll area. It
 * serves both as the PosterCard a share flow fills and as the source view for doodling on a
 * capture. The constructor reads the touch slop, tags skin attributes and calls initView, which
 * inflates getLayoutRes, finds the children and installs two listeners that share mCardMask. A
 * one-time layout check shows the mask when the content is taller than the scroll view, and
 * scrolling past the slop hides it. setInnerView inserts a body into the container, setData fills
 * the QR view and then rescales the card through adaptDensity, and getSupplyBitmap captures the
 * card as a bitmap.
 */
package com.tencent.news.share.view.poster;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.biz.share.ShareIds;
import com.tencent.news.biz.share.ShareLayoutIds;
import com.tencent.news.job.image.RoundedAsyncImageView;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.res.ResIds;
import com.tencent.news.res.ResIdsPrimary;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.share.capture.ScreenCaptureDoodleView;
import com.tencent.news.share.capture.ScreenCaptureHelper2;
import com.tencent.news.skin.core.SkinInternalHelper;
import com.tencent.news.ui.view.ScrollViewEx;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.view.DimenUtils;
import com.tencent.news.utils.view.ViewScaleKt;
import com.tencent.news.utils.view.ViewUtils;

public class PosterShareCardView extends FrameLayout implements ScreenCaptureDoodleView.DoodleSource, PosterCard {
    /**
     * Shown when the content overflows the scroll view after the first layout, and set to GONE
     * once a scroll passes mScrollSlop. Nothing in this class shows it again.
     */
    private View mCardMask;
    private View mDoodleExtendView;
    public RoundedAsyncImageView mHeadImage;
    public ImageView mLogo;
    private ViewGroup mPosterContainer;
    public PosterShareQrView mPosterShareQrView;
    private View mRoot;
    /**
     * The system touch slop in pixels, read in the constructor from the app context's
     * ViewConfiguration. Scroll values at or below it leave the mask in place.
     */
    private int mScrollSlop;
    private ScrollViewEx mScrollView;
    private View mShadowView;

    public PosterShareCardView(@NonNull Context context) {
        this(context, null);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23446, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
        }
    }

    public void initView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23446, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this);
            return;
        }
        // getLayoutRes can be overridden, so a subclass can swap the layout and still use these
        // lookups. Because initView runs from the constructor, an override runs before the
        // subclass's own field initializers. The layout must contain doodle_extend_view and
        // scroll_view, because both are dereferenced right below.
        this.mRoot = LayoutInflater.from(getContext()).inflate(getLayoutRes(), this, true);
        this.mPosterContainer = (ViewGroup) findViewById(ShareIds.poster_container);
        this.mHeadImage = (RoundedAsyncImageView) findViewById(ResIds.head_image);
        this.mLogo = (ImageView) findViewById(ResIds.logo);
        this.mShadowView = findViewById(ShareIds.shadow_view);
        this.mPosterShareQrView = (PosterShareQrView) findViewById(ResIds.poster_share_qr_view);
        this.mCardMask = findViewById(ResIds.card_mask);
        this.mDoodleExtendView = findViewById(ResIds.doodle_extend_view);
        this.mScrollView = (ScrollViewEx) findViewById(ResIds.scroll_view);
        this.mDoodleExtendView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() { // from class: com.tencent.news.share.view.poster.PosterShareCardView.1
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(23444, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, PosterShareCardView.this);
                }
            }

            @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
            public void onGlobalLayout() {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23444, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this);
                    return;
                }
                // Measured heights are set by the time a global layout fires. For example, content
                // of 1800 px in a 1200 px scroll view makes the mask VISIBLE; 1000 px leaves it as
                // the layout set it.
                if (PosterShareCardView.this.mDoodleExtendView.getMeasuredHeight() > PosterShareCardView.this.mScrollView.getMeasuredHeight()) {
                    ViewUtils.setVisibility(PosterShareCardView.this.mCardMask, 0);
                }
                // Removing the listener makes this a one-time check. Without it, any relayout
                // could show the mask again after a scroll has hidden it.
                PosterShareCardView.this.mDoodleExtendView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
        this.mScrollView.setOnScrollListener(new ScrollViewEx.ScrollListener() { // from class: com.tencent.news.share.view.poster.PosterShareCardView.2
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(23445, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, PosterShareCardView.this);
                }
            }

            @Override // com.tencent.news.ui.view.ScrollViewEx.ScrollListener
            public void onScroll(int i) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23445, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, i);
                    return;
                }
                // Compares the magnitude of the reported value with the slop, so either direction
                // counts. With a slop of 24, a value of -30 hides the mask and 10 does not.
                if (Math.abs(i) > PosterShareCardView.this.mScrollSlop) {
                    ViewUtils.setVisibility(PosterShareCardView.this.mCardMask, 8);
                }
            }
        });
    }

    public void adaptDensity() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23446, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this);
            return;
        }
        // Scales the root, logo, container margins and padding, shadow padding, card content and
        // QR view. setData calls this after filling the QR view, so every non-null setData
        // rescales the card again.
        ViewScaleKt.normalizeSize(this.mRoot);
        adaptDensityForLogo();
        ViewScaleKt.scaleMargins(this.mPosterContainer, 1.0f, false);
        ViewScaleKt.scalePadding(this.mPosterContainer);
        ViewScaleKt.scalePadding(this.mShadowView);
        // card_content has no field of its own and is looked up on every call.
        ViewScaleKt.normalizeSize(findViewById(ShareIds.card_content));
        ViewScaleKt.normalizeSize(this.mPosterShareQrView);
        ViewScaleKt.setSizeFromDimen(this.mCardMask, 0, ResourceIds.card_mask_height);
    }

    public void adaptDensityForLogo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23446, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this);
            return;
        }
        // The logo is first sized from the logo_width and logo_height dimens and then normalized.
        // The method is public and can also be called alone to resize only the logo.
        ViewScaleKt.setSizeFromDimen(this.mLogo, ResourceIds.logo_width, ResourceIds.logo_height, false);
        ViewScaleKt.normalizeSize(this.mLogo);
    }

    @Override // com.tencent.news.share.capture.ScreenCaptureDoodleView.DoodleSource
    public View getDoodleView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23446, (short) 11);
        if (redirector != null) {
            return (View) redirector.redirect((short) 11, this);
        }
        // This is the same view as mDoodleExtendView, looked up again. Each call also sets the
        // doodleBackground resource on it before returning it.
        View findViewById = findViewById(ResIds.doodle_extend_view);
        ViewUtils.setBackgroundRes(findViewById, ResIdsPrimary.doodleBackground);
        return findViewById;
    }

    @LayoutRes
    public int getLayoutRes() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23446, (short) 10);
        if (redirector != null) {
            return ((Integer) redirector.redirect((short) 10, this)).intValue();
        }
        return ShareLayoutIds.poster_share_card_view;
    }

    @Override // com.tencent.news.share.view.poster.PosterCard
    @Nullable
    public Bitmap getSupplyBitmap() {
        // Not routed through a redirector, and it may return null, as the annotation allows.
        return ScreenCaptureHelper2.captureView(this);
    }

    @Override // com.tencent.news.share.view.poster.PosterCard
    public View getView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23446, (short) 5);
        if (redirector != null) {
            return (View) redirector.redirect((short) 5, this);
        }
        // The card itself is the view handed to the caller.
        return this;
    }

    @Override // com.tencent.news.share.view.poster.PosterCard
    public void setData(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23446, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, item);
            return;
        }
        // A null item skips both the QR fill and the rescale.
        if (item == null) {
            return;
        }
        // The QR size is the qr_code_size dimension in pixels, and adaptDensity runs only after
        // the QR data is set.
        this.mPosterShareQrView.setData(item, DimenUtils.getDimensionPixelSize(ResourceIds.qr_code_size));
        adaptDensity();
    }

    @Override // com.tencent.news.share.view.poster.PosterCard
    public void setInnerView(View view) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23446, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, view);
            return;
        }
        if (view == null) {
            return;
        }
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height. Index 0 places the body before
        // any children the container already has. Each call adds one more view, and nothing here
        // removes an earlier one.
        view.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
        this.mPosterContainer.addView(view, 0);
    }

    public PosterShareCardView(@NonNull Context context, @Nullable AttributeSet attributeSet) {
        // Passing defStyleAttr 0 makes every constructor end in the three-argument one. That
        // constructor's redirector check runs first, and the shorter constructors' checks run
        // after it returns.
        this(context, attributeSet, 0);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23446, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attributeSet);
        }
    }

    public PosterShareCardView(@NonNull Context context, @Nullable AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23446, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, context, attributeSet, Integer.valueOf(i)});
            return;
        }
        // Read before initView; the scroll listener reads it again on every scroll.
        this.mScrollSlop = ViewConfiguration.get(AppUtil.getAppContext()).getScaledTouchSlop();
        SkinInternalHelper.setSkinAttrTag(this, context, attributeSet);
        initView();
    }
}

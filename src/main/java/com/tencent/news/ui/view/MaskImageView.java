/*
 * Shows an image with a colored overlay stacked on it. Construction reads the overlay color from
 * the layout attributes, inflates a child layout holding the image and the overlay, paints the
 * overlay, and then applies a skin background to the whole view. The setters afterwards act on the
 * inner image or toggle the overlay, and several of them ignore null or non-positive input instead
 * of clearing. Every method first asks PatchRedirectCenter for a redirector and, when one is
 * returned, hands it the call and its arguments; all but the two shorter constructors then skip
 * their own body.
 */
package com.tencent.news.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.biz.msg.MsgStyleIds;
import com.tencent.news.StyleableAttributeIds;
import com.tencent.news.res.SkinResIds;
import com.tencent.news.res.ResIds;
import com.tencent.news.skin.SkinHelper;

public class MaskImageView extends RelativeLayout {
    /**
     * Kept so initAttribute and initView can read attributes and inflate after the super
     * constructor has run.
     */
    private Context mContext;
    private ImageView mImageView;
    private View mMaskView;
    /**
     * Overlay color read in initAttribute; it must be set before initView paints the overlay with
     * it.
     */
    private int mMaskColor;

    public MaskImageView(Context context) {
        this(context, null);
        // This check runs only after this(context, null) has already done the full setup in the
        // three-argument constructor, and a non-null redirector does not stop anything here.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(289, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
        }
    }

    public MaskImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        // As in the one-argument form, setup has already happened in the three-argument
        // constructor by the time this check runs.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(289, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attrs);
        }
    }

    public MaskImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(289, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, context, attrs, Integer.valueOf(defStyleAttr)});
            // Returning here skips the attribute reading and inflation below, so mContext,
            // mImageView and mMaskView stay unset on this path.
            return;
        }
        mContext = context;
        // Attributes are read first because initView paints the overlay with the color they yield.
        initAttribute(attrs);
        initView();
    }

    private void initAttribute(AttributeSet attrs) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(289, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, attrs);
            return;
        }
        TypedArray ta = mContext.obtainStyledAttributes(attrs, StyleableAttributeIds.MaskImageView);
        // When the attribute is absent, falls back to black with an alpha of 1 out of 255, an
        // overlay that is practically invisible.
        mMaskColor = ta.getColor(StyleableAttributeIds.MaskImageView_maskColor, Color.parseColor("#01000000"));
        // Returns the TypedArray to the framework; it must not be read after this call.
        ta.recycle();
    }

    private void initView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(289, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this);
            return;
        }
        // attachToRoot true makes the inflated layout a child of this view, so the findViewById
        // calls below search inside it.
        LayoutInflater.from(mContext).inflate(MsgStyleIds.item_mask_image_view, this, true);
        mImageView = (ImageView)findViewById(ResIds.header_image);
        mMaskView = findViewById(ResIds.v_mask);
        // The overlay color is set once here; setImageMaskVisible later only shows or hides the
        // overlay and never changes its color.
        mMaskView.setBackgroundColor(mMaskColor);
        applyTheme();
    }

    public void applyTheme() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(289, (short) 14);
        if (redirector != null) {
            redirector.redirect((short) 14, this);
            return;
        }
        // Sets the outer background from the skin resource through SkinHelper; it is public so it
        // can be run again after construction.
        SkinHelper.setViewBackgroundRes(this, SkinResIds.mask_image_bg);
    }

    public ImageView getImageView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(289, (short) 13);
        if (redirector != null) {
            return (ImageView) redirector.redirect((short) 13, this);
        }
        // Hands out the inner ImageView itself, so callers can change it without the null and id
        // guards the setters below keep.
        return mImageView;
    }

    public void setImageBitmap(Bitmap bitmap) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(289, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, bitmap);
            return;
        }
        // A null bitmap is ignored and the image shown before stays, so this method cannot clear
        // the image.
        if (bitmap != null)
            mImageView.setImageBitmap(bitmap);
    }

    public void setImageClickListener(OnClickListener listener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(289, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this, listener);
            return;
        }
        mImageView.setOnClickListener(listener);
    }

    public void setImageMaskVisible(boolean show) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(289, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, this, show);
            return;
        }
        // GONE rather than INVISIBLE takes the overlay out of the layout as well as out of sight.
        if (show) {
            mMaskView.setVisibility(View.VISIBLE);
        } else {
            mMaskView.setVisibility(View.GONE);
        }
    }

    public void setImageResource(int resId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(289, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this, resId);
            return;
        }
        // Resource ids of 0 or below are ignored and the current image stays; valid ids go through
        // SkinHelper rather than straight to the ImageView.
        if (resId > 0)
            SkinHelper.setImageViewRes(mImageView, resId);
    }

    public void setImageScaleType(ImageView.ScaleType scaleType) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(289, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, scaleType);
            return;
        }
        mImageView.setScaleType(scaleType);
    }

    public void setImageSize(int width, int height) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(289, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, new Object[]{this, Integer.valueOf(width), Integer.valueOf(height)});
            return;
        }
        // The existing layout params are changed in place and are not passed back through
        // setLayoutParams or requestLayout, so the new width and height take effect on a later
        // layout pass.
        ViewGroup.LayoutParams params = mImageView.getLayoutParams();
        params.width = width;
        params.height = height;
    }

    public void setImageTag(Object tag) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(289, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this, tag);
            return;
        }
        // A null tag is ignored, so an earlier tag cannot be cleared through this method.
        if (tag != null)
            mImageView.setTag(tag);
    }
}

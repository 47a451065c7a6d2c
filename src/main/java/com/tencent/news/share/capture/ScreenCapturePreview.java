package com.tencent.news.share.capture;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.tencent.news.utils.view.DimenUtils;

/**
 * The floating thumbnail of a fresh screenshot: a small framed image at the right edge of the
 * activity's window; a tap opens the share panel (the caller sets the click listener).
 */
public class ScreenCapturePreview extends FrameLayout {

    /** Thumbnail width in dp; its height follows the screenshot's aspect ratio. */
    private static final int PREVIEW_WIDTH_DP = 72;

    private final ImageView mImageView;

    private ViewGroup mAttachedParent;

    public ScreenCapturePreview(Context context) {
        super(context);
        int border = DimenUtils.dpToPx(2);
        setPadding(border, border, border, border);
        setBackgroundColor(Color.WHITE);
        mImageView = new ImageView(context);
        mImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(mImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Shows the screenshot in the thumbnail, sized to the preview width. */
    public void setPreview(Bitmap bitmap) {
        mImageView.setImageBitmap(bitmap);
        int width = DimenUtils.dpToPx(PREVIEW_WIDTH_DP);
        int height = (bitmap != null && bitmap.getWidth() > 0)
                ? width * bitmap.getHeight() / bitmap.getWidth() : width;
        LayoutParams lp = new LayoutParams(width + getPaddingLeft() + getPaddingRight(),
                height + getPaddingTop() + getPaddingBottom(), Gravity.END | Gravity.CENTER_VERTICAL);
        lp.rightMargin = DimenUtils.dpToPx(12);
        setLayoutParams(lp);
    }

    /** Adds the thumbnail over the activity's content (once; a second call moves it there). */
    public void attachToActivity(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (content == null) {
            return;
        }
        detach();
        content.addView(this);
        mAttachedParent = content;
    }

    /** Removes the thumbnail from the window it was added to. */
    public void detach() {
        if (mAttachedParent != null) {
            mAttachedParent.removeView(this);
            mAttachedParent = null;
        }
    }
}

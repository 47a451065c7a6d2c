package com.tencent.fresco.drawee.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.tencent.fresco.drawee.generic.GenericDraweeHierarchy;
import com.tencent.fresco.drawee.interfaces.DraweeController;

/**
 * An image view that shows a hierarchy and lets a controller load the image while the view is
 * attached to a window.
 */
public class DraweeView extends ImageView {

    private GenericDraweeHierarchy mHierarchy;
    private DraweeController mController;
    private boolean mIsAttached;
    private boolean mDisableRequestLayout;

    public DraweeView(Context context) {
        super(context);
    }

    public DraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DraweeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setHierarchy(GenericDraweeHierarchy hierarchy) {
        mHierarchy = hierarchy;
        super.setImageDrawable(hierarchy == null ? null : hierarchy.getTopLevelDrawable());
        if (mController != null) {
            mController.setHierarchy(hierarchy);
        }
    }

    public GenericDraweeHierarchy getHierarchy() {
        return mHierarchy;
    }

    /**
     * Detaches the old controller and attaches the new one (setting the same one again restarts
     * it).
     */
    public void setController(DraweeController controller) {
        if (mController != null && mIsAttached) {
            mController.onDetach();
        }
        if (mController != null && mController != controller) {
            mController.setHierarchy(null);
        }
        mController = controller;
        if (mHierarchy != null && getDrawable() != mHierarchy.getTopLevelDrawable()) {
            super.setImageDrawable(mHierarchy.getTopLevelDrawable());
        }
        if (mController != null) {
            mController.setHierarchy(mHierarchy);
            if (mIsAttached) {
                mController.onAttach();
            }
        }
    }

    /**
     * A drawable set directly replaces the hierarchy until the next controller is set, and stops
     * the current controller.
     */
    @Override
    public void setImageDrawable(Drawable drawable) {
        if (mHierarchy != null && drawable != mHierarchy.getTopLevelDrawable()) {
            setController(null);
        }
        super.setImageDrawable(drawable);
    }

    public DraweeController getController() {
        return mController;
    }

    private float mAspectRatio;

    /**
     * Width over height. Above 0, a side whose layout size is wrap_content or 0 is measured from the
     * other side; 0 turns this off.
     */
    public void setAspectRatio(float aspectRatio) {
        if (aspectRatio != mAspectRatio) {
            mAspectRatio = aspectRatio;
            requestLayout();
        }
    }

    public float getAspectRatio() {
        return mAspectRatio;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        android.view.ViewGroup.LayoutParams lp = getLayoutParams();
        if (mAspectRatio <= 0 || lp == null) {
            return;
        }
        int hPadding = getPaddingLeft() + getPaddingRight();
        int vPadding = getPaddingTop() + getPaddingBottom();
        if (lp.height == 0 || lp.height == android.view.ViewGroup.LayoutParams.WRAP_CONTENT) {
            int width = getMeasuredWidth();
            int height = (int) ((width - hPadding) / mAspectRatio + vPadding);
            setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
        } else if (lp.width == 0 || lp.width == android.view.ViewGroup.LayoutParams.WRAP_CONTENT) {
            int height = getMeasuredHeight();
            int width = (int) ((height - vPadding) * mAspectRatio + hPadding);
            setMeasuredDimension(resolveSize(width, widthMeasureSpec), height);
        }
    }

    /**
     * While disabled, layout requests mark only this view and do not go up to the parent.
     */
    public void setDisableRequestLayout(boolean disable) {
        mDisableRequestLayout = disable;
    }

    @Override
    public void requestLayout() {
        if (mDisableRequestLayout) {
            forceLayout();
        } else {
            super.requestLayout();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        mIsAttached = true;
        if (mController != null) {
            mController.onAttach();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mIsAttached = false;
        if (mController != null) {
            mController.onDetach();
        }
    }
}

/*
 * Slides an ImageView's content horizontally by moving its image matrix rather than the view. Each
 * frame adds only the step since the previous frame to the shared Matrix, which is changed in
 * place and set back on the view. As a result, the total shift after a full run equals endX -
 * startX. reset swaps in a new matrix and range and rewinds the progress for another run.
 */
package com.tencent.news.anim;

import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ImageView;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class SlideAnimation extends Animation {
    public int endX;
    /**
     * Progress of the previous frame; it must start at 0 so that the first step is measured from
     * the beginning.
     */
    public float lastProgress;
    public ImageView mImageView;
    public Matrix mMatrix;
    public int startX;
    public float translateX;
    public float distance = 0.0f;

    public SlideAnimation(ImageView imageView, Matrix matrix, int i, int i2) {
        IPatchRedirector iRedirector = PatchRedirectCenter.getRedirector(31175, (short) 1);
        if (iRedirector != null) {
            iRedirector.redirect((short) 1, this, imageView, matrix, Integer.valueOf(i), Integer.valueOf(i2));
            return;
        }
        this.mImageView = imageView;
        this.mMatrix = matrix;
        this.startX = i;
        this.endX = i2;
        this.distance = i2 - i;
        this.lastProgress = 0.0f;
    }

    @Override // android.view.animation.Animation
    public void applyTransformation(float f, Transformation transformation) {
        IPatchRedirector iRedirector = PatchRedirectCenter.getRedirector(31175, (short) 2);
        if (iRedirector != null) {
            iRedirector.redirect((short) 2, new Object[]{this, Float.valueOf(f), transformation});
            return;
        }
        // Example with startX 0, endX 300 and frames at 0.25, 0.6 and 1.0: the steps of 75, 105
        // and 120 add up to 300.
        float f2 = this.distance * (f - this.lastProgress);
        this.translateX = f2;
        this.mMatrix.postTranslate(f2, 0.0f);
        this.mImageView.setImageMatrix(this.mMatrix);
        this.lastProgress = f;
    }

    @Override // android.view.animation.Animation
    public void initialize(int i, int i2, int i3, int i4) {
        IPatchRedirector iRedirector = PatchRedirectCenter.getRedirector(31175, (short) 4);
        if (iRedirector != null) {
            iRedirector.redirect((short) 4, this, Integer.valueOf(i), Integer.valueOf(i2), Integer.valueOf(i3), Integer.valueOf(i4));
            return;
        }
        super.initialize(i, i2, i3, i4);
    }

    /**
     * Call this before rerunning. Otherwise lastProgress keeps the last frame's value, and the
     * next run's first step would be negative.
     */
    public void reset(Matrix matrix, int i, int i2) {
        IPatchRedirector iRedirector = PatchRedirectCenter.getRedirector(31175, (short) 3);
        if (iRedirector != null) {
            iRedirector.redirect((short) 3, new Object[]{this, matrix, Integer.valueOf(i), Integer.valueOf(i2)});
            return;
        }
        this.mMatrix = matrix;
        this.startX = i;
        this.endX = i2;
        this.distance = i2 - i;
        this.lastProgress = 0.0f;
    }

    /**
     * Reports true, unlike the alpha-only animations in this package.
     */
    @Override // android.view.animation.Animation
    public boolean willChangeBounds() {
        IPatchRedirector iRedirector = PatchRedirectCenter.getRedirector(31175, (short) 5);
        if (iRedirector != null) {
            return (Boolean) iRedirector.redirect((short) 5, this);
        }
        return true;
    }
}

/*
 * Animation that fades an ImageView and swaps its image matrix at a fixed point. Only mode 0 does
 * anything: alpha runs from startAlpha to endAlpha over the first 40% of progress. After that, if
 * setMatrix has supplied a matrix, the matrix is set on the view once and alpha runs back to
 * startAlpha. With startAlpha 1 and endAlpha 0, the view fades out, gets its new matrix while
 * invisible and fades back in.
 */
package com.tencent.news.anim;

import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ImageView;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class MatrixAnimation extends Animation {
    public float endAlpha;
    public ImageView imageView;
    public Matrix matrix;
    /**
     * Limits setImageMatrix to one call per matrix rather than one per frame.
     */
    public boolean matrixApplied;
    public int mode;
    public float splitPoint;
    public float startAlpha;

    public MatrixAnimation(ImageView imageView, float f, float f2, int i) {
        IPatchRedirector iRedirector = PatchRedirectCenter.getRedirector(31174, (short) 1);
        if (iRedirector != null) {
            iRedirector.redirect((short) 1, this, imageView, Float.valueOf(f), Float.valueOf(f2), Integer.valueOf(i));
            return;
        }
        // Stays 0 for modes other than 0, which applyTransformation ignores anyway.
        this.splitPoint = 0.0f;
        this.matrixApplied = false;
        this.imageView = imageView;
        this.mode = i;
        setBound(i);
        this.startAlpha = f;
        this.endAlpha = f2;
    }

    public final void setBound(int i) {
        IPatchRedirector iRedirector = PatchRedirectCenter.getRedirector(31174, (short) 2);
        if (iRedirector != null) {
            iRedirector.redirect((short) 2, this, i);
            return;
        }
        if (i != 0) {
            return;
        }
        this.splitPoint = 0.4f;
    }

    @Override // android.view.animation.Animation
    public void applyTransformation(float f, Transformation transformation) {
        IPatchRedirector iRedirector = PatchRedirectCenter.getRedirector(31174, (short) 4);
        if (iRedirector != null) {
            iRedirector.redirect((short) 4, new Object[]{this, Float.valueOf(f), transformation});
            return;
        }
        float f2 = this.startAlpha;
        if (this.mode != 0) {
            return;
        }
        float f5 = this.splitPoint;
        // Example with startAlpha 1 and endAlpha 0: progress 0.2 gives 1 + (-1 × 0.2) / 0.4 = 0.5.
        if (f < f5) {
            transformation.setAlpha(f2 + (((this.endAlpha - f2) * f) / (f5 - 0.0f)));
            return;
        }
        Matrix matrix = this.matrix;
        // Without a matrix, no alpha is set after the split point.
        if (matrix != null) {
            if (!this.matrixApplied) {
                this.imageView.setImageMatrix(matrix);
                this.matrixApplied = true;
            }
            float f3 = this.splitPoint;
            float f4 = this.endAlpha;
            // Continuing the example, progress 0.7 gives 0 - (-1 × 0.3) / 0.6 = 0.5, and progress
            // 1 returns to startAlpha.
            transformation.setAlpha(f4 - (((f4 - f2) * (f - f3)) / (1.0f - f3)));
        }
    }

    /**
     * Clearing matrixApplied makes the next frame past the split point push this matrix to the
     * view.
     */
    public void setMatrix(Matrix matrix) {
        IPatchRedirector iRedirector = PatchRedirectCenter.getRedirector(31174, (short) 3);
        if (iRedirector != null) {
            iRedirector.redirect((short) 3, this, matrix);
            return;
        }
        this.matrix = matrix;
        this.matrixApplied = false;
    }

    @Override // android.view.animation.Animation
    public boolean willChangeBounds() {
        IPatchRedirector iRedirector = PatchRedirectCenter.getRedirector(31174, (short) 5);
        if (iRedirector != null) {
            return (Boolean) iRedirector.redirect((short) 5, this);
        }
        return false;
    }

    @Override // android.view.animation.Animation
    public boolean willChangeTransformationMatrix() {
        IPatchRedirector iRedirector = PatchRedirectCenter.getRedirector(31174, (short) 6);
        if (iRedirector != null) {
            return (Boolean) iRedirector.redirect((short) 6, this);
        }
        return false;
    }
}

/*
 * Animation that changes only alpha, following a curve chosen by mode. In mode 0, alpha rises from
 * startAlpha to endAlpha until 70% of progress and then falls back. In mode 1, it rises over the
 * first 20%, holds endAlpha, and falls back over the last 20%. Any other mode leaves alpha
 * untouched. setBound fixes the break points once from the constructor, and applyTransformation
 * reads them on every frame.
 */
package com.tencent.news.anim;

import android.view.animation.Animation;
import android.view.animation.Transformation;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class AlphaAnimation extends Animation {
    public float endAlpha;
    public int mode;
    /**
     * Used only by mode 0; lowerBound and upperBound are used only by mode 1.
     */
    public float splitPoint;
    public float startAlpha;
    public float lowerBound = 0.0f;
    public float upperBound = 0.0f;

    public AlphaAnimation(float f, float f2, int i) {
        IPatchRedirector iRedirector = PatchRedirectCenter.getRedirector(31171, (short) 1);
        if (iRedirector != null) {
            iRedirector.redirect((short) 1, new Object[]{this, Float.valueOf(f), Float.valueOf(f2), Integer.valueOf(i)});
            return;
        }
        this.splitPoint = 0.0f;
        this.mode = i;
        setBound(i);
        this.startAlpha = f;
        this.endAlpha = f2;
    }

    /**
     * Being final, this method cannot be overridden, so the constructor's call always runs this
     * body.
     */
    public final void setBound(int i) {
        IPatchRedirector iRedirector = PatchRedirectCenter.getRedirector(31171, (short) 2);
        if (iRedirector != null) {
            iRedirector.redirect((short) 2, this, i);
            return;
        }
        if (i == 0) {
            this.splitPoint = 0.7f;
        } else {
            if (i != 1) {
                return;
            }
            this.lowerBound = 0.2f;
            this.upperBound = 0.8f;
        }
    }

    @Override // android.view.animation.Animation
    public void applyTransformation(float f, Transformation transformation) {
        IPatchRedirector iRedirector = PatchRedirectCenter.getRedirector(31171, (short) 3);
        if (iRedirector != null) {
            iRedirector.redirect((short) 3, new Object[]{this, Float.valueOf(f), transformation});
            return;
        }
        int i = this.mode;
        if (i != 0) {
            if (i != 1) {
                return;
            }
            // Example with startAlpha 0 and endAlpha 1: progress 0.1 gives 0.5, 0.5 gives 1, and
            // 0.9 gives 1 - 0.1 / 0.2 = 0.5.
            float f2 = this.lowerBound;
            if (f < f2) {
                float f6 = this.startAlpha;
                transformation.setAlpha(f6 + (((this.endAlpha - f6) * f) / (f2 - 0.0f)));
                return;
            } else if (f > this.upperBound) {
                float f3 = this.endAlpha;
                float f7 = this.upperBound;
                // At progress 1 this lands exactly on startAlpha, matching the start of the curve.
                transformation.setAlpha(f3 - (((f3 - this.startAlpha) * (f - f7)) / (1.0f - f7)));
                return;
            } else {
                transformation.setAlpha(this.endAlpha);
                return;
            }
        }
        // Example with startAlpha 0 and endAlpha 1: progress 0.35 gives 0.5, 0.7 gives 1, and 0.85
        // gives 1 - 0.15 / 0.3 = 0.5.
        float f8 = this.splitPoint;
        if (f < f8) {
            float f4 = this.startAlpha;
            transformation.setAlpha(f4 + (((this.endAlpha - f4) * f) / (f8 - 0.0f)));
        } else {
            float f5 = this.endAlpha;
            transformation.setAlpha(f5 - (((f5 - this.startAlpha) * (f - f8)) / (1.0f - f8)));
        }
    }

    /**
     * Only alpha changes, so neither the view's bounds nor its matrix are reported as affected.
     */
    @Override // android.view.animation.Animation
    public boolean willChangeBounds() {
        IPatchRedirector iRedirector = PatchRedirectCenter.getRedirector(31171, (short) 4);
        if (iRedirector != null) {
            return (Boolean) iRedirector.redirect((short) 4, this);
        }
        return false;
    }

    @Override // android.view.animation.Animation
    public boolean willChangeTransformationMatrix() {
        IPatchRedirector iRedirector = PatchRedirectCenter.getRedirector(31171, (short) 5);
        if (iRedirector != null) {
            return (Boolean) iRedirector.redirect((short) 5, this);
        }
        return false;
    }
}

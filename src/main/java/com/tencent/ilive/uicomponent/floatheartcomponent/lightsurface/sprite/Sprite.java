/*
 * Base class for drawable items. It holds position, size, pivot, alpha, two rotations and flags,
 * plus optional animator and task lists, and leaves the actual drawing to onDraw. draw applies
 * alpha and both rotations to the sprite's own matrix, sets that matrix on the canvas, calls
 * onDraw, then applies the opposite rotations and calls reset. As a result, groupRotation and the
 * pivot last for a single draw. drawRaw applies alpha and calls onDraw without touching any
 * matrix.
 */
package com.tencent.ilive.uicomponent.floatheartcomponent.lightsurface.sprite;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import com.tencent.ilive.uicomponent.floatheartcomponent.lightsurface.Task;
import com.tencent.ilive.uicomponent.floatheartcomponent.lightsurface.ani.Animator;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.util.List;

public abstract class Sprite
{
    public volatile int x;
    public volatile int y;
    public volatile int width;
    public volatile int height;
    /**
     * Both lists stay null unless set, so getAnimators can return null.
     */
    public List<Animator> animators;
    public List<Task> tasks;
    public volatile int pivotX;
    public volatile int pivotY;
    /**
     * 255 is fully opaque in Paint's 0 to 255 alpha range.
     */
    public volatile int alpha;
    public float groupRotation;
    public float rotation;
    public volatile boolean visible;
    public boolean enabled;
    /**
     * Starts as the identity matrix; draw relies on it returning to its earlier value after every
     * call.
     */
    public Matrix matrix;
    public boolean removed;

    public Sprite()
    {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31035, (short) 1);
        if (redirector != null)
        {
            redirector.redirect((short) 1, this);
            return;
        }
        animators = null;
        tasks = null;
        pivotX = 0;
        pivotY = 0;
        alpha = 255;
        groupRotation = 0.0F;
        rotation = 0.0F;
        visible = true;
        enabled = true;
        matrix = new Matrix();
        removed = false;
    }

    public void reset()
    {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31035, (short) 10);
        if (redirector != null)
        {
            redirector.redirect((short) 10, this);
            return;
        }
        groupRotation = 0.0F;
        pivotX = 0;
        pivotY = 0;
    }

    public void draw(Canvas canvas, Paint paint)
    {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31035, (short) 7);
        if (redirector != null)
        {
            redirector.redirect((short) 7, this, canvas, paint);
            return;
        }
        paint.setAlpha(alpha);
        // preRotate multiplies on the right, so the sprite's own rotation about (x, y) is applied
        // to its points first and the group rotation about the pivot second.
        matrix.preRotate(groupRotation, pivotX, pivotY);
        matrix.preRotate(rotation, x, y);
        canvas.setMatrix(matrix);
        onDraw(canvas, paint);
        // The opposite rotations are applied in reverse order, so the two pairs cancel and the
        // matrix returns to its value before draw. Because setMatrix replaces the canvas matrix,
        // the canvas ends up with this sprite's matrix, not whatever it held before.
        matrix.preRotate(-rotation, x, y);
        matrix.preRotate(-groupRotation, pivotX, pivotY);
        canvas.setMatrix(matrix);
        // Clears groupRotation and the pivot after each frame, so a caller must set them again
        // before every draw that should use them; rotation itself persists.
        reset();
    }

    public void drawRaw(Canvas canvas, Paint paint)
    {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31035, (short) 9);
        if (redirector != null)
        {
            redirector.redirect((short) 9, this, canvas, paint);
            return;
        }
        // No rotation is applied here, so onDraw draws under whatever matrix the canvas already
        // has.
        paint.setAlpha(alpha);
        onDraw(canvas, paint);
    }

    public abstract void onDraw(Canvas paramCanvas, Paint paramPaint);

    public List<Animator> getAnimators()
    {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31035, (short) 4);
        if (redirector != null)
        {
            return (List) redirector.redirect((short) 4, this);
        }
        return animators;
    }

    public void setAnimators(List<Animator> animators)
    {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31035, (short) 3);
        if (redirector != null)
        {
            redirector.redirect((short) 3, this, animators);
            return;
        }
        this.animators = animators;
    }

    public boolean getRemoved()
    {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31035, (short) 11);
        if (redirector != null)
        {
            // The removed flag is only stored and read here; this class attaches no behaviour to
            // it.
            return (Boolean) redirector.redirect((short) 11, this);
        }
        return removed;
    }

    public void setRemoved(boolean removed)
    {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31035, (short) 12);
        if (redirector != null)
        {
            redirector.redirect((short) 12, this, removed);
            return;
        }
        this.removed = removed;
    }
}

/*
 * Hosts a texture view inside a given FrameLayout and draws sprites into it on a background
 * DrawSpriteThread. initView must run first: it creates the MyTextureView, registers this engine
 * as its surface listener, attaches the exception listener and adds the view to the layout. When
 * the surface becomes available, one draw thread is started with the current paint and the fixed
 * rect. startSprite, cancelSprite and getImageSprite pass their work to that thread, and give
 * false, do nothing or give null while no thread exists. stopEngine tears the thread down and is
 * reached from surface destruction, resume and a texture exception, so the next available surface
 * starts a fresh thread. Each method first asks PatchRedirectCenter for a redirector and, if one
 * is returned, hands the call to it in place of its own body.
 */
package com.tencent.ilive.uicomponent.floatheartcomponent.lightsurface.engine;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.util.Log;
import android.view.Surface;
import android.view.TextureView;
import android.widget.FrameLayout;

import com.tencent.falco.utils.DisplayUtils;
import com.tencent.ilive.uicomponent.floatheartcomponent.lightsurface.sprite.ImageSprite;
import com.tencent.ilive.uicomponent.floatheartcomponent.lightsurface.sprite.Sprite;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class TextureEngine
        implements TextureView.SurfaceTextureListener, IEngine
{
    public FrameLayout layout;
    public MyTextureView textureView;
    /**
     * Null until a surface is available and again after stopEngine; this null state is what allows
     * onSurfaceTextureAvailable to start a new thread.
     */
    public DrawSpriteThread drawThread;
    public Context context;
    /**
     * Given to the draw thread only when the thread is created, so setPaint must come before the
     * surface is available; a later call replaces only this field, not the paint the running
     * thread already holds.
     */
    public Paint paint;
    /**
     * Bounds given to the draw thread, fixed in the constructor with origin (0,0) and a size of 95
     * by 250 dp.
     */
    public Rect rect;

    public TextureEngine(FrameLayout target)
    {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31031, (short) 1);
        if (redirector != null)
        {
            redirector.redirect((short) 1, this, target);
            return;
        }
        rect = new Rect();
        // Created here but attached to the view only in initView; TextureEngine.this is needed
        // inside it because a plain this would refer to the listener itself.
        exceptionListener = new MyTextureView.TextureExceptionListener()
        {
            {
                IPatchRedirector listenerRedirector = PatchRedirectCenter.getRedirector(31030, (short) 1);
                if (listenerRedirector != null)
                {
                    listenerRedirector.redirect((short) 1, this, TextureEngine.this);
                }
            }

            @Override
            public void onTextureException()
            {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31030, (short) 2);
                if (redirector != null)
                {
                    redirector.redirect((short) 2, this);
                    return;
                }
                Log.i("TextureEngine", "TextureView exception, just clear");
                TextureEngine.this.stopEngine();
            }
        };
        context = target.getContext();
        layout = target;
        // Width and height are the DisplayUtils.dp2px pixel values of 95 and 250 dp, taken from
        // the target layout's context.
        int h = DisplayUtils.dp2px(context, 250.0F);
        int w = DisplayUtils.dp2px(context, 95.0F);
        rect.set(0, 0, w, h);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height)
    {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31031, (short) 2);
        if (redirector != null)
        {
            redirector.redirect((short) 2, new Object[]{this, surface, Integer.valueOf(width), Integer.valueOf(height)});
            return;
        }
        Log.i("TextureEngine", "onSurfaceTextureAvailable");
        // Only one draw thread is allowed: a second availability callback while a thread exists is
        // ignored. The thread gets a Surface that wraps this SurfaceTexture.
        if (drawThread == null)
        {
            drawThread = new DrawSpriteThread("draw_thread", this.paint, new Surface(surface), this.rect);
            this.drawThread.start();
        }
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface)
    {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31031, (short) 5);
        if (redirector != null)
        {
            redirector.redirect((short) 5, this, surface);
        }
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface)
    {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31031, (short) 4);
        if (redirector != null)
        {
            return (Boolean) redirector.redirect((short) 4, this, surface);
        }
        Log.i("TextureEngine", "onSurfaceTextureDestroyed");
        // stopEngine is called before returning true. Because true tells the TextureView to
        // release the SurfaceTexture once this returns, the thread has to be stopped while the
        // surface is still valid.
        stopEngine();
        return true;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height)
    {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31031, (short) 3);
        if (redirector != null)
        {
            redirector.redirect((short) 3, new Object[]{this, surface, Integer.valueOf(width), Integer.valueOf(height)});
            return;
        }
        Log.i("TextureEngine", "onSurfaceTextureSizeChanged");
    }

    @Override
    public void initView()
    {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31031, (short) 9);
        if (redirector != null)
        {
            redirector.redirect((short) 9, this);
            return;
        }
        // A null argument makes the view fill the whole layout.
        initView(null);
    }

    @Override
    public void resume()
    {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31031, (short) 11);
        if (redirector != null)
        {
            redirector.redirect((short) 11, this);
            return;
        }
        // The old thread is stopped and cleared. This lets onSurfaceTextureAvailable create a
        // new thread later.
        stopEngine();
    }

    @Override
    public void pauseEngine()
    {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31031, (short) 12);
        if (redirector != null)
        {
            redirector.redirect((short) 12, this);
        }
    }

    public MyTextureView.TextureExceptionListener exceptionListener;

    @Override
    public void stopEngine()
    {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31031, (short) 15);
        if (redirector != null)
        {
            redirector.redirect((short) 15, this);
            return;
        }
        // A second call finds drawThread null and does nothing, so destroy, resume and exception
        // paths can all call this without double teardown.
        if (drawThread != null)
        {
            // stopThread signals the loop to end, interrupt wakes the thread if it is sleeping or
            // waiting, and join waits at most 150 ms. release runs after that whether or not the
            // thread has finished.
            drawThread.stopThread();
            try
            {
                drawThread.interrupt();
                drawThread.join(150L);
            }
            catch (InterruptedException e)
            {
                e.printStackTrace();
            }
            this.drawThread.release();
            this.drawThread = null;
        }
    }

    @Override
    public boolean startSprite(Sprite sprite)
    {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31031, (short) 13);
        if (redirector != null)
        {
            return (Boolean) redirector.redirect((short) 13, this, sprite);
        }
        // Gives false before the surface is available or after a stop; the sprite is not kept for
        // later.
        if (this.drawThread != null) {
            return this.drawThread.addSprite(sprite);
        }
        return false;
    }

    @Override
    public void cancelSprite(Sprite sprite)
    {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31031, (short) 14);
        if (redirector != null)
        {
            redirector.redirect((short) 14, this, sprite);
            return;
        }
        if (this.drawThread != null) {
            this.drawThread.removeSprite(sprite);
        }
    }

    public void setPaint(Paint paint)
    {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31031, (short) 6);
        if (redirector != null)
        {
            redirector.redirect((short) 6, this, paint);
            return;
        }
        this.paint = paint;
    }

    public void setDelay(int delay)
    {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31031, (short) 7);
        if (redirector != null)
        {
            redirector.redirect((short) 7, this, delay);
        }
    }

    @Override
    public void initView(FrameLayout.LayoutParams params)
    {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31031, (short) 10);
        if (redirector != null)
        {
            redirector.redirect((short) 10, this, params);
            return;
        }
        this.textureView = new MyTextureView(context);
        this.textureView.setSurfaceTextureListener(this);
        this.textureView.setListener(this.exceptionListener);
        // -1 is MATCH_PARENT for both width and height, so the view covers the whole layout.
        if (params == null)
        {
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -1);
            this.layout.addView(this.textureView, layoutParams);
        }
        else
        {
            this.layout.addView(this.textureView, params);
        }
    }

    @Override
    public ImageSprite getImageSprite()
    {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31031, (short) 16);
        if (redirector != null)
        {
            return (ImageSprite) redirector.redirect((short) 16, this);
        }
        // Null whenever no draw thread is running.
        if (this.drawThread != null) {
            return this.drawThread.getImageSprite();
        }
        return null;
    }
}

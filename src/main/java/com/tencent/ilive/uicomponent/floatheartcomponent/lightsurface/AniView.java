/*
 * A View that holds animated sprites and draws them. update, which nothing in this class calls,
 * reads the AniTime clock, merges sprites queued by addSprite and cancelSprite into the active
 * queue, runs each sprite's animators with the elapsed milliseconds, and sets needDrawScreen when
 * some sprite is visible and enabled. onDraw then draws the enabled sprites with the paint that
 * was set, marks every sprite not visible and clears the flag, so the expected cycle is update,
 * check needDrawScreen, then draw. As in AniTime, each method first hands off to a redirector when
 * one is registered.
 */
package com.tencent.ilive.uicomponent.floatheartcomponent.lightsurface;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.tencent.ilive.uicomponent.floatheartcomponent.lightsurface.ani.Animator;
import com.tencent.ilive.uicomponent.floatheartcomponent.lightsurface.sprite.Sprite;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;

public class AniView extends View {

    private final static String TAG = "AniView";

    /**
     * Active sprites iterated by update and doDraw. In this class only update's merge of the two
     * pending queues changes it, and the concurrent queues let other threads queue sprites while
     * it is iterated.
     */
    private ConcurrentLinkedQueue<Sprite> sprites;
    private Paint paint;
    private int clearColor;
    /**
     * Copy of the AniTime mode taken at the start of each update: 1 forward, 2 reverse.
     */
    public int direct;
    /**
     * Sprites waiting to join the active queue at the next update.
     */
    private ConcurrentLinkedQueue<Sprite> mAddSprites;
    /**
     * Sprites waiting to leave the active queue; applied after the additions in the same update.
     */
    private ConcurrentLinkedQueue<Sprite> mRemoveSprites;
    /**
     * Set to true by update and cleared by doDraw.
     */
    private boolean needDrawScreen;
    /**
     * Created and started once by init, so the clock begins when the view is constructed.
     */
    private AniTime mAniTime;

    /**
     * All three constructors set the same defaults and then call init.
     */
    public AniView(Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31010, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
            return;
        }
        sprites = new ConcurrentLinkedQueue<Sprite>();
        clearColor = 0xFFFFFFFF;
        mAddSprites = new ConcurrentLinkedQueue<Sprite>();
        mRemoveSprites = new ConcurrentLinkedQueue<Sprite>();
        needDrawScreen = false;
        mAniTime = null;
        direct = 1;
        init();
    }

    public AniView(Context context, AttributeSet attrs) {
        super(context, attrs);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31010, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attrs);
            return;
        }
        sprites = new ConcurrentLinkedQueue<Sprite>();
        clearColor = 0xFFFFFFFF;
        mAddSprites = new ConcurrentLinkedQueue<Sprite>();
        mRemoveSprites = new ConcurrentLinkedQueue<Sprite>();
        needDrawScreen = false;
        mAniTime = null;
        direct = 1;
        init();
    }

    public AniView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31010, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, context, attrs, Integer.valueOf(defStyle)});
            return;
        }
        sprites = new ConcurrentLinkedQueue<Sprite>();
        clearColor = 0xFFFFFFFF;
        mAddSprites = new ConcurrentLinkedQueue<Sprite>();
        mRemoveSprites = new ConcurrentLinkedQueue<Sprite>();
        needDrawScreen = false;
        mAniTime = null;
        direct = 1;
        init();
    }

    private void init() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31010, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
            return;
        }
        // The guard keeps init from replacing a clock that is already running.
        if (mAniTime == null) {
            mAniTime = new AniTime();
            mAniTime.start();
        }
    }

    public void update() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31010, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this);
            return;
        }
        // The mode is read before mAniTime.update, so a reverse-to-forward switch made inside that
        // update shows in direct only on the next call.
        direct = mAniTime.getMode();
        mAniTime.update();
        long time = mAniTime.getElapsedTime();

        // Additions are merged before removals, so a sprite that is added and then cancelled
        // between two updates ends up removed.
        if (mAddSprites.size() > 0) {
            sprites.addAll(mAddSprites);
            mAddSprites.clear();
        }
        if (mRemoveSprites.size() > 0) {
            sprites.removeAll(mRemoveSprites);
            mRemoveSprites.clear();
        }

        if (sprites != null && sprites.size() > 0) {
            for (Sprite sprite : sprites) {
                // A RuntimeException in one sprite skips the rest of that sprite, including its
                // visibility check, but the loop goes on with the others.
                try {
                    List<Animator> animators = sprite.getAnimators();
                    if (animators != null && animators.size() > 0) {
                        for (Animator animator : animators) {
                            animator.update(sprite, time);
                        }
                    }
                    // The flag is only ever raised here; one visible, enabled sprite is enough to
                    // request a draw.
                    if (sprite.visible && sprite.enabled) {
                        needDrawScreen = true;
                    }
                } catch (RuntimeException e) {
                    if (LightSurfaceLog.isLogEnabled()) {
                        LightSurfaceLog.logDebug("lightsurface", 5, "cache exception", e);
                    }
                }
            }
        }
    }

    public boolean needDrawScreen() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31010, (short) 10);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 10, this);
        }
        return needDrawScreen;
    }

    @Override
    public void onDraw(Canvas canvas) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31010, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, canvas);
            return;
        }
        super.onDraw(canvas);
        doDraw(canvas);
    }

    private void doDraw(Canvas canvas) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31010, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, canvas);
            return;
        }
        // With no paint set nothing is drawn, but visibility is still reset and the draw flag
        // cleared.
        if (sprites != null && sprites.size() > 0) {
            for (Sprite sprite : sprites) {
                if (sprite.enabled) {
                    if (paint != null) {
                        sprite.drawRaw(canvas, paint);
                    }
                }
                // Reset for every sprite, disabled ones included, so a sprite counts toward
                // needDrawScreen only if it is marked visible again before the next check in
                // update.
                sprite.visible = false;
            }
        }
        needDrawScreen = false;
    }

    public void addSprite(Sprite sprite) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31010, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this, sprite);
            return;
        }
        // Animators are started when the sprite is queued, before it joins the active queue;
        // getAnimators must not return null here, since this loop has no null check, unlike
        // update.
        for (Animator animator : sprite.getAnimators()) {
            animator.start();
        }
        mAddSprites.add(sprite);
    }

    public void cancelSprite(Sprite sprite) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31010, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13, this, sprite);
            return;
        }
        // Removal waits for the next update, so the sprite is still animated and drawn until then.
        mRemoveSprites.add(sprite);
    }

    public void clearAll(){
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31010, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, this);
            return;
        }
        // Empties only the pending queues: sprites already active keep running, and a queued
        // sprite whose animators were started by addSprite is dropped before it is ever drawn.
        mAddSprites.clear();
        mRemoveSprites.clear();
    }

    public void setPaint(Paint paint) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31010, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, paint);
            return;
        }
        this.paint = paint;
    }

    public void setClearColor(int color) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31010, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, color);
            return;
        }
        clearColor = color;
    }

    public void resume() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31010, (short) 14);
        if (redirector != null) {
            redirector.redirect((short) 14, this);
            return;
        }
        // The clock is normally set by init in every constructor; the check covers a construction
        // that was redirected.
        if (mAniTime != null) {
            mAniTime.resume();
        }
    }

}

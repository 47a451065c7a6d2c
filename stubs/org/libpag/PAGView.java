// Stand-in for libpag (outside code, not served): the PAG player view; it draws nothing, but keeps the composition and repeat count and runs a timeline of the composition's length, telling listeners when it starts, repeats, ends or is cancelled.
package org.libpag;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.concurrent.CopyOnWriteArrayList;

public class PAGView extends View {

    public interface PAGViewListener {

        void onAnimationStart(PAGView view);

        void onAnimationEnd(PAGView view);

        void onAnimationCancel(PAGView view);

        void onAnimationRepeat(PAGView view);
    }

    private final CopyOnWriteArrayList<PAGViewListener> listeners = new CopyOnWriteArrayList<>();

    private final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);

    private PAGComposition composition;

    private int repeatCount;

    public PAGView(Context context) {
        this(context, null);
    }

    public PAGView(Context context, AttributeSet attrs) {
        super(context, attrs);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                for (PAGViewListener listener : listeners) {
                    listener.onAnimationStart(PAGView.this);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                for (PAGViewListener listener : listeners) {
                    listener.onAnimationEnd(PAGView.this);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                for (PAGViewListener listener : listeners) {
                    listener.onAnimationCancel(PAGView.this);
                }
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                for (PAGViewListener listener : listeners) {
                    listener.onAnimationRepeat(PAGView.this);
                }
            }
        });
    }

    public void addListener(PAGViewListener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    public void addListener(Animator.AnimatorListener listener) {
        if (listener != null) {
            animator.addListener(listener);
        }
    }

    public void setComposition(PAGComposition composition) {
        this.composition = composition;
    }

    /** Loads the PAG file at path and plays it from then on; false if it cannot be read. */
    public boolean setPath(String path) {
        PAGFile file = PAGFile.Load(path);
        setComposition(file);
        return file != null;
    }

    /** How often to play; 0 or less plays on until stopped. */
    public void setRepeatCount(int count) {
        this.repeatCount = count;
    }

    /** Length of the composition in microseconds. */
    public long duration() {
        return composition != null ? composition.duration() : 0;
    }

    public boolean isPlaying() {
        return animator.isRunning();
    }

    public void play() {
        if (animator.isRunning()) {
            return;
        }
        long durationMs = duration() / 1000;
        animator.setDuration(durationMs);
        if (durationMs == 0) {
            animator.setRepeatCount(0);
        } else {
            animator.setRepeatCount(repeatCount <= 0 ? ValueAnimator.INFINITE : repeatCount - 1);
        }
        animator.start();
    }

    public void stop() {
        animator.cancel();
    }
}

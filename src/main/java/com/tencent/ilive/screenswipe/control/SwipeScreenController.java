/*
 * Fades a container out and back in with alpha animations and tracks progress in a small state
 * machine: hideScreen moves IDLE or END_RESTORE through START_SWIPE to END_SWIPE and leaves the
 * container GONE, while showScreen moves END_SWIPE through START_RESTORE to END_RESTORE. The state
 * is written from the animator callbacks through the static accessors, and the listener, if set,
 * hears every transition with the new state. setContainer must run before either animation, since
 * both animators target the container field. Each method first asks PatchRedirectCenter for a
 * redirector under its ids; when one is returned the call goes to it and the local body is
 * skipped.
 */
package com.tencent.ilive.screenswipe.control;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.animation.PathInterpolatorCompat;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class SwipeScreenController implements SwipeScreenControl {

    /**
     * Current phase; the constructor sets IDLE, and in this class it then changes only through
     * updateState inside the animator callbacks, not at the moment hideScreen or showScreen is
     * called.
     */
    public State state;
    /**
     * View faded by both animations; null until setContainer stores it.
     */
    public ViewGroup container;
    /**
     * Optional observer; may stay null, since every callback checks it before notifying.
     */
    public Listener listener;

    public SwipeScreenController() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13796, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
            return;
        }
        state = State.IDLE;
    }

    // Patchable accessors used by the animation callbacks
    public static State stateOf(SwipeScreenController controller) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13796, (short) 9);
        if (redirector != null) {
            return (State) redirector.redirect((short) 9, controller);
        }
        return controller.state;
    }

    /**
     * Every transition in the callbacks goes through here; it stores the state on the controller
     * and returns the same value.
     */
    public static State updateState(SwipeScreenController controller, State state) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13796, (short) 7);
        if (redirector != null) {
            return (State) redirector.redirect((short) 7, controller, state);
        }
        controller.state = state;
        return state;
    }

    public static Listener listenerOf(SwipeScreenController controller) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13796, (short) 8);
        if (redirector != null) {
            return (Listener) redirector.redirect((short) 8, controller);
        }
        return controller.listener;
    }

    /**
     * Starts a 200 ms fade of the container from opaque to transparent; when it ends the container
     * is set GONE, so it no longer takes part in layout or drawing.
     */
    @Override
    public void hideScreen() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13796, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this);
            return;
        }
        // Only IDLE or END_RESTORE may start a hide: a call during either animation (START_SWIPE,
        // START_RESTORE) or while already hidden (END_SWIPE) is ignored, e.g. a second call 100 ms
        // into the fade changes nothing.
        if (state != State.IDLE && state != State.END_RESTORE) {
            return;
        }

        ObjectAnimator animator = ObjectAnimator.ofFloat(container, "alpha", 1.f, 0.f);
        // The first control point has y = 0, so the fade starts slowly before speeding up.
        animator.setInterpolator(PathInterpolatorCompat.create(0.333f, 0.f, 0.833f, 0.833f));
        animator.addListener(new Animator.AnimatorListener() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(13794, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, SwipeScreenController.this);
                }
            }

            @Override
            public void onAnimationStart(Animator animation) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13794, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, animation);
                    return;
                }
                // The state becomes START_SWIPE only when the animator reports its start, and the
                // listener reads it back via stateOf, so it sees the value just written.
                updateState(SwipeScreenController.this, State.START_SWIPE);
                if (listenerOf(SwipeScreenController.this) != null) {
                    listenerOf(SwipeScreenController.this).onStateChanged(stateOf(SwipeScreenController.this));
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13794, (short) 3);
                if (redirector != null) {
                    redirector.redirect((short) 3, this, animation);
                    return;
                }
                // The state becomes END_SWIPE before the view is hidden, and from here showScreen
                // is the only one of the two calls that proceeds.
                updateState(SwipeScreenController.this, State.END_SWIPE);
                getContainer().setVisibility(View.GONE);
                if (listenerOf(SwipeScreenController.this) != null) {
                    listenerOf(SwipeScreenController.this).onStateChanged(stateOf(SwipeScreenController.this));
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13794, (short) 4);
                if (redirector != null) {
                    redirector.redirect((short) 4, this, animation);
                }
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13794, (short) 5);
                if (redirector != null) {
                    redirector.redirect((short) 5, this, animation);
                }
            }
        });
        animator.setDuration(200);
        animator.start();
    }

    @Override
    public void showScreen() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13796, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this);
            return;
        }
        // Restore runs only from END_SWIPE, so it is ignored before any hide and while either fade
        // is in progress.
        if (state != State.END_SWIPE) {
            return;
        }

        // Visibility must be restored before fading in: the container was left GONE, and a GONE
        // view is not drawn whatever its alpha.
        getContainer().setVisibility(View.VISIBLE);
        ObjectAnimator animator = ObjectAnimator.ofFloat(container, "alpha", 0.f, 1.f);
        // This curve ends at (0.667, 1), so the 300 ms fade-in eases out as it reaches full
        // opacity.
        animator.setInterpolator(PathInterpolatorCompat.create(0.167f, 0.167f, 0.667f, 1.f));
        animator.addListener(new Animator.AnimatorListener() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(13793, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, SwipeScreenController.this);
                }
            }

            @Override
            public void onAnimationStart(Animator animation) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13793, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, animation);
                    return;
                }
                // START_RESTORE is recorded when the fade-in starts; hide and show calls are both
                // rejected until it ends.
                updateState(SwipeScreenController.this, State.START_RESTORE);
                if (listenerOf(SwipeScreenController.this) != null) {
                    listenerOf(SwipeScreenController.this).onStateChanged(stateOf(SwipeScreenController.this));
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13793, (short) 3);
                if (redirector != null) {
                    redirector.redirect((short) 3, this, animation);
                    return;
                }
                // END_RESTORE reopens the cycle: hideScreen accepts it like IDLE, so the whole
                // sequence can repeat.
                updateState(SwipeScreenController.this, State.END_RESTORE);
                if (listenerOf(SwipeScreenController.this) != null) {
                    listenerOf(SwipeScreenController.this).onStateChanged(stateOf(SwipeScreenController.this));
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13793, (short) 4);
                if (redirector != null) {
                    redirector.redirect((short) 4, this, animation);
                }
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13793, (short) 5);
                if (redirector != null) {
                    redirector.redirect((short) 5, this, animation);
                }
            }
        });
        animator.setDuration(300);
        animator.start();
    }

    @Override
    public void setListener(Listener listener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13796, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, listener);
            return;
        }
        this.listener = listener;
    }

    /**
     * Call before hideScreen or showScreen; replacing the container mid-animation leaves the
     * running animator on the old view while the callbacks reach the new one through getContainer.
     */
    @Override
    public void setContainer(ViewGroup container, ViewGroup decorView) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13796, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, container, decorView);
            return;
        }
        this.container = container;
    }

    public ViewGroup getContainer() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13796, (short) 4);
        if (redirector != null) {
            return (ViewGroup) redirector.redirect((short) 4, this);
        }
        return container;
    }

    /**
     * Adds no methods to Listener, so any instance can be passed to setListener.
     */
    public interface StateListener extends Listener {
    }
}

/*
 * Fades a view's background out while a HorizontalPullLayout is being pulled, and back in when the
 * pull returns to rest or a refresh finishes. bind sets the background and registers the pull
 * listener. fadeOut and fadeIn share the faded flag, so each animation starts only when the state
 * really changes.
 */
package com.tencent.news.ui.listitem.behavior;

import android.view.View;

import com.tencent.news.LayoutResIds;
import com.tencent.news.list.framework.behavior.BehaviorMarker;
import com.tencent.news.ui.read24hours.view.HorizontalPullLayout;
import com.tencent.news.utils.view.ViewUtils;

public class PullFadeBehavior implements BehaviorMarker {
    public View targetView;
    public boolean faded;

    public void bind(final View view, final HorizontalPullLayout layout) {
        if (view == null || layout == null) {
            return;
        }
        targetView = view;
        view.setBackgroundResource(LayoutResIds.pullFadeBackground);
        layout.setHorizontalPullListener(new HorizontalPullLayout.HorizontalPullListener() {
            @Override
            public void onPull(float offset) {
                // Any positive offset fades out; a zero or negative offset fades in, so returning
                // to rest restores the background.
                if (offset > 0.0F) {
                    accessFadeOut(PullFadeBehavior.this);
                } else {
                    accessFadeIn(PullFadeBehavior.this);
                }
            }

            @Override
            public void onRefreshFinished() {
                accessFadeIn(PullFadeBehavior.this);
            }
        });
    }

    public final void fadeOut() {
        // onPull fires many times with positive offsets during one pull; the flag makes every call
        // after the first a no-op.
        if (faded) {
            return;
        }
        faded = true;
        // Needs bind to have set targetView first.
        ViewUtils.animateBackgroundAlpha(targetView, 100, 255, 0);
    }

    public final void fadeIn() {
        if (!faded) {
            return;
        }
        faded = false;
        ViewUtils.animateBackgroundAlpha(targetView, 150, 0, 255);
    }

    public static void accessFadeOut(PullFadeBehavior behavior) {
        behavior.fadeOut();
    }

    public static void accessFadeIn(PullFadeBehavior behavior) {
        behavior.fadeIn();
    }

}

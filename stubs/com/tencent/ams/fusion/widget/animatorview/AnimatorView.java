package com.tencent.ams.fusion.widget.animatorview;

import android.content.Context;
import android.view.View;

/**
 * Stands in for the ad SDK's layer animation engine view (it draws animated layers on a surface).
 * The stand-in draws nothing; it only carries the type that marks views to be kept above an
 * interactive animation.
 */
public class AnimatorView extends View {

    public AnimatorView(Context context) {
        super(context);
    }

    /**
     * A view to be shown on top of an interactive animation; refresh() redraws it, and
     * setVisible() shows or hides it there.
     */
    public static class ViewShowOnTop {
        private final View view;
        private boolean visible = true;

        public ViewShowOnTop(View view) {
            this.view = view;
        }

        public void refresh() {
            if (view != null) {
                view.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
                view.invalidate();
            }
        }

        public void setVisible(boolean visible) {
            this.visible = visible;
            refresh();
        }
    }
}

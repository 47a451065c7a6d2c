package com.tencent.ams.fusion.widget.animatorview;

import android.content.Context;
import android.view.View;

import com.tencent.ams.fusion.widget.animatorview.layer.AnimatorLayer;

import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for the ad SDK's layer animation engine view (it draws animated layers on a surface).
 * The stand-in draws nothing: it keeps its layers, and once started every animator of its layers
 * ends at once (see Animator). It also carries the type that marks views to be kept above an
 * interactive animation.
 */
public class AnimatorView extends View {

    private final List<AnimatorLayer> layers = new ArrayList<>();
    private boolean running;

    public AnimatorView(Context context) {
        super(context);
    }

    public void addLayer(AnimatorLayer layer) {
        if (layer != null) {
            layers.add(layer);
            layer.setAnimatorView(this);
        }
    }

    public void clearLayers() {
        for (AnimatorLayer layer : layers) {
            layer.setAnimatorView(null);
        }
        layers.clear();
    }

    public boolean isRunning() {
        return running;
    }

    public void startAnimation() {
        running = true;
        for (AnimatorLayer layer : new ArrayList<>(layers)) {
            if (layer.getAnimator() != null) {
                layer.getAnimator().finish();
            }
        }
    }

    public void stopAnimation() {
        running = false;
        for (AnimatorLayer layer : layers) {
            layer.stopAnimation();
        }
    }

    public void pauseAnimation() {
        running = false;
    }

    public void resumeAnimation() {
        startAnimation();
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

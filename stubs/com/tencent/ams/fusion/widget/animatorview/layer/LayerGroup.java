package com.tencent.ams.fusion.widget.animatorview.layer;

import android.graphics.Canvas;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stands in for a group layer of the ad SDK's layer animation engine (a renderer): it keeps its
 * child layers in order and hands drawing on to them (the stand-in layers draw nothing).
 */
public class LayerGroup extends AnimatorLayer {

    private final List<AnimatorLayer> mLayers = new ArrayList<>();

    public LayerGroup() {
    }

    public LayerGroup(AnimatorLayer... layers) {
        if (layers != null) {
            for (AnimatorLayer layer : layers) {
                addLayer(layer);
            }
        }
    }

    public void addLayer(AnimatorLayer layer) {
        if (layer != null) {
            mLayers.add(layer);
        }
    }

    public void addLayers(AnimatorLayer... layers) {
        if (layers != null) {
            for (AnimatorLayer layer : layers) {
                addLayer(layer);
            }
        }
    }

    public List<AnimatorLayer> getLayers() {
        return Collections.unmodifiableList(mLayers);
    }

    @Override
    public void draw(Canvas canvas) {
        for (AnimatorLayer layer : mLayers) {
            layer.draw(canvas);
        }
    }
}

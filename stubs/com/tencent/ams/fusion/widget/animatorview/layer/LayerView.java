package com.tencent.ams.fusion.widget.animatorview.layer;

import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;

/**
 * Stands in for the path shape layer of the ad SDK's layer animation engine: a path filled with a
 * shader.
 */
public class LayerView extends AnimatorLayer {

    private Path path;
    private float progress;

    public LayerView() {
    }

    public LayerView(Path path, Shader shader, Paint.Style style) {
        this.path = path;
    }

    public void setPath(Path path) {
        this.path = path;
    }

    /** Takes the progress (0..1) an animator has reached for this layer. */
    public void postProgress(float progress) {
        this.progress = progress;
    }

    public float getProgress() {
        return progress;
    }

    public Path getPath() {
        return path;
    }
}

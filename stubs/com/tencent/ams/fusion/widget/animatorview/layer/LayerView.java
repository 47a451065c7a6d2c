package com.tencent.ams.fusion.widget.animatorview.layer;

import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;

/**
 * Stands in for the path shape layer of the ad SDK's layer animation engine: a path filled with a
 * shader.
 */
public class LayerView extends AnimatorLayer {

    protected Path path;
    private float progress;

    public LayerView() {
    }

    public LayerView(Path path) {
        this.path = path;
    }

    public LayerView(Path path, Shader shader, Paint.Style style) {
        this.path = path;
        setShader(shader);
        setPaintStyle(style);
    }

    public void setColor(int color) {
        getPaint().setColor(color);
    }

    public void setStyle(Paint.Style style) {
        setPaintStyle(style);
    }

    public void setPath(Path path) {
        this.path = path;
    }

    /** Takes the progress (0..1) an animator has reached for this layer. */
    @Override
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

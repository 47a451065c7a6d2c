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

    public LayerView(Path path, Shader shader, Paint.Style style) {
        this.path = path;
    }

    public void setPath(Path path) {
        this.path = path;
    }

    public Path getPath() {
        return path;
    }
}

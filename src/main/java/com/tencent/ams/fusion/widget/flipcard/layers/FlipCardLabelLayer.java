/*
 * Draws the card's guide text as a centred, shadowed 12 dp text layer at the given point, with a
 * DragAnimator by default. fadeOut and fadeIn each replace the current animator with a 500 ms
 * alpha ramp between 0.8 and 0, so after either call the drag animator is no longer attached.
 */
package com.tencent.ams.fusion.widget.flipcard.layers;

import android.content.Context;
import android.graphics.Paint;

import androidx.annotation.NonNull;

import com.tencent.ams.fusion.widget.animatorview.animator.AlphaAnimator;
import com.tencent.ams.fusion.widget.animatorview.animator.DragAnimator;
import com.tencent.ams.fusion.widget.animatorview.layer.TextLayer;
import com.tencent.ams.fusion.widget.flipcard.FlipCardInfo;
import com.tencent.ams.fusion.widget.utils.ViewUtils;

/**
 * The label layer of guide flip card, it is used to draw the guide text.
 */
public class FlipCardLabelLayer extends TextLayer {

    public FlipCardLabelLayer(Context context, float origin_x, float origin_y, @NonNull FlipCardInfo cardInfo) {
        setX(origin_x);
        setY(origin_y);
        setText(cardInfo.getGuideText());

        int textSize = ViewUtils.dp2px(context, 12);
        setTextSize(textSize);
        setTextColor(-855638017);
        setShadowLayer(1f, 1f, 1f, ViewUtils.argbColor(0.2f, 0f, 0f, 0f));
        setTextAlign(Paint.Align.CENTER);
        setAnimator(new DragAnimator(this));
    }

    public void fadeOut() {
        // Starts at 0.8, the level fadeIn ends at, so alternating the two gives no jump in
        // opacity.
        AlphaAnimator alphaAnimator = new AlphaAnimator(this, 0.8f, 0f);
        alphaAnimator.setDuration(500);
        setAnimator(alphaAnimator);
    }

    public void fadeIn() {
        AlphaAnimator alphaAnimator = new AlphaAnimator(this, 0f, 0.8f);
        alphaAnimator.setDuration(500);
        setAnimator(alphaAnimator);
    }
}

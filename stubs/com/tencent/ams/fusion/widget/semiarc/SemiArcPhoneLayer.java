package com.tencent.ams.fusion.widget.semiarc;

import android.content.Context;

import com.tencent.ams.fusion.widget.animatorview.layer.AnimatorLayer;

/**
 * Stands in for the ad SDK's layer that draws the tilting phone of the half-arc widget (part of
 * its renderer): a layer with a place and an animator, drawn by nothing.
 */
public class SemiArcPhoneLayer extends AnimatorLayer {

    public SemiArcPhoneLayer(Context context) {
    }
}

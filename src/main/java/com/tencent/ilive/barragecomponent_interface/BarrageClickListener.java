package com.tencent.ilive.barragecomponent_interface;

/**
 * Told of a tap on the barrage's switch button.
 */
public interface BarrageClickListener {
    void onClick();
}

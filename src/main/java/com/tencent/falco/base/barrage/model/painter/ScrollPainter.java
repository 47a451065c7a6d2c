/*
 * Moves items right to left by scale pixels each frame and detaches them before they leave the
 * screen fully.
 */
package com.tencent.falco.base.barrage.model.painter;

import com.tencent.falco.base.barrage.model.BarrageItem;
import com.tencent.falco.base.barrage.model.channel.Channel;

/**
 * 滚动弹幕类
 */
public class ScrollPainter extends BarrageItemPainter {

    @Override
    public void updatePosition(BarrageItem barrageItem, Channel channel) {
        // Checks the next position first: with x -190, scale 10 and width 200, -200 <= -200, so
        // the item detaches without moving.
        if (barrageItem.getPositionX() - barrageItem.getScale() <= -barrageItem.getWidth()) {
            barrageItem.setAttached(false);
            return;
        }
        float x = barrageItem.getPositionX() - barrageItem.getScale();
        barrageItem.setPositionX(x);
    }

}

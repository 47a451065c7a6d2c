/*
 * Moves items left to right by 1.5 times their scale each frame and detaches an item once x
 * reaches laneX plus its width.
 */
package com.tencent.falco.base.barrage.model.painter;

import com.tencent.falco.base.barrage.model.BarrageItem;
import com.tencent.falco.base.barrage.model.channel.Channel;

/**
 * 逆向滚动
 */
public class ReverseScrollPainter extends BarrageItemPainter {

    @Override
    public void updatePosition(BarrageItem barrageItem, Channel channel) {
        // For example, laneX 1080 and width 200 detach the item at x 1280 or more, without moving
        // it again.
        if (barrageItem.getPositionX() >= channel.laneX + barrageItem.getWidth()) {
            barrageItem.setAttached(false);
            return;
        }
        float x = barrageItem.getPositionX() + barrageItem.getScale() * 1.5f;
        barrageItem.setPositionX(x);
    }

}

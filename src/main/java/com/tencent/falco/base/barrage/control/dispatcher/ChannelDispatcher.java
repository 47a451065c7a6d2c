/*
 * Assigns a barrage item to a channel and fills in its size and position before drawing. dispatch
 * skips items already marked dispatched or a null channel array, picks a lane with findChannel and
 * passes both to layoutItem. layoutItem measures the text once with a StaticLayout, stores width
 * and bottom, sets the start x by item type and y from the channel's laneHeight, then marks the
 * item laid out and attached. One TextPaint is shared and its text size is reset on every
 * measurement, and dispatch is synchronized.
 */
package com.tencent.falco.base.barrage.control.dispatcher;

import android.content.Context;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;

import com.tencent.falco.base.barrage.model.BarrageItem;
import com.tencent.falco.base.barrage.model.channel.Channel;
import com.tencent.falco.base.barrage.model.utils.PaintUtils;

import java.util.Random;

//预处理消息，将message里的预处理信息补全
public class ChannelDispatcher implements Dispatcher {
    public Random random = new Random();
    public TextPaint textPaint;

    public ChannelDispatcher(Context context) {
        this.textPaint = PaintUtils.createTextPaint();
    }

    @Override
    public synchronized void dispatch(BarrageItem item, Channel[] channels) {
        if (item.isDispatched()) {
            return;
        }
        if (channels == null) {
            return;
        }
        Channel channel = findChannel(item, channels);
        if (channel == null) {
            return;
        }
        layoutItem(item, channel);
    }

    public final void layoutItem(BarrageItem item, Channel channel) {
        // An item already laid out keeps its size and position on later calls.
        if (item.isLaidOut()) {
            return;
        }

        CharSequence text = item.text;
        // 类型6不计算尺寸
        if (item.getType() != 6) {
            if (!TextUtils.isEmpty(text)) {
                textPaint.setTextSize(item.textSize);
                // The layout width is the text's own desired width rounded up, so lines break only
                // at explicit line breaks in the text.
                StaticLayout layout = new StaticLayout(text, textPaint,
                        (int) Math.ceil(StaticLayout.getDesiredWidth(text, textPaint)),
                        Layout.Alignment.ALIGN_NORMAL, 1F, 0F, true);
                // 各个子项宽度加起来
                float width = item.getPositionX() + item.marginLeft + item.avatarWidth + item.shadowWidth + item.strokeWidth + item.strokeSpacing
                        + layout.getWidth() + item.marginRight;

                // 最终的宽度
                if (item.getType() == 3) {
                    // Type 3 with an avatar bitmap counts avatarWidth twice: for x -1, margins 10
                    // and 10, avatar 40, text 100 and no shadow or stroke, width is 159 without
                    // the bitmap and 199 with it.
                    if (item.cachedBitmap != null) {
                        item.setWidth((int) width + item.avatarWidth);
                    } else {
                        item.setWidth((int) width);
                    }
                } else {
                    item.setWidth((int) width);
                }

                // 底部高度等于text高度加上paddingTop和paddingBottom
                float height = layout.getHeight() + item.paddingTop + item.paddingBottom;
                // 该高度要取height和最小高度的较大值，这是因为带了avatar，这时候cachedbitmap就不为空
                // cachedbitmap就是avatar
                if (item.cachedBitmap != null && item.minHeight > height) {
                    // Example: text 30 high with padding 5 and 5 gives 40; with an avatar bitmap
                    // and minHeight 60, bottom becomes positionY + 60.
                    item.setBottom((int) (item.getPositionY() + item.minHeight));
                } else {
                    item.setBottom((int) (item.getPositionY() + height));
                }
            }
        }

        // 横坐标根据弹幕类别有所区别
        if (item.getType() == 1
                || item.getType() == 3 || item.getType() == 6) {
            // Types 1, 3 and 6 start at the lane's x, type 2 starts one full width left of zero,
            // and any other type keeps its x.
            item.setPositionX(channel.laneX);
        } else if (item.getType() == 2) {
            item.setPositionX(-item.getWidth());
        }
        item.setLaidOut(true);
        // positionY is set only after bottom was computed, so bottom is based on the y the item
        // had before this call (-1 for a new item).
        item.setPositionY(channel.laneHeight);
        // setAttached(true) does not recycle; only false does.
        item.setAttached(true);
    }

    public final int randomIndex(Channel[] channels) {
        // Returns 0 for a null or empty array instead of calling nextInt, which rejects a bound of
        // 0.
        if (channels == null || channels.length == 0) return 0;
        return random.nextInt(channels.length);
    }

    // 如果有等待count为0的就取这个channel，没有的话就随机取一个channel
    public final Channel findChannel(BarrageItem item, Channel[] channels) {
        int index = -1;
        for (int i = 0; i < channels.length; i++) {
            if (channels[i].waitingCount <= 0) {
                index = i;
                break;
            }
        }
        if (index == -1) {
            index = randomIndex(channels);
        }
        item.setChannelIndex(index);
        return channels[index];
    }

    public void release() {

    }
}

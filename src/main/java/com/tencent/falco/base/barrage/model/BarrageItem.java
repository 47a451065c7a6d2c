/*
 * Mutable state for one barrage message: its content and bitmaps, measured width and bottom,
 * position, and flags that Channel and ChannelDispatcher pass between them. Channel.placeItem sets
 * queued and dispatched, then ChannelDispatcher.layoutItem stores width, bottom, x and y and sets
 * laidOut and attached. Passing false to setAttached triggers recycle, which calls the Recycler
 * and drops the bitmap, drawable and renderer references. contains gives the touch hit test for
 * Touchable.
 */
package com.tencent.falco.base.barrage.model;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.tencent.falco.base.barrage.model.collection.BarrageRenderer;
import com.tencent.falco.base.barrage.view.Touchable;

public class BarrageItem implements Touchable {

    public int index;
    public int type;
    public int layoutMode = 1;
    public int extra;

    public boolean visible = true;

    /**
     * 缓存的头像
     */
    public volatile Bitmap cachedBitmap;

    public Bitmap backgroundBitmap;

    public volatile Bitmap iconBitmap;

    /**
     * 回收时回调这个
     */
    public Recycler recycler;

    public int lineIndex;

    public BarrageRenderer renderer;

    public Drawable drawable;

    public int color;

    /**
     * 文字颜色
     */
    public int layer;

    public int contentHeight;

    /**
     * 带头像时弹幕的最小高度
     */
    public int minHeight;

    public int textWidth;

    public int textHeight;

    public int shadowWidth;

    public int strokeWidth;

    public int strokeSpacing;

    public int avatarWidth;

    public String nickname;

    public float scale;

    public float textSize;

    public String label;

    /**
     * 总公式是：
     *      width = positionX + marginLeft + avatarWidth + shadowWidth + strokeWidth + strokeSpacing +
     *              textWidth + marginRight
     *
     *      bottom = positionY + textHeight + paddingTop + paddingBottom
     */
    public int marginLeft;

    public int marginRight;

    public int paddingTop;

    public int paddingBottom;

    /**
     * Set by Channel.placeItem when the item is turned away, so each waiting item adds to the
     * lane's waitingCount only once and takes it back once when placed.
     */
    public boolean queued = false;

    /**
     * Stays -1 until a position is set; layoutItem adds positionX into the width, so a fresh
     * item's width is one less than the sum of its parts.
     */
    public volatile float positionX = -1;
    public volatile float positionY = -1;

    /**
     * Absolute y of the lower edge, positionY plus the content height, not a height on its own.
     */
    public int bottom;

    public int width;

    public int gap;

    public boolean enabled = true;

    public boolean attached = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public String imageUrl;

    public int channelIndex;

    public boolean inScreen;

    /**
     * ChannelDispatcher.dispatch returns at once for a dispatched item, and Channel.placeItem
     * ignores it.
     */
    public boolean dispatched;

    public boolean laidOut;

    public int trackIndex;

    /** 文字内容 */
    public CharSequence text;

    /**
     * 优先级
     */
    public int priority = 50;

    public int lifetime;

    public int touchSlop;

    /**
     * recycle runs before the flag changes and on every false call; since it clears recycler, the
     * callback fires at most once until a new recycler is set.
     */
    public void setAttached(boolean attached) {
        if (!attached) {
            recycle();
        }
        this.attached = attached;
    }

    public boolean isAttached() {
        return attached;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setInScreen(boolean inScreen) {
        this.inScreen = inScreen;
    }

    public void setDispatched(boolean dispatched) {
        this.dispatched = dispatched;
    }

    public boolean isInScreen() {
        return inScreen;
    }

    public void setLaidOut(boolean laidOut) {
        this.laidOut = laidOut;
    }

    public int getChannelIndex() {
        return channelIndex;
    }

    public void setBottom(int bottom) {
        this.bottom = bottom;
    }

    public int getType() {
        return type;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public int getBottom() {
        return bottom;
    }

    public void setPositionY(float positionY) {
        this.positionY = positionY;
    }

    public BarrageRenderer getRenderer() {
        return renderer;
    }

    public void setPositionX(float positionX) {
        this.positionX = positionX;
    }

    public int getPriority() {
        return priority;
    }

    public float getScale() {
        return scale;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getWidth() {
        return width;
    }

    public float getPositionX() {
        return positionX;
    }

    public float getPositionY() {
        return positionY;
    }

    public boolean isDispatched() {
        return dispatched;
    }

    public void setPriority(int priority) {
        // Only 50 and 100 are accepted; any other value throws and leaves priority unchanged.
        if (priority != 50 && priority != 100) {
            throw new IllegalArgumentException("there's no such number of priority");
        }
        this.priority = priority;
    }

    public boolean isLaidOut() {
        return laidOut;
    }

    @Override
    public boolean contains(float x, float y) {
        // The hit box spans x from positionX to positionX + width and y from positionY to
        // positionY + bottom + 82; with positionY 100 and bottom 140, any y up to 322 counts.
        return x >= getPositionX() && x <= (getPositionX() + getWidth())
                && y >= getPositionY()
                && y <= (getPositionY() + getBottom() + 82);
    }

    public void recycle() {
        // The callback runs before the references are cleared, so it can still read the bitmaps;
        // iconBitmap is not cleared here.
        if (recycler != null) {
            recycler.onRecycle(this);
        }
        recycler = null;
        cachedBitmap = null;
        backgroundBitmap = null;
        drawable = null;
        renderer = null;
    }

    public void setChannelIndex(int index) {
        this.channelIndex = index;
    }

    /**
     * 弹幕回收回调
     */
    public interface Recycler {
        void onRecycle(BarrageItem item);
    }
}

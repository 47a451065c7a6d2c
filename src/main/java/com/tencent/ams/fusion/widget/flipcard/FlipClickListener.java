package com.tencent.ams.fusion.widget.flipcard;

/**
 * Receives the touch point of a click, so the caller can decide what was tapped.
 */
public interface FlipClickListener {
    /**
     * 处理点击事件
     *
     * @param touchX 触摸点X坐标
     * @param touchY 触摸点Y坐标
     */
    void onClick(float touchX, float touchY);
}

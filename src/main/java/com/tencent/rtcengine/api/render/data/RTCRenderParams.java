package com.tencent.rtcengine.api.render.data;

/**
 * 画面渲染参数：填充模式（0 铺满裁剪，1 完整显示留黑边）。
 */
public class RTCRenderParams {

    private int fillMode;

    public RTCRenderParams(int fillMode) {
        this.fillMode = fillMode;
    }

    public int getFillMode() {
        return fillMode;
    }

    public void setFillMode(int fillMode) {
        this.fillMode = fillMode;
    }
}

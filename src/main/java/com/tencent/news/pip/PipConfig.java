package com.tencent.news.pip;

import com.tencent.news.pip.content.BasePipContent;

import kotlin.jvm.functions.Function0;

/**
 * 一次画中画的设置：展示方式、窗口尺寸与位置、窗口内容布局、尺寸上限
 */
public class PipConfig {

    private int width;
    private int height;
    private PipMode mode = PipMode.AUTO;
    private BasePipContent contentView;
    private int offsetY;
    private Function0<Integer> maxHeightProvider;
    private Function0<Integer> maxWidthProvider;

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public PipMode getMode() {
        return mode;
    }

    public void setMode(PipMode mode) {
        this.mode = mode;
    }

    public BasePipContent getContentView() {
        return contentView;
    }

    public void setContentView(BasePipContent contentView) {
        this.contentView = contentView;
    }

    public int getOffsetY() {
        return offsetY;
    }

    public void setOffsetY(int offsetY) {
        this.offsetY = offsetY;
    }

    public Function0<Integer> getMaxHeightProvider() {
        return maxHeightProvider;
    }

    public void setMaxHeightProvider(Function0<Integer> maxHeightProvider) {
        this.maxHeightProvider = maxHeightProvider;
    }

    public Function0<Integer> getMaxWidthProvider() {
        return maxWidthProvider;
    }

    public void setMaxWidthProvider(Function0<Integer> maxWidthProvider) {
        this.maxWidthProvider = maxWidthProvider;
    }
}

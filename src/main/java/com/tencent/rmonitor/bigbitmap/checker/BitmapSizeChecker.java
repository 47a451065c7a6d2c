package com.tencent.rmonitor.bigbitmap.checker;

/**
 * Bitmap数据是否超限的验证接口<br/>
 * 在不同场景或配置下，可自定义不同的实现<br/>
 * 验证逻辑是通过传递进来的图片宽/高数据，并依赖当前屏幕的宽/高两个参数<br/>
 */
public interface BitmapSizeChecker {

    /**
     * 判断当前bitmap的宽/高数据信息是否超限
     * @param width bitmap宽度
     * @param height bitmap高度
     * @param screenWidth 当前屏幕指定方向的宽度
     * @param screenHeight 当前屏幕指定方向的高度
     * @return 返回true，如果当前bitmap宽/高数据超限
     */
    Boolean isExceeded(int width, int height, int screenWidth, int screenHeight);
}

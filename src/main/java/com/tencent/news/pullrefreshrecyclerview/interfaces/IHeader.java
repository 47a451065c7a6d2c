/*
 * Declares the pull-to-refresh header. A caller checks whether a pull is far enough to update,
 * then starts the update. It springs back to a given height through reset or resetHolding. Primary
 * and extra update heights let the header move to and back from its update position. Time label,
 * background, theme and animation switches change how it looks while pulled.
 */
package com.tencent.news.pullrefreshrecyclerview.interfaces;

public interface IHeader {
    boolean isUpdateNeeded();

    void startUpdate();

    void cancelResetTimer();

    /**
     * 释放回弹
     */
    void reset(int height, boolean needFinish);

    void setIsNeedShadow(boolean needShadow);

    void setTimeTag(String timeTag);

    void resetHolding(int height, boolean needFinish);

    void setEnableFlower(boolean enableFlower);

    void setIsChannelSupportFlower(boolean supportFlower);

    void updateLastTimeLable();

    void applyPullHeadViewTheme();

    void setHeaderBgColor(int headerBgResId);

    void pickOutHeader();

    void setIsStopAnimation(boolean stopAnimation);

    void setIsJustStopEggAnimation(boolean stopAnimation);

    void setIsSupportAdGif(boolean isSupportAdGif);

    void setHeaderHeight(int height);

    int getPrimaryHeight();

    void setPrimaryHeight(int primaryHeight);

    void setExtraUpdateHeight(int extraUpdateHeight);

    void moveToUpdateHeight();

    void resetUpdateHeight();

}

package com.tencent.news.video;

/**
 * Gets the first look at a back press on the main page (MainHomeManager asks it before anything
 * else); true means the press was handled there.
 */
public interface IVideoBackHandler {
    boolean handleBack();
}

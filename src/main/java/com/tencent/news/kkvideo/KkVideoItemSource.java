/*
 * Interface adding nothing to VideoPlayer, used as getDuration's source type.
 */
package com.tencent.news.kkvideo;

public interface KkVideoItemSource extends VideoPlayer {

}

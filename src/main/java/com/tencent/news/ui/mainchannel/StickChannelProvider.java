/*
 * Supplies a stick channel string through getStickChannel, its one method.
 */
package com.tencent.news.ui.mainchannel;

public interface StickChannelProvider {
    String getStickChannel();
}

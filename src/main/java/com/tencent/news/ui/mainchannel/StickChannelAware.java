/*
 * Adds no members to StickChannelProvider; ChannelAdController.setStickListener takes this type.
 */
package com.tencent.news.ui.mainchannel;

public interface StickChannelAware extends StickChannelProvider {
}

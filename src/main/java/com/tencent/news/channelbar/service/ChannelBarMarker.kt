/*
 * Declares an empty marker interface that the channel-bar service interfaces extend.
 */
package com.tencent.news.channelbar.service

interface ChannelBarMarker

/*
 * Marker interface with the same show and hide reporting effect as ChannelReportable.
 */
package com.tencent.news.basebiz

interface ChannelTrackable

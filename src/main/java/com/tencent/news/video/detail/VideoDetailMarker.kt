/*
 * Empty marker interface that AbsLongVideoDetailActivity implements.
 */
package com.tencent.news.video.detail

interface VideoDetailMarker

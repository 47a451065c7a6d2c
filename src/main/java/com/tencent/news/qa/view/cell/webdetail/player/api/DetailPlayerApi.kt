/*
 * Joins VideoPlayable and VideoTabPlayer into one interface without adding any members.
 */
package com.tencent.news.qa.view.cell.webdetail.player.api

import com.tencent.news.kkvideo.videotab.VideoTabPlayer
import com.tencent.news.ui.listitem.VideoPlayable

interface DetailPlayerApi : VideoPlayable, VideoTabPlayer

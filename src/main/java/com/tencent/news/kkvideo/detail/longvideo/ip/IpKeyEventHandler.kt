/*
 * Page controller type bound to an IP detail view and an IpSeasonModel.
 */
package com.tencent.news.kkvideo.detail.longvideo.ip

import com.tencent.news.kkvideo.detail.longvideo.PageController
import com.tencent.news.kkvideo.detail.longvideo.ip.model.IpSeasonModel

interface IpKeyEventHandler : PageController<IpVideoDetailView, IpSeasonModel>

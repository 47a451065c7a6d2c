package com.tencent.news.ui.listitem.view.videoextra.bottomlayer

import com.tencent.news.model.pojo.Item
import com.tencent.news.video.list.cell.VideoPlayCell

/**
 * 一对可选的【VideoPlayCell】与可选的【Item】。
 */
class CellItemPair(val cell: VideoPlayCell?, val item: Item?)

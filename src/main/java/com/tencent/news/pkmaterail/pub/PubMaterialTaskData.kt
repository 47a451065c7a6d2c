package com.tencent.news.pkmaterail.pub

import com.tencent.news.videoupload.api.taskdata.TaskData

/**
 * pk赛事发布素材子任务的数据：PkMaterialTaskData 写入稿件信息，上传完成后写入视频标识和 md5，
 * PubMaterialTask 读出并发送
 */
class PubMaterialTaskData : TaskData() {
    var thirdUid: String = ""
    var videoId: String = ""
    var title: String = ""
    var description: String = ""
    var duration: Long = 0L
    var large: String = ""
    var largeVt: String = ""
    var cateId: String = ""
    var subCateId: String = ""
    var thirdCateId: String = ""
    var visibleRange: String = ""
    var isVertical: Int = 0
    var md5: String = ""
}

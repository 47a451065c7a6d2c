/*
 * Carries the metadata for publishing one video as an upload task, extending TaskData. Every
 * string field starts empty and imgDirect and fileSize start at zero. importType starts as
 * PK_IMPORT_TYPE_FROM_PRODUCT, so an instance counts as a product import until a caller changes
 * it.
 */
package com.tencent.news.pkvideo

import com.tencent.news.videoupload.api.taskdata.TaskData

class PubVideoTaskData : TaskData() {
    /**
     * 素材库ID
     */
    var materialId: String = ""
    /**
     * 发布时使用的视频id
     */
    var vid: String = ""
    /**
     * task使用的视频id
     */
    var videoId: String = ""
    /**
     * 视频标题
     */
    var title: String = ""

    /**
     * 视频封面
     */
    var imgThirdUrl: String = ""

    /**
     * 封面是否直出(1--是）
     */
    var imgDirect: Int = 0

    /**
     * 频道ID
     */
    var newcat: String = ""

    /**
     * tab ID
     */
    var newsubcat: String = ""

    /**
     * 视频源文件大小
     */
    var fileSize: Long = 0L

    /**
     * 视频导入入口，用于选择发布的类型，默认是产品导入。1--来自素材库 2--来自产品导入
     */
    var importType: Int = PK_IMPORT_TYPE_FROM_PRODUCT

    /**
     * 视频MD5
     */
    var md5: String = ""
}

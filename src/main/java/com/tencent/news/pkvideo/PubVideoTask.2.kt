package com.tencent.news.pkvideo

// 导入类型，用来区分视频来源
const val PK_IMPORT_TYPE_FROM_MATERIAL = 1 // 来自素材库
/**
 * This is the default importType for PubVideoTaskData.
 */
const val PK_IMPORT_TYPE_FROM_PRODUCT = 2 // 来自产品导入

package com.tencent.ilivesdk.roomemotionbarrageservice

import com.tencent.ilivesdk.roomemotionbarrageservice_interface.EmotionBarrageInfo
import com.tencent.ilivesdk.roomemotionbarrageservice_interface.LocationBarrageInfo
import com.tencent.ilivesdk.roomemotionbarrageservice_interface.QuickBarrageInfo
import java.io.Serializable

/**
 * 功能：表情弹幕信息，服务实现层model
 * @param emotion_relation 表情对应关系的哈希表
 * @param emotion_cd 表情冷却时长
 * @param emotion_barrage_list 弹幕表情列表
 * @param quick_barrage_list 快捷消息列表
 * @param location_barrage_info 位置弹幕信息实体
 */
data class EmotionBarrageData(
    var emotion_relation: HashMap<String, String>, //表情对应关系的哈希表
    var emotion_cd: Long,                          //表情冷却时长
    var emotion_barrage_list: ArrayList<EmotionBarrageInfo>, //弹幕表情数据实体
    var quick_barrage_list: ArrayList<QuickBarrageInfo>, //快捷消息实体
    var location_barrage_info: LocationBarrageInfo?, //位置弹幕信息实体
): Serializable

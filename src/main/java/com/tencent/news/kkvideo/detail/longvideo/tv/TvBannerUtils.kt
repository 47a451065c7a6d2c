/*
 * Builds the VIP entry banner item for a TV episode. When the episode carries value-added content,
 * that JSON is parsed into a VipConfigList and attached to a new Item with a fixed id, title,
 * article type and show type. Otherwise the intro's banner is returned unchanged.
 */
@file:JvmName("TvBannerUtils")

package com.tencent.news.kkvideo.detail.longvideo.tv

import com.tencent.news.extension.getFloat
import com.tencent.news.kkvideo.detail.longvideo.pojo.LongVideoTvEpisodeModel
import com.tencent.news.model.pojo.Item
import com.tencent.news.tad.business.ui.component.VipConfigItem
import com.tencent.news.tad.business.ui.component.VipConfigList
import org.json.JSONArray
import org.json.JSONObject

/*
 * vip资源解析工具类
 */

/**
 * 构建vip入口的模型
 * 优先使用vip动态资源服务请求下来的数据
 * detail.intro#banner是vip资源接口下方的参考数据
 */
fun buildVipBannerItem(episodeModel: LongVideoTvEpisodeModel): Item? {
    val vipInfo = episodeModel.getValueAddedContent()
    // An empty value-added string skips parsing and returns intro.banner, which may itself be
    // null.
    if (vipInfo.isNotEmpty()) {
        val vipConfig = parseVipConfig(vipInfo)
        val vipBannerItem = Item()
        vipBannerItem.setId("ad_video_vip_banner")
        vipBannerItem.title = "腾讯视频vip"
        vipBannerItem.articletype = "700"
        vipBannerItem.picShowType = 390
        vipBannerItem.putExtraData("key_vip_config", vipConfig)
        return vipBannerItem
    }
    return episodeModel.intro?.banner
}

/**
 * 解析vip入口的参数
 */
fun parseVipConfig(str: String): VipConfigList {
    val ret = VipConfigList()
    // Any parse failure is swallowed. Entries added before the failure stay in the list, so the
    // result may be partial or empty.
    runCatching {
        val obj = JSONObject(str)
        // ad_json_str holds the array as a string, so its value needs a second parse.
        val array = JSONArray(obj.optString("ad_json_str"))
        for (index in 0 until array.length()) {
            val item = array.optJSONObject(index)
            val config = VipConfigItem(
                item.optString("schema"),
                item.optString("btn_id"),
                item.getFloat("aspect_ratio"),
                item.optString("icon_url"),
                item.optString("night_icon_url")
            )
            // Entries keep their order in the JSON array.
            ret.add(config)
        }
    }
    return ret
}

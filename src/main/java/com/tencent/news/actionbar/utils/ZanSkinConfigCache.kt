/*
 * Keeps one shared set of like-animation skin configs and looks up an animation string by display
 * type and candidate keys. updateConfigs swaps in the configs whose Lottie URLs pass the check,
 * after each one prepares its article id list. findSkinAnim walks the keys in order and, for each
 * key, the configs, using a getter chosen by type. Both methods lock the instance, which is the
 * lock the set's GuardedBy names.
 */
package com.tencent.news.actionbar.utils

import androidx.annotation.GuardedBy
import com.tencent.news.actionbar.barcreator.ZanButtonSkinConfig
import com.tencent.news.zan.constants.ZanSkinStyle

/**
 * 动画皮肤包 缓存
 */
class ZanSkinConfigCache {
    private object Holder {
        val INSTANCE = ZanSkinConfigCache()
    }

    @GuardedBy("this")
    private val skinConfigs: HashSet<ZanButtonSkinConfig.Data> = HashSet()

    @Synchronized
    fun findSkinAnim(@ZanSkinStyle.From type: Int, vararg items: String?): String {
        // No keys means no lookup; the result is "", the same as when nothing matches.
        if (items.isEmpty()) return ""
        for (item in items) {
            if (!item.isNullOrEmpty()) {
                // 第一个非空的皮肤动画即为结果
                for (config in skinConfigs) {
                    // For example, type 1 with keys ("", "a") skips "" and asks each config for
                    // getDetailSkinAnim("a"); HashSet order decides which matching config is asked
                    // first.
                    val skinAnim = when (type) {

                        4 -> {
                            config.getNoZanDefaultText(item)
                        }

                        1 -> {
                            config.getDetailSkinAnim(item)
                        }

                        33 -> {
                            config.getGraphDetailBottomBarSkinExpAnim(item)
                        }

                        3 -> {
                            config.getGraphDetailBottomBarSkinAnim(item)
                        }

                        2 -> {
                            config.getChannelListSkinAnim(item)
                        }

                        7 -> {
                            config.getTwitterChannelListSkinAnim(item)
                        }

                        5 -> {
                            config.getBriefListSkinAnim(item)
                        }

                        6 -> {
                            config.getCareSkinAnim(item)
                        }

                        8 -> {
                            config.getCareDoubleClickSkinAnim(item)
                        }

                        else -> ""
                    }
                    // An empty or null result moves on to the next config, and then to the next
                    // key.
                    if (skinAnim.isNullOrEmpty()) continue
                    return skinAnim
                }
            }
        }
        return ""
    }

    // 单例全局唯一
    companion object {
        val INSTANCE: ZanSkinConfigCache = Holder.INSTANCE
    }

    @Synchronized
    fun updateConfigs(configs: List<ZanButtonSkinConfig.Data>?) {
        // Copies the argument, so later changes to the caller's list do not affect the loop.
        val dataList = configs?.toList()
        // Null or empty input returns before clear(), so the previous configs stay in use.
        if (dataList.isNullOrEmpty()) return

        skinConfigs.clear()
        for (data in dataList) {
            if (data.isLottieUrlsLegal()) {
                // 预处理 articleId 的辅助 List
                data.parseArticleIdList()
                skinConfigs.add(data)
            }
        }
    }
}

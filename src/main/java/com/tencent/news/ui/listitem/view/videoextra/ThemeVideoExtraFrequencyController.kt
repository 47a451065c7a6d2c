/*
 * Walks the list once and keeps the match info only on the first item whose match info is of type
 * 11, clearing it on each later such item so that at most one entry of that type remains.
 */
package com.tencent.news.ui.listitem.view.videoextra

import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.VideoMatchInfo
import com.tencent.news.utils.LogUtils

/**
 * 控制主题视频入口的展示频率
 */
object ThemeVideoExtraFrequencyController {

        @JvmStatic
        //列表中只保留第一个主题视频入口，其余item的matchInfo置空
        fun limitThemeVideoExtra(items: List<Item?>?){
            // A null list is a no-op; null items are skipped and leave the flag unchanged.
            if (items==null)return
            var themeVideoShown=false
            for (item in items) {
               item?:continue
                val info = item.getMatchInfo()
                if (info != null && VideoMatchInfo.isType(info,11)){
                    if (!themeVideoShown){
                        //第一个保留
                        themeVideoShown=true
                        continue
                    }
                    //后续的都不用展示了，将相关信息设置为null
                    if (themeVideoShown){
                        item.setMatch_info(null)
                        LogUtils.logInfo("ThemeVideoExtraFrequencyController","清除item中带主题的视频入口view, item信息:$item")
                    }
                }
            }
        }
}

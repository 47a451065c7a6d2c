/*
 * Declares the favor operations other modules call, implemented here by FavorServiceImpl, which
 * forwards each one to FavorManager or FavorSyncHelper.
 */
package com.tencent.news.favor

import android.content.Context
import android.view.View
import com.tencent.news.managers.ShareFilterUtil
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.SimpleNewsDetail
import com.tencent.news.qnrouter.annotation.Api
import com.tencent.news.report.CollectPos
import com.tencent.news.share.model.ShareMenuItem
import rx.functions.Action0

/**
 *  收藏模块对外暴露的 Api 以及 UI 组件
 */
@Api
interface FavorApi {
    /**
     * The implementation hands the button and callback to FavorManager.runWithLoginGuard.
     */
    fun bindFavorButton(button: View?, callback: Action0?)

    /**
     * 从本地缓存里面查看是否已收藏这个 id
     */
    fun isFavored(id: String, type: Int): Boolean

    /**
     * 收藏
     */
    fun saveFavor(context: Context?, isFavor: Boolean, item: Item?, channelId: String?, setRedPoint: Boolean, detail: SimpleNewsDetail?, pageType: String?, flagParams: ShareFilterUtil.FlagParams?, tag: String?, failFinish: Action0?, collectPos: CollectPos?)

    /**
     * Builds the share-menu entry for the given favored state via
     * FavorManager.buildFavorShareModel.
     */
    fun getShareModel(isFavor: Boolean): ShareMenuItem
}

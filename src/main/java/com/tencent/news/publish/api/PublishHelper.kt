package com.tencent.news.publish.api

import android.content.Context

import androidx.fragment.app.FragmentActivity

import com.tencent.news.model.pojo.Item
import com.tencent.news.pubweibo.pojo.PubWeiboItem
import com.tencent.news.qnrouter.annotation.Api

/**
 * 发布框服务.
 */
@Api
interface PublishHelper {

    /**
     * 打开视频选择框.
     *
     * @param items 所有视频
     * @param maxCount 可选最大视频数量
     * @param validate 视频可用性
     * @param canDeleteItem 是否可删除视频
     * @param onItemSelect 提供宿主 Activity
     * @param showSelect 是否显示选择状态
     * @param onCancel 取消回调
     * @param onConfirm 确认回调
     */
    fun showSelectDialog(
        items: () -> List<String>,
        maxCount: Int,
        validate: (ArrayList<String>) -> Boolean,
        canDeleteItem: Boolean,
        onItemSelect: () -> FragmentActivity,
        showSelect: Boolean,
        onCancel: (() -> Unit)?,
        onConfirm: (() -> Unit)?
    )

    /**
     * Converts a draft-style weibo item into the general Item model used elsewhere.
     */
    fun toItem(pubWeiboItem: PubWeiboItem): Item

    /**
     * May return null when no title text applies to the item.
     */
    fun buildTitleText(context: Context, item: Item): CharSequence?

    fun savePubWeiboDraft(pubWeiboItem: PubWeiboItem)
}

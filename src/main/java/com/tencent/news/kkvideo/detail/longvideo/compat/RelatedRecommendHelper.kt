/*
 * Gives the first pic-show-145 module item whose first module entry is a school author the
 * related-recommend title; authors match by guest channel name against a remotely configured list.
 */
package com.tencent.news.kkvideo.detail.longvideo.compat

import com.tencent.news.data.ItemClassifier
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.ItemHelper
import com.tencent.news.ui.listitem.ListModuleHelper
import com.tencent.news.utils.remotevalue.RemoteValueConfig

/** 给第一个学院作者模块设置“相关推荐”标题 */
fun List<Item>.insertRelatedHeader() {
    val index = indexOfFirst {
        ItemClassifier.isPicShowType145(it) && it.moduleItemList.firstOrNull().isSchoolAuthor()
    }
    // indexOfFirst returns -1 when nothing matches, leaving every item untouched.
    if (index >= 0) {
        ListModuleHelper.setModuleTitle(this[index], "相关推荐")
    }
}

/** 作者频道名是否在远程配置的名单（以 | 分隔）中 */
fun Item?.isSchoolAuthor(): Boolean {
    // Re-read on every call; empty pieces from doubled or trailing bars are dropped.
    val names = RemoteValueConfig.getRemoteString("android_tn_om_school_list", "示例频道").split("|").filter {
        it.isNotEmpty()
    }
    return names.contains(ItemHelper.Helper.getGuestInfo(this)?.chlname)
}

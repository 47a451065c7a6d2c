/*
 * Java callers see this function as VideoLogicHelper.getVideoLogic(fragment); it returns null
 * unless the fragment implements HasVideoLogic.
 */
@file:JvmName("VideoLogicHelper")

package com.tencent.news.ui.view

import com.tencent.news.kkvideo.HasVideoLogic
import com.tencent.news.list.framework.BaseListFragment
import com.tencent.news.video.playlogic.VideoPlayLogic

@JvmName("getVideoLogic")
internal fun BaseListFragment.getVideoLogicOf(): VideoPlayLogic? {
    return (this as? HasVideoLogic)?.getVideoLogic()
}

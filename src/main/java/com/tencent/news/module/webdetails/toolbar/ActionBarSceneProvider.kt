/*
 * Exposes the detail page's current scene as an ActionBarScenes string.
 */
package com.tencent.news.module.webdetails.toolbar

import com.tencent.news.actionbar.ActionBarScenes

/**
 * 提供详情页当前场景
 */
interface ActionBarSceneProvider {
    @get:ActionBarScenes
    val actionBarScene: String
}

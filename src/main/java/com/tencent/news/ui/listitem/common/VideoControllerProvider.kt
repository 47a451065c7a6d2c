/*
 * Lets a component expose its VideoModuleController, or null if it has none.
 */
package com.tencent.news.ui.listitem.common

interface VideoControllerProvider {
    val videoController: VideoModuleController?
}

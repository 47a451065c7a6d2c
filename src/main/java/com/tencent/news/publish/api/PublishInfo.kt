/*
 * Carries an optional Item and a scene, with success and failure callbacks.
 */
package com.tencent.news.publish.api

import com.tencent.news.model.pojo.Item

interface PublishInfo {
    val item: Item?

    val scene: String

    fun onPublishSuccess()

    fun onPublishFailure()
}

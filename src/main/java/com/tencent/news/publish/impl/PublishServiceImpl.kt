/*
 * Implements PublishNavigator by passing each call to PublishDialogFragment factory methods. The
 * showing check looks up a fragment tagged "publish_dialog".
 */
package com.tencent.news.publish.impl

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.tencent.news.model.pojo.Item
import com.tencent.news.module.comment.pojo.Comment
import com.tencent.news.publish.api.PublishDialogHolder
import com.tencent.news.publish.api.PublishNavigator
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.ui.PublishDialogFragment

@Service
class PublishServiceImpl : PublishNavigator {
    override fun openPublishDialog(context: Context?, bundle: Bundle?): PublishDialogHolder? {
        return PublishDialogFragment.show(context, bundle)
    }

    override fun createPublishDialog(
        context: Context?, item: Item, title: String, isReplay: Boolean
    ): PublishDialogHolder? {
        // Passes empty strings for both tag arguments, so this acts as the tagged variant without
        // tags; the title goes in the slot that the tagged variant uses for scene.
        return PublishDialogFragment.showForItem(context, item, title, isReplay, "", "")
    }

    override fun buildCommentIntent(
        comment: Comment?, entrance: String?, item: Item?
    ): Intent? {
        return PublishDialogFragment.buildReplyIntent(comment, entrance, item)
    }

    override fun createPublishDialogWithTags(
        context: Context?, item: Item, scene: String, isReplay: Boolean, hotTags: String, comTags: String
    ): PublishDialogHolder? {
        return PublishDialogFragment.showForItem(context, item, scene, isReplay, hotTags, comTags)
    }

    /**
     * A fragment only needs to be found by tag to count as showing; its visibility is not checked.
     * The lookup uses the platform Activity.getFragmentManager(), not an androidx one.
     */
    override fun isPublishDialogShowing(activity: Activity?): Boolean {
        if (activity == null) return false
        // 按 tag 在 fragmentManager 里查找发布框
        val fragment = runCatching {
            // runCatching turns any exception from the lookup into null, which reads as not
            // showing.
            activity.fragmentManager?.findFragmentByTag("publish_dialog")
        }.getOrNull()
        // 如果找到了那就视作在显示中
        return fragment != null
    }

}

/*
 * Opens the comment publish dialog for a list item and sends the first comment that loads
 * afterwards back to a callback. launchCommentPublish fills in the item's comment id and tags the
 * report source. It then adds a listener to CommentListenerManager that runs once, attaches an
 * observer that cleans up when the page is destroyed, and opens the dialog. There are two
 * writeComment entries: a Hippy promise form without a callback, and a direct form with a
 * callback. The listener is removed either on its first load or when the page is destroyed,
 * whichever comes first.
 */
@file:JvmName("HippyAbilityKt")

package com.tencent.news.hippy.impl

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.tencent.mtt.hippy.common.HippyMap
import com.tencent.mtt.hippy.modules.Promise
import com.tencent.news.basic.ability.callbackEmpty
import com.tencent.news.extension.SchedulerDispatch
import com.tencent.news.gson.GsonProvider2
import com.tencent.news.hippy.list.getComment
import com.tencent.news.hippy.list.getListItem
import com.tencent.news.hippy.list.optObjMap
import com.tencent.news.model.pojo.Item
import com.tencent.news.module.comment.manager.CommentListenerManager
import com.tencent.news.module.comment.manager.EmptyCommentListener
import com.tencent.news.module.comment.pojo.Comment
import com.tencent.news.publish.api.PublishNavigator
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.utils.lang.CollectionUtils

// 页面销毁时释放回调并移除评论监听
private fun observeLifecycle(
    context: Context,
    l: ((Map<String, Any>) -> Unit)?,
    listener: EmptyCommentListener
) {
    (context as? LifecycleOwner)?.lifecycle?.addObserver(object : DefaultLifecycleObserver {
        // When the page is destroyed, calls callbackEmpty on the callback, drops the comment
        // listener and removes this observer. If the context is not a LifecycleOwner, none of this
        // happens.
        override fun onDestroy(owner: LifecycleOwner) {
            super.onDestroy(owner)
            l?.callbackEmpty()
            CommentListenerManager.getInstance().removeListener(listener)
            (context as? LifecycleOwner)?.lifecycle?.removeObserver(this)
        }
    })
}

private fun launchCommentPublish(context: Context, comment: Comment?, params: HashMap<String, Any>?, item: Item?, l: ((Map<String, Any>) -> Unit)? = null) {
    // The comment's id is copied only into an item whose id is empty; an id that is already set
    // stays.
    if (TextUtils.isEmpty(item?.commentid) && item != null) {
        item.commentid = comment?.commentid
    }

    // The params must contain a String under "commentFrom". Otherwise the cast throws, and the
    // promise form turns that into a reject.
    val commentFrom = params?.get("commentFrom") as String
    item?.putExtraReportParam("cmt_pub_from", commentFrom)

    if (!PublishNavigator::class.java.isInterface) {
        throw IllegalArgumentException("receiver must be interface")
    }
    val publishNavigator: PublishNavigator? = Services.get(PublishNavigator::class.java, "_default_impl_", null)
    // If no navigator is registered, no listener is added and no dialog opens, yet the call
    // returns normally, so the promise form still resolves.
    if (publishNavigator != null) {
        val listener = object : EmptyCommentListener() {
            override fun onCommentsLoaded(comments: Array<Comment?>?, hasMoreComments: Boolean) {
                super.onCommentsLoaded(comments, hasMoreComments)
                // Only the first comment is sent, as JSON under "comment". An empty or null array
                // skips the callback but still removes the listener, so it never fires twice.
                if (!CollectionUtils.isEmptyArray(comments)) {
                    l?.let {
                        val map = mutableMapOf<String, Any>()
                        map["comment"] = GsonProvider2.getGson().toJson(comments!![0])
                        it.invoke(map)
                    }
                }
                CommentListenerManager.getInstance().removeListener(this)
            }
        }
        // The listener is registered before the dialog opens, so it can catch the comment load
        // that follows.
        CommentListenerManager.getInstance().addListener(listener)

        SchedulerDispatch.postNow {
            observeLifecycle(context, l, listener)
        }

        // If the intent is null, the dialog is opened with null extras.
        val intent: Intent? = publishNavigator.buildCommentIntent(comment, commentFrom, item)
        publishNavigator.openPublishDialog(context, intent?.extras)
    }
}

fun writeComment(context: Context, hippyMap: HippyMap, promise: Promise) {
    // Resolves with the input map as soon as the dialog is launched, not once a comment is
    // published. Any exception thrown while launching rejects the promise with its message.
    try {
        launchCommentPublish(context = context,
            comment = hippyMap.getComment(),
            params = hippyMap.optObjMap("reportParams"),
            item = hippyMap.getListItem()
        )
        promise.resolve(hippyMap)
    } catch (e: Exception) {
        promise.reject(e.message)
    }
}

/**
 * Unlike the promise form above, exceptions reach the caller here.
 */
fun writeComment(context: Context, comment: Comment?, params: HashMap<String, Any>?, item: Item?, l: ((Map<String, Any>) -> Unit)?) {
    launchCommentPublish(context, comment, params, item, l)
}

/*
 * Connects comment loading to video danmu playback through one VIDEO MutableDanmuPoster that is
 * handed to every receiver added. setData must run first, because it sets the item and channel
 * used for loading and matching, and poster.setup creates the queue that comments go into.
 * loadDanmu requests with force true, and the poster's empty action calls fetchMore, which
 * requests with force false. Single new comments arrive through the listener built in init. reset
 * and destroy release the poster, call stopAll on the handle holder and cancel loading.
 */
package com.tencent.news.kkvideo.danmu

import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.kkvideo.danmu.model.DanmuListModel
import com.tencent.news.model.pojo.Item
import com.tencent.news.module.comment.manager.CommentListener
import com.tencent.news.module.comment.manager.SimpleCommentListener
import com.tencent.news.module.comment.pojo.Comment
import com.tencent.news.utils.lang.CollectionUtils
import com.tencent.news.video.danmu.api.DanmuReceiver
import com.tencent.news.video.danmu.api.DanmuType
import rx.functions.Action1

internal class VideoDanmuProducer2 : DanmuController {
    private lateinit var commentListener: SimpleCommentListener
    private lateinit var poster: MutableDanmuPoster
    override fun addReceiver(receiver: DanmuReceiver?) {
        val redirector = PatchRedirectCenter.getRedirector(16227, 8)
        if (redirector != null) {
            redirector.redirect(8, this, receiver)
            return
        }

        if ((receiver == null)) {
            return
        }
        // The receiver gets the shared poster and returns a handle, which logger keeps under that
        // receiver for removeReceiver and reset.
        val d = receiver.onReceiveDanmu(poster)
        logger.putDanmu(receiver, d)
    }

    /**
     * This returns the listener built in init, which passes newly loaded comments for the current
     * item to the poster.
     */
    override val commentManager: CommentListener
        get() {
            val redirector = PatchRedirectCenter.getRedirector(16227, 13)
            return if (redirector != null) redirector.redirect(13, this) as CommentListener else this.commentListener
        }

    private var channelId: String? = null

    private lateinit var logger: DanmuHandleHolder
    override fun destroy() {
        val redirector = PatchRedirectCenter.getRedirector(16227, 10)
        if (redirector != null) {
            redirector.redirect(10, this)
            return
        } else {
            reset()
        }

    }
    private var fetcher: DanmuLoader? = null




    override fun loadDanmu(item: Item?, action: Action1<DanmuListModel>?) {
        val redirector = PatchRedirectCenter.getRedirector(16227, 3)
        if (redirector != null) {
            redirector.redirect(3, this, item, action)
            return
        }


        requestDanmu(true) { model ->
            val comments = model.comments
            if (comments != null) {
                poster.addComments(comments)
            }

            // action runs after the comments are queued, and it runs even when the model has no
            // comments.
            action?.call(model)
        }
    }

    override fun setData(item: Item, channelId: String) {
        val redirector = PatchRedirectCenter.getRedirector(16227, 2)
        if (redirector != null) {
            redirector.redirect(2, this, item, channelId)
            return
        }


        currentItem = item
        this.channelId = channelId
        poster.setup(item, channelId)
        // The poster calls this from its scheduler callback, so playback can pull the next page
        // through fetchMore without the caller asking.
        poster.setEmptyAction { fetchMore() }
    }

    override fun reset() {
        val redirector = PatchRedirectCenter.getRedirector(16227, 6)
        if (redirector != null) {
            redirector.redirect(6, this)
            return
        }


        // After release the poster has no queue, so comments arriving before the next setData are
        // dropped; fetcher is only cancelled, so later loads still use it.
        poster.release()
        logger.stopAll()
        fetcher?.cancel()
    }

    override fun removeReceiver(receiver: DanmuReceiver?) {
        val redirector = PatchRedirectCenter.getRedirector(16227, 9)
        if (redirector != null) {
            redirector.redirect(9, this, receiver)
            return
        }


        logger.stopDanmu(receiver)
        // Removing any receiver also cancels the loader's pending work, whether or not other
        // receivers remain.
        fetcher?.cancel()
    }

    private var currentItem: Item? = null

    init {
        val redirector = PatchRedirectCenter.getRedirector(16227, 1)
        if (redirector != null) {
            redirector.redirect(1, this)
        } else {


            this.poster = MutableDanmuPoster(DanmuType.VIDEO)
            logger = DanmuHandleHolder("VideoDanmuProducer")
            // When factory is null or creates nothing, fetcher stays null and every requestDanmu
            // call does nothing.
            fetcher = factory?.create()
            object : SimpleCommentListener() {
                init {
                    val initRedirector = PatchRedirectCenter.getRedirector(16223, 1)
                    if (initRedirector != null) {
                        initRedirector.redirect(1, this, this@VideoDanmuProducer2)
                    }
                }

                override fun onCommentsLoaded(data: Array<Comment?>?, isFirstPage: Boolean) {
                    val redirector = PatchRedirectCenter.getRedirector(16223, 2)
                    if (redirector != null) {
                        redirector.redirect(2, arrayOf<Any?>(this, data, isFirstPage))
                        return
                    }


                    // Only the element at index 0 is passed on; when getArrayOrNull gives null,
                    // the callback returns without posting.
                    val comment = CollectionUtils.getArrayOrNull(data, 0) ?: return


                    poster.addComment(comment)
                }

                override fun acceptsId(newsId: String?): Boolean {
                    val redirector = PatchRedirectCenter.getRedirector(16223, 3)
                    if (redirector != null) {
                        return redirector.redirect(3, this, newsId) as Boolean
                    }

                    if ((newsId == null)) {
                        return false
                    }
                    // This accepts only comments for the item given to setData; before that,
                    // currentItem is null and every id is rejected.
                    return currentItem?.commentid == newsId
                }
            }.also { this.commentListener = it }
        }


    }

    fun fetchMore() {
        val redirector = PatchRedirectCenter.getRedirector(16227, 4)
        if (redirector != null) {
            redirector.redirect(4, this)
            return
        }


        // Follow-up pages use force false and have no caller callback; their comments go straight
        // into the poster.
        requestDanmu(false) { model ->
            val comments = model.comments
            if (comments != null) {
                poster.addComments(comments)
            }
        }
    }

    private fun requestDanmu(force: Boolean, onLoaded: (DanmuListModel) -> Unit) {
        val redirector = PatchRedirectCenter.getRedirector(16227, 5)
        if (redirector != null) {
            redirector.redirect(5, arrayOf<Any?>(this, force, onLoaded))
            return
        }


        // currentItem and channelId are passed as they stand, so both are null if setData has not
        // run.
        fetcher?.load(force, currentItem, channelId, onLoaded)
    }
}

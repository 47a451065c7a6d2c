/*
 * Posts danmu models built from queued comments to one subscriber on the Android main thread. A
 * DanmuScheduler sets the pace: it peeks the queue and publishes each node's model through a
 * serialized PublishSubject. setup creates the queue, addComment and addComments fill it and wake
 * a finished scheduler, and subscribe attaches the receiver and resumes. stop drops the subscriber
 * and resets the queue, while release also ends the RxBus write-back subscription and discards the
 * queue, so setup must run again before comments are kept.
 */
package com.tencent.news.kkvideo.danmu

import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.list.framework.logic.ListWriteBackEvent
import com.tencent.news.model.pojo.Item
import com.tencent.news.module.comment.pojo.Comment
import com.tencent.news.rx.RxBus
import com.tencent.news.video.danmu.api.DanmuControl
import com.tencent.news.video.danmu.api.DanmuType
import com.tencent.news.video.danmu.model.DanmuModel2
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1
import rx.subjects.PublishSubject
import rx.subjects.SerializedSubject

internal class MutableDanmuPoster(type: DanmuType) : BaseDanmuPoster(type) {
    private lateinit var taskRunner: DanmuScheduler
    override fun subscribe(action: Action1<DanmuModel2>): DanmuControl {
        val redirector = PatchRedirectCenter.getRedirector(16210, 12)
        if (redirector != null) {
            return redirector.redirect(12, this, action) as DanmuControl
        }


        // Each call makes a new subject, so only the latest subscriber receives later models;
        // toSerialized keeps concurrent onNext calls from overlapping.
        val subject = PublishSubject.create<DanmuModel2>().toSerialized()
        this.subject = subject
        subscription = subject.observeOn(AndroidSchedulers.mainThread()).subscribe(action)

        // Until a subject exists, the scheduler callback's subject?.onNext does nothing, so models
        // posted before the first subscribe are dropped.
        taskRunner.resume()
        return this
    }

    /**
     * This is null until setup and again after release; while it is null, added comments are
     * dropped and the scheduler's supplier yields null.
     */
    private var queue: CommentDanmuList? = null
    private var emptyAction: (() -> Unit)? = null
    private var subject: SerializedSubject<DanmuModel2, DanmuModel2>? = null
    private var subscription: Subscription? = null
    private var busSubscription: Subscription? = null

    private fun subscribeWriteBack() {
        busSubscription = RxBus.getInstance().toObservable(ListWriteBackEvent::class.java).subscribe { e ->
            if (e.getCode() == 16) {
                updateAgreeCount(e.getKey(), e.getLongValue())
            }
        }
    }


    init {
        val redirector = PatchRedirectCenter.getRedirector(16210, 1)
        if (redirector != null) {
            redirector.redirect(1, this, type)
        } else {


            // Code 16 write-back events carry an agree count for a reply id; the subscription
            // lasts until release.
            subscribeWriteBack()
            this.taskRunner = DanmuScheduler({
                queue?.peek()
            }, { node ->
                // let the owner load more comments
                if ((node.isAtOffset(4))) {
                    getEmptyAction()?.invoke()
                }
                subject?.onNext(node.getModel())
            })
        }
    }

    override fun pause() {
        val redirector = PatchRedirectCenter.getRedirector(16210, 13)
        if (redirector != null) {
            redirector.redirect(13, this)
            return
        }


        taskRunner.pause()
    }


    override fun stop() {
        val redirector = PatchRedirectCenter.getRedirector(16210, 15)
        if (redirector != null) {
            redirector.redirect(15, this)
            return
        }


        // The subject is kept, so a later resume still calls onNext, but nothing reaches the old
        // action until subscribe runs again.
        subscription?.unsubscribe()
        subscription = null
        queue?.reset()
        taskRunner.stop()
    }

    override fun resume() {
        val redirector = PatchRedirectCenter.getRedirector(16210, 14)
        if (redirector != null) {
            redirector.redirect(14, this)
            return
        }
        taskRunner.resume()
    }


    fun addComment(comment: Comment) {
        val redirector = PatchRedirectCenter.getRedirector(16210, 8)
        if (redirector != null) {
            redirector.redirect(8, this, comment)
            return
        }


        queue?.add(comment)
        // Only a finished scheduler is restarted here; a paused one stays paused until resume is
        // called.
        if ((taskRunner.isFinished)) {
            taskRunner.resume()
        }
    }


    fun addComments(list: List<Comment>) {
        val redirector = PatchRedirectCenter.getRedirector(16210, 9)
        if (redirector != null) {
            redirector.redirect(9, this, list)
            return
        }


        queue?.addAll(list)
        if ((taskRunner.isFinished)) {
            taskRunner.resume()
        }
    }


    fun release() {
        val redirector = PatchRedirectCenter.getRedirector(16210, 10)
        if (redirector != null) {
            redirector.redirect(10, this)
            return
        }


        // stop runs first so the scheduler halts before the queue it reads is dropped;
        // busSubscription is nulled so the next setup subscribes again.
        stop()
        busSubscription?.unsubscribe()
        busSubscription = null
        queue = null
    }


    fun updateAgreeCount(targetId: String, count: Long) {
        val redirector = PatchRedirectCenter.getRedirector(16210, 4)
        if (redirector != null) {
            redirector.redirect(4, arrayOf<Any?>(this, targetId, count))
            return
        }

        // Walks the nodes from the head until a node has no model or there is no next node, and
        // updates only the first comment whose replyId equals targetId; a null replyId never
        // matches. Example: an event with key r2 and value 7 sets that comment's agree count to
        // "7".
        var ptr = queue?.getHead()
        while (ptr?.getModel() != null) {
            if (ptr.getModel().comment?.replyId.equals(targetId)) {
                ptr.getModel().comment?.setAgreeCount(count.toString())
                return
            }
            ptr = ptr.getNext()
        }
    }

    fun setup(item: Item, channelId: String) {
        val redirector = PatchRedirectCenter.getRedirector(16210, 7)
        if (redirector != null) {
            redirector.redirect(7, this, item, channelId)
            return
        }


        // Each call replaces the queue, so comments for the previous item are lost; each model is
        // built by createModel with this item and channel.
        queue = CommentDanmuList({ comment -> createModel(item, channelId, comment) })
        // init has already subscribed, so this only subscribes again after release has cleared the
        // subscription.
        if (busSubscription == null) {
            subscribeWriteBack()
        }
    }


    fun getEmptyAction(): (() -> Unit)? {
        val redirector = PatchRedirectCenter.getRedirector(16210, 2)
        if (redirector != null) {
            @Suppress("UNCHECKED_CAST")
            return redirector.redirect(2, this) as (() -> Unit)?
        }


        return emptyAction
    }


    fun setEmptyAction(emptyAction: (() -> Unit)?) {
        val redirector = PatchRedirectCenter.getRedirector(16210, 3)
        if (redirector != null) {
            redirector.redirect(3, this, emptyAction)
            return
        }


        this.emptyAction = emptyAction
    }


}

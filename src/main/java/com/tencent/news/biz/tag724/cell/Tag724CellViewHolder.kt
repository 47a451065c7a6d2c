/*
 * Base holder for 724 cells that owns an audio controller and keeps it in step with the list
 * lifecycle. Construction finds the audio container view and builds a
 * Tag724MorningPostAudioViewController whose visibility callback is forwarded to the subclass's
 * onPlayStateChanged. Binding runs from onBindContent into bindData, which records the first
 * module item and passes the wrapped item and its title to the controller. Attaching to the window
 * or showing the list refreshes the controller, while detaching or hiding the list clears it.
 */
package com.tencent.news.biz.tag724.cell

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.biz.tag724.controller.Tag724MorningPostAudioViewController
import com.tencent.news.biz_724.Biz724IdRes
import com.tencent.news.biz_724.api.VisibilityListener
import com.tencent.news.framework.list.model.news.NewsListItem
import com.tencent.news.list.framework.BaseViewHolder
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.model.pojo.Item
import com.tencent.news.utils.lang.CollectionUtils

abstract class Tag724CellViewHolder<D: NewsListItem>(view: View) : BaseViewHolder<ListItemHolder>(view) {

    /**
     * Holds the audio container found inside the view, not the root view passed to the
     * constructor.
     */
    lateinit var itemView: View
    /**
     * Both lateinit fields are assigned only in the non-redirected constructor branch. Every
     * lifecycle method below that uses audioController needs that branch to have run.
     */
    lateinit var audioController: Tag724MorningPostAudioViewController
    @JvmField
    var currentItem: Item? = null

    init {
        val redirector = PatchRedirectCenter.getRedirector(916, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this, view)
        } else {
            itemView = view.findViewById(Biz724IdRes.audioContainerId)
            // The anonymous listener performs its own redirector check in init before it is handed
            // to the controller.
            audioController = Tag724MorningPostAudioViewController(itemView, object : VisibilityListener{
                init {
                    val listenerRedirector = PatchRedirectCenter.getRedirector(915, 1.toShort())
                    if (listenerRedirector != null) {
                        listenerRedirector.redirect(1.toShort(), this, this@Tag724CellViewHolder)
                    }
                }

                override fun onVisibilityChanged(show: Boolean) {
                    val callbackRedirector = PatchRedirectCenter.getRedirector(915, 2.toShort())
                    if (callbackRedirector != null) {
                        callbackRedirector.redirect(2.toShort(), this, show)
                        return
                    }
                    // The controller's show flag is passed on as the playing flag.
                    onPlayStateChanged(show)
                }
            })
        }
    }

    /**
     * Invoked from the audio controller's visibility listener, so subclasses can reflect whether
     * audio is shown or playing.
     */
    abstract fun onPlayStateChanged(playing: Boolean)

    override fun onAttachedToWindow(p0: RecyclerView.ViewHolder?) {
        val redirector = PatchRedirectCenter.getRedirector(916, 7.toShort())
        if (redirector != null) {
            redirector.redirect(7.toShort(), this, p0)
            return
        }
        super.onAttachedToWindow(p0)
        audioController.refresh()
    }

    override fun onDetachedFromWindow(p0: RecyclerView.ViewHolder?) {
        val redirector = PatchRedirectCenter.getRedirector(916, 8.toShort())
        if (redirector != null) {
            redirector.redirect(8.toShort(), this, p0)
            return
        }
        super.onDetachedFromWindow(p0)
        // Clears controller state when the holder leaves the window. onListHide does the same when
        // the whole list is hidden.
        audioController.clear()
    }

    override fun onListHide(p0: RecyclerView?, p1: String?) {
        val redirector = PatchRedirectCenter.getRedirector(916, 10.toShort())
        if (redirector != null) {
            redirector.redirect(10.toShort(), this, p0, p1)
            return
        }
        super.onListHide(p0, p1)
        audioController.clear()
    }

    override fun onListShow(p0: RecyclerView?, p1: String?) {
        val redirector = PatchRedirectCenter.getRedirector(916, 9.toShort())
        if (redirector != null) {
            redirector.redirect(9.toShort(), this, p0, p1)
            return
        }
        super.onListShow(p0, p1)
        // A null data2, or a null title, passes null to showMessage before the refresh.
        audioController.showMessage((data2 as NewsListItem?)?.title)
        audioController.refresh()
    }

    override fun onBindContent(p0: ListItemHolder?) {
        val redirector = PatchRedirectCenter.getRedirector(916, 11.toShort())
        if (redirector != null) {
            redirector.redirect(11.toShort(), this, p0)
            return
        }
        // The cast is unchecked. At runtime it only verifies the NewsListItem bound, so a holder
        // bound with the wrong NewsListItem subtype fails later, inside bindData.
        bindData(p0 as D)
    }

    fun getCurrentItem(): Item?{
        val redirector = PatchRedirectCenter.getRedirector(916, 3.toShort())
        if (redirector != null) {
            return redirector.redirect(3.toShort(), this) as Item?
        }
        return currentItem
    }

    open fun bindData(data: D) {
        val redirector = PatchRedirectCenter.getRedirector(916, 6.toShort())
        if (redirector != null) {
            redirector.redirect(6.toShort(), this, data)
            return
        }
        // safeGet takes index 0 of moduleItemList. That item's id is then copied into the wrapped
        // item's contextInfo.insertContentId, and nothing is written when contextInfo is null.
        currentItem = CollectionUtils.safeGet(data.item?.moduleItemList, 0)
        data.item?.contextInfo?.insertContentId = currentItem?.id
        // The controller receives the wrapped item, not currentItem.
        audioController.setData(data.item, data.title)
    }

}

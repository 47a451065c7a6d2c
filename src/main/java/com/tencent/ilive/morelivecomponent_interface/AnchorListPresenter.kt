/*
 * Holds the live entries and pushes them to a ListRenderer. setList replaces the contents behind a
 * PlaceholderItem header and reports whether the new page was empty, and appendList adds later
 * pages after it. Both hand the items list, with the end flag, to view.renderList. Every member
 * first asks PatchRedirectCenter for a redirector; when one is returned, the call goes to it and
 * the local body is skipped. Locally, the lifecycle hooks and start do nothing and hasMore returns
 * false, so subclasses supply them.
 */
package com.tencent.ilive.morelivecomponent_interface

import android.content.Context
import com.tencent.ilivesdk.roomservice_interface.model.RoomDetail
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter

open class AnchorListPresenter {
    /**
     * Header entry whose local type() is 0, which isAllPlaceholder counts as a placeholder; it
     * carries no data.
     */
    class PlaceholderItem : LiveListItem {
        init {
            val redirector = PatchRedirectCenter.getRedirector(33297, 1.toShort())
            if (redirector != null)
                redirector.redirect(1.toShort(), this)
        }

        override fun type(): Int {
            val redirector = PatchRedirectCenter.getRedirector(33297, 2.toShort())
            return if (redirector != null) redirector.redirect(2.toShort(), this) as Int else 0
        }
    }

    /**
     * Created only when no redirector is returned at construction; otherwise any read throws until
     * something assigns it.
     */
    lateinit var items: ArrayList<LiveListItem>
    /**
     * These are plain public fields, so assigning them directly skips the redirector that setView
     * and setEmptyListener consult.
     */
    @JvmField
    var emptyListener: ((Boolean) -> Unit)? = null
    @JvmField
    var view: ListRenderer? = null

    init {
        val redirector = PatchRedirectCenter.getRedirector(33298, 1.toShort())
        if (redirector != null)
            redirector.redirect(1.toShort(), this)
        else items = ArrayList()
    }

    /**
     * True when every entry has type 0, e.g. after setList(emptyList(), ...) leaves only the
     * header. It is also true for an empty list, because all() over nothing is true.
     */
    val isAllPlaceholder: Boolean
        get() {
            val redirector = PatchRedirectCenter.getRedirector(33298, 9.toShort())
            return if (redirector != null) redirector.redirect(9.toShort(), this) as Boolean else items.all { it.type() == 0 }
        }

    open fun loadInitialData(context: Context, cid: String) {
        throw NullPointerException()
    }

    fun setLoading(loading: Boolean) {
        val redirector = PatchRedirectCenter.getRedirector(33298, 6.toShort())
        if (redirector != null)
            redirector.redirect(6.toShort(), this, loading)
        else view?.setLoading(loading)
    }

    fun setList(list: List<LiveListItem>, isEnd: Boolean) {
        val redirector = PatchRedirectCenter.getRedirector(33298, 3.toShort())
        if (redirector != null)
            redirector.redirect(3.toShort(), this, list, isEnd)
        else {
            items.clear()
            // Receives the emptiness of the incoming list, not of items, which is never empty once
            // the header is added.
            emptyListener?.invoke(list.isEmpty())
            // A type-0 header entry always precedes the loaded items
            items.add(PlaceholderItem())
            items.addAll(list)
            // Passes the items list itself, so later appends change the same list the renderer
            // already holds.
            view?.renderList(items, isEnd)
        }
    }

    fun appendList(list: List<LiveListItem>, isEnd: Boolean) {
        val redirector = PatchRedirectCenter.getRedirector(33298, 5.toShort())
        if (redirector != null)
            redirector.redirect(5.toShort(), this, list, isEnd)
        else {
            // Adds after the existing entries with no header and no empty-listener call, so it
            // belongs after setList; called first, index 0 holds no header.
            items.addAll(list)
            view?.renderList(items, isEnd)
        }
    }

    fun setView(renderer: ListRenderer) {
        val redirector = PatchRedirectCenter.getRedirector(33298, 7.toShort())
        if (redirector != null)
            redirector.redirect(7.toShort(), this, renderer)
        else view = renderer
    }

    fun setEmptyListener(emptyListener: (Boolean) -> Unit) {
        val redirector = PatchRedirectCenter.getRedirector(33298, 8.toShort())
        if (redirector != null)
            redirector.redirect(8.toShort(), this, emptyListener)
        else this.emptyListener = emptyListener
    }

    open fun start(context: Context, cid: Long) {
        val redirector = PatchRedirectCenter.getRedirector(33298, 11.toShort())
        if (redirector != null)
            redirector.redirect(11.toShort(), this, context, cid)
    }

    open fun onResume() {
        val redirector = PatchRedirectCenter.getRedirector(33298, 2.toShort())
        if (redirector != null)
            redirector.redirect(2.toShort(), this)
    }

    open fun onPause() {
        val redirector = PatchRedirectCenter.getRedirector(33298, 4.toShort())
        if (redirector != null)
            redirector.redirect(4.toShort(), this)
    }

    open fun onRoomInfoChanged(roomInfo: RoomDetail?) {
        val redirector = PatchRedirectCenter.getRedirector(33298, 12.toShort())
        if (redirector != null)
            redirector.redirect(12.toShort(), this, roomInfo)
    }

    /**
     * Returns false unless a redirector or subclass supplies a value.
     */
    open val hasMore: Boolean
        get() {
            val redirector = PatchRedirectCenter.getRedirector(33298, 14.toShort())
            return if (redirector != null) redirector.redirect(14.toShort(), this) as Boolean else false
        }
}

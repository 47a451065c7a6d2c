/*
 * Collects the ShareChannelListener handlers for one share dialog and answers whether any of them
 * passes a given check. The constructor looks up a fixed list of named services, keeps the
 * non-null ones in registration order and binds each to the dialog. One more handler is kept as a
 * pending provider that is resolved only when anyHandler runs. anyHandler first resolves pending
 * providers, then tests the handlers in order and stops at the first match, so registration order
 * decides which handler wins. Every method defers to a PatchRedirectCenter redirector under id
 * 23203 when one exists.
 */
package com.tencent.news.share

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.qnrouter.service.Services

class ShareBtnRegistry(shareDialog: ShareDialogController) {
    lateinit var dialog: ShareDialogController
    /**
     * Keeps registration order and does not filter out duplicates; anyHandler walks this list from
     * front to back.
     */
    lateinit var handlers: ArrayList<ShareChannelListener>
    /**
     * Suppliers not yet resolved. Each one is invoked on every anyHandler call until it returns a
     * handler, and is removed after that.
     */
    lateinit var pendingProviders: ArrayList<() -> ShareChannelListener?>

    init {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(23203, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this, shareDialog)
        } else {
            dialog = shareDialog
            handlers = ArrayList()
            pendingProviders = ArrayList()
            addHandler(Services.get(ShareChannelListener::class.java, "shareHandlerMemory"))
            addHandler(Services.get(ShareChannelListener::class.java, "shareHandlerAudio"))
            addHandler(Services.get(ShareChannelListener::class.java, "shareHandlerSearch"))
            addHandler(Services.get(ShareChannelListener::class.java, "shareHandlerGongYi"))
            addHandler(Services.get(ShareChannelListener::class.java, "shareHandlerDownloadPic"))
            addHandler(Services.get(ShareChannelListener::class.java, "shareHandlerPushFeedback"))
            addHandler(Services.get(ShareChannelListener::class.java, "shareHandlerMakeTop"))
            addHandler(Services.get(ShareChannelListener::class.java, "shareHandlerCancelMakeTop"))
            addHandler(Services.get(ShareChannelListener::class.java, "shareHandlerFastSpeed"))
            addHandler(Services.get(ShareChannelListener::class.java, "noInterestBtn"))
            addHandler(Services.get(ShareChannelListener::class.java, "shareHandlerNewLive"))
            addHandler(Services.get(ShareChannelListener::class.java, "shareHandlerDownload"))
            addHandler(Services.get(ShareChannelListener::class.java, "sendShortCut"))
            addHandler(Services.get(ShareChannelListener::class.java, "shareHandlerSkipHeadTail"))
            addHandler(Services.get(ShareChannelListener::class.java, "shareHandlerCarePip"))
            addHandler(Services.get(ShareChannelListener::class.java, "shareHandlerVideoCast"))
            addHandler(Services.get(ShareChannelListener::class.java, "shareHandlerAigc"))
            // Runs after all eager handlers are added, so each of them gets the dialog. The
            // pending provider is added afterwards and gets its dialog only when it is resolved.
            bindDialog(shareDialog)
            // resolved on first use in anyHandler
            pendingProviders.add { Services.get(ShareChannelListener::class.java, "shareHandlerPlayMode") }
        }
    }

    fun anyHandler(predicate: (ShareChannelListener) -> Boolean): Boolean {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(23203, 5.toShort())
        if (redirector != null) {
            return (redirector.redirect(
                5.toShort(), this, predicate
            ) as Boolean);
        }
        // Resolved handlers are appended, so they are tested after all eager ones. Each one is
        // given the dialog here because bindDialog ran before it existed.
        if (!pendingProviders.isEmpty()) {
            val iterator = pendingProviders.iterator()
            while (iterator.hasNext()) {
                // A provider that returns null stays in the list and is invoked again on the next
                // call.
                val provided = iterator.next().invoke()
                if (provided != null) {
                    addHandler(provided)
                    provided.setAdapter(dialog)
                    // Removing through the iterator avoids a ConcurrentModificationException while
                    // pendingProviders is being walked.
                    iterator.remove()
                }
            }
        }
        for (handler in handlers) {
            // Stops at the first match: with handlers A and B where A matches, B is never tested.
            if (predicate(handler)) {
                return true
            }
        }
        return false
    }

    fun bindDialog(shareDialog: ShareDialogController) {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(23203, 3.toShort())
        if (redirector != null) {
            redirector.redirect(3.toShort(), this, shareDialog)
            return;
        }
        // Binds only the handlers already in the list. Pending providers resolved later are bound
        // to the dialog field, not to this argument.
        handlers.forEach {
            it.setAdapter(shareDialog)
        }
    }

    fun addHandler(handler: ShareChannelListener?) {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(23203, 4.toShort())
        if (redirector != null) {
            redirector.redirect(4.toShort(), this, handler);
            return;
        }
        // A null handler is ignored, so a service lookup that yields null adds nothing.
        handler?.also(this.handlers::add)
    }
}

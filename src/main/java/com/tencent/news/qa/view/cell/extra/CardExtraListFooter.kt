/*
 * Builds a list footer that switches between the inherited message layout, an empty-comments label
 * and a clickable show-all bar that carries a count. Its three child views are looked up lazily,
 * so each lookup happens on first access rather than at construction. Every method and the init
 * block first ask PatchRedirectCenter for a redirector under their own index and, if one is found,
 * delegate to it and skip the local body. showEmpty and showAll hide mLayoutMessage before
 * revealing their own view, while hideEmpty and hideAll touch only their own view.
 */
package com.tencent.news.qa.view.cell.extra

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.extension.ViewExtKt
import com.tencent.news.qa.QaColorIds
import com.tencent.news.qa.QaDimenIds
import com.tencent.news.res.AttrRes2
import com.tencent.news.skin.SkinHelper
import com.tencent.news.ui.view.LoadAndRetryBar
import com.tencent.news.utils.view.ViewUtils
import com.tencent.qqlive.module.videoreport.collect.EventCollector

class CardExtraListFooter @JvmOverloads constructor(
    context: Context,
    defStyleAttr: Int = 0
) : LoadAndRetryBar(context, defStyleAttr) {
    private val emptyComment: TextView by lazy {
        val redirector = PatchRedirectCenter.getRedirector(7716, 2)
        if (redirector != null) {
            return@lazy redirector.redirect(
                2,
                this as Any
            ) as TextView
        }
        // Looked up among this footer's children by QaColorIds.colorSlot52 and cast to TextView,
        // so a missing or differently typed child fails here on first use.
        ViewExtKt.findChildView(QaColorIds.colorSlot52, this@CardExtraListFooter) as TextView
    }
    private val showAllComment: ViewGroup by lazy {
        val redirector = PatchRedirectCenter.getRedirector(7717, 2)
        if (redirector != null) {
            return@lazy redirector.redirect(
                2,
                this as Any
            ) as ViewGroup
        }
        ViewExtKt.findChildView(QaColorIds.colorSlot35, this@CardExtraListFooter) as ViewGroup
    }
    private val allCommentText: TextView by lazy {
        val redirector = PatchRedirectCenter.getRedirector(7715, 2)
        if (redirector != null) {
            return@lazy redirector.redirect(
                2,
                this as Any
            ) as TextView
        }
        ViewExtKt.findChildView(QaColorIds.colorSlot37, this@CardExtraListFooter) as TextView
    }

    /**
     * Read by init and passed to SkinHelper.setViewBackgroundRes as the footer background.
     */
    override fun getBgColor(): Int {
        val redirector = PatchRedirectCenter.getRedirector(7718, 7)
        if (redirector != null) {
            return redirector.redirect(
                7,
                this as CardExtraListFooter
            ) as Int
        }
        return AttrRes2.attrGroup14
    }

    override fun getLayoutResId(): Int {
        val redirector = PatchRedirectCenter.getRedirector(7718, 6)
        if (redirector != null) {
            return redirector.redirect(
                6,
                this as CardExtraListFooter
            ) as Int
        }
        return QaDimenIds.dimenSlot08
    }

    fun showEmpty() {
        val redirector = PatchRedirectCenter.getRedirector(7718, 8)
        if (redirector != null) {
            redirector.redirect(
                8,
                this as CardExtraListFooter
            )
            return
        }
        // The message layout is hidden first so it does not show alongside the empty label; the ?.
        // call skips this when mLayoutMessage is null.
        mLayoutMessage?.isVisible = false
        emptyComment.isVisible = true
    }

    fun hideEmpty() {
        val redirector = PatchRedirectCenter.getRedirector(7718, 9)
        if (redirector != null) {
            redirector.redirect(
                9,
                this as CardExtraListFooter
            )
            return
        }
        // Only the label is hidden; mLayoutMessage stays in whatever state showEmpty left it.
        emptyComment.isVisible = false
    }

    fun showAll(count: String, onClick: (View) -> Unit) {
        val redirector = PatchRedirectCenter.getRedirector(7718, 10)
        if (redirector != null) {
            redirector.redirect(
                10,
                this as CardExtraListFooter,
                count,
                onClick as Any
            )
            return
        }
        mLayoutMessage?.isVisible = false
        showAllComment.isVisible = true
        // Each call replaces the previous listener, so only the latest onClick runs, with
        // EventCollector notified before and after it.
        showAllComment.setOnClickListener { view ->
            EventCollector.getInstance().onViewClickedBefore(view)
            onClick(view)
            EventCollector.getInstance().onViewClicked(view)
        }
        // The count is inserted as given, without formatting: for count "12" the label reads
        // 查看全部12条评论.
        allCommentText.text = "查看全部" + count + "条评论"
    }

    fun hideAll() {
        val redirector = PatchRedirectCenter.getRedirector(7718, 11)
        if (redirector != null) {
            redirector.redirect(
                11,
                this as CardExtraListFooter
            )
            return
        }
        // mLayoutMessage is not restored here, matching hideEmpty.
        showAllComment.isVisible = false
    }

    fun applyBottomPadding(padding: Int) {
        val redirector = PatchRedirectCenter.getRedirector(7718, 12)
        if (redirector != null) {
            redirector.redirect(
                12,
                this as CardExtraListFooter,
                padding
            )
            return
        }
        // Only the bottom padding of the footer itself changes.
        ViewUtils.setPaddingBottom(this, padding)
    }

    init {
        val redirector = PatchRedirectCenter.getRedirector(7718, 1)
        if (redirector != null) {
            redirector.redirect(
                1,
                this as Any,
                context,
                defStyleAttr
            )
        } else {
            // The background and the completion tip are set only when no redirector is registered;
            // with one, the redirector receives context and defStyleAttr and this setup is
            // skipped.
            SkinHelper.setViewBackgroundRes(this, getBgColor())
            setShortCompleteTips("已显示全部评论")
        }
    }
}

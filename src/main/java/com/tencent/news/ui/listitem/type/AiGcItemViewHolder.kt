/*
 * View holder for one related follow-up question row: it shows the question text and, on click,
 * opens the AI chat page with the question and the article's id, title, url and article type. The
 * constructor creates a lazy lookup for the content TextView and forces it at once to register
 * full exposure reporting. bind then fills the text and attaches a click handler that wraps the
 * navigation in the event collector's before and after click hooks.
 */
package com.tencent.news.ui.listitem.type

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.autoreport.reportExposureFull
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.RelatedExtQuestion
import com.tencent.news.qnrouter.RouterFacade
import com.tencent.news.res.ResIds
import com.tencent.news.utils.view.ViewUtils
import com.tencent.qqlive.module.videoreport.collect.EventCollector

class AiGcItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    lateinit var contentLazy: Lazy<TextView>

    init {
        val redirector = PatchRedirectCenter.getRedirector(27265, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this, view)
        } else {
            contentLazy = lazy(object : () -> TextView {
                override fun invoke(): TextView {
                    val redirector = PatchRedirectCenter.getRedirector(27264, 2.toShort())
                    if (redirector != null) {
                        return redirector.redirect(2.toShort(), this) as TextView
                    }
                    return view.findViewById<TextView>(ResIds.questionContent)
                }
            })
            // contentLazy must be assigned before this call, since getContentView reads it and an
            // unassigned lateinit property throws.
            getContentView().reportExposureFull("em_news_sis_question", enableExposure = true)
        }
    }

    fun getContentView(): TextView {
        val redirector = PatchRedirectCenter.getRedirector(27265, 2.toShort())
        if (redirector != null) {
            return redirector.redirect(2.toShort(), this) as TextView
        }
        // The first call finds the view by the questionContent id; later calls return the cached
        // view.
        return contentLazy.value
    }

    fun jumpToChat(item: Item, str: String?) {
        val redirector = PatchRedirectCenter.getRedirector(27265, 4.toShort())
        if (redirector != null) {
            redirector.redirect(4.toShort(), this, item, str)
            return
        }
        val bundle = Bundle()
        bundle.putString("scene", "related_ext_question")
        bundle.putString("sentence", str)
        // Safe casts put null into the bundle when an extra is missing or not a String, instead of
        // throwing.
        bundle.putString("id", item.getExtraData("itemId") as? String)
        bundle.putString("title", item.getExtraData("title") as? String)
        bundle.putString("url", item.getExtraData("url") as? String)
        bundle.putString("article_type", item.articleType)
        RouterFacade.requestFromString(itemView.context, "/page/aigc/chat").withBundle(bundle).navigate()
    }

    fun bind(item: Item, relatedExtQuestion: RelatedExtQuestion) {
        val redirector = PatchRedirectCenter.getRedirector(27265, 3.toShort())
        if (redirector != null) {
            redirector.redirect(3.toShort(), this, item, relatedExtQuestion)
            return
        }
        // The same question text is shown here and passed as the sentence when the row is clicked.
        getContentView().text = relatedExtQuestion.text
        ViewUtils.setClickListenerWithArg(getContentView(), 1000, View.OnClickListener { view ->
            val clickRedirector = PatchRedirectCenter.getRedirector(27265, 5.toShort())
            if (clickRedirector != null) {
                clickRedirector.redirect(5.toShort(), this, item, relatedExtQuestion, view)
                return@OnClickListener
            }
            // onViewClickedBefore and onViewClicked bracket the navigation, so the collector sees
            // the click on both sides of the jump.
            EventCollector.getInstance().onViewClickedBefore(view)
            jumpToChat(item, relatedExtQuestion.text)
            EventCollector.getInstance().onViewClicked(view)
        })
    }
}

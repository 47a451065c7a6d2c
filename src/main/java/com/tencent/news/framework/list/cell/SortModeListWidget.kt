/*
 * Binds a sort-mode header row: it shows the title of the bound cell's top sort mode and, on
 * click, switches personalization on if privacy is not agreed, then reports the cell's sort mode
 * to a NewsTopSortListener unless the top mode is recommend. The listener comes from the service
 * registry of the list context, so setListContext must be called before a click for the report to
 * reach anyone.
 */
package com.tencent.news.framework.list.cell

import android.content.Context
import android.view.View
import android.widget.TextView
import com.tencent.news.biz.default_listitems.ListItemIds
import com.tencent.news.extension.isFalse
import com.tencent.news.extension.isTrue
import com.tencent.news.extension.setPaddingRes
import com.tencent.news.list.framework.logic.CanInterceptListener
import com.tencent.news.mainpage.tab.news.api.NewsTopSortListener
import com.tencent.news.mainpage.tab.news.api.NewsTopSortMode
import com.tencent.news.oauth.PersonalizedSwitchManager
import com.tencent.news.privacy.api.PersonalizedSwitchApi
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.res.ResourceIds
import com.tencent.news.ui.listitem.ListItemHost

class SortModeListWidget(context: Context, view: View?) {

    private var titleView: TextView? = view?.findViewById(ListItemIds.sortModeTitle)
    private var rootView: View? = view
    private var sortModeData: LabelCell? = null

    init {
        view.setPaddingRes(ResourceIds.sortModePadding)
    }

    /**
     * A null cell hides the row and returns before the title or click listener are touched.
     */
    fun bind(j: LabelCell?) {
        if (j == null) {
            rootView?.run {
                // Assigns only when the visibility actually differs.
                if (this.visibility != View.GONE) {
                    this.visibility = View.GONE
                }
            }
            return
        }
        this.sortModeData = j
        refreshTitle()
        rootView?.setOnClickListener { view ->
            j.apply {
                if (!isPrivacyAgreed.isTrue) {
                    // The local switch is set on before the remote call, and the callback sets it
                    // back off when the service reports false.
                    PersonalizedSwitchManager.setPersonalizedSwitch(true);
                    // Services.get looks services up by interface type, so a non-interface class
                    // is rejected here.
                    if (!PersonalizedSwitchApi::class.java.isInterface) {
                        throw IllegalArgumentException("receiver must be interface")
                    }
                    Services.get(PersonalizedSwitchApi::class.java, "_default_impl_", null)
                        ?.setPersonalizedSwitch(true) {
                            if (it.isFalse) {
                                PersonalizedSwitchManager.setPersonalizedSwitch(false)
                            }
                        }
                }
                val isRecommendMode =
                    topSortMode?.type == NewsTopSortMode.RECOMMEND.type
                // When the top sort mode is already recommend, no change is reported.
                if (!isRecommendMode) {
                    sortMode?.let {
                        getSortModeService()?.onTopSortModeChanged(it);
                    }
                }
            }
        }
    }

    private fun refreshTitle() {
        // With no bound data the title is cleared instead of keeping old text.
        sortModeData?.run {
            titleView?.setText(topSortMode?.title)
        } ?: run {
            titleView?.text = null
        }
    }

    /**
     * Returns null when no list context is set or it is not a ListItemHost.
     */
    private fun getSortModeService(): NewsTopSortListener? {
        val listContext = listContext
        val itemHost = if (listContext is ListItemHost) listContext else null
        return itemHost?.serviceRegistry?.getService(
            NewsTopSortListener::class.java
        )
    }

    private var listContext: CanInterceptListener? = null
    fun setListContext(e: CanInterceptListener?) {
        listContext = e
    }
}

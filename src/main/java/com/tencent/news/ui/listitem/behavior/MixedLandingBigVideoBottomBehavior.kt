/*
 * Controls a bottom strip on a landing page that shows how many more related articles exist and
 * opens an article dialog when tapped. preProcessItem must run first: it reads ids from the item's
 * "plugin_extra_info" JSON and decides needDisplay. refreshView then lazily inflates the stub,
 * fills the count text and shows or hides the strip. The parsed ids stay in fields so the click
 * handler can pass them to the dialog.
 */
package com.tencent.news.ui.listitem.behavior

import android.os.Bundle
import android.view.View
import android.view.ViewStub
import android.widget.TextView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tencent.news.autoreport.reportExposureOnce
import com.tencent.news.basic.ability.runSafely
import com.tencent.news.config.rdelivery.RDConfig
import com.tencent.news.dialog.PopDialogItem
import com.tencent.news.dialog.PopupManager
import com.tencent.news.model.pojo.Item
import com.tencent.news.news.list.ListResourceIds
import com.tencent.news.ui.view.WxLandingArticleDialog
import com.tencent.news.utils.remotevalue.RemoteValues
import com.tencent.news.utils.view.ViewUtils
import com.tencent.qqlive.module.videoreport.collect.EventCollector

/**
 * 落地页中图文混排+视频文章 Bottom区域的行为封装
 */
class MixedLandingBigVideoBottomBehavior(val rootView: View) {

    private var updateWordView: TextView? = null // 微信同步词
    private var inflatedView: View? = null
    private var currentItem: Item? = null
    private var channelId: String? = null
    private var pushId: String? = null
    private var bkt: String? = null
    private var allCmsIds: String? = null
    private var needDisplay: Boolean = false

    /**
     * Inflates the ViewStub only on the first call and reuses inflatedView afterwards. If the stub
     * is missing, inflatedView stays null and refreshView returns early. The click listener is set
     * again on every call, replacing the previous one.
     */
    private fun initMoreView() {
        if (inflatedView == null) {
            (rootView.findViewById<ViewStub>(ListResourceIds.more_view_stub)).let {
                inflatedView = it?.inflate()
            }
            updateWordView = rootView.findViewById(ListResourceIds.textView)
        }
        inflatedView?.setOnClickListener { showWxLandingDialog(this, it) }
    }

    /**
     * The dialog launch sits between the collector's before-click and after-click callbacks. The
     * dialog gets the parsed ids and the current item id as Bundle string arguments. It is queued
     * through PopupManager by priority rather than shown directly.
     */
    private fun showWxLandingDialog(bottomBehavior: MixedLandingBigVideoBottomBehavior, clickedView: View) {
        EventCollector.getInstance().onViewClickedBefore(clickedView)
        val articleDialog = WxLandingArticleDialog()
        val arguments = Bundle()
        arguments.putString("push_id", bottomBehavior.pushId)
        arguments.putString("bkt", bottomBehavior.bkt)
        arguments.putString("all_cms_id", bottomBehavior.allCmsIds)
        arguments.putString("current_cms_id", bottomBehavior.currentItem?.id)
        arguments.putString("channel_id", bottomBehavior.channelId)
        articleDialog.arguments = arguments
        PopupManager.getOrCreate(rootView.context).showWithPriority(
            PopDialogItem.Builder(rootView.context).setPopUpView(articleDialog).build()
        )
        EventCollector.getInstance().onViewClicked(clickedView)
    }

    /**
     * 业务数据预处理
     */
    fun preProcessItem(item: Item, channelId: String?) {
        // With the remote switch off, the strip stays hidden and no fields are updated; any
        // earlier ids remain but go unused.
        if (!RemoteValues.isLandingVideoWeixinUpdate()) {
            needDisplay = false
            return
        }
        val jsonString = (item.getExtraInfo("plugin_extra_info") as? String)
        // A missing or non-string extra gives a null string, which Gson turns into null and the
        // elvis replaces with an empty map. If jsonMapping is still null, all three ids become
        // null and needDisplay ends up false.
        val jsonMapping = runSafely {
            Gson().fromJson<Map<String, String>>(jsonString, object : TypeToken<Map<String, String>>() {}.type)
                ?: mutableMapOf()
        }
        currentItem = item
        this.channelId = channelId
        pushId = jsonMapping?.get("pushid")
        bkt = jsonMapping?.get("bkt")
        // Example: pushId "0123" hides the strip, while "1023" with a non-empty bkt and allCmsIds
        // shows it.
        allCmsIds = jsonMapping?.get("allcmsids")
        // pushId、bkt 非空，allCmsIds 拆分后不为空，且 pushId 不以“01”开头时才展示
        needDisplay = !pushId.isNullOrEmpty() && !bkt.isNullOrEmpty() &&
            (allCmsIds?.split("_")?.isNotEmpty() == true) &&
            pushId?.startsWith("01") != true

        // 禁止槽点
        if (needDisplay) {
            // The flag is written onto the Item itself and is not cleared here when needDisplay
            // later turns false.
            item.disableDelete = 1
        }
    }

    /**
     * Relies on the fields set by the latest preProcessItem; the hide path touches visibility only
     * when the view exists and is not already GONE.
     */
    fun refreshView() {
        if (!needDisplay) {
            if (inflatedView?.visibility != View.GONE) {
                inflatedView?.visibility = View.GONE
            }
            return
        }
        initMoreView()
        // Stops here when the stub could not be inflated.
        inflatedView ?: return
        // Counts ids other than the current one; minus drops only its first occurrence. Example:
        // "a_b_c" with current id "b" gives 2. A null allCmsIds gives 0.
        val disCount = allCmsIds?.split("_")?.minus(currentItem?.id).orEmpty().count()
        // The template comes from remote config with a local default and needs exactly one %d for
        // the count.
        val updateWord = RDConfig.getString(
            "landing_video_weixin_update_word",
            "同步自微信，更多%d篇"
        )
        val updateWordContent = String.format(updateWord, disCount)
        ViewUtils.setTextValue(updateWordView, updateWordContent)
        if (inflatedView?.visibility != View.VISIBLE) {
            inflatedView?.visibility = View.VISIBLE
        }
        inflatedView?.reportExposureOnce("em_wx_plugin_more")
    }
}

/*
 * A page for adding a home team, reached through the tag/vertical_tag_home_team route or alias
 * 555. onParseIntentData reads the channel, the tag item and the page title from the intent and
 * its "jumpinfo" JSON. onInitView binds HomeTeamController to the category page view, and
 * onPageCreateView loads data with the parsed tag id. The title-bar back button and the hardware
 * back key share one rule: while the controller holds team info, a dialog offers to save, and
 * otherwise the page goes back at once. onDestroy asks the controller to refresh its data.
 */
package com.tencent.news.tag.biz.hometeam.page

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import com.tencent.news.autoreport.PageReport
import com.tencent.news.base.ActivityEventListener
import com.tencent.news.list.framework.BaseListFragment
import com.tencent.news.list.framework.logic.ListPage
import com.tencent.news.model.pojo.tag.TagInfoItem
import com.tencent.news.qnrouter.ShellRouter
import com.tencent.news.qnrouter.annotation.LandingPage
import com.tencent.news.res.ResIds
import com.tencent.news.tag.biz.hometeam.controller.HomeTeamController
import com.tencent.news.tag.biz.hometeam.view.BaseCategoryPageView
import com.tencent.news.tag.module.TagLayoutIds
import com.tencent.news.tag.module.TagStringIds
import com.tencent.news.tag.module.TagViewIds
import com.tencent.news.ui.slidingout.SlidingControl
import com.tencent.news.ui.view.titlebar.TitleBarType1
import com.tencent.news.utils.text.StringUtil
import com.tencent.news.utils.view.DialogBuilder
import org.json.JSONObject

/**
 * @description: 主队添加Fragment
 */

@LandingPage(path = ["/tag/vertical_tag_home_team"], extraRegister = [ShellRouter::class], alias = ["555"], candidateType = 2)
class MainCategoryFragment: BaseListFragment(), ActivityEventListener {
    /**
     * Read from the intent in onParseIntentData and reported as chl_id by setPageInfo.
     */
    var channel: String? = null
    /**
     * Stays empty until parsePageTitle or the fallback in onInitView fills it.
     */
    private var pageTitle: String = ""
    private var tagInfoItem: TagInfoItem? = null
    private var tagKey: String? = null
    /**
     * One instance is shared by loading, retry, the back checks, saving and onDestroy.
     */
    private var controller: HomeTeamController = HomeTeamController()
    lateinit var titleBar: TitleBarType1
    private lateinit var categoryPageView: BaseCategoryPageView
    override fun getLayoutResID(): Int = TagLayoutIds.fragmentMainCategory

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When the parent is a SlidingControl, its slide gesture is turned off.
        if (getParentFragment() is SlidingControl) {
            (getParentFragment() as SlidingControl).disableSlide(true)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        controller.refreshData()
    }

    override fun onInitView() {
        super.onInitView()
        titleBar = mRoot.findViewById(ResIds.titleBar)
        // Uses the resource string, or the literal when there is no context, only if parsing left
        // the title empty.
        if (pageTitle.isNullOrEmpty()) {
            pageTitle = context?.resources?.getString(TagStringIds.addHomeTeam) ?: "添加主队"
        }

        titleBar.setTitleText(pageTitle)
        // If the controller holds team info, the save dialog is shown instead of going back.
        titleBar.setBackBtnClickListener { view ->
            if (controller.hasTeamInfo()) {
                showConfirmDialog()
            } else {
                titleBar.backClickListener()
            }
        }
        categoryPageView = mRoot.findViewById(TagViewIds.categoryPageView)
        // Without a context the controller is never bound to the page view.
        context?.let {
            controller.bind(it, this, categoryPageView)
        }
        // A retry repeats the same load with the same tagKey and tag id as onPageCreateView.
        categoryPageView.retryClick = View.OnClickListener {
            controller.loadData(tagKey, tagInfoItem?.tagId)
        }
    }

    override fun onPageCreateView() {
        super.onPageCreateView()
        controller.loadData(tagKey, tagInfoItem?.tagId)
    }

    override fun onParseIntentData(intent: Intent?) {
        // A null intent leaves every field at its default.
        intent?: return
        channel = intent.getStringExtra("com.tencent_news_detail_chlid")
        val jumpInfo = intent.getStringExtra("jumpinfo")
        val tagInfoItem = parseTagInfoItem(intent)
        // parseTagId changes the item in place, so the id from jumpinfo is already in it when it
        // is stored below.
        parseTagId(tagInfoItem, jumpInfo)
        parsePageTitle(jumpInfo)
        this.tagInfoItem = tagInfoItem
    }

    override fun onQuit() {
        super.onQuit()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setPageInfo()
    }

    fun setPageInfo() {
        // The tag_id reported here is tagInfoItem.id, which may come from the jumpinfo override.
        PageReport.PageReportBuilder().setPage(mRoot, "pg_team")
            .addParam("tag_id", tagInfoItem?.id)
            .addParam("chl_id", channel)
            .reportNow()
    }

    fun parsePageTitle(jumpInfo: String?) {
        // With jumpinfo {"page_title":"X"} the title becomes "X". With no page_title key,
        // optString gives "" and the resource fallback is used. With null jumpinfo, JSONObject("")
        // throws, the result is null and the title is left as it was.
        val pageTitle = try {
            JSONObject(jumpInfo ?: "").optString("page_title")
        } catch(t: Throwable) {null}
        pageTitle?.let {
            this.pageTitle = it
            if (StringUtil.isEmpty(this.pageTitle)) {
                this.pageTitle = context?.resources?.getString(TagStringIds.addHomeTeam) ?: "添加主队"
            }
        }
    }

    /**
     * With jumpinfo {"tag_id":"42"}, the item's id becomes "42".
     */
    fun parseTagId(tagInfoItem: TagInfoItem, jumpInfo: String?) {
        val tagId = try {
            // Parse failure yields null and keeps the id from the intent; a JSON without tag_id
            // yields "", which is dropped to null and also keeps the id.
            JSONObject(jumpInfo ?: "").optString("tag_id").takeIf { it.isNotEmpty() }
        } catch(t: Throwable) { null}
        tagId?.let {
            tagInfoItem.id = tagId
        }
    }

    /**
     * A serialized TagInfoItem in the intent wins. Otherwise a new item is built from the id
     * extra, using "" when that extra is missing.
     */
    fun parseTagInfoItem(intent: Intent): TagInfoItem {
        val obj: Any? =
            intent.getSerializableExtra("new_tag_key_for_item")
        return if (obj is TagInfoItem) obj else TagInfoItem(
            intent.getStringExtra("new_tag_key_for_id") ?: ""
        )
    }

    fun showConfirmDialog() {
        // "Cancel" closes the dialog and leaves without saving. "Confirm" calls setHomeTeam and
        // goes back only when its callback reports false.
        DialogBuilder.createDialogBuilder(context)
            .setTitle("")
            .setMessage("主队设置尚未保存，是否保存？")
            .setNegativeButton("取消") { dialogInterface, i ->
                dialogInterface?.cancel()
                titleBar.backClickListener()
            }
            .setPositiveButton("确认") { dialogInterface, i ->
                dialogInterface?.cancel()
                controller.setHomeTeam {
                    if (it.not()) {
                        titleBar.backClickListener()
                    }
                }
            }
            .create().show()
    }

    /**
     * Returns true in every case.
     */
    override fun consumeActivityBackPressed(): Boolean {
        return true
    }

    override fun dispatchKeyEvent(p0: KeyEvent?): Boolean {
        return false
    }

    override fun dispatchTouchEvent(p0: MotionEvent?): Boolean {
        return false
    }

    override fun onInitView(view: View) {
        super.onInitView(view)
    }

    /**
     * The argument is ignored; it always goes back and returns true.
     */
    fun finish(i: Int): Boolean {
        titleBar.backClickListener()
        return true
    }

    override fun getPageCallback(): ListPage.PageCallback? {
        return super.getPageCallback()
    }

    override fun onKeyDown(i: Int, keyEvent: KeyEvent?): Boolean {
        // The back key follows the same rule as the title-bar button and is always reported as
        // consumed. Other keys return false.
        if (i == KeyEvent.KEYCODE_BACK) {
            if (controller.hasTeamInfo()) {
                showConfirmDialog()
            } else {
                titleBar.backClickListener()
            }
            return true
        }
        return false
    }

    override fun onKeyLongPress(i: Int, keyEvent: KeyEvent?): Boolean {
        return false
    }

    override fun onKeyUp(i: Int, keyEvent: KeyEvent?): Boolean {
        return false
    }

    override fun onKeyMultiple(keyCode: Int, repeatCount: Int, event: KeyEvent?): Boolean {
        return false
    }

    override fun onParsePageIntent(intent: Intent) {
        super.onParsePageIntent(intent)
    }

    override fun onTouchEvent(motionEvent: MotionEvent?): Boolean {
        return false
    }

    override fun onWindowFocusChanged(z: Boolean) {
    }
}

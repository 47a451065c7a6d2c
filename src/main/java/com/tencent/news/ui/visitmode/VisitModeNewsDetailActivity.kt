/*
 * Acts as the visitor-mode landing page for news detail. Before base setup it stores a pending
 * intent aimed at the full detail page. It then shows its layout, routes the detail fragment into
 * its container and sets up privacy state. When the extras carry detail_privacy_dialog, it asks
 * the enterFullNewsMode ability to show a dialog, with DetailDialogCallback as the fallback on
 * failure. Otherwise it attaches privacy state directly, and it reports a page-in action either
 * way.
 */
package com.tencent.news.ui.visitmode

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.view.MotionEvent
import com.tencent.news.basic.ability.api.AbilityContext
import com.tencent.news.basic.ability.api.AbilityProvider
import com.tencent.news.basebiz.BaseBizActivity
import com.tencent.news.extension.isTrue
import com.tencent.news.managers.jump.SchemeUrlBuilder
import com.tencent.news.model.pojo.Item
import com.tencent.news.qnrouter.annotation.LandingPage
import com.tencent.news.qnrouter.component.DefaultRouterComponent
import com.tencent.news.qnrouter.QnRouter
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.res.ResIds
import com.tencent.news.startup.StartupPreferences
import com.tencent.news.startup.privacy.ActionType
import com.tencent.news.startup.privacy.PageType
import com.tencent.news.startup.privacy.PrivacyPageArgs
import com.tencent.news.startup.privacy.PrivacyService
import com.tencent.news.utils.immersive.ImmersiveChecker
import com.tencent.qqlive.module.videoreport.collect.EventCollector
import org.json.JSONObject

@LandingPage(path = ["/visitor_mode/detail"])
class VisitModeNewsDetailActivity : BaseBizActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super.onCreate, so the pending intent is saved before any base setup runs;
        // it needs only the intent and applicationContext.
        jumpToNewsDetail(intent)
        super.onCreate(savedInstanceState)
        setContentView(com.tencent.news.newsdetail_l5.R.layout.activity_visit_mode_news_detail)
        // Routes to this same path, placing the detail fragment in the container with the same extras.
        QnRouter
            .createRequestFromUrl(this, "/visitor_mode/detail")
            .setContainer(ResIds.containerViewId, "visit_mode_container")
            .withBundle(intent.extras)
            .goForFragmentReturn(true)
        val detailBundle = intent.extras
        val args = detailBundle?.getString("key_call_from")
        val type = PageType.PG_DETAIL
        val privacyParamsBundle = PrivacyPageArgs.createPageBundle(type)
        privacyParamsBundle.putString("key_call_from", args)
        // With no extras this chain yields null, and getBoolean gives false for a missing key;
        // isTrue decides both cases.
        if (intent.extras?.getBoolean("detail_privacy_dialog").isTrue()) {
            require(AbilityProvider::class.java.isInterface) { "receiver must be interface" }
            // Either the service or the ability lookup may yield null; then no dialog is shown and
            // no fallback attach happens, and only the report below runs.
            val callback = Services.get(AbilityProvider::class.java, "_default_impl_", null)
                ?.getAbility("enterFullNewsMode")
            callback?.handle(JSONObject().apply {
                put("page_type", type)
                put("key_call_from", args)
                put("key_trigger_from", "trigger_from_tip")
                put("detail_privacy_dialog", true)
            }, DetailDialogCallback(privacyParamsBundle, this), object : AbilityContext {
                override val context: Context
                    get() = this@VisitModeNewsDetailActivity
            })
        } else {
            Services.get(PrivacyService::class.java)?.attachPrivacyState(this,privacyParamsBundle)
        }
        // Runs on both branches, right after the dialog request or the direct attach.
        Services.get(PrivacyService::class.java)?.reportPrivacyAction(ActionType.BASIC_MODE_PGIN, type, args)
    }

    fun jumpToNewsDetail(intent: Intent) {
        // Returns without saving anything if there are no extras, if the scheme-jump flag is set,
        // or if no Item is stored under com.tencent.news.detail.
        val extras = intent.extras ?: return
        if (extras.getBoolean("visitor_mode_scheme_jump")) {
            return
        }
        val item = extras.getParcelable<Item>("com.tencent.news.detail")
                ?: return
        // Only the item id and articletype shape the article URL; the builder's other arguments
        // are an empty string, false and nulls.
        val newsDetailUrl = SchemeUrlBuilder.buildArticleUrl(item.id, "", false, item.articletype, null, null, null, null)
        var uri = Uri.parse(newsDetailUrl)
        // A fixed class name is used when the router has no target for /newsdetail/normal.
        var detailActivityClassName = DefaultRouterComponent.getInstance().getTarget("/newsdetail/normal")
        if (detailActivityClassName == null) {
            detailActivityClassName = "com.tencent.news.ui.NewsDetailActivity"
        }
        // Copying the incoming intent keeps its extras on the detail intent; data, target class
        // and fromInit are then added.
        val detailIntent = Intent(intent)
        detailIntent.setData(uri)
        detailIntent.setClassName(applicationContext, detailActivityClassName)
        detailIntent.putExtra("fromInit", true)
        StartupPreferences.savePendingIntent(applicationContext, detailIntent)
    }

    /**
     * Replacement is disabled exactly when ImmersiveChecker allows immersive mode here.
     */
    override fun disableReplace(): Boolean {
        return ImmersiveChecker.isImmersiveAllowed(this)
    }

    /**
     * Notifies EventCollector before dispatch and again with its result, which is returned
     * unchanged.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, false, true)
        val result = super.dispatchTouchEvent(ev)
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, result, false)
        return result
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        EventCollector.getInstance().onActivityConfigurationChanged(this, newConfig)
    }
}

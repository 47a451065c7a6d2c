/*
 * Shows a declaration picker dialog chosen by the dialog_type intent extra and returns the picked
 * item to the caller as the activity result. Any other dialog type, a missing intent or bad
 * parameters end the activity at once, so it never stays open without a dialog. Touch and
 * configuration events are reported to EventCollector in the same way as in
 * FloatHotActivityActivity.
 */
package com.tencent.news.activity

import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.MotionEvent
import com.tencent.news.basebiz.BaseBizActivity
import com.tencent.news.publish.R
import com.tencent.news.pubarticle.impl.PublishLog
import com.tencent.news.qnrouter.annotation.LandingPage
import com.tencent.news.ui.view.DeclarationDialogParams
import com.tencent.news.ui.view.showOmDeclarationDialog
import com.tencent.news.model.GsonProvider
import com.tencent.news.utils.immersive.ImmersiveChecker
import com.tencent.qqlive.module.videoreport.collect.EventCollector

@LandingPage(path = ["/plugin/activity"])
class PluginFragmentActivity : BaseBizActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_plugin_fragment)
        // Zero for both animation resources turns off the enter transition.
        overridePendingTransition(0, 0)

        // A null intent makes the when subject null, which matches no type and falls through to
        // finish().
        when (intent?.getIntExtra("dialog_type", DialogType.NONE.type)) {
            DialogType.Declaration.type -> showDeclarationDialog()
            else -> finish()
        }
    }

    /**
     * 展示声明弹窗
     */
    fun showDeclarationDialog() {
        // A missing extra, an extra of another type or an empty item list leaves isShow null or
        // false, which leads to the log and finish below.
        val lastDialogParams = intent.getSerializableExtra("declaration_items") as? DeclarationDialogParams
        val isShow = lastDialogParams?.let {
            if (it.itemList.isNullOrEmpty()) {
                return@let false
            }
            val list = it.itemList ?: arrayListOf()
            showOmDeclarationDialog(it.currentItem, list) { item ->
                setResult(
                    Activity.RESULT_OK, Intent().apply {
                        // The reply keeps the full item list and sets the picked item as current,
                        // serialised to JSON; for example, list [A, B] with B picked gives
                        // DeclarationDialogParams([A, B], B).
                        putExtra("RESPONSE_DATA", GsonProvider.getGsonInstance().toJson(DeclarationDialogParams(list, item)))
                    }
                )
                finish()
            }
            return@let true
        }
        if (isShow != true) {
            PublishLog.logInfo("DeclarationDialog", "参数错误")
            finish()
        }
    }

    override fun disableReplace(): Boolean {
        return ImmersiveChecker.isImmersiveAllowed(this)
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, false, true)
        val handle = super.dispatchTouchEvent(ev)
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, handle, false)
        return handle
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        EventCollector.getInstance().onActivityConfigurationChanged(this, newConfig)
    }
}

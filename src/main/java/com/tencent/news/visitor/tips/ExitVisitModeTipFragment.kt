/*
 * Shows a bottom-bar tip whose root view, when tapped, asks the "exitVisitMode" ability to leave
 * visitor mode. onCreateView wires the tap, attaches the tip and reports an exposure.
 * handleConfirmClick reports the click, sends the page type, caller and trigger source to the
 * ability, then hides the tapped root once privacy setup is done. showRootView, given a
 * FragmentManager, finds this fragment by its tag and makes that root visible again.
 */
package com.tencent.news.visitor.tips

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.tencent.news.autoreport.ElementReporter
import com.tencent.news.autoreport.reportViewClick
import com.tencent.news.basic.ability.api.AbilityContext
import com.tencent.news.basic.ability.api.AbilityProvider
import com.tencent.news.privacy.PrivacyIdRes
import com.tencent.news.privacy.PrivacyLayoutRes
import com.tencent.news.privacy.report.PrivacyReporter
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.res.ResIds
import com.tencent.news.startup.StartupReporter
import com.tencent.news.startup.privacy.ActionType
import com.tencent.news.startup.privacy.PageType
import com.tencent.news.startup.util.PrivacyUtils
import com.tencent.news.ui.integral.view.BaseBottomBarTipFragment
import org.json.JSONObject

class ExitVisitModeTipFragment : BaseBottomBarTipFragment() {

    /**
     * Assigned only in onCreateView, so showRootView can read it only after this fragment's view
     * has been created.
     */
    lateinit var root: View

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // May be null when the argument is absent; the same value goes to both reports and to the
        // ability payload.
        val callFrom = arguments?.getString("key_call_from")

        val view = LayoutInflater.from(context).inflate(PrivacyLayoutRes.exitVisitModeTip, container, false)

        root = view.findViewById<View>(PrivacyIdRes.tipRoot).also {
            it.setOnClickListener {
                // The inflated view is passed along so the ability context can take its Context
                // from it when the ability runs.
                handleConfirmClick(callFrom, view, it)
            }
        }
        attachTipView(view.findViewById(ResIds.D8), 1)

        ElementReporter.setDefaultLogicParent(view)
        StartupReporter.reportExposure("em_open_standard_bar", view)
        PrivacyReporter.report(
            ActionType.FULL_MODE_BTN_IMP,
            arguments?.getSerializable("page_type") as? PageType,
            callFrom
        )

        return view
    }

    override fun getFragmentTag() = FRAGMENT_TAG

    private fun handleConfirmClick(callFrom: String?, view: View, clickedView: View) {
        clickedView.reportViewClick("em_confirm")
        PrivacyReporter.report(
            ActionType.FULL_MODE_BTN_CLICK,
            arguments?.getSerializable("page_type") as? PageType,
            callFrom
        )
        Services.instance()
        // The provider and ability are looked up on each tap; if either is missing, handle is
        // skipped, but the click is still reported and the view may still be hidden below.
        Services.get<AbilityProvider>(AbilityProvider::class.java)?.getAbility("exitVisitMode")?.handle(
            JSONObject().apply {
                // Holds the PageType's toString, or null when the argument is missing or not a
                // PageType; org.json's put with a null value leaves the key out.
                this.put(
                    "page_type",
                    (arguments?.getSerializable("page_type") as? PageType)?.toString()
                )
                this.put("key_call_from", callFrom)
                this.put("key_trigger_from", "trigger_from_tip")
            },
            object : (Map<String, Any?>) -> Unit {
                override fun invoke(p1: Map<String, Any?>) {
                    handleMap(p1)
                }

                // The ability result is not used here.
                private fun handleMap(it: Map<String, Any?>) {
                }
            },
            object : AbilityContext {
                // A getter rather than a stored value, so the ability gets view.context at the
                // moment it asks.
                override val context: Context? get() = view.context
            }
        )
        // Before privacy setup the root stays visible after a tap; after it, the root is hidden
        // until showRootView restores it.
        if (PrivacyUtils.initialized) {
            clickedView.visibility = View.GONE
        }
    }

    companion object {
        private const val FRAGMENT_TAG = "ExitVisitModeTipFragment"

        @JvmStatic
        fun showRootView(manager: FragmentManager?) {
            // Uses the same condition as the hide in handleConfirmClick, so it only restores a
            // root that a tap could have hidden.
            if (!PrivacyUtils.initialized) {
                return
            }
            val view = (manager?.findFragmentByTag(FRAGMENT_TAG) as? ExitVisitModeTipFragment)?.let {
                it.root
            }
            if (view != null && view.visibility != View.VISIBLE) {
                view.visibility = View.VISIBLE
            }
        }
    }
}

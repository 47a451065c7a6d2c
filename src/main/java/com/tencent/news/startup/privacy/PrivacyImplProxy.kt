/*
 * Implements PrivacyService by forwarding each call to the app's privacy helpers: PrivacyPrefs for
 * stored URLs, flags and timestamps, PrivacyDialogManager and the router for screens, and the
 * report controllers for tracking. The only state held here is two lazy values, the tip logic and
 * a one-shot launch flag, so most calls depend on the order in which callers reach the shared
 * prefs rather than on this object. Several members return a value whose helper differs from the
 * member name, so callers should check the delegate used.
 */
package com.tencent.news.startup.privacy

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.tencent.news.module.splash.PermissionChecker2
import com.tencent.news.oauth.PersonalizedSwitchManager
import com.tencent.news.privacy.PrivacyRecommendController
import com.tencent.news.privacy.api.event.EventCode
import com.tencent.news.privacy.api.service.PrivacyService as IPrivacyService
import com.tencent.news.privacy.report.PrivacyReporter
import com.tencent.news.privacy.report.ReportPolymeriseController
import com.tencent.news.privacy.report.sign
import com.tencent.news.privacy.report.signWithSalt
import com.tencent.news.qnrouter.RouterFacade
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.rx.RxBus
import com.tencent.news.shareprefrence.PrefsHelper
import com.tencent.news.startup.hook.PrivacyBuildInfoHook
import com.tencent.news.startup.hook.PrivacyMethodHookHelper
import com.tencent.news.startup.util.PrivacyUtils
import com.tencent.news.ui.view.PrivacyDialogManager
import com.tencent.news.ui.view.PrivacyDialogNewVersion
import com.tencent.news.utils.status.ProcessStatus
import com.tencent.news.visitor.home.getExtraUri
import com.tencent.news.visitor.tips.scheduleExitDialog
import com.tencent.news.visitor.tips.OpenPersonalRecommendTipLogic

@Service
class PrivacyImplProxy : PrivacyService {
    /**
     * Built on first use by showPrivacyIfNeeded or resetAgreement and reused after that, so a
     * shown tip and its later removal go through the same instance.
     */
    private val tipLogic: Lazy<OpenPersonalRecommendTipLogic> = lazy { OpenPersonalRecommendTipLogic() }

    // One-shot flag: read in the main process, then cleared
    val startFromPrivacyConfirm: Lazy<Boolean> = lazy {
        // Outside the main process this stays false and the stored key is left untouched, so only
        // the main process consumes it. Because the value is lazy, the read and clear happen on
        // first access only, and later reads return the cached result.
        var rst = false
        if (ProcessStatus.isMainProcess()) {
            rst = PrefsHelper.getBooleanByKey("key_start_from_privacy_confirm", false)
            PrefsHelper.saveBoolean("key_start_from_privacy_confirm", false)
        }
        rst
    }

    override fun init() {
        PrivacyBuildInfoHook.init()
    }

    override fun onPrivacyAgreed() {
        PrivacyCallbackRegistrar.instance.registerCallback()
    }

    override fun onPrivacyRejected() {
        PrivacyRecommendController.subscribeRecommendEvent()
    }

    override val agreementText: String get() {
        return PrivacyPrefs.getPrivacyStatementUrl()
    }

    override fun appendClickableSpan(context: Context, text: String, builder: SpannableStringBuilder, listener: View.OnClickListener?) {
        PrivacyUtils.addRedFlowerUserProtectionPolicy(context, text, builder, listener)
    }

    override fun appendPlainSpan(context: Context, text: String, builder: SpannableStringBuilder, listener: View.OnClickListener?) {
        PrivacyUtils.addRedFlowerUserServicePolicy(context, text, builder, listener)
    }

    override fun isPolicyAccepted(): Boolean {
        return PersonalizedSwitchManager.isPersonalizedSwitchOpen()
    }

    override val privacyText: String get() {
        return PrivacyPrefs.getPrivacyPreviewUrl()
    }

    override fun getPolicyUrl(): String {
        return PrivacyPrefs.getUserAgreementUrl()
    }

    override fun getPolicyTitle(): String {
        return PrivacyPrefs.getBasePrivacyUrl()
    }

    override val policyVersion: String get() {
        return PrivacyPrefs.getPrivacyDocumentUrl()
    }

    override fun getUserAgreementUrl(): String {
        return PrivacyPrefs.getCollectUserDataUrl()
    }

    override fun getPrivacyPolicyUrl(): String {
        return PrivacyPrefs.getOpenSourceLicenseUrl()
    }

    override fun hasAuthority(context: Context): Boolean {
        return PrivacyPrefs.hasShownPrivacyDialog(context)
    }

    override fun setAgreed(context: Context, isAgreed: Boolean) {
        PrivacyPrefs.setVisitorMode(context, isAgreed)
        // The visitor-mode pref is written before the event is posted, so a subscriber that reads
        // prefs on receiving it sees the new value; true posts code 1 and false posts code 0.
        RxBus.getInstance().post(EventCode(if (isAgreed) 1 else 0))
    }

    override fun isAgreed(context: Context): Boolean {
        // True only when hasShownPrivacyDialog is false and visitor mode is on. For example, with
        // the dialog not yet shown and visitor mode set, the result is true, but once the dialog
        // has been shown it is false whatever the visitor flag says.
        return !hasAuthority(context) && PrivacyPrefs.isVisitorMode(context)
    }

    override fun isPrivacyBlocked(): Boolean {
        // This implementation never reports a block, so callers that branch on it always take the
        // unblocked path.
        return false
    }

    override fun startPrivacyPage(context: Context, bundle: Bundle?) {
        PrivacyDialogManager.showPrivacyIfNeeded(context, bundle)
    }

    override fun startPrivacyService(context: Context, intent: Intent?) {
        val callFrom: String = PrivacyDialogManager.getCallFrom(intent)
        val params = Bundle()
        params.putString("key_call_from", callFrom)
        params.putString("key_uri", getExtraUri(intent))
        // CLEAR_TOP reuses an existing visitor home activity on the back stack and removes the
        // activities above it, rather than stacking a second copy.
        RouterFacade.requestFromString(context, "/visitor_mode/home")
            .putExtras(params)
            .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            .go()
    }

    override fun startPrivacyIntent(context: Context, intent: Intent?) {
        val callFrom: String = PrivacyDialogManager.getCallFrom(intent)
        val params = Bundle()
        params.putString("key_call_from", callFrom)
        // This is the only difference from startPrivacyService: the same route and extras, plus a
        // flag asking the visitor home page to show the privacy dialog.
        params.putBoolean("key_show_privacy_dialog", true)
        params.putString("key_uri", getExtraUri(intent))
        RouterFacade.requestFromString(context, "/visitor_mode/home")
            .putExtras(params)
            .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            .go()
    }

    override fun showPrivacyIfNeeded(activity: Activity?) {
        if (activity == null) return
        tipLogic.value.tryShowTip(activity)
    }

    override fun resetAgreement() {
        tipLogic.value.removeTip()
    }

    override fun getAgreedTime(context: Context): Long {
        return PrivacyPrefs.getPrivacyConfirmTimestamp(context)
    }

    override fun showPrivacyDialog(activity: FragmentActivity) {
        // Only dismisses. Each fragment in the support fragment manager that is a
        // PrivacyDialogNewVersion is closed with state loss allowed, so this also works after the
        // activity state is saved; other fragments fail the cast and are skipped.
        for (item in activity.supportFragmentManager.fragments) {
            val fragment: DialogFragment? = item as? PrivacyDialogNewVersion

            fragment?.dismissAllowingStateLoss()
        }
    }

    override fun setPolicyVersion(version: String) {
        ReportPolymeriseController.enqueueReport(version)
    }

    override fun reportPrivacyAction(action: ActionType, pageType: PageType?, eventId: String?) {
        PrivacyReporter.report(action, pageType, eventId)
    }

    override fun attachPrivacyState(activity: Activity, bundle: Bundle?) {
        scheduleExitDialog(activity, bundle)
    }

    override fun setUserRequestingLocation(isUserRequesting: Boolean) {
        PrivacyMethodHookHelper.setUserRequestingLocation(isUserRequesting)
    }

    override fun requestPrivacyConsent(activity: FragmentActivity, onSuccess: () -> Unit) {
        // The checker's callback runs onSuccess without any check made in this method.
        PermissionChecker2.create(activity) { onSuccess() }.checkAndRequest()
    }

    override val privacyApi: IPrivacyService get() {
        // A new instance is returned on each access; it holds no state, so separate instances
        // behave the same.
        return DefaultPrivacyService()
    }

    class DefaultPrivacyService : IPrivacyService {
        override fun encrypt(origin: String, extraKey: String): String {
            return sign(origin, extraKey)
        }

        override fun decrypt(origin: String, extraKey: String): String {
            // decrypt goes through signWithSalt while encrypt goes through sign, both with the
            // same two arguments.
            return signWithSalt(origin, extraKey)
        }
    }
}

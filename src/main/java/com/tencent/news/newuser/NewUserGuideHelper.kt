/*
 * Decides when and where the new-user guide appears, and finds it again to dismiss it.
 * showIfEligible checks the install channel first, then a client experiment. It then either hands
 * tip type 1001, the type NewUserGuideTip reports, to TipManager, or creates the fragment
 * directly. createGuideFragment works only when the main activity's current content is the
 * news_news_top channel, and it tags the fragment with its route path so dismissGuide can find it.
 */
package com.tencent.news.newuser

import android.app.Activity
import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.tencent.news.activity.MainActivityHost
import com.tencent.news.list.framework.ListPageHost
import com.tencent.news.qnrouter.QnRouter
import com.tencent.news.report.beaconreport.BeaconEventBuilder
import com.tencent.news.ui.module.core.AbsBaseFragment
import com.tencent.news.ui.tips.api.TipManager
import com.tencent.news.utils.remotevalue.ClientExpHelper
import com.tencent.news.utils.text.StringUtil
import com.tencent.news.utilshelper.ChannelInfo2

object NewUserGuideHelper {

    // The guide is only shown when the install channel is one of these.
    @JvmField
    val blockedCodes : Array<String> = "10565,17,12246,12258,11922,10700,11732,11911,11754,4341,11131,2868".split(",").toTypedArray()

    @JvmStatic
    fun onChannelEnter(channel: ListPageHost) {
        // Any other channel key, or a null channel model, leaves the guide in place.
        if ("news_news_top" != channel.getChannelModel()?.channelKey) {
            return
        }
        dismissGuide(channel.getContext())
    }

    @JvmStatic
    fun dismissGuide(context: Context?) {
        // The lookup uses the route path as the tag, matching the tag given to intoContainer in
        // createGuideFragment.
        val fragment = (context as? FragmentActivity)?.supportFragmentManager?.findFragmentByTag("/minibar/new_user_guide")
        (fragment as? NewUserGuideFragment)?.dismiss()
    }

    @JvmStatic
    fun showIfEligible(activity: Activity) {
        // A channel outside the list returns here, before either experiment is checked.
        if (!StringUtil.equalsAny(ChannelInfo2.getChannel(), *blockedCodes)) {
            return
        }
        // Type two is checked first, so a user in both experiments goes through TipManager. A user
        // in neither sees nothing.
        if (ClientExpHelper.isNewUserGuideTypeTwo()) {
            TipManager.getInstance().showTip(activity, 1001, null)
        } else if (ClientExpHelper.isNewUserGuideTypeOne()) {
            createGuideFragment(activity)
        }
    }

    @JvmStatic
    fun createGuideFragment(activity: Activity?): NewUserGuideFragment? {
        val mainActivity = (activity as? MainActivityHost)
        // Walks from the activity's current fragment to its current content sub view. Any failed
        // cast gives null, which then fails the channel key check below.
        val fragment = (mainActivity?.currentFragment as? AbsBaseFragment)?.currentContentSubView
        if ("news_news_top" != fragment?.getChannelModel()?.channelKey) {
            return null
        }

        // The fragment goes into the container whose id is the channel view's id, so requireView
        // needs that view to exist. The result is cast with as, so a different fragment type
        // throws.
        val minibarFragment = QnRouter.createRequestFromUrl(activity, "/minibar/new_user_guide")
            .intoContainer(fragment.requireView().id, "/minibar/new_user_guide")
            .goForFragment() as NewUserGuideFragment

        // Exposure is reported only after the fragment has been created, never on the early null
        // return.
        BeaconEventBuilder("new_user_tip_exp").report()
        return minibarFragment
    }
}

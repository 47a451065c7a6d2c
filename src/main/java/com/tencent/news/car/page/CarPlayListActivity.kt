/*
 * Shows a car play list page whose centre title is set right after the parent onCreate. The title
 * comes from the operation article on post and collection tabs, or else from the channel name, and
 * it is hidden when the intent asks to hide the web title.
 */
package com.tencent.news.car.page

import android.os.Bundle
import android.widget.TextView
import com.tencent.news.car.CarLayouts
import com.tencent.news.extension.findActivityView
import com.tencent.news.extension.setTextOrHide
import com.tencent.news.qnrouter.annotation.LandingPage
import com.tencent.news.res.ResIds

@LandingPage(alias = ["2207"], candidateType = 1, path = ["car/play/list"])
class CarPlayListActivity : CarDetailBaseActivity() {
    private val centerText: TextView by lazy { findActivityView(ResIds.centerTextId, this) }
    override fun getLayoutId(): Int = CarLayouts.`car_fragment_play_list`

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        updateTitle()
    }

    /**
     * A null channel key gives an empty title, and any null title or name along the way also falls
     * back to the empty string.
     */
    private fun getTitleText(): String = when (channelModel?.channelKey) {
        null -> null
        "tab_post",
        "tab_collection",
        -> operationArticle?.title
        else -> channelModel?.channelName
    } ?: ""

    private fun updateTitle() {
        // A null intent compares unequal to false, so it hides the title just like
        // hide_web_title=true.
        if (intent?.getBooleanExtra("hide_web_title", false) == false) {
            centerText.setTextOrHide(getTitleText())
        } else {
            centerText.setTextOrHide("")
        }
    }

    /**
     * Returns the same route path that the LandingPage annotation registers for this activity.
     */
    override fun jumpPage(): String = "car/play/list"
}

/*
 * Offers the user a switch to the city channel that matches their detected location, and records
 * which channel the user ends up on. showCityDialog asks LocationManager2 for a location and hands
 * the result to a CityLocateCallback. The callback runs a chain of early-return checks before it
 * shows a CommonPopDialogFragment. The presenter's dialogShowing flag is shared between the
 * callback and the dialog listener: the callback sets it from the dialog's show result, and the
 * listener's callbacks clear it. Every save goes through CityChannelSp, and a confirmed switch is
 * also published as a TitleEvent on RxBus.
 */
package com.tencent.news.qnchannel

import android.content.Context
import android.text.TextUtils
import com.tencent.news.dialog.BasePopDialogFragment
import com.tencent.news.dialog.CommonPopDialogFragment
import com.tencent.news.dialog.showDialog
import com.tencent.news.location.LocationManager2
import com.tencent.news.location.model.location.City
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.rx.RxBus
import com.tencent.news.rx.event.TitleEvent
import com.tencent.news.shareprefrence.CityChannelSp
import com.tencent.news.submenu.ChannelDataHelper
import com.tencent.news.submenu.getChannelData
import com.tencent.news.submenu.getChannelKeyByAdCode
import com.tencent.news.submenu.hasChannel
import com.tencent.news.submenu.isCurrentCityChannel
import com.tencent.news.ui.menusetting.util.ChangeLocalChannelTipFrequencyController
import com.tencent.news.utils.text.StringUtil
import com.trello.rxlifecycle.LifecycleProvider
import com.trello.rxlifecycle.android.ActivityEvent
import rx.functions.Action1

@Service(service = ChannelApi::class)
class CityChannelPresenter : ChannelApi {
    /**
     * Only clears the frequency controller's tip state; dialogShowing and any open dialog are left
     * as they are.
     */
    override fun dismissCityDialog() {
        ChangeLocalChannelTipFrequencyController.clearTipState()
    }

    override fun refreshChannels() {
        ChangeLocalChannelTipFrequencyController.showRecommendCityTip()
    }

    /**
     * While this is true, later locate results return early, so only one city dialog is up at a
     * time.
     */
    private var dialogShowing: Boolean = false

    /**
     * The channel that was just shown is saved as the user's channel, without any dialog or event.
     */
    override fun onCityChanged(channelId: String) {
        logOperatorMessage("[$channelId]地方站频道页曝光，保存用户频道")
        saveUserChannel(channelId)
    }

    /**
     * Saves newChannel first and then broadcasts the old-to-new switch, with its scene, to RxBus
     * subscribers.
     */
    override fun reportCityEvent(oldChannel: String, newChannel: String, scene: String) {
        logOperatorMessage("scene=$scene，手动确认切换：$oldChannel->$newChannel，保存用户频道")
        saveUserChannel(newChannel)
        RxBus.getDefault().publish(
            TitleEvent(
                oldChannel,
                newChannel,
                scene
            )
        )
    }

    override fun showCityDialog(subscriber: LifecycleProvider<ActivityEvent>?, channelId: String) {
        if (subscriber == null) {
            return
        }
        // The lifecycle provider must also be a Context, because the dialog needs one; if it is
        // not, nothing is located.
        val context = subscriber as? Context ?: return
        LocationManager2.getInstance().requestLocation(
            subscriber,
            createLocateCallback(context, channelId),
            null,
            null
        )
    }

    private fun createLocateCallback(context: Context, channelId: String) =
        CityLocateCallback(channelId, this, context)

    private class CityLocateCallback(
        private val channelKey: String,
        private val presenter: CityChannelPresenter,
        private val context: Context
    ) : Action1<City?> {

        // A null result passes through and ends in the null check.
        override fun call(location: City?) {
            onLocateSuccess(location)
        }

        private fun onLocateSuccess(city: City?) {

            // Each check below ends the flow without a dialog; a channel other than the current
            // city channel ignores the location.
            if (!isCurrentCityChannel(channelKey)) {
                presenter.logOperatorMessage("${channelKey}非首个可见地方站频道，不做处理")
                return
            }
            if (presenter.dialogShowing) {
                presenter.logOperatorMessage("有弹窗正在显示中，不做处理")
                return
            }
            val frequencyController = ChangeLocalChannelTipFrequencyController
            if (frequencyController.isCityDialogForbidden()) {
                return
            }
            if (null == city) {
                return
            }
            // A non-numeric or empty adCode parses to 0, and a missing mapping becomes an empty
            // string through orEmpty, which the next check stops.
            val cityChannel = getChannelKeyByAdCode(StringUtil.parseIntOrZero(city.adCode)).orEmpty()
            presenter.logOperatorMessage("onLocateSuccess curChannelId:$channelKey cityChannel:$cityChannel")
            if (TextUtils.isEmpty(cityChannel)) {
                presenter.logOperatorMessage("当前位于${city.adCode}，大圣无对应城市频道，不做处理")
                return
            }
            // A city channel is offered at most once a day; markRecommended below records it.
            if (frequencyController.isRecommendedToday(cityChannel)) {
                presenter.logOperatorMessage("当前位于${city.adCode}，对应的城市频道${cityChannel}已推荐过")
                return
            }
            // The target channel must exist and be visible in the "city_channels" group.
            if (!hasChannel(
                    "city_channels",
                    cityChannel
                )
            ) {
                presenter.logOperatorMessage("当前位于${city.adCode}，对应的城市频道${cityChannel}状态不可见，不作处理")
                return
            }
            val userNavChannels = getChannelData()?.userChannels ?: emptyList()
            // When the city channel is already in the user's navigation, it is saved directly and
            // no dialog is shown.
            if (userNavChannels.contains(cityChannel)) {
                presenter.logOperatorMessage("当前位于${city.adCode}，对应的城市频道${cityChannel}已在用户导航，保存用户频道")
                presenter.saveUserChannel(cityChannel)
                return
            }

            //城市频道弹窗
            presenter.dialogShowing = CommonPopDialogFragment.newInstance(
                DefaultStateObserver(
                    CityChangeDialogModel(channelKey, cityChannel),
                    CityDialogListener(
                        userNavChannels,
                        channelKey,
                        presenter,
                        cityChannel
                    )
                )
            ).showDialog(
                context,
                CityDialogListener.REQUEST_CODE_CITY_DIALOG
            )
            // The channel is marked recommended only when showDialog reports success, so a failed
            // show leaves it eligible for a later attempt.
            if (presenter.dialogShowing) {
                frequencyController.markRecommended(cityChannel)
            }
        }

        private class CityDialogListener(
            private val userChannels: List<String>,
            private val currentChannelId: String,
            private val presenter: CityChannelPresenter,
            private val cityChannel: String,
        ) : BasePopDialogFragment.DialogClickListener {
            /**
             * Keeps the channel the user was on, saves it, and clears the flag.
             */
            override fun onDialogShow(dialog: BasePopDialogFragment?) {
                //用户确认不切换，保留当前频道
                presenter.logOperatorMessage("地方站频道弹窗，手动确认不切换至${cityChannel}，保持${currentChannelId}")
                presenter.saveUserChannel(currentChannelId)
                presenter.dialogShowing = false
            }

            override fun onDialogDismiss(dialog: BasePopDialogFragment?) {
                //用户切换到新频道
                val newChannelIndex = userChannels.indexOf(currentChannelId)
                // An index of -1 (current channel not in the list) or 0 (first position) returns
                // before anything is saved, published or reset. For example, with userChannels [a,
                // b] and current a, the index is 0.
                if (newChannelIndex <= 0) {
                    presenter.logOperatorMessage("地方站频道弹窗，切换位置异常：$currentChannelId->$cityChannel，$newChannelIndex")
                    return
                }
                presenter.reportCityEvent(
                    currentChannelId,
                    cityChannel,
                    "city_change_dialog"
                )
                presenter.dialogShowing = false
            }

            /**
             * Only clears the flag; no channel is saved.
             */
            override fun onDialogAction(dialog: BasePopDialogFragment?) {
                presenter.dialogShowing = false
            }

            companion object {
                /**
                 * Request code passed to showDialog for the city dialog.
                 */
                const val REQUEST_CODE_CITY_DIALOG = 801
            }
        }
    }

    /**
     * 保存用户当前选择的频道
     *
     * @param channelId 频道id
     */
    private fun saveUserChannel(channelId: String) {
        // Stores the id as the manually set city.
        CityChannelSp.setManualSetCity(channelId)
    }

    private fun logOperatorMessage(msg: String, vararg args: Any?) {
        // Every message from this class is logged under the "Operator/City" tag.
        ChannelDataHelper.logEvent("Operator/City", msg, *args)
    }
}

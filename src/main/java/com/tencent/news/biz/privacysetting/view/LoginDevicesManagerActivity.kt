/*
 * A screen that lists the devices logged in to the account and opens a device's detail page when
 * one is tapped. onCreate reads the intent, then builds the views and adapter and starts a
 * FetchDevicePresenter, which reports back through the DevicesCallback methods. A successful load
 * fills the adapter and shows the count. Empty and error results hide the count and switch the
 * recycler layout's state. Error 9001 runs a login check whose callback restarts loading. When the
 * screen is opened with jump set to detail, each successful load also routes to the first item's
 * detail, and the presenter is detached in onDestroy.
 */
package com.tencent.news.biz.privacysetting.view

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.annotation.VisibleForTesting
import com.tencent.news.biz.privacysetting.controller.DevicesCallback
import com.tencent.news.biz.privacysetting.controller.FetchDevicePresenter
import com.tencent.news.biz.setting.SettingLayoutIds
import com.tencent.news.biz.setting.SettingViewIds
import com.tencent.news.framework.list.mvp.BaseRecyclerFrameLayout
import com.tencent.news.list.framework.BaseViewHolder
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.pullrefreshrecyclerview.pullrefresh.AbsPullRefreshRecyclerView
import com.tencent.news.qnrouter.annotation.LandingPage
import com.tencent.news.qnrouter.RouterFacade
import com.tencent.news.res.ResIds
import com.tencent.news.login.LoginGuard
import com.tencent.news.oauth.OAuthStrings
import com.tencent.news.ui.BaseActivity
import com.tencent.news.ui.slidingout.SlideInterceptorRegistry
import com.tencent.news.ui.slidingout.SlidingControl
import com.tencent.news.ui.view.titlebar.TitleBarType1
import com.tencent.news.utils.immersive.ImmersiveChecker

@LandingPage(path = ["/personal/message/loginDevices"])
class LoginDevicesManagerActivity : BaseActivity(), DevicesCallback {
    private var countText: TextView? = null
    private var recyclerLayout: BaseRecyclerFrameLayout? = null
    private var recyclerView: AbsPullRefreshRecyclerView? = null
    private var adapter: DeviceListAdapter? = null
    private var presenter: FetchDevicePresenter? = null
    /**
     * Set only when the intent extra jump is exactly detail; it makes every successful load open
     * the first device's detail page.
     */
    private var jumpToDetail = false

    @VisibleForTesting
    var titleBar: TitleBarType1? = null

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // parseIntent has to run before initView, because initView starts loading and
        // onDataSuccess reads jumpToDetail.
        parseIntent()
        initView()
    }

    fun parseIntent() {
        intent?.extras?.getString("jump")?.let {
            if (it.isNotEmpty() && TextUtils.equals("detail", it)) {
                jumpToDetail = true
            }
        }
    }

    @VisibleForTesting
    fun initView() {
        setContentView(SettingLayoutIds.loginDevicesManagerLayout)
        titleBar = findViewById(ResIds.title_bar)
        titleBar?.setTitleText("登录设备管理")
        countText = findViewById(SettingViewIds.onlineDeviceCount)
        recyclerLayout = findViewById(ResIds.fl_devices)
        recyclerView = recyclerLayout?.recyclerView
        adapter = DeviceListAdapter(DeviceViewHolderFactory())
        recyclerView?.setAdapter(adapter)
        // Listeners are attached once the adapter exists, and loading starts last so the callbacks
        // find the list and count views already set up.
        initListener()
        startLoadData()
    }

    fun initListener() {
        recyclerLayout?.setRetryButtonClickedListener { onRetryClicked(this) }
        adapter?.setItemClickAction { holder, item -> onItemClicked(this, holder, item) }
    }

    fun startLoadData() {
        // Each call makes a new presenter and replaces the field with it.
        presenter = FetchDevicePresenter(this)
        // State 3 is shown while the request runs, and one of the callbacks then replaces it.
        recyclerLayout?.showState(3)
        presenter?.startRequest()
    }

    override fun onDataSuccess(data: List<ListItemHolder>) {
        showList()
        adapter?.initData(data)
        countText?.run {
            visibility = View.VISIBLE
            // For example, a list of 3 items gives a count text ending in （3）.
            text = "在线设备（" + data.size + "）"
        }
        if (jumpToDetail) {
            // Only the first item is checked; if it is not a LoginDeviceListItem or has no
            // devices, nothing opens.
            val item = adapter?.getItem(0) as? ListItemHolder
            if (item is LoginDeviceListItem) {
                item.devices?.let {
                    RouterFacade.requestFromString(context, "/personal/message/info/loginDevice")
                        .withParam("key_device_info", it)
                        .start()
                }
            }
        }
    }

    fun showList() {
        recyclerLayout?.showState(0)
    }

    override fun onDataEmpty() {
        countText?.visibility = View.GONE
        recyclerLayout?.showState(1)
    }

    override fun onDataError(i: Int) {
        // Error 9001 is treated as needing login: the login guard runs with a callback that starts
        // loading again from the loading state, and the count and error state are left untouched.
        if (9001 == i) {
            val resId = OAuthStrings.please_login
            LoginGuard(resId, "PrivacySetting") { loadDataAfterLogin(this) }.checkLoginStrict(this)
            return
        } else {
            countText?.visibility = View.GONE
            recyclerLayout?.showState(2)
        }
    }

    override fun addSlideCaller(slideInterceptor: SlidingControl.SlideInterceptor) {
        SlideInterceptorRegistry.addSlideInterceptor(this, slideInterceptor)
    }

    override fun disableReplace(): Boolean {
        // Replacement is disabled whenever the immersive check passes for this activity.
        return ImmersiveChecker.isImmersiveAllowed(this)
    }

    override fun onDestroy() {
        presenter?.let {
            it.detach()
        }
        super.onDestroy()
    }

    /**
     * A cancelled request leaves the current view state unchanged.
     */
    override fun onDataCancel() {}

    override fun removeSlideCaller(slideInterceptor: SlidingControl.SlideInterceptor?) {
        SlideInterceptorRegistry.removeSlideInterceptor(this, slideInterceptor)
    }

    /**
     * Routes to the device detail page only when the holder is non-null and the item is a
     * LoginDeviceListItem with devices set; any other click does nothing.
     */
    fun onItemClicked(device: LoginDevicesManagerActivity, holder: BaseViewHolder<*>?, item: ListItemHolder?) {
        if (item is LoginDeviceListItem) {
            holder?.let {
                item.devices?.let {
                    RouterFacade.requestFromString(device.context, "/personal/message/info/loginDevice")
                        .withParam("key_device_info", it)
                        .start()
                }
            }
        }
    }

    fun onRetryClicked(device: LoginDevicesManagerActivity) {
        // Retry reuses the existing presenter and does not show the loading state first.
        device.presenter?.startRequest()
    }

    fun loadDataAfterLogin(device: LoginDevicesManagerActivity) {
        // Unlike retry, this builds a new presenter and shows the loading state again.
        device.startLoadData()
    }
}

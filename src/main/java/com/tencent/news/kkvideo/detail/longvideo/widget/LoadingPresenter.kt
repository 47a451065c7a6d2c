/*
 * Switches a loading animation view and a list view among loading, list and error states, toggling
 * the list view's visibility directly.
 */
package com.tencent.news.kkvideo.detail.longvideo.widget

import android.view.View
import com.tencent.news.res.AttrRes2
import com.tencent.news.res.ResourceIdTable
import com.tencent.news.skin.SkinHelper
import com.tencent.news.ui.view.LoadingAnimView
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.tip.ToastHelper2

/**
 * 默认的加载态展示实现, 负责处理加载、列表与错误状态的切换。
 */
class LoadingPresenter(
    private val loadingView: LoadingAnimView,
    private val listView: View,
) : LoadingStateView {

    init {
        // The background comes from a theme attribute, so it follows the active skin.
        SkinHelper.setViewBackgroundRes(loadingView, AttrRes2.loadingBackground)
    }

    override fun showList() {
        // The visibility check skips a redundant setVisibility call when the view is already gone.
        listView?.let {
            if (it.visibility != View.GONE) {
                it.visibility = View.GONE
            }
        }
        loadingView.hideLoading()
    }

    override fun showLoading() {
        loadingView.showLoading()
    }

    override fun showError(showToast: Boolean, onRetry: () -> Unit) {
        // onRetry runs only when the error view fires its retry, once per trigger.
        loadingView.showError { onRetry() }
        listView?.let {
            if (it.visibility != View.VISIBLE) {
                it.visibility = View.VISIBLE
            }
        }
        // The toast shows a generic error string from resources, whatever the cause.
        if (showToast) {
            ToastHelper2.getInstance().showDefault(AppUtil.getString(ResourceIdTable.errorTip))
        }
    }
}

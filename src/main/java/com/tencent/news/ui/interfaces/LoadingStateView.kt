/*
 * Declares a view contract with three no-argument calls: show loading, show error, hide.
 */
package com.tencent.news.ui.interfaces

interface LoadingStateView {

    fun showLoading()

    fun showError()

    fun hide()
}

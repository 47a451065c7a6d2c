package com.tencent.paysdk.api

/**
 * Stages of a pay SDK web page, told to the container that shows it.
 */
interface WebViewLifecycle2 {
    fun onCreate()
    fun onAttach()
    fun onH5Loading()
    fun onH5LoadFinish()
    fun onH5LoadOvertime()
    fun onShow()
    fun onHide()
    fun onReset()
    fun onDetach()
}

/*
 * Shows a WebView full screen inside a reporting dialog, with a close button and a progress bar
 * taken from the dialog layout. The constructor inflates the layout, binds the close button and
 * adds the WebView's view so it fills its container; onCreate then stretches the window edge to
 * edge with no dimming. Cancelling, by the close button or back press, clears the WebView through
 * onCancel, while closePage and the lifecycle's onDetach only dismiss. After hideBackButton runs,
 * the BackButtonState flag stops refreshCloseButton from showing the button again.
 */
package com.tencent.paysdk.dialog

import android.content.Context
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.annotation.RequiresApi
import com.tencent.paysdk.LayoutIds
import com.tencent.paysdk.ResourceIds
import com.tencent.paysdk.api.WebView2
import com.tencent.paysdk.api.WebViewContainer
import com.tencent.paysdk.api.WebViewLifecycle2
import com.tencent.qqlive.module.videoreport.collect.EventCollector
import com.tencent.qqlive.module.videoreport.inject.dialog.ReportDialog

class FullScreenDialog(context: Context, themeResId: Int, private val webView: WebView2) :
    ReportDialog(context, themeResId), WebViewContainer, DialogInterface.OnCancelListener {

    private val backButtonState = BackButtonState()

    private var closeButtonLayout: FrameLayout? = null
    private var progressBar: ProgressBar? = null

    init {
        // The layout must be set first, because the findViewById lookups below return null before
        // it is set and addView on the container would then fail.
        setContentView(LayoutIds.fullScreenDialog)

        bindCloseButton()
        progressBar = findViewById(ResourceIds.progressBar)

        // 将 WebView 添加到 Dialog 中
        val webContainer = findViewById<FrameLayout>(ResourceIds.webViewContainer)
        webView.practicalView.layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )
        webContainer.addView(webView.practicalView)
        // cancel(), whether from the close button or back press, calls onCancel and clears the
        // WebView; a plain dismiss does not.
        setOnCancelListener(this)
    }

    override fun closePage() {
        if (isShowing) dismiss()
    }

    override fun hideBackButton() {
        closeButtonLayout?.visibility = View.GONE
        progressBar?.visibility = View.GONE
        // The flag keeps later refreshCloseButton calls from undoing the hidden state.
        backButtonState.backButtonHidden = true
    }

    override fun onCancel(di: DialogInterface?) {
        webView.clear()
    }

    @RequiresApi(value = 13)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val layoutparams = window?.attributes
        layoutparams?.width = WindowManager.LayoutParams.MATCH_PARENT
        layoutparams?.height = WindowManager.LayoutParams.MATCH_PARENT
        // A dimAmount of 0 stops the content behind the dialog from being darkened.
        layoutparams?.dimAmount = 0f
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // On Android 9 and above the window may extend into the display cutout on short edges,
            // and the layout flags let content draw under the status bar.
            layoutparams?.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            window?.decorView?.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        }
        window?.attributes = layoutparams
    }

    override fun webViewLifecycle(): WebViewLifecycle2 {
        return object : WebViewLifecycle2 {
            override fun onCreate() {
            }

            override fun onAttach() {
            }

            override fun onH5Loading() {
            }

            override fun onH5LoadFinish() {
            }

            override fun onH5LoadOvertime() {
            }

            override fun onShow() {
            }

            override fun onHide() {
            }

            override fun onReset() {
            }

            override fun onDetach() {
                if (isShowing) dismiss()
            }
        }
    }

    override fun setH5LayoutParams(w: Int, h: Int) {
        // do nothing
    }

    fun refreshCloseButton() {
        if (backButtonState.backButtonHidden) {
            return
        }
        showCloseButton()
    }

    private fun bindCloseButton() {
        closeButtonLayout = findViewById(ResourceIds.closeButtonLayout)
        closeButtonLayout?.setOnClickListener { view ->
            EventCollector.getInstance().onViewClickedBefore(view)
            cancel()
            EventCollector.getInstance().onViewClicked(view)
        }
    }

    private fun showCloseButton() {
        closeButtonLayout?.visibility = View.VISIBLE
    }

    private inner class BackButtonState {
        var backButtonHidden = false
    }
}

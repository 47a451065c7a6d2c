/*
 * Builds a publish page inside a Hippy frame layout, wiring an edit text, an image-select fragment
 * and an optional publish bar, and exposes them through PublishPage. The constructor inflates the
 * layout first, so the lazy view lookups can only resolve after that. A soft-keyboard listener
 * shifts the publish bar container by the keyboard height unless setAvoidKeyboard has turned that
 * off. publishSource gathers the text, images, GIF, location and videos into one snapshot.
 */
package com.tencent.news.hippy.list.ui.messageboard

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import com.tencent.news.font.api.service.applyTextFont
import com.tencent.news.hippy.list.HippyListLayouts
import com.tencent.news.hippy.list.HippyListViewIds
import com.tencent.news.hippy.list.component.QNHippyFrameLayout
import com.tencent.news.publish.PublishBar
import com.tencent.news.publish.PublishBarFactory
import com.tencent.news.publish.PublishPage
import com.tencent.news.publish.PublishSource
import com.tencent.news.publish.SoftKeyboardStateHelper
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.res.ResIds
import com.tencent.news.topic.pubweibo.view.PublishDataSource
import com.tencent.news.ui.view.ScrollViewEx
import com.tencent.news.utils.remotevalue.RemoteValueConfig
import com.tencent.news.utils.view.ViewUtils

class HippyPublishView : QNHippyFrameLayout, PublishPage {
    /**
     * Resolved on first use, so it must not be read before the constructor's inflate call has
     * attached the layout.
     */
    private val editTextLazy: EditText by lazy { findViewById<EditText>(ResIds.publishEditText) }
    /**
     * Needs the context to be a FragmentActivity holding a fragment with this id that implements
     * PublishDataSource; otherwise a cast throws on first access.
     */
    private val imageSelectViewLazy: PublishDataSource by lazy {
        (context as FragmentActivity).supportFragmentManager.findFragmentById(ResIds.imageSelectFragment) as PublishDataSource
    }

    private val publishBarContainerLazy: FrameLayout by lazy {
        findViewById<FrameLayout>(HippyListViewIds.listErrorViewId)
    }

    /**
     * Null when the remote switch is off or no PublishBarFactory service exists; publishSource
     * then reports no location.
     */
    private var publishBarInstance: PublishBar? = null
    /**
     * Starts true; when false, both keyboard callbacks leave the container margin as it is.
     */
    private var enableAvoidKeyboard: Boolean = true

    constructor(context: Context) : super(context) {
        // Must run first, because every lazy lookup below searches the views attached here.
        LayoutInflater.from(context).inflate(HippyListLayouts.hippyListFooterLayout, this, true)

        getEditText().addTextChangedListener(EditTextWatcher(getEditText()))
        getEditText().applyTextFont()

        getImageSelectView().setOnCancelListener(::onImageSelectCancel)
        getImageSelectView().setMaxSelectCount(1)
        getImageSelectView().setTitle("可添加1张图")

        if (enablePublishBar()) {
            val publishBar = createPublishBarView()
            if (publishBar != null) {
                getPublishBarContainer().addView(publishBar.getPublishBarView())
                publishBar.initWithRootView(this)
            }
            publishBarInstance = publishBar
        }

        // Keep the publish bar above the soft keyboard while it is shown
        ViewUtils.getWindowDecorView(context)?.also {
            SoftKeyboardStateHelper(it)
                .addSoftKeyboardStateListener(object : SoftKeyboardStateHelper.SoftKeyboardStateListener {
                    override fun onSoftKeyboardOpened(keyboardHeight: Int) {
                        if (!enableAvoidKeyboard) return
                        // For example, a 700 px keyboard gives the container a 700 px bottom
                        // margin, lifting the bar above it; closing the keyboard resets the margin
                        // to 0.
                        ViewUtils.setBottomMargin(getPublishBarContainer(), keyboardHeight)
                        requestLayout()
                    }

                    override fun onSoftKeyboardClosed() {
                        if (!enableAvoidKeyboard) return
                        ViewUtils.setBottomMargin(getPublishBarContainer(), 0)
                        requestLayout()
                    }
                })
        }
    }

    private fun createPublishBarView(): PublishBar? {
        return Services.get(PublishBarFactory::class.java)?.createPublishBar(nativeContext)
    }

    private fun enablePublishBar(): Boolean {
        // Any remote value other than 1 disables the bar, and the fallback of 1 leaves it on.
        return RemoteValueConfig.getRemoteInt("enable_hippy_publish_bar", 1) == 1
    }

    private fun getEditText(): EditText {
        return editTextLazy
    }

    private fun getImageSelectView(): PublishDataSource {
        return imageSelectViewLazy
    }

    private fun getPublishBarContainer(): FrameLayout {
        return publishBarContainerLazy
    }

    private fun onImageSelectCancel() {
        requestLayout()
    }

    override fun editText(): EditText {
        return getEditText()
    }

    override fun imageSelectView(): PublishDataSource {
        return getImageSelectView()
    }

    override fun publishBar(): PublishBar? {
        return publishBarInstance
    }

    /**
     * Reads the current state on each call; the image paths are copied into a new mutable list,
     * and the location is null without a bar or a selection.
     */
    override fun publishSource(): PublishSource {
        return PublishSource(
            getEditText().text.toString(),
            getImageSelectView().getImagePaths().toMutableList(),
            getImageSelectView().getGifItem(),
            publishBarInstance?.getLocation()?.getSelectedLocation(),
            getImageSelectView().getVideoList()
        )
    }

    /**
     * Looked up on every call rather than cached like the other views.
     */
    override fun scrollView(): ScrollViewEx {
        return findViewById<ScrollViewEx>(ResIds.publishScrollView)
    }

    override fun setAvoidKeyboard(enableAvoidKeyboard: Boolean) {
        this.enableAvoidKeyboard = enableAvoidKeyboard
    }

    override fun view(): View {
        return this
    }
}

/*
 * Shares an article or video through the share dialog that ShareHelper provides, and wires that
 * dialog to caller-supplied callbacks. doShare runs the base share first, then configures the
 * dialog in a fixed order: sheet dismiss and action listeners, a general dismiss listener, an
 * optional result listener, and title visibility. doShareLater invokes showAction and then shows
 * the dialog. The type passed to showWithData depends on isVideoMode, whether snapshotProvider is
 * set, and the channel of source. isVideoMode also decides where the thumbnail array comes from.
 */
package com.tencent.news.kkvideo

import android.content.Context
import android.view.View
import com.tencent.news.channel.model.ChannelInfo
import com.tencent.news.kkvideo.videotab.getThumbnailUrls
import com.tencent.news.model.pojo.Item
import com.tencent.news.share.SnapshotProvider
import com.tencent.news.share.ShareActionListener
import com.tencent.news.share.ShareDialog
import com.tencent.news.share.ShareDismissListener
import com.tencent.news.share.sharedialog.ShareResultListener
import com.tencent.news.share.sharedialog.ShareSheetDialog
import com.tencent.news.share.utils.ShareThumbUtils

class VideoSharePresenter(context: Context, view: View?) : ShareHelper(context, view) {
    /**
     * Selects the thumbnail source, the dialog type and data, whether a DefaultShareCallback is
     * installed, and whether title visibility is set at all.
     */
    var isVideoMode: Boolean = false
        set(value) {

            field = value
        }

    /**
     * Only when true does the sheet get an action listener, so confirmAction fires on share start
     * only in that case.
     */
    var isMoreEnabled: Boolean = false
        set(value) {

            field = value
        }

    /**
     * Read only outside video mode, where it becomes the dialog's setShowTitle value.
     */
    var isPermitted: Boolean = false
        set(value) {

            field = value
        }

    var cancelAction: (() -> Unit)? = null

    var confirmAction: (() -> Unit)? = null

    var showAction: (() -> Unit)? = null

    var dismissAction: (() -> Unit)? = null

    /**
     * Passed to showWithData only in video mode; it is also what requestSnapshot asks for a
     * snapshot.
     */
    var snapshotProvider: SnapshotProvider? = null
        set(value) {

            field = value
        }

    override fun bindArticle(item: Item, source: String, scNewsIndex: Int) {
        super.bindArticle(item, source, scNewsIndex)
    }

    var shareType2: Int? = null

    /**
     * The sheet-specific steps are skipped without error when getShareDialog does not return a
     * ShareSheetDialog.
     */
    override fun doShare() {
        super.doShare()
        (getShareDialog() as? ShareSheetDialog)?.initShareActionAndDismissListener()
        getShareDialog().initDismissListener()
        (getShareDialog() as? ShareSheetDialog)?.initSaveButtonListener()
        getShareDialog().initShareSource()
    }

    /**
     * showAction fires before the dialog is shown.
     */
    override fun doShareLater() {
        showAction?.invoke()
        getShareDialog().initShareButton()
    }

    /**
     * In video mode the URLs come from getThumbnailUrls, cast to a nullable array; otherwise
     * ShareThumbUtils builds them with a null second argument.
     */
    override fun getShareItemIds(item: Item): Array<String>? {
        return if (isVideoMode) {
            getThumbnailUrls(item) as Array<String>?
        } else {
            ShareThumbUtils.buildThumbArray(item, null)
        }
    }

    private fun doRequestSnapshot() {
        snapshotProvider?.getSnapshot()
    }

    private fun ShareSheetDialog.initShareActionAndDismissListener() {
        setDismissListener(object : ShareDismissListener {
            override fun onDismiss() {
                cancelAction?.invoke()
            }
        })

        if (isMoreEnabled) {
            setActionListener(object : ShareActionListener {
                override fun onActionSelected(id: Int, imagePath: String?) {}

                override fun onShareStart() {
                    confirmAction?.invoke()
                }

                override fun onShareEnd() {}
            })
        }
    }

    private fun ShareDialog.initDismissListener() {
        // On dismiss, the sheet's result listener is cleared before dismissAction runs, and
        // unRegister comes last.
        setDismissListener {
            (this as? ShareSheetDialog)?.setResultListener(null)
            dismissAction?.invoke()
            unRegister()
        }
    }

    private fun ShareSheetDialog.initSaveButtonListener() {
        // This listener is attached only in video mode, and the dismiss listener removes it again.
        if (isVideoMode) setResultListener(DefaultShareCallback())
    }

    private fun ShareDialog.initShareButton() {
        // shareType2, when set, replaces the default dialog type
        if (isVideoMode) {
            // Example with shareType2 null: video mode, a provider and a video-channel source give
            // type 130. A non-video source gives 101. No provider also gives 101, with null data.
            if (snapshotProvider != null) {
                if (ChannelInfo.isVideoChannel(this@VideoSharePresenter.source)) showWithData(this@VideoSharePresenter.context, shareType2 ?: 130, this@VideoSharePresenter.getView(), snapshotProvider)
                else showWithData(this@VideoSharePresenter.context, shareType2 ?: 101, this@VideoSharePresenter.getView(), snapshotProvider)
            } else {
                showWithData(this@VideoSharePresenter.context, shareType2 ?: 101, this@VideoSharePresenter.getView(), null)
            }
        } else {
            // Outside video mode the type falls back to 160 and no snapshot data is passed. Share
            // params are then set to a KkVideoSnapshotShare bound to this presenter.
            showWithData(this@VideoSharePresenter.context, shareType2 ?: 160, this@VideoSharePresenter.getView(), null)
            setShareParams(KkVideoSnapshotShare(this@VideoSharePresenter))
        }
    }

    private fun ShareDialog.initShareSource() {
        if (!isVideoMode) setShowTitle(isPermitted)
    }

    companion object {
        /** The snapshot request of KkVideoSnapshotShare, the share panel's snapshot provider. */
        @JvmStatic
        fun requestSnapshot(host: VideoSharePresenter) {
            // This reaches the private doRequestSnapshot, which does nothing while
            // snapshotProvider is null.
            host.doRequestSnapshot()
        }
    }

    class DefaultShareCallback : ShareResultListener {
        override fun onResult(success: Boolean, item: Item?) {

        }
    }
}

/*
 * Shows album media full screen in a pager, either for plain viewing or with a selection toggle.
 * The two companion launchers set "key_action_preview", which decides whether the select box and
 * the selected-items strip are visible. Select mode also passes the launching activity's hashCode
 * as the key for getHolder, so this screen reads and changes the selection held in that
 * MediaHolder. Page changes arrive through onPageSelected and refresh the toggle from the holder.
 * The strip's next button returns RESULT_OK to the launcher.
 */
package com.tencent.news.album.album.preview

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.tencent.news.album.AlbumLayoutIds
import com.tencent.news.album.AlbumViewIds
import com.tencent.news.album.album.MediaSelectValidation
import com.tencent.news.album.album.MediaSelectValidator
import com.tencent.news.album.album.model.AlbumItem
import com.tencent.news.album.album.model.MediaHolder
import com.tencent.news.album.album.model.getHolder
import com.tencent.news.album.album.model.PageStatus
import com.tencent.news.album.album.view.MediaSelectedView
import com.tencent.news.album.api.model.RequiredImageInfo
import com.tencent.news.ui.BaseActivity
import com.tencent.news.utils.immersive.ImmersiveHelper
import com.tencent.news.utils.lang.CollectionUtils
import com.tencent.qqlive.module.videoreport.collect.EventCollector
import java.io.Serializable

class AlbumPreviewActivity : BaseActivity(), PreviewCallback {

    companion object {

        /**
         * 只支持普通预览,不支持选择
         */
        fun startPreview(
            context: Context,
            imgList: ArrayList<String>,
            position: Int
        ) {
            val intent = Intent(context, AlbumPreviewActivity::class.java)
            // Preview-only mode: no hashcode key is passed, so getMediaHolderKey falls back to an
            // empty string and the select controls stay hidden.
            intent.putExtra("key_action_preview", "preview_only")
            // NEW_TASK lets this launcher be called with any Context, not only an Activity; no
            // result comes back to the caller.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.putStringArrayListExtra("preview_list", imgList)
            intent.putExtra("preview_pos", position)
            context.startActivity(intent)
        }

        /**
         * position：预览的位置
         * isImage：是否为图片页
         * info：选中的图片信息,用于计算能否选择
         */
        fun startPreviewWithSelect(
            activity: Activity,
            position: Int,
            requestCode: Int,
            isImage: Boolean,
            info: RequiredImageInfo?
        ) {
            val intent = Intent(activity, AlbumPreviewActivity::class.java)
            intent.putExtra("key_action_preview", "preview_with_select")
            intent.putExtra("preview_pos", position)
            // The launching activity's hashCode becomes the MediaHolder key, so both screens look
            // up the holder under the same string.
            intent.putExtra("key_select_activity_hashcode", activity.hashCode().toString())
            intent.putExtra("key_is_image_page", isImage)
            // If info is not Serializable the extra is stored as null, and onSelectClicked then
            // validates against a default RequiredImageInfo.
            intent.putExtra("key_selected_image_info", info as? Serializable)
            activity.startActivityForResult(intent, requestCode)
        }

        private fun onCloseClicked(activity: AlbumPreviewActivity, view: View) {
            EventCollector.getInstance().onViewClickedBefore(view)
            activity.finish()
            EventCollector.getInstance().onViewClicked(view)
        }

        private fun onSelectClicked(activity: AlbumPreviewActivity, view: View) {
            EventCollector.getInstance().onViewClickedBefore(view)
            // The click flips the current state; only adding is validated, so removing always goes
            // through.
            val isSelected = !activity.mSelectCheckBox.isSelected

            if (isSelected) {
                val items = activity._mMediaHolder.mediaItems
                // getOrNull gives null when the pager index is outside the holder's item list, and
                // the click is then ignored.
                val item = CollectionUtils.getOrNull(items, activity.mPreviewView.currentItem)
                if (item == null) {
                    // Every early return still reports onViewClicked, so it stays paired with
                    // onViewClickedBefore.
                    EventCollector.getInstance().onViewClicked(view)
                    return
                }
                val info = activity.intent?.getSerializableExtra("key_selected_image_info") as? RequiredImageInfo
                    ?: RequiredImageInfo()
                val valid = MediaSelectValidator.validateItem(
                    item, activity._mMediaHolder, info
                )
                // The toast call runs for every result, VALID included; showValidationToast
                // decides what, if anything, to show.
                MediaSelectValidator.showValidationToast(valid, info)
                if (valid != MediaSelectValidation.VALID) {
                    EventCollector.getInstance().onViewClicked(view)
                    return
                }
            }

            // The presenter changes the holder's selection for the current page before the strip
            // is redrawn from it.
            activity.mPresenter.selectItem(activity.mPreviewView.currentItem, isSelected)
            activity.mSelectedView.notifyDataSetChanged()
            if (isSelected) {
                // onItemAdd runs only when an item is added, not when one is removed.
                activity.mSelectedView.onItemAdd()
            }
            activity.mSelectCheckBox.isSelected = isSelected
            EventCollector.getInstance().onViewClicked(view)
        }
    }


    /**
     * Lazy, so the intent is read only after onCreate and not while the activity is being
     * constructed.
     */
    private val _mMediaHolder: MediaHolder by lazy {
        getHolder(getMediaHolderKey())
    }

    override fun getMediaHolderKey(): String = intent.getStringExtra("key_select_activity_hashcode") ?: ""

    private lateinit var mCloseView: ImageView
    private lateinit var mSelectTip: TextView
    private lateinit var mSelectCheckBox: TextView
    private lateinit var mSelectCheckBoxContainer: LinearLayout
    private lateinit var mPreviewView: AlbumPreView
    private lateinit var mSelectedView: MediaSelectedView
    private lateinit var mPresenter: PreviewSelectPresenter

    private fun initView() {
        val rootView = findViewById<ViewGroup>(AlbumViewIds.rootContainer)
        ImmersiveHelper.applyPaddingOnce(rootView, context, 3)
        mCloseView = findViewById(AlbumViewIds.closeButton)
        mSelectTip = findViewById(AlbumViewIds.selectTip)
        mSelectCheckBox = findViewById(AlbumViewIds.selectCheckBox)
        mSelectCheckBoxContainer = findViewById(AlbumViewIds.selectCheckBoxContainer)
        mSelectCheckBoxContainer.visibility = if (isPreviewWithSelect()) View.VISIBLE else View.GONE
        mPreviewView = findViewById(AlbumViewIds.previewView)
        mSelectedView = findViewById(AlbumViewIds.selectedView)
        mSelectedView.visibility = if (isPreviewWithSelect()) View.VISIBLE else View.GONE
        // The pager gets this activity as its callback, the presenter and the launch extras, and
        // reads position and lists from them in init.
        mPreviewView.attachView(this)
            .attachPresenter(mPresenter)
            .attachData(intent.extras)
            .attachMediaHolderKey(getMediaHolderKey())
            .init()
        // The pager observes the activity lifecycle, so it can react to pause and destroy itself.
        lifecycle.addObserver(mPreviewView)
        mSelectedView.setMediaHolderKey(getMediaHolderKey())
            .setOnItemRemoveListener { updateSelectUI(it) }
            .setOnNextClickListener {
                EventCollector.getInstance().onViewClickedBefore(it)
                setResult(Activity.RESULT_OK)
                finish()
                EventCollector.getInstance().onViewClicked(it)
            }
            .init()
        if (isImagePage()) {
            mSelectedView.changePageStatus(PageStatus.PAGE_PICTURE)
        }
    }

    private fun isImagePage() = intent.getBooleanExtra("key_is_image_page", false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(AlbumLayoutIds.activityAlbumPreview)
        // The presenter must exist before initView, because initView attaches it to the pager.
        mPresenter = PreviewSelectPresenter(this)
        initView()
        bindCloseListener()
        bindSelectListener()
    }

    override fun onPageSelected(position: Int) {
        val items = _mMediaHolder.mediaItems
        val item = CollectionUtils.getOrNull(items, position) ?: return
        updateSelectUI(item)
    }

    override fun updateSelectUI(item: AlbumItem?) {
        if (_mMediaHolder.containsItem(item)) {
            mSelectTip.text = "已选"
            // The badge shows whatever indexOf returns for the item, as its selection order.
            mSelectCheckBox.text = _mMediaHolder.indexOf(item).toString()
            mSelectCheckBox.isSelected = true
        } else {
            mSelectTip.text = "选择"
            mSelectCheckBox.text = ""
            mSelectCheckBox.isSelected = false
        }
    }

    override fun isStatusBarLightMode() = false

    private fun bindCloseListener() {
        mCloseView.setOnClickListener { onCloseClicked(this, it) }
    }

    private fun bindSelectListener() {
        mSelectCheckBoxContainer.setOnClickListener { onSelectClicked(this, it) }
    }


    private fun isPreviewWithSelect(): Boolean {
        val intent = this.intent ?: return false
        // Any missing or other value counts as preview-only, which hides both select views.
        val value = intent.extras?.get("key_action_preview")
        return value == "preview_with_select"
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // The touch is reported to the collector before and after dispatch, and the second call
        // includes whether a view handled it.
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, false, true)
        val handle = super.dispatchTouchEvent(ev)
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, handle, false)
        return handle
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        EventCollector.getInstance().onActivityConfigurationChanged(this, newConfig)
    }
}

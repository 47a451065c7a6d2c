/*
 * Shows a dialog that fills the window and sits at the bottom, lists declaration choices and
 * reports the pick through a callback. A caller passes the current choice, extra items and a
 * callback to showWithItems. That method rebuilds the shared itemList behind the adapter, marks
 * the current choice and stores the callback, and taps in the adapter then write back into
 * selectedItem. Tapping the title view confirms by handing selectedItem to the callback, while the
 * cancel view and the back key skip it. Every exit finishes the host activity when it is a
 * PluginFragmentActivity.
 */
package com.tencent.news.ui.view

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.content.DialogInterface
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import com.tencent.news.activity.PluginFragmentActivity
import com.tencent.news.dialog.BasePopDialogFragment
import com.tencent.news.model.SingleItem
import com.tencent.news.publish.PublishStringIds
import com.tencent.news.res.ResIds
import com.tencent.news.res.ResourceIdSubset
import com.tencent.news.utils.AppUtil
import com.tencent.news.windowsize.WindowSizeUtils
import com.tencent.news.utils.view.ViewUtils

class OmDeclarationPopDialogFragment : BasePopDialogFragment() {

    private var onItemSelected: ((SingleItem) -> Unit)? = null

    private var recyclerView: RecyclerView? = null
    private var titleView: TextView? = null

    /**
     * Both built-in entries share id -1, and noneItem is what the adapter marks when showWithItems
     * gets no prior selection.
     */
    private val noneItem = SingleItem(-1, "无特殊声明")
    private val emptyItem = SingleItem(-1, "")

    private var selectedItem: SingleItem? = null
    /**
     * This list is changed in place and never reassigned, because the lazily built adapter keeps
     * this same list instance.
     */
    private val itemList : MutableList<SingleItem> = mutableListOf()

    private val adapter : DeclarationListAdapter by lazy {
        DeclarationListAdapter(itemList) { selectedItem = it }
    }
    private val layoutManager by lazy { LinearLayoutManager(context) }

    override fun getContentLayoutId() = PublishStringIds.contentLayoutId

    override fun enableRealShow() = true

    override fun initViews() {
        super.initViews()
        recyclerView = mRootView.findViewById(ResIds.name_list)
        titleView = mRootView.findViewById(ResIds.title_text)
        mRootView.findViewById<View>(ResIds.cancel_or_back)?.setOnClickListener(this::onCancelClicked)
        // The title view also works as the confirm button.
        titleView?.setOnClickListener(this::onConfirmClicked)

        recyclerView?.adapter = adapter
        recyclerView?.layoutManager = layoutManager
        recyclerView?.addItemDecoration(TopSpaceItemDecoration())
        dialog?.apply {
            setOnKeyListener(DialogInterface.OnKeyListener { _: DialogInterface?, keyCode: Int, event: KeyEvent? ->
                if (keyCode == KeyEvent.KEYCODE_BACK && event != null) {
                    when (event.action) {
                        // Only the key release is handled, and it is consumed only when a plugin
                        // host activity is finished; otherwise returning false leaves the dialog's
                        // default back handling in place.
                        KeyEvent.ACTION_UP -> return@OnKeyListener finishPluginActivity()
                    }
                }
                return@OnKeyListener false
            })
        }
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog ?: return
        val window: Window = dialog.window ?: return
        val params = window.attributes
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        params.height = WindowManager.LayoutParams.MATCH_PARENT
        params.gravity = Gravity.BOTTOM
        window.attributes = params
        // 设置窗口动画
        window.setWindowAnimations(ResourceIdSubset.dialog_window_animation) // 自定义动画资源ID
    }

    private fun buildDefaultItems(): List<SingleItem> {
        return mutableListOf(noneItem, emptyItem)
    }

    private fun onCancelClicked(view: View) {
        finishPluginActivity()
        dismissAllowingStateLoss()
    }

    private fun onConfirmClicked(view: View) {
        // If the user never tapped and no selection was passed in, selectedItem is null and the
        // callback is skipped, even though noneItem shows as marked.
        selectedItem?.let { onItemSelected?.invoke(it) }
        finishPluginActivity()
        dismissAllowingStateLoss()
    }

    private fun limitContentHeight() {
        val titleContainer = mRootView.findViewById<View>(ResIds.item_list_container)
        val screenHeight = WindowSizeUtils.getScreenHeight(context)
        // This caps the list container at 60% of screen height. For example, a 2000 px screen
        // gives 1200, so a container measured at 1500 is set to 1200 and one at 900 is left alone.
        val maxHeight = (screenHeight * 0.6f).toInt()
        if (titleContainer.measuredHeight > maxHeight) {
            ViewUtils.setHeightValueLp(titleContainer, maxHeight)
        }
    }

    /**
     * The return value tells whether the host was finished, and the back-key listener uses it as
     * its consumed flag.
     */
    private fun finishPluginActivity(): Boolean {
        if (activity is PluginFragmentActivity) {
            activity?.finish()
            return true
        }
        return false
    }

    fun showWithItems(
        selected: SingleItem?,
        items: List<SingleItem>,
        onSelect: (SingleItem) -> Unit

    ) {
        selectedItem = selected
        itemList.apply {
            clear()
            // The resulting order is noneItem, emptyItem, then the caller's items.
            addAll(buildDefaultItems())
            addAll(items)
        }
        adapter.selectItem(selectedItem ?: noneItem)
        adapter.notifyItemRangeChanged(0, itemList.size)
        onItemSelected = onSelect
        // The height check is posted so it runs later on the main thread, after the list changes
        // above, when the container can have a measured height.
        AppUtil.postToMainThread {
            limitContentHeight()
        }
    }
}

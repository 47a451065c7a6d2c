package com.tencent.news.module.webdetails.contenttab.view

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tencent.news.model.pojo.contenttab.ContentTabDirectory
import com.tencent.news.module.webdetails.contenttab.adapter.CenterLayoutManager
import com.tencent.news.module.webdetails.contenttab.adapter.ContentTabAdapter
import com.tencent.news.module.webdetails.contenttab.adapter.ContentTabItemViewHolder
import com.tencent.news.newsdetail_l5.DetailLayoutIds
import com.tencent.news.newsdetail_l5.DetailViewIds
import kotlin.jvm.internal.Ref

/**
 * 文章目录弹窗：宽屏时从右侧滑出，否则从底部弹出；点击目录项后回调并关闭，在列表顶部下滑或向右滑动也会关闭
 */
class ContentTabDialog {

    enum class Direction {
        RIGHT,
        BOTTOM,
    }

    /**
     * The side the dialog opens from; read at each showWith.
     */
    var direction: Direction = Direction.BOTTOM

    private var dialog: Dialog? = null

    /** The directory list; the swipe check asks it whether it is scrolled to its top. */
    internal var scrollContainer: RecyclerView? = null

    /** Receives the link of a tapped node; the package's no-op until showWith sets one. */
    internal var tableClickCallback: (String) -> Unit = clickAction

    val isDialogShowing: Boolean
        get() = dialog?.isShowing == true

    /**
     * Opens the dialog with the directory's nodes, the node at [selectedIndex] (of [tabCount])
     * marked and scrolled to; a tapped node's link goes to [click] and closes the dialog.
     */
    fun showWith(
        context: Context,
        directory: ContentTabDirectory,
        click: (String) -> Unit,
        selectedIndex: Int,
        tabCount: Int
    ) {
        dismissDialog()
        tableClickCallback = click

        val content = LayoutInflater.from(context).inflate(DetailLayoutIds.contentTabDialog, null)
        content.findViewById<TextView>(DetailViewIds.contentTabDialogTitle).text = titleText()

        val nodes = directory.list.orEmpty()
        nodes.forEachIndexed { index, node -> node.isSelect = index == selectedIndex }
        val list = content.findViewById<RecyclerView>(DetailViewIds.contentTabDialogList)
        list.layoutManager = CenterLayoutManager(context)
        val adapter = ContentTabAdapter()
        list.adapter = adapter
        adapter.initData(nodes)
        // Each row's taps go through the table-click handler, which calls back and closes.
        list.addOnChildAttachStateChangeListener(object : RecyclerView.OnChildAttachStateChangeListener {
            override fun onChildViewAttachedToWindow(view: View) {
                (list.getChildViewHolder(view) as? ContentTabItemViewHolder)?.clickAction =
                    ContentTabDialogAddListenersLambda(this@ContentTabDialog)
            }

            override fun onChildViewDetachedFromWindow(view: View) {
            }
        })
        // -1 marks "no gesture started"; ACTION_DOWN records the start for the swipe check.
        val beginX = Ref.FloatRef().apply { element = -1f }
        val beginY = Ref.FloatRef().apply { element = -1f }
        list.addOnItemTouchListener(ContentTabTouchListener(ContentTabDialogCheckTouch(Ref.BooleanRef(), this, beginX, beginY)))
        scrollContainer = list
        if (selectedIndex in 0 until minOf(tabCount, nodes.size)) {
            list.scrollToPosition(selectedIndex)
        }

        val newDialog = Dialog(context)
        newDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        newDialog.setContentView(content)
        newDialog.setCanceledOnTouchOutside(true)
        newDialog.window?.let { window ->
            val metrics = context.resources.displayMetrics
            val params = window.attributes
            if (direction == Direction.RIGHT) {
                window.setGravity(Gravity.END or Gravity.TOP)
                params.width = metrics.widthPixels * 2 / 5
                params.height = WindowManager.LayoutParams.MATCH_PARENT
            } else {
                window.setGravity(Gravity.BOTTOM)
                params.width = WindowManager.LayoutParams.MATCH_PARENT
                params.height = metrics.heightPixels * 3 / 5
            }
            window.attributes = params
        }
        newDialog.setOnDismissListener { scrollContainer = null }
        dialog = newDialog
        newDialog.show()
    }

    fun dismissDialog() {
        dialog?.let { if (it.isShowing) it.dismiss() }
        dialog = null
    }

    fun dismiss() = dismissDialog()

    companion object {
        /** The dialog's table-click callback, for the row handler. */
        fun `access$getTableClickCallback$p`(dialog: ContentTabDialog): (String) -> Unit = dialog.tableClickCallback

        /** The dialog's list, for the swipe check. */
        fun `access$getScrollContainer$p`(dialog: ContentTabDialog): ViewGroup? = dialog.scrollContainer
    }
}

/*
 * Shows the strip of selected album media with a counter, a limit tip and a next-step button. Once
 * a holder key is set, init() looks up the shared MediaHolder and builds a horizontal list backed
 * by an AlbumAdapter over it. Every refresh notifies that adapter and then reruns updateTime and
 * switchView, which read the holder's selection count and select type. Tapping an item in the
 * strip deselects it in the holder and passes it on to the remove listener. The next button's look
 * and label depend on the page status, the selection count and the download style flag, and
 * download progress or error text can replace the label.
 */
package com.tencent.news.album.album.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tencent.news.album.AlbumAttrIds
import com.tencent.news.album.AlbumDimenIds
import com.tencent.news.album.AlbumLayoutIds
import com.tencent.news.album.AlbumStringIds
import com.tencent.news.album.AlbumViewIds
import com.tencent.news.album.album.adapter.AlbumAdapter
import com.tencent.news.album.album.model.AlbumItem
import com.tencent.news.album.album.model.MediaHolder
import com.tencent.news.album.album.model.getHolder
import com.tencent.news.album.album.model.removeHolder
import com.tencent.news.album.album.model.MediaSelectType
import com.tencent.news.album.album.model.PageStatus
import com.tencent.news.album.utils.ViewClickUtils
import com.tencent.news.autoreport.reportExposure
import com.tencent.news.res.AttrRes2
import com.tencent.news.utils.view.ViewUtils
import java.util.concurrent.TimeUnit

class MediaSelectedView : FrameLayout {
    private lateinit var mSelectedAdapter: AlbumAdapter
    private var mRemoveListener: AlbumAdapter.ItemClickListener? = null
    private lateinit var nextBtn: TextView
    private lateinit var selectedTotalTime: TextView
    private lateinit var selectedTipsView: TextView
    private lateinit var selectTipLayout: LinearLayout
    private lateinit var selectList: RecyclerView
    private lateinit var mMediaHolder: MediaHolder
    /**
     * Passed to getHolder in init(), so setMediaHolderKey must be called before init() runs.
     */
    private var mediaHolderKey = ""
    /**
     * The page this strip reports for. It chooses the counter wording, the selection limit and the
     * page match check in updateTime.
     */
    private var curState = PageStatus.PAGE_VIDEO
    /**
     * When true, setNextEnable leaves the button text alone, so progress or error text set by the
     * download methods stays visible.
     */
    private var downLoadStyle =false

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        LayoutInflater.from(context).inflate(AlbumLayoutIds.layout_selected_view, this, true)
        initView()
        // Starts disabled. downLoadStyle is still false here, so the label is also reset to the
        // next-step string.
        setNextEnable(false)
    }


    /**
     * Must run after setMediaHolderKey and before notifyDataSetChanged, onItemAdd or
     * changePageStatus, because those use the lateinit holder and adapter created here.
     */
    fun init(): Unit {
        mMediaHolder = getHolder(mediaHolderKey)
        initList()
        notifyDataSetChanged()

    }

    fun notifyDataSetChanged() {
        mSelectedAdapter.notifyDataSetChanged()
        updateTime()
        switchView()
    }

    /**
     * Keeps the newest selection in view by scrolling to the last adapter position.
     */
    fun onItemAdd() {
        scrollToLastSelect()
    }

    fun setMediaHolderKey(key: String): MediaSelectedView {
        this.mediaHolderKey = key
        return this
    }


    private fun initList() {
        val dividerDrawable: Drawable? = ContextCompat.getDrawable(context, AttrRes2.line_divider)
        val margin = resources.getDimension(AlbumDimenIds.selected_item_margin).toInt()
        selectList.addItemDecoration(MarginDividerDecoration(dividerDrawable, margin, 2))
        selectList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        selectList.clipToPadding = false
        mSelectedAdapter = AlbumAdapter(
            context, mMediaHolder, object : AlbumAdapter.ItemClickListener {
                // Removing an item from the selected list deselects it in the holder
                override fun onItemClick(info: AlbumItem?) {
                    if (info == null) {
                        return
                    }
                    // Deselects first and then refreshes this view, so the count, tip and button
                    // already show the removal when the outside listener is told.
                    mMediaHolder.updateSelection(info, false)
                    this@MediaSelectedView.notifyDataSetChanged()
                    mRemoveListener?.onItemClick(info)
                }
            }
        )
        selectList.adapter = mSelectedAdapter
    }

    private fun initView() {
        nextBtn = findViewById(AlbumViewIds.next_btn)
        nextBtn.reportExposure("em_pub_nextstep", null)
        selectedTotalTime = findViewById(AlbumViewIds.selected_total_time)
        selectedTipsView = findViewById(AlbumViewIds.selected_tips)
        selectTipLayout = findViewById(AlbumViewIds.selected_tip_layout)
        selectList = findViewById(AlbumViewIds.select_list)
    }


    fun setOnItemRemoveListener(listener: AlbumAdapter.ItemClickListener): MediaSelectedView {
        mRemoveListener = listener
        return this
    }


    fun setNextText(nextText: String): MediaSelectedView {
        nextBtn.setText(nextText)
        return this
    }


    fun setOnNextClickListener(listener: View.OnClickListener): MediaSelectedView {
        // Taps that come within 1000 ms of the previous one are debounced.
        ViewClickUtils.setDebouncedOnClickListener(nextBtn, listener, TimeUnit.SECONDS. toMillis(1))
        return this
    }


    private fun scrollToLastSelect() {
        selectList.scrollToPosition(mSelectedAdapter.itemCount - 1)
    }

    private fun setNextEnable(enable: Boolean) {
        nextBtn.setEnabled(enable)
        // Outside download style, every enable change also resets the label to the next-step
        // string.
        if (!downLoadStyle){
            ViewUtils.setTextResource(nextBtn, AlbumStringIds.next_step)
        }
        if (enable) {
            ViewUtils.setBackgroundResourceValue(nextBtn, AlbumAttrIds.next_enable_bg)
            nextBtn.setTextColor(resources.getColor(AttrRes2.text_enabled))
        } else {
            nextBtn.setTextColor(resources.getColor(AttrRes2.text_disabled))
            ViewUtils.setBackgroundResourceValue(nextBtn, AlbumAttrIds.next_disable_bg)
        }
    }

    private fun switchView() {
        // An empty selection shows the tip layout in place of the list.
        if (mMediaHolder.selectedItems().size == 0) {
            selectTipLayout.visibility = View.VISIBLE
            selectList.visibility = View.GONE
        } else {
            selectTipLayout.visibility = View.GONE
            selectList.visibility = View.VISIBLE
        }
    }

    private fun updateTime() {
        val size = mMediaHolder.selectedItems().size
        var timeStr = ""
        if (curState == PageStatus.PAGE_VIDEO) {
            if (size == 0) {
                timeStr = "可选择" + mMediaHolder.maxImageCount + "个视频"
            } else {
                timeStr = "已选" + size + "个"
            }
            selectedTotalTime.text = timeStr
        } else {
            if (size == 0) {
                timeStr = "可选" + mMediaHolder.maxVideoCount + "个图片"
            } else {
                timeStr = "已选" + size + "个"
            }
            selectedTotalTime.text = timeStr
        }
        // At the limit the button is enabled whether or not checkSamePage passes. For example,
        // with a limit of 9 and 9 selected, the tip appears and next is enabled. With 3 selected,
        // next is enabled only when the holder's select type matches the current page.
        if (size == getMaxSelectCount()) {
            ViewUtils.setVisibilityValue(selectedTipsView, View.VISIBLE)
            selectedTipsView.text = "已达可选数量上限"
            setNextEnable(true)
        } else if (size > 0 && checkSamePage()) {
            ViewUtils.setVisibilityValue(selectedTipsView, View.GONE)
            setNextEnable(true)
        } else {
            ViewUtils.setVisibilityValue(selectedTipsView, View.GONE)
            setNextEnable(false)
        }
    }

    private fun getMaxSelectCount(): Int {
        // The video page reads maxImageCount and the picture page reads maxVideoCount. updateTime
        // uses the same pairing for its empty-selection text.
        return if (curState == PageStatus.PAGE_VIDEO) {
            mMediaHolder.maxImageCount

        } else {
            mMediaHolder.maxVideoCount
        }
    }

    /**
     * Returns true only for the video page with the VIDEO select type or the picture page with the
     * IMAGE select type. Any other pairing gives false.
     */
    private fun checkSamePage(): Boolean {
        if (curState == PageStatus.PAGE_VIDEO) {
            if (mMediaHolder.selectType === MediaSelectType.VIDEO) {
                return true
            }
        }
        if (curState == PageStatus.PAGE_PICTURE) {
            if (mMediaHolder.selectType === MediaSelectType.IMAGE) {
                return true
            }
        }
        return false
    }

    /**
     * Only the counter, tip and button are refreshed here. The list and its visibility are not
     * redrawn.
     */
    fun changePageStatus(curState: PageStatus) {
        this.curState = curState
        updateTime()
    }

    fun downLoadErrorLayout() {
        // Disables the button before setting the error text, because setNextEnable may rewrite the
        // label to next step when downLoadStyle is false.
        setNextEnable(false)
        ViewUtils.setTextResource(nextBtn, AlbumStringIds.download_error)
    }


    fun setDownLoadStyle(downLoadStyle:Boolean){
        this.downLoadStyle = downLoadStyle
    }

    /**
     * Shows the value followed by a percent sign, so 42 becomes 42%. The enabled state and
     * background are left as they were.
     */
    fun setProgressData(progress: Int) {
        nextBtn.text = progress.toString()
        nextBtn.append("%")
    }
}

/*
 * Shows one report reason as a tappable row with a text label, a checkbox icon and a separator
 * line. Each tap flips the row between selected and unselected. Selecting shows the text at full
 * opacity and passes the reason to the select callback. Unselecting by tap fades the text and
 * fires the no-argument unselect callback. The owner supplies the reason with setData, attaches
 * callbacks with setOnSelectListener and calls setIsLast on the final row.
 */
package com.tencent.ilive.uicomponent.chatcomponent.popupmenu

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.tencent.ilive.uicomponent.chatcomponent.ChatComponentDrawableIds
import com.tencent.ilive.uicomponent.chatcomponent.ChatComponentLayoutIds
import com.tencent.ilive.uicomponent.chatcomponent.ChatComponentViewIds

class ReportReasonItemView @JvmOverloads constructor(context: Context,
                                                     attrs: AttributeSet? = null,
                                                     defStyleAttr: Int = 0)
    : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Stays empty until setData runs, so a selection made before then reports an empty string.
     */
    private var reason: String = ""
    private lateinit var reasonName: TextView
    private lateinit var reasonCheckBox: ImageView
    private lateinit var separator: View
    private var onSelectListener : ((String) -> Unit)? = null
    private var onUnSelectListener : (() -> Unit)? = null
    /**
     * Read only by the click toggle and written only by onSelect and onUnselect.
     */
    private var isItemSelect = false

    init {
        val layout = ChatComponentDrawableIds.drawableId14
        LayoutInflater.from(context).inflate(layout, this, true)
        reasonName = findViewById(ChatComponentViewIds.viewId12)
        reasonCheckBox = findViewById(ChatComponentViewIds.viewId28)
        separator = findViewById(ChatComponentViewIds.viewId8)
        // Every row starts unselected, and no callback is attached yet, so nothing is notified
        // here.
        onUnselect()
        setOnClickListener {
            if (isItemSelect) {
                onUnselect()
                onUnSelectListener?.invoke()
            } else {
                onSelect()
            }
        }
    }

    /**
     * 每个item的举报原因
     */
    fun getReason(): String {
        return reason
    }

    /**
     * Public so the owner can select a row from code, and the select callback fires in that case
     * too.
     */
    fun onSelect() {
        isItemSelect = true
        reasonName.alpha = 1f
        reasonCheckBox.setImageResource(ChatComponentLayoutIds.layoutId6)
        onSelectListener?.invoke(reason)
    }

    /**
     * Never notifies anyone; only the click path in init fires the unselect callback, so rows
     * cleared from code stay silent.
     */
    fun onUnselect() {
        isItemSelect = false
        reasonName.alpha = 0.4f
        reasonCheckBox.setImageResource(ChatComponentLayoutIds.layoutId7)
    }

    /**
     * 设置举报原因（也为textView的文案）
     */
    fun setData(reason: String) {
        this.reason = reason
        reasonName.text = reason
    }

    fun setIsLast() {
        separator.visibility = View.GONE
    }

    fun setOnSelectListener(onSelectListener: (String) -> Unit, onUnSelectListener: () -> Unit) {
        this.onSelectListener = onSelectListener
        this.onUnSelectListener = onUnSelectListener
    }
}

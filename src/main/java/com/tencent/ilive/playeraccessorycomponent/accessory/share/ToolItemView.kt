/*
 * Shows one tool entry as an icon and label, storing a channel code in setData and passing it to
 * the click callback; only code 35 fills in the view, and it also calls reportView with an element
 * id.
 */
package com.tencent.ilive.playeraccessorycomponent.accessory.share

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.tencent.ilive.playeraccessorycomponent.R
import com.tencent.news.autoreport.reportView

class ToolItemView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private var channel = -1
    private lateinit var icon: ImageView
    private lateinit var name: TextView
    init {
        LayoutInflater.from(context).inflate(R.layout.ilive_view_tool_item, this, true)
        icon = findViewById(R.id.tool_item_icon)
        name = findViewById(R.id.tool_item_name)
    }
    
    fun setClickListener(l: (Int) -> Unit) {
        setOnClickListener {
            l.invoke(channel);
        }
    }
    
    fun setData(channel: Int) {
        this.channel = channel
        // Other codes store channel but leave the inflated layout as it is, and no reportView call
        // is made for them.
        when(channel) {
            35-> {
                icon.setImageResource(R.drawable.ilive_room_view_tool_small)
                name.text = "小窗"
                // Runs on every setData(35) call, so repeated calls report repeatedly.
                reportView("em_video_small")
            }
        }
    }
}

/*
 * Shows a share panel with a grid of share channels, a separator and a tool row, hidden until
 * showPanel, with a click on the panel itself closing it. Share and tool items both pass their
 * channel number to the single listener from setOnButtonClickListener. setShareChannelList and
 * setToolList each clear and rebuild only their own container. updateAbility hides or shows the
 * channel grid and separator without touching the tool row.
 */
package com.tencent.ilive.playeraccessorycomponent.accessory.share

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.tencent.ilive.playeraccessorycomponent.PlayerAccessoryDrawableIds
import com.tencent.ilive.playeraccessorycomponent.PlayerAccessoryViewIds

class FullscreenSharePanelView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var onButtonClickListener:((Int) -> Unit)?= null

    private var isPanelOpen: Boolean = false

    private lateinit var shareChannelContainer: LinearLayout
    private lateinit var separatorView: View
    private lateinit var toolSetContainer: LinearLayout

    init {
        LayoutInflater.from(context).inflate(PlayerAccessoryDrawableIds.fullscreenSharePanel, this, true)
        shareChannelContainer = findViewById(PlayerAccessoryViewIds.shareChannelContainer)
        separatorView = findViewById(PlayerAccessoryViewIds.separatorView)
        toolSetContainer = findViewById(PlayerAccessoryViewIds.toolSetContainer)

        visibility = View.GONE
        setOnClickListener {
            hidePanel()
        }
    }

    fun setToolList(isVip:Boolean){
        toolSetContainer.removeAllViews()
        // For VIP users the tool row is only cleared and stays empty.
        if(isVip){
            return
        }
        // The list holds a single fixed value, so at most one ToolItemView is added.
        for (channel in listOf(35)) {
            val v = ToolItemView(context)
            v.setData(channel)
            v.setClickListener {
                onChannelClick(it)
            }
            toolSetContainer.addView(v,LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
        }
    }

    fun setOnButtonClickListener(onButtonClickListener: (Int) -> Unit){
        this.onButtonClickListener = onButtonClickListener
    }

    // Lays the channels out in rows of three; a short last row is padded with empty spaces.
    fun setShareChannelList(channelList:  MutableList<Int>){
        shareChannelContainer.removeAllViews()
        var list = channelList
        // Example: 7 channels give two full rows (6 items), leaving 1 for the padded last row
        // below.
        while (list.size >= 3){
            val l = LinearLayout(context)
            list.take(3).forEach { channel ->
                l.addView(generateItemView(channel), LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT,
                        1f / 3f))
            }
            shareChannelContainer.addView(l)
            // From here on, list is a fresh copy, so the clear at the end does not affect the
            // caller's list.
            list = ArrayList(list.drop(3))
        }
        if(!list.isNullOrEmpty()){
            val l = LinearLayout(context)
            for(i in 0..2){
                // Positions beyond the leftover count get a Space, keeping each real item at one
                // third of the row width.
                if (i <= list.size - 1) {
                    l.addView(generateItemView(list[i]), LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT,
                            1f / 3f))
                } else {
                    // A Space with a height of 1 and the same weight takes up width but shows
                    // nothing.
                    l.addView(android.widget.Space(context), LinearLayout.LayoutParams(0, 1,
                            1f / 3f))
                }
            }
            shareChannelContainer.addView(l)
            // When fewer than three channels were passed, list is still the caller's list, so this
            // clear empties it.
            list.clear()
        }
    }

    private fun generateItemView(channel: Int):View{
        val v = ShareItemView(context)
        v.setData(channel)
        v.setClickListener { onChannelClick(it) }
        return v
    }

    fun showPanel(){
        visibility = View.VISIBLE
        isPanelOpen = true
    }

    fun hidePanel(){
        visibility = View.GONE
        isPanelOpen = false
    }

    fun isPanelOpen(): Boolean {
        return isPanelOpen
    }

    private fun onChannelClick(channel:Int){
        onButtonClickListener?.invoke(channel)
    }

    fun updateAbility(videoOnlineOnly:Boolean){
        if(videoOnlineOnly){
            // INVISIBLE keeps the layout space of these views, unlike GONE, so the panel keeps the
            // same layout.
            separatorView.visibility = View.INVISIBLE
            shareChannelContainer.visibility = View.INVISIBLE
        }else{
            separatorView.visibility = View.VISIBLE
            shareChannelContainer.visibility = View.VISIBLE
        }
    }

}

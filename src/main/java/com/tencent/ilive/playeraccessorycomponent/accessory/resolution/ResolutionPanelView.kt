/*
 * Shows a panel listing one row per definition, hidden until showPanel, with a click on the panel
 * itself closing it. Every row click is forwarded to the single listener given to
 * setOnResolutionClickListener. The panel remembers the last selection key, so setResolutionList
 * and select can be called in either order and rebuilt rows still receive the current key.
 */
package com.tencent.ilive.playeraccessorycomponent.accessory.resolution

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.tencent.ilive.playeraccessorycomponent.PlayerAccessoryDrawableIds
import com.tencent.ilive.playeraccessorycomponent.PlayerAccessoryViewIds
import com.tencent.news.qnplayer.tvk.definition.TvkDefinition
import com.tencent.news.qnplayer.tvk.definition.TvkDefinitionList

class ResolutionPanelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private lateinit var container:LinearLayout

    private var listener:((TvkDefinition?) -> Unit)?=null;

    /**
     * Last key given to select; it starts empty and is reapplied after every list rebuild.
     */
    private var key = ""

    private var isPanelOpen: Boolean = false

    init {
        LayoutInflater.from(context).inflate(PlayerAccessoryDrawableIds.resolutionPanel, this, true)
        container = findViewById(PlayerAccessoryViewIds.resolutionContainer)
        visibility  = View.GONE
        // Visibility and isPanelOpen are changed together in hidePanel and showPanel, so
        // isPanelOpen() matches what is on screen only while callers use those two methods.
        setOnClickListener {
            hidePanel()
        }
    }

    fun setOnResolutionClickListener(listener:(TvkDefinition?) -> Unit){
        this.listener = listener
    }

    fun setResolutionList(definitionList: TvkDefinitionList){
        // Clearing first makes each call replace the rows instead of appending; an empty list
        // leaves the panel with no rows.
        container.removeAllViews()
        definitionList.all.forEach {
            val v = ResolutionItemView(context)
            v.setData(it)
            v.setOnDefinitionClickListener {
                onResolutionClick(it)
            }
            container.addView(v, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
        }
        // New rows are told the stored key here, so a select made before the list arrived still
        // takes effect.
        select(key)
    }

    private fun onResolutionClick(definition: TvkDefinition?){
        listener?.invoke(definition)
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

    fun select(key:String){
        this.key = key
        // Only ResolutionItemView children receive the key; any other child view is skipped.
        for(i in 0 until container.childCount){
            val v = container.getChildAt(i)
            if(v is ResolutionItemView){
                v.select(key)
            }
        }
    }
}

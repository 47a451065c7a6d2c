/*
 * A single row of the chat popup menu, made up of an icon-font icon, a text label and a separator.
 * The constructor inflates the row layout into the view itself and then looks up each child view.
 * It also sets a default icon, which setIcon can replace later. The setters do nothing when their
 * child view was not found.
 */
package com.tencent.ilive.uicomponent.chatcomponent.popupmenu

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.tencent.ilive.uicomponent.chatcomponent.ChatComponentDrawableIds
import com.tencent.ilive.uicomponent.chatcomponent.ChatComponentViewIds
import com.tencent.news.iconfont.model.IconFontManager
import com.tencent.news.iconfont.view.IconFontView
import com.tencent.news.res.ResourceIdTable
import com.tencent.news.utils.AppUtil

class ChatPopupMenuItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    FrameLayout(context, attrs, defStyleAttr) {
    private var itemView: View? = null
    private var itemIcon: IconFontView? = null
    private var itemText: IconFontView? = null
    private var seperator: View? = null

    init {
        // The layout is inflated with attachToRoot set to true, so its children become children of
        // this FrameLayout and findViewById can find them below.
        LayoutInflater.from(context).inflate(ChatComponentDrawableIds.popupMenuItemLayout, this, true)
        itemView = findViewById(ChatComponentViewIds.menuItemView)
        itemIcon = findViewById(ChatComponentViewIds.menuItemIcon)
        itemText = findViewById(ChatComponentViewIds.menuItemText)
        seperator = findViewById(ChatComponentViewIds.menuItemSeparator)
        // Sets the default icon first, so a row always shows an icon even if setIcon is never
        // called.
        itemIcon?.text = IconFontManager.resolveText(AppUtil.getString(ResourceIdTable.popupMenuDefaultIcon))
    }

    fun hideSeparator() {
        if (seperator != null) {
            // GONE removes the separator from the layout instead of only hiding it.
            seperator!!.visibility = View.GONE
        }
    }

    /**
     * id is a string resource id, and IconFontManager turns its text into the glyph to show.
     */
    fun setIcon(id: Int) {
        if (itemIcon != null) {
            itemIcon!!.text = IconFontManager.resolveText(AppUtil.getString(id))
        }
    }

    fun setIconColor(color: Int) {
        if (itemIcon != null) {
            itemIcon!!.setTextColor(color)
        }
    }


    fun setText(text: String) {
        if (itemText != null) {
            itemText!!.text = text
        }
    }

    fun setTextColor(color: Int) {
        if (itemText != null) {
            itemText!!.setTextColor(color)
        }
    }
}

/*
 * Shows one share target as an icon with a label inside an inflated layout; setData stores a
 * channel code and picks the icon and text for it, and the click listener hands that stored code
 * back to the caller.
 */
package com.tencent.ilive.playeraccessorycomponent.accessory.share

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.tencent.ilive.playeraccessorycomponent.R
import com.tencent.news.share.ShareIconIds

class ShareItemView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Stays -1 until setData runs, and clicks read it at tap time, so a later setData changes what
     * the listener receives.
     */
    private var channel = -1
    private lateinit var icon: ImageView
    private lateinit var name: TextView
    init {
        LayoutInflater.from(context).inflate(R.layout.ilive_view_share_item, this, true)
        icon = findViewById(R.id.share_item_icon)
        name = findViewById(R.id.share_item_name)
    }
    
    fun setClickListener(l: (Int) -> Unit) {
        setOnClickListener {
            l.invoke(channel);
        }
    }
    
    fun setData(channel: Int) {
        this.channel = channel
        // Unlisted codes still replace channel but keep the previous icon and label, e.g.
        // setData(7) after setData(3) still shows the entry for 3 while clicks report 7.
        when(channel) {
            0-> {
                icon.setImageResource(ShareIconIds.weiboIcon)
                name.text = "新浪微博"
            }
            1-> {
                icon.setImageResource(ShareIconIds.qzoneIcon)
                name.text = "QQ空间"
            }
            5-> {
                icon.setImageResource(ShareIconIds.qqFriendIcon)
                name.text = "QQ"
            }
            4-> {
                icon.setImageResource(ShareIconIds.momentsIcon)
                name.text = "朋友圈"
            }
            3-> {
                icon.setImageResource(ShareIconIds.wechatFriendIcon)
                name.text = "微信"
            }
            15-> {
                icon.setImageResource(ShareIconIds.enterpriseWechatIcon)
                name.text = "企业微信"
            }
        }
    }
}

package com.tencent.news.config

import com.tencent.news.utils.config.BaseWuWeiConfig
import java.io.Serializable
import java.lang.ref.WeakReference

class ActionBarConfig: BaseWuWeiConfig.WuWeiConfigRow(), BlockStyle {

    companion object{
        private const val serialVersionUID = 6604576835076794595L
    }

    // Optional transformer applied to the button list whenever it is read
    @Transient
    var getActionButtonConfigListDelegate : WeakReference<(List<ActionButtonConfig>?) -> List<ActionButtonConfig>?>? = null

    var actionButtonConfigList: List<ActionButtonConfig>? = null
        get() {
            val delegate = getActionButtonConfigListDelegate?.get()
            // The getter returns the delegate's result rather than the stored list; when the
            // WeakReference is null or its target has been collected, the stored list is returned
            // unchanged.
            return if (delegate != null) delegate.invoke(field) else field
        }
        private set

    var layoutMode = 0
    override var id: String? = null
        private set
    override var leftPadding = 0
        private set
    override var rightPadding = 0
        private set
    override var bottomPadding = 0
        private set
    override var topPadding = 0
        private set
    override var margin = 0
        private set
    override var height = 0
        private set
    override var dayBgColor: String? = null
    override var nightBgColor: String? = null
    override var dividerConfig: DividerConfig? = null
        private set
    override var darkMode = 0

    override var dayBgImgUrl: String? = null
    override var nightBgImgUrl: String? = null

    class DividerConfig: Serializable, BlockStyle.DividerStyle {
        companion object{
            private const val serialVersionUID = 2417561772292283655L
        }
        override var dividerColor: String? = null
        override var dividerNightColor: String? = null
        override var dividerHeight: Float = 0f

        fun copy(): DividerConfig {
            return DividerConfig().also {
                it.dividerColor = dividerColor
                it.dividerNightColor = dividerNightColor
                it.dividerHeight = dividerHeight
            }
        }
    }

    /**
     * The copy gets every stored field, including those with private setters.
     */
    fun copy(): ActionBarConfig {
        return ActionBarConfig().also { dtItemInfo ->
            dtItemInfo.actionButtonConfigList = actionButtonConfigList
            dtItemInfo.id = id
            dtItemInfo.leftPadding = leftPadding
            dtItemInfo.rightPadding = rightPadding
            dtItemInfo.bottomPadding = bottomPadding
            dtItemInfo.topPadding = topPadding
            dtItemInfo.margin = margin
            dtItemInfo.height = height
            dtItemInfo.dayBgColor = dayBgColor
            dtItemInfo.nightBgColor = nightBgColor
            // The divider is copied so changes to the copy's divider do not reach this instance.
            dtItemInfo.dividerConfig = dividerConfig?.copy()
            dtItemInfo.darkMode = darkMode
            dtItemInfo.layoutMode = layoutMode
            dtItemInfo.dayBgImgUrl = dayBgImgUrl
            dtItemInfo.nightBgImgUrl = nightBgImgUrl
        }
    }

    /**
     * This is the only public way to replace the stored list, because its setter is private.
     */
    fun setButtonList(actionButtonConfigList: List<ActionButtonConfig>?) {
        this.actionButtonConfigList = actionButtonConfigList
    }

    /**
     * Uses one value for both sides, so setLRPadding(8) gives 8 on the left and 8 on the right.
     */
    fun setLRPadding(lr: Int) {
        leftPadding    = lr
        rightPadding  = lr
    }

    fun setLRPadding(left: Int, right: Int) {
        leftPadding   = left
        rightPadding = right
    }

}

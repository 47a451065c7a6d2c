/*
 * Holds an action bar's layout and styling (padding, margin, height, day and night background
 * colours and images, divider, dark mode, button list) as a config row, exposed through
 * BlockStyle's explicit getters. Each JvmName-renamed property getter frees the plain getter name
 * for those overrides. Reads of the button list pass through an optional, weakly held transformer.
 * copy() builds an independent instance: it clears that transformer briefly so the stored list is
 * copied, and it deep-copies the divider.
 */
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
            // If the delegate was never set or has been garbage-collected, the raw stored list is
            // returned unchanged.
            return if (delegate != null) delegate.invoke(field) else field
        }
        private set

    var layoutMode = 0
    /**
     * Renaming the JVM getter to idValue prevents a signature clash with the explicit getId()
     * override below; the other renamed getters follow the same pattern.
     */
    @get:JvmName("idValue")
    var id: String? = null
        private set
    @get:JvmName("leftPaddingValue")
    var leftPadding = 0
        private set
    @get:JvmName("rightPaddingValue")
    var rightPadding = 0
        private set
    @get:JvmName("bottomPaddingValue")
    var bottomPadding = 0
        private set
    @get:JvmName("topPaddingValue")
    var topPadding = 0
        private set
    @get:JvmName("marginValue")
    var margin = 0
        private set
    @get:JvmName("heightValue")
    var height = 0
        private set
    @get:JvmName("dayBgColorValue")
    var dayBgColor: String? = null
    @get:JvmName("nightBgColorValue")
    var nightBgColor: String? = null
    @get:JvmName("dividerConfigValue")
    var dividerConfig: DividerConfig? = null
        private set
    /**
     * The setter is renamed too, because BlockStyle declares setDarkMode(Int), which is overridden
     * below.
     */
    @get:JvmName("darkModeValue")
    @set:JvmName("setDarkModeValue")
    var darkMode = 0

    @get:JvmName("dayBgImgUrlValue")
    var dayBgImgUrl: String? = null
    @get:JvmName("nightBgImgUrlValue")
    var nightBgImgUrl: String? = null

    // The Java interface's getters (and setDarkMode), backed by the properties above.
    override fun getId(): String? = id
    override fun getLeftPadding(): Int = leftPadding
    override fun getRightPadding(): Int = rightPadding
    override fun getBottomPadding(): Int = bottomPadding
    override fun getTopPadding(): Int = topPadding
    override fun getMargin(): Int = margin
    override fun getHeight(): Int = height
    override fun getDayBgColor(): String? = dayBgColor
    override fun getNightBgColor(): String? = nightBgColor
    override fun getDividerConfig(): BlockStyle.DividerStyle? = dividerConfig
    override fun getDarkMode(): Int = darkMode
    override fun getDayBgImgUrl(): String? = dayBgImgUrl
    override fun getNightBgImgUrl(): String? = nightBgImgUrl
    override fun setDarkMode(darkMode: Int) {
        this.darkMode = darkMode
    }

    class DividerConfig: Serializable, BlockStyle.DividerStyle {
        companion object{
            /**
             * Fixes the Java serialization version of this Serializable class.
             */
            private const val serialVersionUID = 2417561772292283655L
        }
        @get:JvmName("dividerColorValue")
        var dividerColor: String? = null
        @get:JvmName("dividerNightColorValue")
        var dividerNightColor: String? = null
        @get:JvmName("dividerHeightValue")
        @set:JvmName("setDividerHeightValue")
        var dividerHeight: Float = 0f

        /**
         * Builds a new divider with the same colours and height, so changing the copy's height
         * leaves this one untouched.
         */
        fun copy(): DividerConfig {
            return DividerConfig().also {
                it.dividerColor = dividerColor
                it.dividerNightColor = dividerNightColor
                it.dividerHeight = dividerHeight
            }
        }

        // The Java interface's getters and setter, backed by the properties above.
        override fun getDividerColor(): String? = dividerColor
        override fun getDividerNightColor(): String? = dividerNightColor
        override fun getDividerHeight(): Float = dividerHeight
        override fun setDividerHeight(height: Float) {
            dividerHeight = height
        }
    }

    fun copy(): ActionBarConfig {
        return ActionBarConfig().also { dtItemInfo ->
            val savedDelegate = getActionButtonConfigListDelegate
            getActionButtonConfigListDelegate = null
            // Only the list reference is copied, so both instances share the same list object.
            dtItemInfo.actionButtonConfigList = actionButtonConfigList
            getActionButtonConfigListDelegate = savedDelegate
            dtItemInfo.id = id
            dtItemInfo.leftPadding = leftPadding
            dtItemInfo.rightPadding = rightPadding
            dtItemInfo.bottomPadding = bottomPadding
            dtItemInfo.topPadding = topPadding
            dtItemInfo.margin = margin
            dtItemInfo.height = height
            dtItemInfo.dayBgColor = dayBgColor
            dtItemInfo.nightBgColor = nightBgColor
            // Copied deeply so setDividerHeight on the copy cannot change the original's divider.
            dtItemInfo.dividerConfig = dividerConfig?.copy()
            dtItemInfo.darkMode = darkMode
            dtItemInfo.layoutMode = layoutMode
            dtItemInfo.dayBgImgUrl = dayBgImgUrl
            dtItemInfo.nightBgImgUrl = nightBgImgUrl
        }
    }

    /**
     * Gives outside code a way to set the list, because the property's own setter is private.
     */
    fun setButtonList(actionButtonConfigList: List<ActionButtonConfig>?) {
        this.actionButtonConfigList = actionButtonConfigList
    }

    /**
     * Applies one value to both sides; for example, setLRPadding(12) sets left and right padding
     * to 12.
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

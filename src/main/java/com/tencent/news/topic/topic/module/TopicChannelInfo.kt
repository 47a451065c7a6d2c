/*
 * Holds the topic context of a channel page: a topic id and TopicItem, the list Item, a channel
 * name, an index, a style, a show-topic flag, a page tab and a type. Builder makes one instance
 * when it is constructed, and each of its setters writes into that instance and returns the
 * builder for chaining. build() gives the instance a TopicItem made from the topic id when none
 * was set, then returns that same instance. Every getter except getType, and every setter, first
 * lets a patch redirector answer, and a setter returns right after a redirect so the field is left
 * unchanged.
 */
package com.tencent.news.topic.topic.module

import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.PageTabItem
import com.tencent.news.model.pojo.topic.TopicItem

class TopicChannelInfo
{
    // @JvmField makes each of these a plain public field for Java callers, so writing a field
    // directly skips the redirector check in the matching setter.
    @JvmField
    var topicId: String? = null
    // build() fills this from topicId while it is still null, so after an unpatched build it holds
    // a TopicItem even if no topic was ever set.
    @JvmField
    var topicItem: TopicItem? = null
    // TopicInfoResolver sets this from the channel's detail item only while it is null.
    @JvmField
    var item: Item? = null
    // TopicInfoResolver writes the model's newsChannel here only when this is empty, so a channel
    // set earlier wins.
    @JvmField
    var channel: String? = null
    @JvmField
    var index = 0
    // No setter exists for style, so it stays 0 unless the field is written directly, and getStyle
    // reads it.
    @JvmField
    var style = 0
    @JvmField
    var showTopic = false
    @JvmField
    var pageTab: PageTabItem? = null

    // Set through setType and read back through getType (BaseTopicChoiceFragment reads it).
    private var type = 0

    init {
        // A loaded patch may take over any call through its redirector
        val redirector = PatchRedirectCenter.getRedirector(21696, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this)
        }
    }

    // Each builder setter forwards to the same-named setter of info and returns this, and the
    // builder uses its own redirector number, different from the outer class's.
    class Builder {
        /**
         * This is assigned only in the else branch below, so it is set only when no patch takes
         * over construction.
         */
        lateinit var info: TopicChannelInfo

        init {
            val redirector = PatchRedirectCenter.getRedirector(21695, 1.toShort())
            if (redirector != null) {
                redirector.redirect(1.toShort(), this)
            } else {
                info = TopicChannelInfo()
            }
        }

        fun setTopicId(id: String): Builder {
            val redirector = PatchRedirectCenter.getRedirector(21695, 2.toShort())
            if (redirector != null) {
                return redirector.redirect(2.toShort(), this, id) as Builder
            }
            info.setTopicId(id)
            return this
        }

        fun setTopicItem(topic: TopicItem): Builder {
            val redirector = PatchRedirectCenter.getRedirector(21695, 3.toShort())
            if (redirector != null) {
                return redirector.redirect(3.toShort(), this, topic) as Builder
            }
            info.setTopicItem(topic)
            return this
        }

        fun setChannel(channel: String): Builder {
            val redirector = PatchRedirectCenter.getRedirector(21695, 5.toShort())
            if (redirector != null) {
                return redirector.redirect(5.toShort(), this, channel) as Builder
            }
            info.setChannel(channel)
            return this
        }

        /**
         * info.setTitle keeps nothing without a patch, so a title given here does not reach the
         * built object, and setSubtitle and setDescription behave the same way.
         */
        fun setTitle(title: String): Builder {
            val redirector = PatchRedirectCenter.getRedirector(21695, 6.toShort())
            if (redirector != null) {
                return redirector.redirect(6.toShort(), this, title) as Builder
            }
            info.setTitle(title)
            return this
        }

        fun setType(type: Int): Builder {
            val redirector = PatchRedirectCenter.getRedirector(21695, 11.toShort())
            if (redirector != null) {
                return redirector.redirect(11.toShort(), this, type) as Builder
            }
            info.setType(type)
            return this
        }

        fun setItem(item: Item): Builder {
            val redirector = PatchRedirectCenter.getRedirector(21695, 4.toShort())
            if (redirector != null) {
                return redirector.redirect(4.toShort(), this, item) as Builder
            }
            info.setItem(item)
            return this
        }

        fun setPageTab(pagetab: PageTabItem): Builder {
            val redirector = PatchRedirectCenter.getRedirector(21695, 13.toShort())
            if (redirector != null) {
                return redirector.redirect(13.toShort(), this, pagetab) as Builder
            }
            info.setPageTab(pagetab)
            return this
        }

        fun setIndex(index: Int): Builder {
            val redirector = PatchRedirectCenter.getRedirector(21695, 7.toShort())
            if (redirector != null) {
                return redirector.redirect(7.toShort(), this, index) as Builder
            }
            info.setIndex(index)
            return this
        }

        fun setSubtitle(subtitle: String): Builder {
            val redirector = PatchRedirectCenter.getRedirector(21695, 8.toShort())
            if (redirector != null) {
                return redirector.redirect(8.toShort(), this, subtitle) as Builder
            }
            info.setSubtitle(subtitle)
            return this
        }

        fun setShowTopic(shouTopic: Boolean): Builder {
            val redirector = PatchRedirectCenter.getRedirector(21695, 10.toShort())
            if (redirector != null) {
                return redirector.redirect(10.toShort(), this, shouTopic) as Builder
            }
            info.setShowTopic(shouTopic)
            return this
        }

        fun setDescription(desc: String): Builder {
            val redirector = PatchRedirectCenter.getRedirector(21695, 12.toShort())
            if (redirector != null) {
                return redirector.redirect(12.toShort(), this, desc) as Builder
            }
            info.setDescription(desc)
            return this
        }

        /**
         * Without a patch, build returns the same info each time, so if it is called twice,
         * changing one result changes the other.
         */
        fun build(): TopicChannelInfo {
            val redirector = PatchRedirectCenter.getRedirector(21695, 14.toShort())
            if (redirector != null) {
                return redirector.redirect(14.toShort(), this) as TopicChannelInfo
            }
            // Example: Builder().setTopicId("t1").build() with no setTopicItem ends with topicItem
            // = TopicItem("t1"), and with neither set it ends with TopicItem(null). A TopicItem
            // given through setTopicItem is kept as is and is not checked against topicId.
            if (info.getTopicItem() == null) {
                info.setTopicItem(TopicItem(info.getTopicId()))
            }
            return info
        }
    }

    // Each getter returns the redirector's answer, cast to its return type, when a patch is
    // loaded, and otherwise returns the backing field.
    fun getChannel(): String? {
        val redirector = PatchRedirectCenter.getRedirector(21696, 8.toShort())
        if (redirector != null) {
            return redirector.redirect(8.toShort(), this) as String?
        }
        return channel
    }

    fun getIndex(): Int {
        val redirector = PatchRedirectCenter.getRedirector(21696, 12.toShort())
        if (redirector != null) {
            return redirector.redirect(12.toShort(), this) as Int
        }
        return index
    }

    fun getStyle(): Int {
        val redirector = PatchRedirectCenter.getRedirector(21696, 16.toShort())
        if (redirector != null) {
            return redirector.redirect(16.toShort(), this) as Int
        }
        return style
    }

    fun getTopicId(): String? {
        val redirector = PatchRedirectCenter.getRedirector(21696, 2.toShort())
        if (redirector != null) {
            return redirector.redirect(2.toShort(), this) as String?
        }
        return topicId
    }

    fun getTopicItem(): TopicItem? {
        val redirector = PatchRedirectCenter.getRedirector(21696, 4.toShort())
        if (redirector != null) {
            return redirector.redirect(4.toShort(), this) as TopicItem?
        }
        return topicItem
    }

    fun getItem(): Item? {
        val redirector = PatchRedirectCenter.getRedirector(21696, 6.toShort())
        if (redirector != null) {
            return redirector.redirect(6.toShort(), this) as Item?
        }
        return item
    }

    // This stays false until setShowTopic or a direct field write changes it.
    fun isShowTopic(): Boolean {
        val redirector = PatchRedirectCenter.getRedirector(21696, 18.toShort())
        if (redirector != null) {
            return redirector.redirect(18.toShort(), this) as Boolean
        }
        return showTopic
    }

    // Stored as given, and in this class only getPageTab reads it.
    fun getPageTab(): PageTabItem? {
        val redirector = PatchRedirectCenter.getRedirector(21696, 24.toShort())
        if (redirector != null) {
            return redirector.redirect(24.toShort(), this) as PageTabItem?
        }
        return pageTab
    }

    // Setters store the value as given, null included, with no check.
    fun setChannel(channel: String?) {
        val redirector = PatchRedirectCenter.getRedirector(21696, 9.toShort())
        if (redirector != null) {
            redirector.redirect(9.toShort(), this, channel)
            return
        }
        this.channel = channel
    }

    fun setIndex(index: Int) {
        val redirector = PatchRedirectCenter.getRedirector(21696, 13.toShort())
        if (redirector != null) {
            redirector.redirect(13.toShort(), this, index)
            return
        }
        this.index = index
    }

    // Changing topicId after build() does not update the TopicItem made from it, because build
    // uses the id only while topicItem is null.
    fun setTopicId(topicId: String?) {
        val redirector = PatchRedirectCenter.getRedirector(21696, 3.toShort())
        if (redirector != null) {
            redirector.redirect(3.toShort(), this, topicId)
            return
        }
        this.topicId = topicId
    }

    // Setting null here after build leaves topicItem null, since only build fills it.
    fun setTopicItem(topicItem: TopicItem?) {
        val redirector = PatchRedirectCenter.getRedirector(21696, 5.toShort())
        if (redirector != null) {
            redirector.redirect(5.toShort(), this, topicItem)
            return
        }
        this.topicItem = topicItem
    }

    fun setItem(item: Item?) {
        val redirector = PatchRedirectCenter.getRedirector(21696, 7.toShort())
        if (redirector != null) {
            redirector.redirect(7.toShort(), this, item)
            return
        }
        this.item = item
    }

    // The title is not kept on this object
    fun setTitle(title: String?) {
        val redirector = PatchRedirectCenter.getRedirector(21696, 11.toShort())
        if (redirector != null) {
            redirector.redirect(11.toShort(), this, title)
        }
    }

    // Writes the private type field, and getType is the only way to read it.
    fun setType(type: Int) {
        val redirector = PatchRedirectCenter.getRedirector(21696, 21.toShort())
        if (redirector != null) {
            redirector.redirect(21.toShort(), this, type)
            return
        }
        this.type = type
    }

    // Unlike every other getter, this has no redirector check, so it returns the field as last
    // written by an unpatched setType, or 0.
    fun getType(): Int = type

    // The subtitle is not kept on this object
    fun setSubtitle(subtitle: String?) {
        val redirector = PatchRedirectCenter.getRedirector(21696, 15.toShort())
        if (redirector != null) {
            redirector.redirect(15.toShort(), this, subtitle)
        }
    }

    // The description is not kept on this object
    fun setDescription(description: String?) {
        val redirector = PatchRedirectCenter.getRedirector(21696, 23.toShort())
        if (redirector != null) {
            redirector.redirect(23.toShort(), this, description)
        }
    }

    fun setShowTopic(showTopic: Boolean) {
        val redirector = PatchRedirectCenter.getRedirector(21696, 19.toShort())
        if (redirector != null) {
            redirector.redirect(19.toShort(), this, showTopic)
            return
        }
        this.showTopic = showTopic
    }

    fun setPageTab(pageTab: PageTabItem?) {
        val redirector = PatchRedirectCenter.getRedirector(21696, 25.toShort())
        if (redirector != null) {
            redirector.redirect(25.toShort(), this, pageTab)
            return
        }
        this.pageTab = pageTab
    }
}

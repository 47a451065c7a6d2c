/*
 * Turns an integer tab type into the fragment for one tab of the audience live room, and is
 * registered as a list fragment creator with priority 1700. Fragments built through PageFactory
 * are passed to initFragment before they are returned, so they get the audience room engine and an
 * initialised component factory. The other types are constructed directly and skip that step.
 */
package com.tencent.ilive.audiencepages.room.tabs

import com.tencent.ilive.base.page.PageFactory
import com.tencent.ilive.base.page.PageType
import com.tencent.ilive.base.page.fragment.LiveFragment
import com.tencent.ilive.commonpages.room.RoomBaseFragment
import com.tencent.ilive.enginemanager.EngineManager
import com.tencent.news.list.framework.BaseListFragment
import com.tencent.news.list.framework.ListFragmentFactory
import com.tencent.news.list.framework.RegFragmentCreator
import com.tencent.news.list.protocol.IChannelModel

@RegFragmentCreator(priority = 1700)
class AudienceTabFragmentFactory : ListFragmentFactory {

    /**
     * The channel model is ignored, so every channel defaults to type 176, the chat tab.
     */
    override fun getDefaultItemType(model: IChannelModel?): Int {
        return 176
    }

    /**
     * Types 176 to 183 are handled and any other type yields null. Types 180, 181 and 183 are not
     * passed through initFragment.
     */
    override fun create(type: Int): BaseListFragment? {
        return when (type) {
            176 -> PageFactory.createFragment(PageType.LIVE_TAB_CHAT.value, null).apply { initFragment(this) }
            179 -> PageFactory.createFragment(PageType.LIVE_TAB_H5.value, null).apply { initFragment(this) }
            177 -> PageFactory.createFragment(PageType.LIVE_TAB_ROOM_INFO.value, null).apply { initFragment(this) }
            181 -> AudTabRelatedArticleFragment()
            182 -> PageFactory.createFragment(PageType.LIVE_PROGRAM_CALENDAR.value, null).apply { initFragment(this) }
            183 -> AudTabCollectionFragment()
            178 -> PageFactory.createFragment(PageType.LIVE_TAB_ANCHOR_HALL.value, null).apply { initFragment(this) }
            180 -> AudTabPlaybackDetailFragment()
            else -> null
        }
    }

    /**
     * The cast is unchecked, so the fragment must be a RoomBaseFragment or this throws. The room
     * engine is set before the component factory is initialised from the page config and page
     * args.
     */
    fun initFragment(fragment: LiveFragment?) {
        val baseFragment = fragment as RoomBaseFragment
        val audienceEngineContext = EngineManager.getInstance().getAudienceContext()
        baseFragment.setRoomEngine(audienceEngineContext.getRoomEngine())
        baseFragment.getComponentFactory().init(fragment.getPageConfig().getComponentConfig(false), fragment.getPageArgs())
    }

    /**
     * Up to 4 fragments are cached for each type, whatever the type.
     */
    override fun getMaxCacheCount(type: Int): Int = 4
}

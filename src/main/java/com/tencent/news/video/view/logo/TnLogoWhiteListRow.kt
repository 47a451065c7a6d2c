package com.tencent.news.video.view.logo

/**
 * Every override only calls the ArrayList version, so the class behaves like a plain ArrayList of
 * TnLogoWhiteList entries under its own internal type name.
 */
internal class TnLogoWhiteListRow : ArrayList<TnLogoWhiteList>() {
    override val size: Int
        get() = super.size

    override fun contains(element: TnLogoWhiteList) = super.contains(element)

    override fun indexOf(element: TnLogoWhiteList) = super.indexOf(element)

    override fun lastIndexOf(element: TnLogoWhiteList) = super.lastIndexOf(element)

    override fun remove(element: TnLogoWhiteList) = super.remove(element)

    override fun removeAt(index: Int): TnLogoWhiteList {
        return super.removeAt(index)
    }
}

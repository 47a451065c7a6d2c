/*
 * Scrolls a list to named sections, optionally reporting start and end through a
 * ScrollEndListener, or to a cell given as a string and highlighted.
 */
package com.tencent.news.list.framework.logic

interface SectionScroller {
   /**
    * 滑动到指定 Section
    *
    */
   fun scrollToSectionByName(sectionName: String, scrollCallback: ScrollEndListener?)

   /**
    * 手动滚动到指定Section
    */
   fun manuallyScrollToSectionByName(barName: String)

   /**
    * 滚动到section的某条新闻并高亮
    */
   fun scrollToCellAndHighLight(position: String)
}

/*
 * Callbacks for entering and leaving a page.
 */
package com.tencent.news.tag.biz.innerteam.controller

interface InnerTeamPageListener {
    
    fun onPageEnter()
    
    fun onPageExit()
}

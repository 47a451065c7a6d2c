package com.tencent.news.topic.pubweibo.utils

import android.text.TextUtils
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import com.tencent.news.res.AttrRes2
import com.tencent.news.res.ResIds
import com.tencent.news.skin.SkinHelper
import com.tencent.news.utils.view.ViewUtils

/**
 * Binds the sidebar title and toggle from the given view; either may be null if the id is absent.
 */
class PubSideViewHolder(view:View) {
    var view: View
    var title:TextView? = null
    var checkBox:CheckBox? = null
    init {
        this.view = view
        this.title = view.findViewById(ResIds.tv_sidebar_title) as TextView?
        this.checkBox = view.findViewById(ResIds.switch_toggle_button) as CheckBox?
    }

    /**
     * Only the two exact team labels change the title; empty or any other value leaves it
     * untouched.
     */
    fun applyTeamColor(value:String){
       if(TextUtils.isEmpty(value)) return
       if(value == "蓝方"){
           ViewUtils.setTextValue(title, "蓝方")
           SkinHelper.setTextColorRes(title, AttrRes2.attrGroup5)
       }
       if(value == "红方"){
           ViewUtils.setTextValue(title, "红方")
           SkinHelper.setTextColorRes(title, AttrRes2.attrGroup3Sub20)
       }
    }

    /**
     * Shows the vote row with the vote's text as its title; without a vote the row is hidden.
     */
    fun showVote(voteInfo: String?) {
        if (TextUtils.isEmpty(voteInfo)) {
            view.visibility = View.GONE
            return
        }
        ViewUtils.setTextValue(title, voteInfo)
        view.visibility = View.VISIBLE
    }

    /**
     * A vote is attached while its row is shown and its toggle is on.
     */
    fun isVoteAttached(): Boolean {
        return view.visibility == View.VISIBLE && isChecked()
    }

    /**
     * A missing checkbox counts as unchecked.
     */
    fun isChecked():Boolean{
        return checkBox?.isChecked ?: false
    }

    companion object DefaultsHolder {

    }

}

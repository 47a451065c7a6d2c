/*
 * Immutable holder wrapping a list of new-message user info entries.
 */
package com.tencent.news.msg.api

import com.tencent.news.model.pojo.reddot.NewMsgUserInfo

class NewMsgUserList(val userInfoList: List<NewMsgUserInfo>)

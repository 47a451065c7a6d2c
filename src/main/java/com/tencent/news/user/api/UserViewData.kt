package com.tencent.news.user.api

/**
 * 用户组件数据
 */
interface UserViewData

package com.tencent.news.user.api

/**
 * 用户卡片组件
 */
interface UserCard

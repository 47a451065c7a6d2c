/*
 * Reuses NewsRoomInfoData unchanged under its own type in this package.
 */
package com.tencent.news.model.pojo

import com.tencent.ilive.base.model.NewsRoomInfoData

class LiveAnchorData : NewsRoomInfoData()

package com.tencent.ilive.base.model

/** A room covering a sports match. */
fun NewsRoomInfoData?.isSportLive(): Boolean = NewsRoomInfoHelper.isMatch(this)

/** The room's video is upright. */
fun NewsRoomInfoData?.isVideoVertical(): Boolean = NewsRoomInfoHelper.isPortraitVideo(this)

/** A room of one anchor rather than a produced programme. */
fun NewsRoomInfoData?.isPersonalLive(): Boolean = NewsRoomInfoHelper.isPersonalLive(this)

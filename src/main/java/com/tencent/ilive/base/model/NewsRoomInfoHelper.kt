/*
 * Reads and updates a room's state held in a NewsRoomInfoData, whose roomInfo, playInfo, baseInfo,
 * accessInfo, anchorInfo and extraInfo parts may each be null. Every query accepts null data and
 * falls back to a default (false, 0, -1, "" or null), and every setter does nothing when the part
 * it writes is missing. Live state is first normalised by getLiveStatusCode, and isLive,
 * isPreLive, isEnded and isPlaybackAllowed are all built on that code. The one piece of shared
 * state is the process-wide sForceFlag, which only changes how isPlaybackAllowed treats ended
 * rooms. The copy methods push room, program and anchor fields into the room service's own model
 * objects.
 */
package com.tencent.ilive.base.model

import com.tencent.ilivesdk.roomservice_interface.model.AnchorDetail
import com.tencent.ilivesdk.roomservice_interface.model.ProgramDetail
import com.tencent.ilivesdk.roomservice_interface.model.RoomDetail

object NewsRoomInfoHelper {
    /**
     * Global switch read by isPlaybackAllowed for every room, not per room; while true, any ended
     * non-personal room counts as playable even when it has a preview vid.
     */
    @JvmField
    var sForceFlag: Boolean = false

    /**
     * Live, pre-live and ended are the normalised codes 3, 2 and 1 from getLiveStatusCode, never
     * the raw liveStatus values.
     */
    @JvmStatic
    fun isLive(data: NewsRoomInfoData?): Boolean {
        return getLiveStatusCode(data) == 3
    }

    @JvmStatic
    fun isPreLive(data: NewsRoomInfoData?): Boolean {
        return getLiveStatusCode(data) == 2
    }

    @JvmStatic
    fun isEnded(data: NewsRoomInfoData?): Boolean {
        return getLiveStatusCode(data) == 1
    }

    /** A portrait room plays full screen, with no tab pager under the player. */
    @JvmStatic
    fun shouldDisableViewPager(data: NewsRoomInfoData?): Boolean = isPortraitVideo(data)

    /**
     * Portrait when the stream is taller than wide, e.g. 720x1280, or when hv_direction is 2; with
     * no playInfo both sizes are 0 and hv_direction is null, so the result is false.
     */
    @JvmStatic
    fun isPortraitVideo(data: NewsRoomInfoData?): Boolean {
        return getPlayHeight(data) > getPlayWidth(data) || data?.playInfo?.hv_direction == 2
    }

    /**
     * Maps the raw liveStatus to the helper's own code: raw 7 gives 1 (ended), 1 gives 2
     * (pre-live), 2 gives 3 (live). Missing data reads as raw 0, and any unlisted value gives -1,
     * so none of isLive, isPreLive or isEnded is true.
     */
    @JvmStatic
    fun getLiveStatusCode(data: NewsRoomInfoData?): Int {
        return when (data?.roomInfo?.liveStatus ?: 0) {
            7 -> 1
            1 -> 2
            2 -> 3
            else -> -1
        }
    }

    // Personal rooms: anything but pre-live; ended rooms: forced or without a preview vid;
    // live rooms: only without a playback vid
    @JvmStatic
    fun isPlaybackAllowed(data: NewsRoomInfoData?): Boolean {
        // Branches are tried in order, so personal rooms never reach the rose or ended checks, and
        // a pre-live rose room is refused outright. A pre-live room of any other type falls
        // through to the last branch and gets false because it is not live; null data also ends
        // there with false.
        return if (data != null && isPersonalLive(data)) !isPreLive(data)
        else if (isPreLive(data) && data != null && isRoseLive(data)) false
        else if (isEnded(data))
            // When sForceFlag is false, an ended room is playable only if getPreviewVid returns
            // "".
            if (sForceFlag) true else !hasPreviewVid(data)
        else isLive(data) && !hasPlaybackVid(data)
    }

    @JvmStatic
    fun isRoseLive(data: NewsRoomInfoData?): Boolean {
        return data?.baseInfo?.live_type == LiveType.ROSE_LIVE.type
    }

    @JvmStatic
    fun hasPreviewVid(data: NewsRoomInfoData?): Boolean {
        return getPreviewVid(data).isNotEmpty()
    }

    @JvmStatic
    fun hasPlaybackVid(data: NewsRoomInfoData?): Boolean {
        return getPlaybackVid(data).isNotEmpty()
    }

    @JvmStatic
    fun getPlayWidth(data: NewsRoomInfoData?): Int {
        return data?.playInfo?.width ?: 0
    }

    @JvmStatic
    fun getPlayHeight(data: NewsRoomInfoData?): Int {
        return data?.playInfo?.height ?: 0
    }

    @JvmStatic
    fun isRealTimePlaybackDisabled(data: NewsRoomInfoData?): Boolean {
        return data?.accessInfo?.disable_real_time_playback == 1
    }

    @JvmStatic
    fun isOrdered(data: NewsRoomInfoData?): Boolean {
        return data?.roomInfo?.is_order == 1
    }

    /**
     * Stores 1 for ordered and 2 for not ordered; isOrdered only tests for 1.
     */
    @JvmStatic
    fun setOrdered(data: NewsRoomInfoData?, isOrdered: Boolean) {
        data?.roomInfo?.is_order = if (isOrdered) 1 else 2
    }

    /**
     * Writes the raw status 2, which getLiveStatusCode turns into 3, so isLive becomes true right
     * after this call.
     */
    @JvmStatic
    fun setLive(data: NewsRoomInfoData?) {
        data?.roomInfo?.liveStatus = 2
    }

    @JvmStatic
    fun getPlaybackCid(data: NewsRoomInfoData?): String {
        return data?.playInfo?.playback_cid ?: ""
    }

    @JvmStatic
    fun getCmsid(data: NewsRoomInfoData?): String {
        return data?.baseInfo?.cmsid ?: ""
    }

    @JvmStatic
    fun getRoomId(data: NewsRoomInfoData?): String {
        return data?.roomInfo?.roomId?.toString() ?: ""
    }

    /**
     * The room id as text, or null when the data has no room info (unlike getRoomId, which gives "").
     */
    @JvmStatic
    fun getRoomIdString(data: NewsRoomInfoData?): String? {
        return data?.roomInfo?.roomId?.toString()
    }

    @JvmStatic
    fun getLiveType(data: NewsRoomInfoData?): Int {
        return data?.baseInfo?.live_type ?: -1
    }

    @JvmStatic
    fun getProgramId(data: NewsRoomInfoData?): String {
        return data?.roomInfo?.program_id ?: ""
    }

    @JvmStatic
    fun getEndTime(data: NewsRoomInfoData?): Long {
        return data?.roomInfo?.end_time ?: 0
    }

    @JvmStatic
    fun getStartTime(data: NewsRoomInfoData?): Long {
        return data?.roomInfo?.start_time ?: 0
    }

    @JvmStatic
    fun getPlaybackVid(data: NewsRoomInfoData?): String {
        return data?.playInfo?.playback_vid ?: ""
    }

    @JvmStatic
    fun getPreviewVid(data: NewsRoomInfoData?): String {
        return data?.playInfo?.preview_vid ?: ""
    }

    /**
     * Prefers the first multi_stream entry's stream_id; when the list is missing or empty, or that
     * first id is null, the single playInfo.stream_id is used, then "".
     */
    @JvmStatic
    fun getFirstStreamId(data: NewsRoomInfoData?): String {
        return data?.playInfo?.multi_stream?.firstOrNull()?.stream_id ?: data?.playInfo?.stream_id ?: ""
    }

    /**
     * Only the first stream whose id matches decides; a caption_status of 1 means enabled, and an
     * unknown id or a null id gives false.
     */
    @JvmStatic
    fun isCaptionEnabled(data: NewsRoomInfoData?, streamId: String?): Boolean {
        if (streamId == null) {
            return false
        }
        data?.playInfo?.multi_stream?.forEach {
            if (streamId == it.stream_id) {
                return it.caption_status == 1
            }
        }
        return false
    }

    /**
     * Changes the stream entries in place and updates every entry with a matching id, not just the
     * first; an unknown id changes nothing.
     */
    @JvmStatic
    fun setStreamCaptionStatus(data: NewsRoomInfoData?, streamId: String?, captionStatus: Int) {
        if (streamId == null) {
            return
        }
        data?.playInfo?.multi_stream?.forEach {
            if (streamId == it.stream_id) {
                it.caption_status = captionStatus
            }
        }
    }

    @JvmStatic
    fun isMultiStreamAvailable(data: NewsRoomInfoData?): Boolean {
        return data?.playInfo?.multi_stream != null &&
            (data.playInfo.multi_stream.size ?: 0) > 1
    }

    @JvmStatic
    fun hasMultipleStreams(data: NewsRoomInfoData?): Boolean {
        return (data?.playInfo?.multi_stream?.size ?: 0) > 1
    }

    @JvmStatic
    fun isMultiScreenDisabled(data: NewsRoomInfoData?): Boolean {
        return data?.accessInfo?.disable_multi_screen == 1
    }

    @JvmStatic
    fun isRecommendLiveDisabled(data: NewsRoomInfoData?): Boolean {
        return data?.accessInfo?.disable_recommend_live == 1
    }

    /**
     * Access flags are written as 1 or 0 here and in the other setters below, and every matching
     * getter treats only 1 as disabled.
     */
    @JvmStatic
    fun setRecommendLiveDisabled(data: NewsRoomInfoData?, disabled: Boolean) {
        data?.accessInfo?.disable_recommend_live = if (disabled) 1 else 0
    }

    @JvmStatic
    fun isReportBarrageDisabled(data: NewsRoomInfoData?): Boolean {
        return data?.accessInfo?.disable_report_barrage == 1
    }

    @JvmStatic
    fun setReportBarrageDisabled(data: NewsRoomInfoData?, disabled: Boolean) {
        data?.accessInfo?.disable_report_barrage = if (disabled) 1 else 0
    }

    @JvmStatic
    fun isLikeBarrageDisabled(data: NewsRoomInfoData?): Boolean {
        return data?.accessInfo?.disable_like_barrage == 1
    }

    @JvmStatic
    fun setLikeBarrageDisabled(data: NewsRoomInfoData?, disabled: Boolean) {
        data?.accessInfo?.disable_like_barrage = if (disabled) 1 else 0
    }

    /**
     * Also reports true while chat is disabled, so clearing the emotion flag alone does not
     * re-enable emotion barrage.
     */
    @JvmStatic
    fun isEmotionBarrageDisabled(data: NewsRoomInfoData?): Boolean {
        return isChatDisabled(data) || data?.accessInfo?.disable_emotion_barrage == 1
    }

    @JvmStatic
    fun setEmotionBarrageDisabled(data: NewsRoomInfoData?, disabled: Boolean) {
        data?.accessInfo?.disable_emotion_barrage = if (disabled) 1 else 0
    }

    @JvmStatic
    fun isSdkPublishBarrageDisabled(data: NewsRoomInfoData?): Boolean {
        return data?.accessInfo?.disable_sdk_publish_barrage == 1
    }

    @JvmStatic
    fun isChatDisabled(data: NewsRoomInfoData?): Boolean {
        return data?.accessInfo?.disable_chat == 1
    }

    /**
     * Gives the fixed tip text only while chat is disabled, and null otherwise, so a null result
     * means no tip should be shown.
     */
    @JvmStatic
    fun getChatDisabledTip(data: NewsRoomInfoData?): String? {
        return if (isChatDisabled(data)) "作者已关闭直播间评论功能" else null
    }

    @JvmStatic
    fun getChatTips(data: NewsRoomInfoData?): String {
        return data?.baseInfo?.chatTips ?: ""
    }

    @JvmStatic
    fun setChatDisabled(data: NewsRoomInfoData?, disabled: Boolean) {
        data?.accessInfo?.disable_chat = if (disabled) 1 else 0
    }

    /**
     * Like emotion barrage, location check-in counts as disabled whenever chat is disabled,
     * whatever its own flag says.
     */
    @JvmStatic
    fun isLocationCheckInDisabled(data: NewsRoomInfoData?): Boolean {
        return isChatDisabled(data) || data?.accessInfo?.disable_location_check_in == 1
    }

    @JvmStatic
    fun setLikeDisabled(data: NewsRoomInfoData?, disabled: Boolean) {
        data?.accessInfo?.disable_like = if (disabled) 1 else 0
    }

    @JvmStatic
    fun setPopularityDisabled(data: NewsRoomInfoData?, disabled: Boolean) {
        data?.accessInfo?.disable_popularity = if (disabled) 1 else 0
    }

    @JvmStatic
    fun isLikeDisabled(data: NewsRoomInfoData?): Boolean {
        return data?.accessInfo?.disable_like == 1
    }

    @JvmStatic
    fun isPopularityDisabled(data: NewsRoomInfoData?): Boolean {
        return data?.accessInfo?.disable_popularity == 1
    }

    @JvmStatic
    fun isShareDisabled(data: NewsRoomInfoData?): Boolean {
        return data?.accessInfo?.disable_share == 1
    }

    @JvmStatic
    fun setShareDisabled(data: NewsRoomInfoData?, disabled: Boolean) {
        data?.accessInfo?.disable_share = if (disabled) 1 else 0
    }

    @JvmStatic
    fun getLikeCount(data: NewsRoomInfoData?): Long {
        return data?.roomInfo?.like_count ?: 0
    }

    @JvmStatic
    fun getLikeIconDark(data: NewsRoomInfoData?): String? {
        return data?.roomInfo?.like_icon_dark
    }

    @JvmStatic
    fun getPopularity(data: NewsRoomInfoData?): Long {
        return data?.roomInfo?.popularity ?: 0
    }

    @JvmStatic
    fun getSharePage(data: NewsRoomInfoData?): String? {
        return data?.baseInfo?.share_page
    }

    /**
     * Looks up the "1:1" entry of the icons map; a missing key or missing room info yields "".
     */
    @JvmStatic
    fun getSquareIcon(data: NewsRoomInfoData?): String {
        return data?.roomInfo?.icons?.get("1:1") ?: ""
    }

    @JvmStatic
    fun getRoomTitle(data: NewsRoomInfoData?): String {
        return data?.roomInfo?.roomTitle ?: ""
    }

    @JvmStatic
    fun getRoomDescribe(data: NewsRoomInfoData?): String {
        return data?.roomInfo?.describe ?: ""
    }

    @JvmStatic
    fun getIcon16x9(data: NewsRoomInfoData?): String {
        return data?.roomInfo?.icons?.get("16:9") ?: ""
    }

    /**
     * With no tab list, a new empty ArrayList is returned on each call, so callers never share a
     * fallback list.
     */
    @JvmStatic
    fun getTabs(data: NewsRoomInfoData?): List<RoomTabInfo> {
        return data?.roomInfo?.tabs ?: ArrayList()
    }

    /**
     * Only the first pendant entry is checked; later entries do not affect top or bottom
     * placement.
     */
    @JvmStatic
    fun isPendantTop(data: NewsRoomInfoData?): Boolean {
        return data?.roomInfo?.pendant?.firstOrNull()?.position ==
            RoomPendantInfo.PendantPosition.TOP.position
    }

    @JvmStatic
    fun isPendantBottom(data: NewsRoomInfoData?): Boolean {
        return data?.roomInfo?.pendant?.firstOrNull()?.position ==
            RoomPendantInfo.PendantPosition.BOTTOM.position
    }

    @JvmStatic
    fun getVote(data: NewsRoomInfoData?): Vote? {
        return data?.roomInfo?.vote
    }

    @JvmStatic
    fun hasVote(data: NewsRoomInfoData?): Boolean {
        return data?.roomInfo?.vote?.id?.isNotEmpty() == true && data.roomInfo.vote != null
    }

    /**
     * The extraInfo value is used only when it is a String; a value of any other type, or no
     * value, gives defChannelId.
     */
    @JvmStatic
    fun getChannelId(data: NewsRoomInfoData?, defChannelId: String): String {
        val id = data?.extraInfo?.get("key_channel_id")
        return if (id is String) id else defChannelId
    }

    /**
     * Returns the index of the first tab whose tab_code equals code, or -1 when none matches or
     * the tabs are missing.
     */
    @JvmStatic
    fun getTabIndex(data: NewsRoomInfoData?, code: String): Int {
        data?.roomInfo?.tabs?.forEachIndexed { index, roomTabInfo ->
            if (roomTabInfo.tab_code == code) {
                return index
            }
        }
        return -1
    }

    @JvmStatic
    fun getTabBackgroundPic(data: NewsRoomInfoData?, code: String): String {
        return data?.roomInfo?.tabs?.find { code == it.tab_code }?.background_pic ?: ""
    }

    /**
     * With no tab list this returns 0, but with a list that has no tab whose is_default is 1 it
     * returns -1, so callers must handle both results.
     */
    @JvmStatic
    fun getDefaultTabIndex(data: NewsRoomInfoData?): Int {
        val tabs = data?.roomInfo?.tabs ?: return 0
        var defIndex = 0
        tabs.forEach {
            if (it.is_default == 1) {
                return defIndex
            }
            ++defIndex
        }
        return -1
    }

    @JvmStatic
    fun getDefaultTabCode(data: NewsRoomInfoData?): String {
        return data?.roomInfo?.tabs?.find { it.is_default == 1 }?.tab_code ?: ""
    }

    @JvmStatic
    fun isMatch(data: NewsRoomInfoData?): Boolean = data?.baseInfo?.is_match == 1

    @JvmStatic
    fun isPersonalLive(data: NewsRoomInfoData?): Boolean {
        return data?.baseInfo?.live_type == LiveType.PERSONAL_LIVE.type
    }

    //个人直播间已结束
    @JvmStatic
    fun isPersonalLiveEnded(data: NewsRoomInfoData?): Boolean {
        return isPersonalLive(data) && isEnded(data)
    }

    /**
     * Not the negation of isPersonalLive: when live_type is missing both methods return false, so
     * isMatchNotPersonal also needs a known live_type.
     */
    @JvmStatic
    fun isNotPersonalLive(data: NewsRoomInfoData?): Boolean {
        val liveType = data?.baseInfo?.live_type
        return liveType != null && liveType != LiveType.PERSONAL_LIVE.type
    }

    @JvmStatic
    fun isPicTextLive(data: NewsRoomInfoData?): Boolean {
        return data?.baseInfo?.live_type == LiveType.PIC_TEXT_LIVE.type
    }

    @JvmStatic
    fun isMatchNotPersonal(data: NewsRoomInfoData?): Boolean {
        return isNotPersonalLive(data) && isMatch(data)
    }

    /**
     * True only for a picture-and-text room whose match_type is 1.
     */
    @JvmStatic
    fun isPicTextMatch(data: NewsRoomInfoData?): Boolean {
        return (isPicTextLive(data) && data?.baseInfo?.match_type == 1)
    }

    @JvmStatic
    fun hasCollectionTab(data: NewsRoomInfoData?): Boolean {
        return ((data?.roomInfo?.tabs?.indexOfFirst {
            it.tab_code == "collection"
        } ?: -1) != -1)
    }

    /**
     * indexOfFirst gives -1 when no tab has the "collection" code; getDefaultTabIndex is reached
     * only when the tab list itself is missing, and then returns 0.
     */
    @JvmStatic
    fun getCollectionTabIndex(data: NewsRoomInfoData?): Int {
        return data?.roomInfo?.tabs?.indexOfFirst {
            it.tab_code == "collection"
        } ?: getDefaultTabIndex(data)
    }

    /**
     * Same lookup for the "playback_detail" tab: -1 when absent from a present list, 0 when there
     * is no list.
     */
    @JvmStatic
    fun getPlaybackDetailTabIndex(data: NewsRoomInfoData?): Int {
        return data?.roomInfo?.tabs?.indexOfFirst {
            it.tab_code == "playback_detail"
        } ?: getDefaultTabIndex(data)
    }

    /**
     * Both tabs must be present; their order in the list does not matter.
     */
    @JvmStatic
    fun hasPlaybackAndCollectionTab(data: NewsRoomInfoData?): Boolean {
        val playbackIndex = data?.roomInfo?.tabs?.indexOfFirst {
            it.tab_code == "playback_detail"
        } ?: -1
        val collectionIndex = data?.roomInfo?.tabs?.indexOfFirst {
            it.tab_code == "collection"
        } ?: -1
        return playbackIndex != -1 && collectionIndex != -1
    }

    @JvmStatic
    fun isPayingContentAllowed(data: NewsRoomInfoData?): Boolean {
        return data?.anchorInfo?.payingContentAccess == 1
    }

    @JvmStatic
    fun getAnchorSuid(data: NewsRoomInfoData?): String {
        return data?.anchorInfo?.suid ?: ""
    }

    /**
     * Sets the shared sForceFlag, which affects isPlaybackAllowed for every room checked
     * afterwards.
     */
    @JvmStatic
    fun setForceFlag(flag: Boolean) {
        sForceFlag = flag
    }

    /**
     * Leaves the target untouched when roomInfo is missing; icon16x9 receives the "16:9" map
     * entry, which may be null.
     */
    @JvmStatic
    fun copyRoomInfo(data: NewsRoomInfoData, roomInfo: RoomDetail) {
        data.roomInfo ?: return
        roomInfo.roomId = data.roomInfo.roomId
        roomInfo.roomTitle = data.roomInfo.roomTitle
        roomInfo.icon16x9 = data.roomInfo.icons["16:9"]
        roomInfo.programId = data.roomInfo.program_id
    }

    /**
     * Translates raw liveStatus into the program model's own values: 1 gives 3, 2 gives 4, 7 gives
     * 2. Any other status leaves programInfo.liveStatus as it was.
     */
    @JvmStatic
    fun copyProgramInfo(data: NewsRoomInfoData, programInfo: ProgramDetail) {
        data.roomInfo ?: return
        programInfo.programId = data.roomInfo.program_id
        when (data.roomInfo.liveStatus) {
            1 -> programInfo.liveStatus = 3
            2 -> programInfo.liveStatus = 4
            7 -> programInfo.liveStatus = 2
        }
    }

    /**
     * Copies uid, nickname, icon and suid into the room service AnchorDetail, or nothing when
     * anchorInfo is missing.
     */
    @JvmStatic
    fun copyAnchorInfo(data: NewsRoomInfoData, anchorInfo: AnchorDetail) {
        data.anchorInfo ?: return
        anchorInfo.liveUid = data.anchorInfo.liveUid
        anchorInfo.nickname = data.anchorInfo.nickname
        anchorInfo.icon = data.anchorInfo.icon
        anchorInfo.suid = data.anchorInfo.suid
    }

    @JvmStatic
    fun copyAnchorInfo(data: NewsRoomInfoData, anchorInfo: com.tencent.ilivesdk.roomservice_interface.model.AnchorInfo) {
        // The same copy into the room service's AnchorInfo (uid, nick, head url, business uid).
        data.anchorInfo ?: return
        anchorInfo.uid = data.anchorInfo.liveUid
        anchorInfo.nick = data.anchorInfo.nickname
        anchorInfo.headUrl = data.anchorInfo.icon
        anchorInfo.businessUid = data.anchorInfo.suid
    }

}

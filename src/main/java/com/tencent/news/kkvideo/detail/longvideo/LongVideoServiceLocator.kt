/*
 * Gives typed, nullable access to services held by the ServiceRegistry base class for one long
 * video page, so callers such as LongVideoPageParams can hold a single locator and fetch the
 * playlist, player, lifecycle dispatcher, TV and IP models, string holder and others by type.
 * Every getter looks the service up by its Class on each read, with no caching here, unless a
 * redirector for class id 16254 is present.
 */
package com.tencent.news.kkvideo.detail.longvideo

import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.kkvideo.detail.longvideo.ip.IpSeasonModel as IpController
import com.tencent.news.kkvideo.detail.longvideo.ip.model.IpSeasonLoader
import com.tencent.news.kkvideo.detail.longvideo.ip.model.IpSeasonModel
import com.tencent.news.kkvideo.detail.longvideo.player.LongVideoPlayList
import com.tencent.news.kkvideo.detail.longvideo.report.SeasonExposureReporter
import com.tencent.news.kkvideo.detail.longvideo.tv.TvLongVideoState
import com.tencent.news.kkvideo.detail.longvideo.tv.model.TvDetailModel
import com.tencent.news.qnplayer.VideoPlayer
import com.tencent.news.ui.listitem.ServiceRegistry
import com.tencent.news.ui.slidingout.SlidingControl

/**
 * Typed accessors for the services registered on a long video page.
 * Every accessor may be taken over by a hotfix patch redirector.
 */
class LongVideoServiceLocator : ServiceRegistry() {
    /**
     * The redirect runs after the ServiceRegistry constructor, and nothing is registered here, so
     * what the getters find depends on what was put into the base registry.
     */
    init {
        val redirector = PatchRedirectCenter.getRedirector(16254, 1)
        if (redirector != null) {
            redirector.redirect(1, this)
        }
    }

    /**
     * Each getter uses its own method index (2 to 14, with 1 for the constructor) and casts a
     * redirected result with as T?, so null passes through while a value of another type throws
     * ClassCastException.
     */
    val playList: LongVideoPlayList?
        get() {
            val redirector = PatchRedirectCenter.getRedirector(16254, 5)
            return if (redirector != null) {
                redirector.redirect(5, this) as LongVideoPlayList?
            } else getService(LongVideoPlayList::class.java)
        }

    val reportService: SeasonExposureReporter?
        get() {
            val redirector = PatchRedirectCenter.getRedirector(16254, 11)
            return if (redirector != null) {
                redirector.redirect(11, this) as SeasonExposureReporter?
            } else getService(SeasonExposureReporter::class.java)
        }

    val playerService: VideoPlayer?
        get() {
            val redirector = PatchRedirectCenter.getRedirector(16254, 4)
            return if (redirector != null) {
                redirector.redirect(4, this) as VideoPlayer?
            } else getService(VideoPlayer::class.java)
        }
    /**
     * Returns the PageLifecycleDispatcher that forwards page events to its listeners, if one is
     * registered under that class.
     */
    val pageLifecycleService: PageLifecycleDispatcher?
        get() {
            val redirector = PatchRedirectCenter.getRedirector(16254, 3)
            return if (redirector != null) {
                redirector.redirect(3, this) as PageLifecycleDispatcher?
            } else getService(PageLifecycleDispatcher::class.java)
        }
    val tvService: TvLongVideoState?
        get() {
            val redirector = PatchRedirectCenter.getRedirector(16254, 14)
            return if (redirector != null) {
                redirector.redirect(14, this) as TvLongVideoState?
            } else getService(TvLongVideoState::class.java)
        }
    val tvModelService: TvDetailModel?
        get() {
            val redirector = PatchRedirectCenter.getRedirector(16254, 10)
            return if (redirector != null) {
                redirector.redirect(10, this) as TvDetailModel?
            } else getService(TvDetailModel::class.java)
        }
    /**
     * The lookup key is the PlaylistListener class, so the property name plays no part in which
     * object is returned.
     */
    val detailHelper: PlaylistListener?
        get() {
            val redirector = PatchRedirectCenter.getRedirector(16254, 13)
            return if (redirector != null) {
                redirector.redirect(13, this) as PlaylistListener?
            } else getService(PlaylistListener::class.java)
        }
    /**
     * IpController is an import alias for ip.IpSeasonModel, so this looks up that class, a
     * different type from the ip.model.IpSeasonModel returned by ipModelService.
     */
    val ipController: IpController?
        get() {
            val redirector = PatchRedirectCenter.getRedirector(16254, 7)
            return if (redirector != null) {
                redirector.redirect(7, this) as IpController?
            } else getService(IpController::class.java)
        }
    /**
     * Internal, so only code in the same module can read it; its key is ip.model.IpSeasonModel,
     * not the aliased ip.IpSeasonModel used by ipController.
     */
    internal val ipModelService: IpSeasonModel?
        get() {
            val redirector = PatchRedirectCenter.getRedirector(16254, 8)
            return if (redirector != null) {
                redirector.redirect(8, this) as IpSeasonModel?
            } else getService(IpSeasonModel::class.java)
        }
    val ipModel: IpSeasonLoader?
        get() {
            val redirector = PatchRedirectCenter.getRedirector(16254, 9)
            return if (redirector != null) {
                redirector.redirect(9, this) as IpSeasonLoader?
            } else getService(IpSeasonLoader::class.java)
        }
    val slidingOutService: SlidingControl?
        get() {
            val redirector = PatchRedirectCenter.getRedirector(16254, 2)
            return if (redirector != null) {
                redirector.redirect(2, this) as SlidingControl?
            } else getService(SlidingControl::class.java)
        }
    /**
     * Keyed by LongVideoDataSource, whatever the property name suggests.
     */
    val detailModel: LongVideoDataSource?
        get() {
            val redirector = PatchRedirectCenter.getRedirector(16254, 6)
            return if (redirector != null) {
                redirector.redirect(6, this) as LongVideoDataSource?
            } else getService(LongVideoDataSource::class.java)
        }
    /**
     * Returns the shared MutableStringHolder, so a value set through it is seen by every reader
     * that fetches the holder from this locator.
     */
    val stringHolder: MutableStringHolder?
        get() {
            val redirector = PatchRedirectCenter.getRedirector(16254, 12)
            return if (redirector != null) {
                redirector.redirect(12, this) as MutableStringHolder?
            } else getService(MutableStringHolder::class.java)
        }
}

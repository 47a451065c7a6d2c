/*
 * Backs a download debug page: it merges the repository's live task list into the page's items and
 * exposes actions that start, pause, resume, delete, query and play downloads by vid. The
 * repository is built from the injected factory with viewModelScope, and each action launches a
 * coroutine in that scope. State holds two lists: downloadList, the page's items, and
 * downloadTasks, the repository's tasks. Actions look up an item's vid in downloadTasks, so they
 * act on whatever snapshot the init collector last wrote.
 */
package com.tencent.news.kkvideo.detail.longvideo.download.presentation

import android.content.Context
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.hilt.HiltMavericksViewModelFactory
import com.tencent.news.kkvideo.detail.longvideo.download.datarepo.DownloadItem
import com.tencent.news.kkvideo.detail.longvideo.download.datarepo.VideoDownloadRepository
import com.tencent.news.kkvideo.detail.longvideo.download.datasource.dao.DownloadStatus
import com.tencent.news.kkvideo.detail.longvideo.download.datasource.download.VideoDownloadParams
import com.tencent.news.kkvideo.detail.longvideo.download.domain.PlayOfflineVideoUseCase
import com.tencent.news.model.GsonProvider
import com.tencent.news.utils.tip.ToastHelper2
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class VideoDownloadDebugViewModel @AssistedInject constructor(
    @Assisted state: VideoDownloadPageState,
    factory: VideoDownloadRepository.RepositoryFactory
) : MavericksViewModel<VideoDownloadPageState>(state) {
    /**
     * Lets Mavericks create this view model through the Hilt assisted factory, which supplies the
     * initial page state.
     */
    companion object : MavericksViewModelFactory<VideoDownloadDebugViewModel, VideoDownloadPageState> by HiltMavericksViewModelFactory<VideoDownloadDebugViewModel, VideoDownloadPageState>(
        VideoDownloadDebugViewModel::class.java
    )
    private val repository = factory.create(viewModelScope)
    init {
        viewModelScope.launch {
            // Each emission replaces downloadTasks and rewrites progress and status text only for
            // items whose vid has a task; other items stay as they were. A null value is treated
            // as an empty list.
            repository.getAllTaskFlow().execute {
                copy(
                    downloadTasks = it.invoke() ?: emptyList(),
                    downloadList = downloadList.map { item ->
                        val target = (it.invoke() ?: emptyList())
                            .find {
                                it.videoInfo.vid == item.vid
                            }

                        if (target == null) {
                            item
                        } else {
                            // The percentage is playable seconds over total seconds, and a zero
                            // total yields 0 instead of dividing by zero. For example, 30 of 120
                            // seconds with 52428800 total bytes gives "25.00%, 50M", because the
                            // megabyte count is truncated by integer division.
                            val progressRadio = if (target.videoInfo.totalSecond==0L) 0F else target.progressInfo.playableSeconds * 100f / target.videoInfo.totalSecond
                            val progressText = "下载进度：%.2f%%, %dM".format(progressRadio, target.progressInfo.totalBytes/1024/1024)
                            val downloadText = "${target.progressInfo.downloadNormalSpeedKb}KB/${target.progressInfo.downloadAccelerateSpeedKb}KB"
                            // Without an error the status ends in the normal and accelerated
                            // speeds, such as ": 120KB/0KB". With an error, the code and message
                            // replace the speeds, and a null message shows as empty.
                            val errorText = if (target.errMsg == null) ": $downloadText" else ", ${target.errMsg.code}/${target.errMsg.msg ?: ""}"
                            val status = target.downloadStatus.title + errorText
                            item.copy(progress = progressText, status = status)
                        }
                    }
                )
            }
        }
    }

    /**
     * Starts only items that have no task yet, with mobile-network download turned off.
     */
    fun downloadAll() {
        withState {
            it.downloadList
                .filter { item -> it.downloadTasks.none { it.videoInfo.vid == item.vid } }
                .forEach {
                    download(it,false)
                }
        }
    }

    /**
     * The result comes straight from repository.isInterruptForNet().
     */
    suspend fun isAllDownloaded(): Boolean {
        return repository.isInterruptForNet()
    }

    fun download(item: DownloadItem, enableMobileNetDownload: Boolean) {
        withState {
            viewModelScope.launch {
                val target = it.downloadTasks.find { it.videoInfo.vid == item.vid }
                // Acts as a toggle: a downloading task is stopped and a completed one only shows a
                // toast. Anything else, including no task at all, starts a fresh download with a
                // null lid and an empty title.
                if (target != null && target.downloadStatus == DownloadStatus.DOWNLOADING) {
                    ToastHelper2.getInstance()
                        .showQuiet("该视频正在缓存中，即将暂停")
                    repository.stopByVid(item.vid)
                } else if (target != null && target.downloadStatus == DownloadStatus.COMPLETED) {
                    ToastHelper2.getInstance().showQuiet("该视频已缓存")
                } else {
                    repository.start(
                        VideoDownloadParams(
                            vid = item.vid,
                            definition = item.definition,
                            cid = item.cid,
                            lid = null,
                            payStatus = item.payStatus,
                            title = "",
                            totalSeconds = item.totalSeconds
                        ).apply { this.enableMobileNetDownload = enableMobileNetDownload }
                    )
                }
            }
        }
    }

    fun pause(item: DownloadItem): Job {
        return viewModelScope.launch {
            repository.stopByVid(item.vid)
        }
    }

    fun resume(item: DownloadItem): Job {
        return viewModelScope.launch {
            repository.resumeByVid(item.vid)
        }
    }

    fun resumeAll(): Job {
        return viewModelScope.launch {
            // enableMobileNetDownload runs before resumeAll because it is awaited first inside the
            // same coroutine.
            repository.enableMobileNetDownload(true)
            repository.resumeAll()
        }
    }

    fun delete(item: DownloadItem): Job {
        return viewModelScope.launch {
            viewModelScope.launch {
                setState {
                    // Removes the item and appends a copy with cleared progress and a deleted
                    // status, so it moves to the end of the list. The page updates before the
                    // repository deletion runs.
                    copy(downloadList = downloadList - item + item.copy(progress = "", status = "已删除"))
                }
                repository.deleteByVid(item.vid)
            }
        }
    }

    fun queryAll(): Job {
        return viewModelScope.launch {
            repository.getAllTaskFlow().execute {
                // Serializes the whole task list to JSON for display, or an empty string while no
                // value is available.
                copy(tasksDesc = it()?.let { list -> GsonProvider.getGsonInstance().toJson(list) } ?: "")
            }
        }
    }

    fun play(context: Context, item: DownloadItem, i: Int): Job {
        return viewModelScope.launch {
            // Does nothing when the repository returns no task for this vid.
            val task = repository.getTasksByVid(listOf(item.vid)) ?: return@launch
            PlayOfflineVideoUseCase(repository = repository).playVideo(context, task)
        }
    }
}

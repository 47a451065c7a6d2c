package com.tencent.news.forceupdate

/**
 * Stage of the forced-update download shown on the update button.
 */
enum class State {
    ReadyDownload,
    Downloading,
    ReadyInstall,
    Retry,
}

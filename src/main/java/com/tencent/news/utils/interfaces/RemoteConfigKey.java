package com.tencent.news.utils.interfaces;

/**
 * Keys of the remote config values that the utils layer reads through AppConfig; the app side
 * (RemoteConfigValues) maps each key to its field of the remote config.
 */
public enum RemoteConfigKey {
    enableDetailShowTopicMark,
    closeBreakLine,
    show24HourBlueTag,
    enableDiffusion,
    commentBucketId,
    is_hot_module_user_package,
    history_placeholder_url,
    history_placeholder_url_night,
    newsMarkMsg,
    subMenuAutoRefreshTime,
    proSubMenuAutoRefreshTime,
    disableMobHtml,
    disableMobTag,
    itemExposeMaxNum,
    itemExposeSize,
}

package com.tencent.ams.fusion.widget.downloadcard;

/**
 * The app a download card offers, as handed to the card's content views (setDownloadInfo).
 */
public class DownloadInfo {
}

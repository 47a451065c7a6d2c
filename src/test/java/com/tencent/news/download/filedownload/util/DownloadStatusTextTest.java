package com.tencent.news.download.filedownload.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class DownloadStatusTextTest {

    @Test
    public void knownDownloadStatesHaveTheirLabels() {
        assertEquals("下载中", DownloadStatusText.getStatusText(774));
        assertEquals("下载完成", DownloadStatusText.getStatusText(772));
        assertEquals("本地已安装且有新版本", DownloadStatusText.getStatusText(773));
        assertEquals("网络错误/下载错误", DownloadStatusText.getStatusText(776));
    }

    @Test
    public void unknownStateFallsBackToTheNumber() {
        assertEquals("768", DownloadStatusText.getStatusText(768));
        assertEquals("-1", DownloadStatusText.getStatusText(-1));
    }
}

/*
 * Maps a numeric download/install status code to a fixed Chinese label. When PatchRedirectCenter
 * returns a redirector for this method, the redirector's result is returned instead.
 */
package com.tencent.news.download.filedownload.util;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class DownloadStatusText {
    public static String getStatusText(int queryStatus) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25291, (short) 2);
        if (redirector != null) {
            return (String) redirector.redirect((short) 2, new Object[]{Integer.valueOf(queryStatus)});
        }
        // The codes 769 through 777 each get their own label. Because every check returns at once
        // and the values differ, the order of the checks does not matter.
        if (queryStatus == 769) {
            return "本地没安装且未下载";
        }
        if (queryStatus == 770) {
            return "未下载完成,下载出错";
        }
        if (queryStatus == 771) {
            return "本地已安装";
        }
        if (queryStatus == 772) {
            return "下载完成";
        }
        if (queryStatus == 773) {
            return "本地已安装且有新版本";
        }
        if (queryStatus == 774) {
            return "下载中";
        }
        if (queryStatus == 775) {
            return "等待";
        }
        if (queryStatus == 776) {
            return "网络错误/下载错误";
        }
        if (queryStatus == 777) {
            return "开始下载";
        }
        // Any other code falls back to its decimal text, so 778 yields "778" and never null.
        return "" + queryStatus;
    }
}

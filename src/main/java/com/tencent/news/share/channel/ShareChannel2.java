/*
 * Base for the share channels. Subclasses override isAvailable() and share(), and some call
 * share() here for content types they do not handle. Here the base reports unavailable, and its
 * share() returns whatever rejectUnsupported() reports after that method logs the content's class
 * name. toShareUri() turns a local file path into a FileProvider content URI and grants two
 * external packages permission to read it.
 */
package com.tencent.news.share.channel;

import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.share.content.ShareContentObj;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.LogUtils;
import com.tencent.news.utils.io.StoragePaths;

import java.io.File;

/**
 * 渠道处理器
 *
 */


public class ShareChannel2 {

    public ShareChannel2() {
        // Each method first asks PatchRedirectCenter for a redirector keyed by this class's id and
        // a per-method index. When one exists, the call and its result go to the redirector and
        // the local body is skipped. The subclasses follow the same pattern with their own ids.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35297, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    /**
     * 检查渠道是否可供使用
     * 即是否安装了对应的平台, 例如微信分享就要检查是否安装了微信
     *
     * @return 是否可使用
     */
    public boolean isAvailable() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35297, (short) 2);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 2, this);
        }
        return false;
    }

    /**
     * 开始分享
     *
     * @param contentObj 分享内容
     * @return 是否分享成功
     */
    public boolean share(final ShareContentObj contentObj) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35297, (short) 3);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 3, this, contentObj);
        }
        if (rejectUnsupported(contentObj)) {
            return true;
        }
        return false;
    }

    /**
     * 处理当前渠道不支持的分享内容
     *
     * @param contentObj 分享内容
     * @return 是否不支持
     */
    public boolean rejectUnsupported(final ShareContentObj contentObj) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35297, (short) 4);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 4, this, contentObj);
        }
        // contentObj must be non-null here because getClass() is called on it. The mail and QQ
        // share() methods check for null before they reach this fallback.
        LogUtils.logWarn("ShareChannel", "Channel Cannot Handle ShareContentObj: " + contentObj.getClass().getSimpleName());
        return false;
    }

    /**
     * 将特定路径转换为可以供外部应用使用的路径
     * 通过 FileProvider 生成 Uri，并授权微信与企业微信读取
     *
     * @param pathStr 文件路径
     * @return 可供外部使用的 Uri 字符串，无法生成时返回原路径
     */
    public String toShareUri(final String pathStr) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35297, (short) 5);
        if (redirector != null) {
            return (String) redirector.redirect((short) 5, this, pathStr);
        }
        File file = new File(pathStr);
        // Needs a FileProvider registered under the authority StoragePaths.shareFileProvider whose
        // configured paths cover the file. Read access is then granted to each of the two packages
        // below.
        Uri toShareUri = FileProvider.getUriForFile(
                AppUtil.getGlobalApplication(), StoragePaths.shareFileProvider, file);

        AppUtil.getGlobalApplication().grantUriPermission(
                "com.tencent.mm", toShareUri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
        AppUtil.getGlobalApplication().grantUriPermission(
                "com.tencent.wework", toShareUri, Intent.FLAG_GRANT_READ_URI_PERMISSION);

        if (toShareUri != null) {
            return toShareUri.toString();
        }
        return pathStr;
    }
}

/*
 * Lets a user send one news Item, serialized to JSON, to WeChat, QQ or enterprise WeChat from a
 * chooser dialog. showShareDialog offers two or three options depending on whether enterprise
 * WeChat is installed. onShareOptionSelected maps the chosen index to one of the three share
 * methods. Each share method writes the item to one fixed file via saveItemToFile and then sends
 * that file. The WeChat and QQ paths write and send on the I/O thread pool, while the enterprise
 * path writes on the calling thread. Every share overwrites the same file, so a later share
 * replaces what an earlier one wrote.
 */
package com.tencent.news.utilshelper;

import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.GsonProvider;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.oauth.wxapi.WxApiHolder;
import com.tencent.news.share.content.LogFileShareObj;
import com.tencent.news.share.entry.WeixinShareEntry;
import com.tencent.news.share.entry.WorkWxShareEntry;
import com.tencent.news.share.entry.WorkWxShareHandler;
import com.tencent.news.share.utils.ShareUtil;
import com.tencent.news.startup.utils.SchemeFromHolder;
import com.tencent.news.task.NamedPriorityTask;
import com.tencent.news.task.threadpool.IoThreadPool;
import com.tencent.news.utils.file.FileUtil2;
import com.tencent.news.utils.io.CacheDirs;
import com.tencent.news.utils.io.StoragePaths;
import com.tencent.news.utils.tip.ToastHelper2;
import com.tencent.news.utils.view.DialogBuilder;

import java.io.File;

public class ItemShareHelper {
    public ItemShareHelper() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28309, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    public void showShareDialog(final Context context, final Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28309, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, item);
            return;
        }
        // Label order fixes the index handled later: 0 is WeChat, 1 is QQ, 2 is enterprise WeChat.
        // The third label appears only when that client is installed, so index 2 arrives only
        // then.
        String[] strArr = WorkWxShareHandler.isWeWorkInstalled() ? new String[]{"发送日志到微信", "发送日志到QQ", "发送日志到企业微信"} : new String[]{"发送日志到微信", "发送日志到QQ"};
        // The click listener captures context and item, so the chosen share acts on the item
        // passed to this call.
        DialogBuilder.createDialogBuilder(context).setTitle("发送Item")
                .setItems(strArr, (dialogInterface, i) -> onShareOptionSelected(context, item, dialogInterface, i)).show();
    }

    private void onShareOptionSelected(Context context, Item item, DialogInterface dialogInterface, int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28309, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, context, item, dialogInterface, Integer.valueOf(i));
        } else if (i != 0) {
            if (i != 1) {
                if (i != 2) {
                    return;
                }
                shareItemToEnterpriseWeixin(context, item);
                return;
            }
            shareItemToQQ(context, item);
        } else {
            shareItemToWeixin(context, item);
        }
    }

    public final void shareItemToWeixin(final Context context, final Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28309, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, context, item);
            return;
        }
        // If WeChat is not installed, a toast is shown and no file is written.
        if (!WxApiHolder.isWxInstalled()) {
            ToastHelper2.getInstance().showIfEnabled("对不起，您尚未安装微信客户端");
            return;
        }
        // Set on the calling thread before the background task is queued.
        SchemeFromHolder.setSchemeFrom("share");
        NamedPriorityTask namedPriorityTask = new NamedPriorityTask() {
            {
                IPatchRedirector taskRedirector = PatchRedirectCenter.getRedirector(28308, (short) 1);
                if (taskRedirector != null) {
                    taskRedirector.redirect((short) 1, this, ItemShareHelper.this, item, context);
                }
            }

            @Override
            public void run() {
                IPatchRedirector taskRedirector = PatchRedirectCenter.getRedirector(28308, (short) 2);
                if (taskRedirector != null) {
                    taskRedirector.redirect((short) 2, this);
                    return;
                }
                // Serializes and writes the item on the pool thread, then sends the file, named
                // "qqnews-item.txt", to a WeChat friend from that same thread.
                File itemFile = ItemShareHelper.getItemFile(ItemShareHelper.this, item);
                LogFileShareObj logFileShareObj = new LogFileShareObj("qqnews-item.txt", "上传item.txt", itemFile);
                WeixinShareEntry.shareToFriend(context, logFileShareObj, null);
            }
        };
        // Queued rather than run inline, so JSON serialization and the file write happen off the
        // caller's thread.
        IoThreadPool.getInstance().execute(namedPriorityTask);
    }

    public final void shareItemToQQ(final Context context, final Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28309, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, context, item);
            return;
        }
        // When QQ sharing is unavailable this returns with no toast, unlike the WeChat and
        // enterprise paths.
        if (!ShareUtil.isQQShareAvailable()) {
            return;
        }
        NamedPriorityTask namedPriorityTask = new NamedPriorityTask() {
            {
                IPatchRedirector taskRedirector = PatchRedirectCenter.getRedirector(28307, (short) 1);
                if (taskRedirector != null) {
                    taskRedirector.redirect((short) 1, this, ItemShareHelper.this, item, context);
                }
            }

            @Override
            public void run() {
                IPatchRedirector taskRedirector = PatchRedirectCenter.getRedirector(28307, (short) 2);
                if (taskRedirector != null) {
                    taskRedirector.redirect((short) 2, this);
                    return;
                }
                // Any failure, whether from writing the file, building the URI or starting the
                // activity, is caught and dropped, so the user sees nothing.
                try {
                    File itemFile = ItemShareHelper.getItemFile(ItemShareHelper.this, item);
                    Intent intent = new Intent("android.intent.action.SEND");
                    // Names a fixed QQ activity explicitly, so no app chooser is shown.
                    intent.setComponent(new ComponentName("com.tencent.mobileqq", "com.tencent.mobileqq.activity.JumpActivity"));
                    intent.putExtra("android.intent.extra.STREAM", Build.VERSION.SDK_INT >= 24 ? FileProvider.getUriForFile(context, StoragePaths.takePhotoFileProvider, itemFile) : Uri.fromFile(itemFile));
                    intent.setType("*/*");
                    context.startActivity(intent);
                } catch (Throwable unused) {
                }
            }
        };
        IoThreadPool.getInstance().execute(namedPriorityTask);
    }

    public final void shareItemToEnterpriseWeixin(Context context, Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28309, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, context, item);
            return;
        }
        if (!WorkWxShareHandler.isWeWorkInstalled()) {
            ToastHelper2.getInstance().showIfEnabled("对不起，您尚未安装企业微信客户端");
            return;
        }
        // Unlike the other two paths, the file is written synchronously on the calling thread
        // before sharing starts.
        File saveItemToFile = saveItemToFile(item);
        WorkWxShareEntry.share(context, new LogFileShareObj("qqnews-item.txt", "上传item.txt", saveItemToFile));
    }

    public final File saveItemToFile(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28309, (short) 7);
        if (redirector != null) {
            return (File) redirector.redirect((short) 7, this, item);
        }
        // Uses the shared Gson instance. The path is resolved twice, once for the write and once
        // for the returned File, and both calls give the same fixed path.
        String json = GsonProvider.getGsonInstance().toJson(item);
        FileUtil2.writeText(getItemFilePath(), json, false);
        return new File(getItemFilePath());
    }

    public final String getItemFilePath() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28309, (short) 6);
        if (redirector != null) {
            return (String) redirector.redirect((short) 6, this);
        }
        // Fixed path under the data root: items/qqnews-item.txt.
        return CacheDirs.getDataDir().addSegment("items").addFilePart("qqnews-item.txt").getPath();
    }

    /**
     * Static bridge that lets the anonymous tasks call saveItemToFile on the outer helper.
     */
    public static File getItemFile(ItemShareHelper itemShareHelper, Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28309, (short) 9);
        if (redirector != null) {
            return (File) redirector.redirect((short) 9, itemShareHelper, item);
        }
        return itemShareHelper.saveItemToFile(item);
    }
}

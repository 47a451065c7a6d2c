/*
 * Describes one launcher shortcut as a serializable record with public fields, and turns it into
 * an Android ShortcutInfo on demand. Callers fill the fields and may call isSafety to spot records
 * with missing text, id or intent data. convertToShortcutInfo then returns null when enable is
 * false, and otherwise builds the ShortcutInfo with an icon from getIcon and an Intent from
 * getIntent. Each method first asks PatchRedirectCenter for a redirector keyed by a class id and a
 * method index, and when one exists it returns that result instead. The nested IntentInfo holds
 * the action and URI string and defaults the action to ACTION_VIEW.
 */
package com.tencent.news.shortcuts;

import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.Icon;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.RequiresApi;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.job.image.ImageLoader;
import com.tencent.news.model.pojo.ImageType;
import com.tencent.news.res.ResIdsTertiary;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.text.StringUtil;

import java.io.Serializable;

public class ShortcutModule implements Serializable {

    // 开关
    public boolean enable;

    // 图片连接
    public String iconUrl;

    // 快捷方式ID
    public String shortcutId;

    // 快捷方式失效说明
    public String shortcutDisabledMessage;

    // 长标题
    public String shortcutLongLabel;

    // 短标题
    public String shortcutShortLabel;

    // 打开的Intent
    public IntentInfo intentInfo;

    /**
     * Unless the redirector runs, every field keeps its default: enable is false, and the strings
     * and intentInfo are null.
     */
    public ShortcutModule(){
        final IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21532, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    /**
     * Both fields may stay null; getAction supplies a fallback for action, but data has none.
     */
    public static class IntentInfo implements Serializable {
        public IntentInfo(){
            final IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21531, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this);
            }
        }

        // 默认打开：Intent.ACTION_VIEW
        public String action;

        // URI
        public String data;

        /**
         * Returns action, or Intent.ACTION_VIEW when action is null or empty; e.g. action ""
         * yields "android.intent.action.VIEW".
         */
        public String getAction() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21531, (short) 2);
            if (redirector != null) {
                return (String) redirector.redirect((short) 2, this);
            } else {
                return TextUtils.isEmpty(action) ? Intent.ACTION_VIEW : action;
            }
        }

        @Override
        public String toString() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21531, (short) 3);
            if (redirector != null) {
                return (String) redirector.redirect((short) 3, this);
            } else {
                // Prints the action through getAction, so a missing action shows as the
                // ACTION_VIEW fallback rather than null.
                return "IntentInfo{" +
                        "action='" + getAction() + '\'' +
                        ", data='" + data + '\'' +
                        '}';
            }
        }
    }

    /**
     * 安全监测
     */
    public boolean isSafety() {
        // Returns true when any of the four strings is null or empty, when intentInfo is null, or
        // when intentInfo.data is empty; e.g. a record with every text set but data "" gives true.
        // Neither enable nor iconUrl is examined.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21532, (short) 2);
        if (redirector != null) {
            return (boolean) redirector.redirect((short) 2, this);
        } else {
            return TextUtils.isEmpty(shortcutId)
                    || TextUtils.isEmpty(shortcutDisabledMessage)
                    || TextUtils.isEmpty(shortcutLongLabel)
                    || TextUtils.isEmpty(shortcutShortLabel)
                    || intentInfo == null || TextUtils.isEmpty(intentInfo.data);
        }
    }

    /**
     * 生成ShortcutInfo
     *
     * @return 为null则不需要展示
     */
    @RequiresApi(api = Build.VERSION_CODES.N_MR1)
    public ShortcutInfo convertToShortcutInfo() {
        // Only enable is checked here; isSafety is not consulted, so shortcutId, the labels and
        // intentInfo must already be set by the caller. The builder calls need API 25 (N_MR1), as
        // the annotation states.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21532, (short) 3);
        if (redirector != null) {
            return (ShortcutInfo) redirector.redirect((short) 3, this);
        } else {
            return !enable ? null
                    : new ShortcutInfo.Builder(AppUtil.getGlobalApplication(), shortcutId)
                            .setShortLabel(shortcutShortLabel)
                            .setLongLabel(shortcutLongLabel)
                            .setDisabledMessage(shortcutDisabledMessage)
                            .setIcon(getIcon())
                            .setIntent(getIntent())
                            .build();
        }
    }

    /**
     * 获取Icon
     */
    @RequiresApi(api = Build.VERSION_CODES.N_MR1)
    private Icon getIcon() {
        // Uses the loaded bitmap only when iconUrl is non-empty and loading returns a result
        // holding a non-null bitmap. Every other case, including an empty iconUrl or a failed
        // load, falls back to a bundled drawable resource from ResIdsTertiary.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21532, (short) 4);
        if (redirector != null) {
            return (Icon) redirector.redirect((short) 4, this);
        } else {
            Bitmap bitmap = null;
            if (!StringUtil.isEmpty(iconUrl)) {
                final ImageLoader.ImageResult result = ImageLoader.getInstance()
                        .loadImage(iconUrl, iconUrl, ImageType.SMALL_IMAGE, null, null);
                if (result != null && result.getBitmap() != null) {
                    bitmap = result.getBitmap();
                }
            }
            return bitmap != null ? Icon.createWithBitmap(bitmap)
                    : Icon.createWithResource(AppUtil.getGlobalApplication(), ResIdsTertiary.resId2131623936);
        }
    }

    /**
     * 获取意图
     */
    private Intent getIntent() {
        // Requires a non-null intentInfo. setPackage limits resolution of the intent to the
        // com.tencent.news package. The action comes from getAction, so an empty action becomes
        // ACTION_VIEW.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21532, (short) 5);
        if (redirector != null) {
            return (Intent) redirector.redirect((short) 5, this);
        } else {
            return new Intent()
                    .setAction(intentInfo.getAction())
                    .setData(Uri.parse(intentInfo.data))
                    .setPackage("com.tencent.news");
        }
    }

    @Override
    public String toString() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21532, (short) 6);
        if (redirector != null) {
            return (String) redirector.redirect((short) 6, this);
        } else {
            // A null intentInfo is printed as an empty string rather than "null".
            return "ShortcutModule{" +
                    "enable=" + enable +
                    ", iconUrl='" + iconUrl + '\'' +
                    ", shortcutId='" + shortcutId + '\'' +
                    ", shortcutDisabledMessage='" + shortcutDisabledMessage + '\'' +
                    ", shortcutLongLabel='" + shortcutLongLabel + '\'' +
                    ", shortcutShortLabel='" + shortcutShortLabel + '\'' +
                    ", intentInfo=" + (intentInfo == null ? "" : intentInfo.toString()) +
                    '}';
        }
    }
}

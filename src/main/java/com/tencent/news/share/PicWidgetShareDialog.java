/*
 * Share dialog controller for a picture widget. setExtraJson reads an image URL, an optional
 * in-memory bitmap and a can_share flag from the extra JSON, and these decide whether image
 * channels can be offered. buildMenu then fills shareItems with a full or reduced menu chosen by
 * shareMode. onConfirm either writes the bitmap to the share image path, handing saveAction on to
 * that save, or runs the save-image item's listener or opens the image URL. The channel checks
 * wrap the superclass's canAdd methods.
 */
package com.tencent.news.share;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.Nullable;

import com.tencent.news.job.image.utils.ImageBitmapUtils;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.res.AttrRes2;
import com.tencent.news.res.ResourceIdTable;
import com.tencent.news.share.behavior.ShareCaptureBehavior;
import com.tencent.news.share.model.ShareMenuItem;
import com.tencent.news.ui.listitem.ItemNavigator;
import com.tencent.news.utils.SLog;
import com.tencent.news.utils.file.FileUtil2;
import com.tencent.news.utils.io.StoragePaths;
import com.tencent.news.utils.text.StringUtil;

import java.io.File;
import java.io.IOException;

import org.json.JSONObject;

import rx.functions.Action1;

public class PicWidgetShareDialog extends ShareDialogController {

    /**
     * 可以分享
     */
    public boolean canShareImage;
    /**
     * Null until setExtraJson runs, then the img_url value; it is empty rather than null when the
     * key is missing, because optString returns an empty string.
     */
    public String imageUrl;
    /**
     * Bitmap behind the image channels, taken from the image cache or the JSON. It may be null,
     * and it is written to disk when an image channel is confirmed.
     */
    public Bitmap shareBitmap2;

    public PicWidgetShareDialog(Context context) {
        super(context);
    }

    @Override
    public boolean isShareBlocked() {
        // Reads shareData.imageUrl, not this class's imageUrl field; a non-blank value alone gives
        // true.
        if (!StringUtil.isBlank(shareData.imageUrl)) {
            return true;
        }
        // Otherwise true only for a loaded bitmap that has not been recycled. buildFullShareItems
        // uses this result to decide whether to add the save-image item.
        return shareBitmap2 != null && !shareBitmap2.isRecycled();
    }

    @Override
    public void onConfirm(int actionId, Action1<Boolean> saveAction) {
        // Only the image channels 64–68 and the save-image item 41 are handled. Any other id,
        // including 69, does nothing here and does not dismiss.
        switch (actionId) {
            // 图片分享渠道
            case 64:
            case 65:
            case 66:
            case 67:
            case 68:
                // Writes shareBitmap2 to the share image path without dismissing the dialog.
                saveBitmap(shareBitmap2, saveAction);
                break;
            // 保存图片
            case 41:
                ItemNavigator itemNavigator = Services.get(ItemNavigator.class);
                // A listener registered in buttonMap for this id takes priority. Only without one
                // is imageUrl opened through ItemNavigator, and that step is skipped if the
                // service is absent.
                ShareClickListener listener = buttonMap.get(actionId);
                if(listener != null){
                    listener.onClick();
                }else{
                    if (itemNavigator != null) {
                        itemNavigator.openPage(getContext(), imageUrl);
                    }
                }
                // Runs after either branch, even when nothing was opened.
                dismiss();
                break;
        }
    }

    @Override
    public boolean shouldHideFirstSet(ShareMenuItem menuItem) {
        // Image channel items 64–68 give true; every other item follows the superclass rule.
        switch (menuItem.getActionType()) {
            case 64:
            case 65:
            case 66:
            case 67:
            case 68:
                return true;
            default:
                return super.shouldHideFirstSet(menuItem);
        }
    }

    @Override
    public void buildMenu() {
        // Mode 1015 builds the reduced menu, 1009 the full menu, and any other mode the superclass
        // menu.
        if (1015 == shareMode) {
            buildReducedShareItems();
        } else if (1009 == shareMode) {
            buildFullShareItems();
        } else {
            super.buildMenu();
        }
    }

    /**
     * These availability checks delegate to the superclass; the enterprise WeChat check uses
     * canAddPosterShareBtn.
     */
    public boolean isQqFriendAvailable() {
        return canAddQqBtn();
    }

    /**
     * 是否是扫二维码
     */
    public final boolean isQrDecodeAvailable() {
        // Decides whether buildFullShareItems adds the QR item 69.
        return !StringUtil.isBlank(shareData.qrDecodeImageUrl);
    }

    public boolean isWeiboAvailable() {
        return canAddWeiboBtn();
    }

    public boolean isMomentsAvailable() {
        return canAddWeChatMomentsBtn();
    }

    public boolean isEnterpriseWechatAvailable() {
        return canAddPosterShareBtn();
    }

    public boolean isWechatFriendAvailable() {
        return canAddWeChatBtn();
    }

    public void saveBitmap(Bitmap bitmap, Action1<Boolean> saveAction) {
        try {
            String savePath = StoragePaths.SHARE_IMAGE_PATH;
            // Clears whatever is at the path and recreates the file with its parent folders before
            // the save.
            FileUtil2.deleteRecursively(new File(savePath), false);
            FileUtil2.createFileWithParents(savePath);
        } catch (IOException e) {
            // A failure to clear or create the file is only logged; the save below still runs.
            SLog.logException(e);
        }
        // The capture callbacks share from this same path, so this save replaces what they left
        // there.
        ShareCaptureBehavior.saveBitmapToFile(bitmap, StoragePaths.SHARE_IMAGE_PATH, true, saveAction);
    }

    /**
     * With an empty URL, the bitmap comes from the JSON's img_bitmap entry, and anything that is
     * not a Bitmap gives null; jsonObject must then be non-null. With a URL, only the image cache
     * is used and the JSON is ignored. For example, img_url "" with a Bitmap under img_bitmap
     * returns that Bitmap.
     */
    @Nullable
    public final Bitmap loadShareBitmap(String imgUrl, JSONObject jsonObject) {
        Bitmap bitmap;
        if (StringUtil.isEmpty(imgUrl)) {
            Object object = jsonObject.opt("img_bitmap");
            if (object instanceof Bitmap) {
                bitmap = (Bitmap) object;
            } else {
                bitmap = null;
            }
        } else {
            bitmap = ImageBitmapUtils.loadCachedBitmap(imgUrl);
        }
        return bitmap;
    }

    /**
     * 完整菜单：各分享渠道、保存图片与识别二维码
     */
    public final void buildFullShareItems() {
        // Starts from an empty list, so the menu reflects only the current flags; items are
        // appended in the order below.
        shareItems.clear();
        // Without can_share or without a bitmap, no channel item is added.
        if (canShareImage) {
            if (isWechatFriendAvailable()) {
                shareItems.add(new ShareMenuItem(64, ShareIconIds.wechatFriendIcon, "微信好友"
                        ).setSubTitle("em_share_friends"));
            }
            if (isMomentsAvailable()) {
                shareItems.add(new ShareMenuItem(65, ShareIconIds.momentsIcon, "朋友圈"
                        ).setSubTitle("em_share_moment"));
            }
            if (isQqFriendAvailable()) {
                shareItems.add(new ShareMenuItem(66, ShareIconIds.qqFriendIcon, "QQ好友"
                        ).setSubTitle("em_share_qq"));
            }

            // QZone uses action id 1 and also needs a non-empty imageUrl on top of canShareImage.
            if (canAddQzoneBtn() && !StringUtil.isEmpty(imageUrl)) {
                shareItems.add(new ShareMenuItem(1, ShareIconIds.qzoneIcon, "QQ空间"
                        ).setSubTitle("em_share_qzone"));
            }

            if (isWeiboAvailable()) {
                shareItems.add(new ShareMenuItem(67, ShareIconIds.weiboIcon, "新浪微博").setSubTitle("em_share_sina_weibo"));
            }
            if (isEnterpriseWechatAvailable()) {
                shareItems.add(new ShareMenuItem(68, ShareIconIds.enterpriseWechatIcon, "企业微信"
                        ).setSubTitle("em_share_enterprise_wechat"));
            }
        }

        //保存图片不受是否可分享的限制
        if (isShareBlocked()) {
            // Added whenever shareData.imageUrl is non-blank or a live bitmap exists.
            shareItems.add(new ShareMenuItem(41, "保存图片", ResourceIdTable.resId2131756759, AttrRes2.attrGroup4Sub6, ShareIconRes.shareIconResId
                    ).setSubTitle("em_save_image"));
        }
        //有二维码，才支持
        if (isQrDecodeAvailable()) {
            // Needs only a non-blank qrDecodeImageUrl; onConfirm in this class does not handle id
            // 69.
            shareItems.add(new ShareMenuItem(69, "识别二维码", ResourceIdTable.resId2131756719, AttrRes2.attrGroup4Sub6, ShareIconRes.shareIconResId
                    ).setSubTitle("em_qrcode"));
        }
    }

    /**
     * 精简菜单：仅微信好友、朋友圈、QQ好友、企业微信
     */
    public final void buildReducedShareItems() {
        // Same gating as the full menu, so when canShareImage is false the menu is left empty.
        shareItems.clear();
        if (canShareImage) {
            if (isWechatFriendAvailable()) {
                shareItems.add(new ShareMenuItem(64, ShareIconIds.wechatFriendIcon, "微信好友")
                        .setSubTitle("em_share_friends"));
            }
            if (isMomentsAvailable()) {
                shareItems.add(new ShareMenuItem(65, ShareIconIds.momentsIcon, "朋友圈").setSubTitle("em_share_moment"));
            }
            if (isQqFriendAvailable()) {
                shareItems.add(new ShareMenuItem(66, ShareIconIds.qqFriendIcon, "QQ好友")
                        .setSubTitle("em_share_qq"));
            }
            if (isEnterpriseWechatAvailable()) {
                shareItems.add(new ShareMenuItem(68, ShareIconIds.enterpriseWechatIcon, "企业微信"
                        ).setSubTitle("em_share_enterprise_wechat"));
            }
        }
    }

    @Override
    public void setExtraJson(JSONObject jsonObject) {
        // The superclass runs first, and the fields below are then derived from the same JSON.
        super.setExtraJson(jsonObject);

        imageUrl = jsonObject.optString("img_url");

        // Must follow the imageUrl read, which chooses between the cache and the JSON bitmap.
        shareBitmap2 = loadShareBitmap(imageUrl, jsonObject);
        // Both conditions are needed: for example, can_share true with a null bitmap gives false,
        // which hides every channel item.
        canShareImage = jsonObject.optBoolean("can_share", false) && shareBitmap2 != null;
    }

    @Override
    public String getDefaultReportTag() {
        return "pic_widget";
    }
}

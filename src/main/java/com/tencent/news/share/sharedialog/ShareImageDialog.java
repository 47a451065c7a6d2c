/*
 * Share dialog controller for image galleries that adds save-to-phone (id 41) and view-original
 * (id 42) entries to the menu. setExtraJson reads the gallery flags and arms needRefresh; outside
 * share mode 1006, buildMenu then calls addPhotoShareItems, which consumes that flag. Photo
 * entries therefore appear only when setExtraJson precedes a menu build, and only once per call.
 * onConfirm acts on just those two ids, and screen capture is reported as disabled.
 */
package com.tencent.news.share.sharedialog;

import android.content.Context;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.core.list.model.KmmBaseFeedsItem;
import com.tencent.news.res.AttrRes2;
import com.tencent.news.res.ResourceIdTable;
import com.tencent.news.share.ShareClickListener;
import com.tencent.news.share.ShareDialogController;
import com.tencent.news.share.ShareIconRes;
import com.tencent.news.share.model.ShareData;
import com.tencent.news.utils.LogUtils;

import java.util.List;

import org.json.JSONObject;

import rx.functions.Action1;

/**
 * 分享组件中的图集分享控制器
 */
public class ShareImageDialog extends ShareDialogController {

  /**
   * 是否有图集、文章页展开图集集合，添加保存分享图片和查看原图
   */
  public boolean needRefresh;

  /**
   * 隐藏保存图片按钮
   */
  public boolean hideSaveImgBtn;

  /**
   * 是否显示查看原图
   */
  public boolean showOrigImgBtn;

  /**
   * 是否展开图集状态
   */
  public boolean fromDetailGallery;

  public ShareImageDialog(Context context) {
    super(context);
    // When a redirector exists it receives the construction, and the default field assignments
    // below are skipped.
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14958, (short) 1);
    if (redirector != null) {
      redirector.redirect((short) 1, this, context);
      return;
    }
    this.needRefresh = false;
    this.hideSaveImgBtn = false;
    this.showOrigImgBtn = false;
  }


  @Override
  public boolean isCaptureEnabled() {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14958, (short) 6);
    if (redirector != null) {
      return (Boolean) redirector.redirect((short) 6, this);
    }
    return false;
  }


  /**
   * 构造分享组件按钮数据集合
   */
  @Override
  public void buildMenu() {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14958, (short) 2);
    if (redirector != null) {
      redirector.redirect((short) 2, this);
      return;
    }
    // Mode 1006 uses the parent's menu unchanged, with no photo entries.
    if (shareMode == 1006) {
      super.buildMenu();
    } else {
      List<Integer> commAuthIds = getCommonShareIds();
      List<Integer> otherIds = getShareIdsAll();
      // The common ids go to setExcludedTypes only for a share item that is present and not
      // disabled; the full id list is passed in every case.
      if (getShareItem() != null && !getShareItem().isDisableShare()) {
        setExcludedTypes(commAuthIds);
      }
      setExcludedTypes(otherIds); // 可用的按钮集合
      addPhotoShareItems();
      setPageArea("titleBar");
    }
  }

  /**
   * 图集、文章页展开图集分享组件添加保存分享图片和查看原图功能
   */
  public final void addPhotoShareItems() {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14958, (short) 3);
    if (redirector != null) {
      redirector.redirect((short) 3, this);
      return;
    }
    KmmBaseFeedsItem item = shareData.newsItem;
    // needRefresh is cleared before any checks, so a later build without a new setExtraJson adds
    // nothing and the entries are not appended twice.
    if (needRefresh) {
      // 本次需要刷新
      needRefresh = false;
      if (!hideSaveImgBtn && item != null) {
        // 不需要隐藏按钮且是图集 添加保存分享图片
        if ("1".equals(item.getArticletype()) || fromDetailGallery) {
          shareItems.add(new com.tencent.news.share.model.ShareMenuItem(41, "保存到手机", ResourceIdTable.saveImageIcon, AttrRes2.attrGroup4Sub6, ShareIconRes.shareIconResId));
          if (showOrigImgBtn) {
            shareItems.add(new com.tencent.news.share.model.ShareMenuItem(42, "查看原图", ResourceIdTable.viewOrigImageRes));
          }
        }
      }
    }
  }


  @Override
  public void onConfirm(int item, Action1<Boolean> action) {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14958, (short) 5);
    if (redirector != null) {
      redirector.redirect((short) 5, this, item, action);
      return;
    }
    // Other ids are ignored here; for 41 or 42 the dialog is dismissed even when buttonMap has no
    // listener, after logging a warning.
    if (item == 41 || item == 42) {
      ShareClickListener clickListener = buttonMap.get(item);
      if (clickListener != null) {
        clickListener.onClick();
      } else {
        LogUtils.logWarn("doYourShareHere", "mExtraClickListeners no shareId");
      }
      dismiss();
    }
  }


  @Override
  public void setExtraJson(JSONObject json){
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14958, (short) 4);
    if (redirector != null) {
      redirector.redirect((short) 4, this, json);
      return;
    }
    needRefresh = true;
    entryType = json.optInt("CurrImage");
    showOrigImgBtn = json.optBoolean("isVisibleForOrigImgBtn", false);
    // hideSaveImgBtn defaults to true when the key is absent, so the save entry appears only if
    // the JSON sets it false; entryType is 0 without CurrImage.
    hideSaveImgBtn = json.optBoolean("hideSaveImgBtn", true);
    fromDetailGallery = json.optBoolean("isFromDetailGallery", false);
    ShareData data = shareData;
    if (data != null) {
      // photoFrom mirrors fromDetailGallery and is left untouched when no share data is set.
      if(fromDetailGallery){
        data.photoFrom = true;
      } else {
        data.photoFrom = false;
      }
    }
  }

}

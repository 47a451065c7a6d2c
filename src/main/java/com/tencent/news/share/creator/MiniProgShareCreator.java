/*
 * Builds the mini program share object for a news item, with a thumbnail as compressed bytes.
 * createMiniProgShareObj gets the mini program URL from the item and renders a share card view
 * from ShareServiceK into a bitmap. It then compresses that bitmap toward 131072 bytes. When that
 * gives no bytes, it falls back to a default resource image, which compressResourceImage
 * re-encodes and, if still over 131072 bytes, scales to 300 by 240. Each method first offers its
 * call to a redirector from PatchRedirectCenter.
 */
package com.tencent.news.share.creator;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.log.LogFacade;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.share.ShareServiceK;
import com.tencent.news.share.ShareIconIds;
import com.tencent.news.share.content.MiniProgShareObj;
import com.tencent.news.share.model.ShareData;
import com.tencent.news.share.utils.ShareUrlParameterAttacher;
import com.tencent.news.ui.view.DataBinder;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.SLog;
import com.tencent.news.utils.image.ImageUtil;

/**
 * @description: 小程序分享对象 create utils
 */
public class MiniProgShareCreator {

    /**
     * 小程序分享对象
     */
    public static MiniProgShareObj createMiniProgShareObj(ShareData shareData, String title, String description, String webPageUrl) {
        // shareData must be non-null, since newsItem is read without a check, and a null item
        // returns null. title, description and webPageUrl go into the object unchanged.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28887, (short) 2);
        if (redirector != null) {
            return (MiniProgShareObj) redirector.redirect((short) 2, shareData, title, description, webPageUrl);
        }
        final Item item = shareData.newsItem;
        if (item == null) {
            return null;
        }

        // A new ShareUrlParameterAttacher is handed to the item to build the mini program URL.
        final String miniProgUrl = item.getMiniProShareUrl(new ShareUrlParameterAttacher());
        // 构建view bitmap
        final Bitmap bitmap = renderShareViewBitmap(shareData);
        // toMiniProgImageBytes turns any Throwable from compression into null. A null result
        // switches to the default image, and that switch is logged as an error.
        byte[] imageBytes = toMiniProgImageBytes(bitmap);
        if (imageBytes == null) {
            imageBytes = getDefaultImageBytes();
            LogFacade.error("setMiniProgramShareImg", "分享微信小程序使用默认图");
        }
        final MiniProgShareObj shareObj = new MiniProgShareObj(title, description, webPageUrl, miniProgUrl, imageBytes);
        // Setting the type here means it holds even when the constructor was redirected and
        // skipped its own assignment.
        shareObj.miniprogramType = 0;
        return shareObj;
    }

    /**
     * 获取默认图片
     */
    public static byte[] getDefaultImageBytes() {
        // Loads one fixed resource image through loadResourceImage, so the same 131072-byte limit
        // and the 300 by 240 size apply to it.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28887, (short) 4);
        if (redirector != null) {
            return (byte[]) redirector.redirect((short) 4);
        }
        final byte[] imageBytes = loadResourceImage(ShareIconIds.shareIconSlot9);
        LogFacade.error("sharedialog_setMsgIcon", "使用默认图");
        return imageBytes;
    }

    /**
     * 压缩资源图片
     */
    public static byte[] compressResourceImage(int resId, int minByteSize, int w, int h) {
        // minByteSize acts as an upper limit. The resource is first compressed at full size with
        // ShareData.wxCompressFormat, and only a result larger than the limit is scaled to w by h
        // and compressed again. For example, a 200000-byte first result exceeds 131072 and is
        // redone at 300 by 240, while a 90000-byte result is returned as is.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28887, (short) 6);
        if (redirector != null) {
            return (byte[]) redirector.redirect((short) 6,
                    new Object[]{Integer.valueOf(resId), Integer.valueOf(minByteSize), Integer.valueOf(w), Integer.valueOf(h)});
        }
        Bitmap src = BitmapFactory.decodeResource(AppUtil.getGlobalApplication().getResources(), resId);
        byte[] compressBytes = ImageUtil.compressToBytes(src, false, ShareData.wxCompressFormat);
        if (compressBytes.length > minByteSize) {
            Bitmap scaleStyleImage = Bitmap.createScaledBitmap(src, w, h, true);
            compressBytes = ImageUtil.compressToBytes(scaleStyleImage, true, ShareData.wxCompressFormat);
        } else {
            // Only the unscaled path recycles the source bitmap here, once its bytes are taken.
            src.recycle();
        }
        return compressBytes;
    }

    /**
     * 加载资源图片
     */
    public static byte[] loadResourceImage(int resId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28887, (short) 5);
        if (redirector != null) {
            return (byte[]) redirector.redirect((short) 5, new Object[]{Integer.valueOf(resId)});
        }
        // 131072 bytes is 128 KiB, the same target that compressBitmap uses for rendered cards.
        return compressResourceImage(resId, 131072, 300, 240);
    }

    /**
     * Returns null when no ShareServiceK is registered, otherwise a bitmap of the card built for
     * this share.
     */
    public static Bitmap renderShareViewBitmap(ShareData shareData) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28887, (short) 8);
        if (redirector != null) {
            return (Bitmap) redirector.redirect((short) 8, shareData);
        }
        final ShareServiceK service = Services.get(ShareServiceK.class);
        if (service == null) {
            return null;
        }
        Context context = AppUtil.getGlobalApplication();
        // The card is made against the application context and set to wrap content on both axes.
        final ViewGroup shareView = service.create(context);
        final ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        shareView.setLayoutParams(layoutParams);
        // Data is bound only when the view implements DataBinder; otherwise the card is drawn
        // without this share's data.
        if (shareView instanceof DataBinder) {
            ((DataBinder) shareView).bindData(shareData);
        }
        // 简单渲染
        shareView.measure(View.MeasureSpec.makeMeasureSpec((1 << 29) - 1, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec((1 << 29) - 1, View.MeasureSpec.AT_MOST));
        // The view was measured with AT_MOST and a bound of (1<<29)-1, which is 536870911 px on
        // each axis. In effect this lets it take its wrap-content size before viewToBitmap draws
        // it.
        return ImageUtil.viewToBitmap(shareView);
    }

    /**
     * Catches any Throwable from compression, including errors such as OutOfMemoryError, logs it
     * twice and returns null. A null result makes the caller use the default image.
     */
    public static byte[] toMiniProgImageBytes(Bitmap bitmap) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28887, (short) 3);
        if (redirector != null) {
            return (byte[]) redirector.redirect((short) 3, bitmap);
        }
        byte[] imageBytes = null;
        try {
            imageBytes = compressBitmap(bitmap);
        } catch (Throwable e) {
            SLog.logException(e);
            LogFacade.errorWithThrowable("exception setMiniProgramShareImg", "分享微信小程序使用默认图", e);
        }
        return imageBytes;
    }

    /**
     * Asks ImageUtil.compressToSize for a 131072-byte target for the rendered card.
     */
    public static byte[] compressBitmap(Bitmap bitmap) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28887, (short) 7);
        if (redirector != null) {
            return (byte[]) redirector.redirect((short) 7, bitmap);
        }
        return ImageUtil.compressToSize(bitmap, 131072);
    }
}

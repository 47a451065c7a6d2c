/*
 * Shows the user's avatar in a settings row as a circular image. getLayoutResId supplies this
 * row's layout id. init finds the logo view and gives it a skin-based default background.
 * setLogoUrl then asks ImageLoader for the picture and shows it at once if a usable bitmap is
 * returned; a later result arrives through onResponse. Both paths end in setHeaderImage, which
 * crops the bitmap to a circle. Every method first asks PatchRedirectCenter for a redirector under
 * this class's id and hands the call to it when one is returned.
 */
package com.tencent.news.ui.view.settingitem;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.dynamicload.bridge.image.ILifeCycleCallback;
import com.tencent.news.dynamicload.bridge.image.ILifeCycleCallbackEntry;
import com.tencent.news.job.image.AsyncImageBroderView;
import com.tencent.news.job.image.ImageLoadCallback;
import com.tencent.news.job.image.ImageLoader;
import com.tencent.news.job.image.utils.ImageBitmapUtils;
import com.tencent.news.job.jobqueue.JobPriority;
import com.tencent.news.model.pojo.ImageType;
import com.tencent.news.res.ResIds;
import com.tencent.news.res.ResIdsPrimary;
import com.tencent.news.settings.LayoutIds;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.utils.text.StringUtil;

public class SettingItemView4UserLogo extends SettingItemView implements ImageLoadCallback, ILifeCycleCallbackEntry {
    /**
     * Avatar view. It stays null until init has found it, and setHeaderImage checks for that.
     */
    public AsyncImageBroderView mLogo;

    public SettingItemView4UserLogo(Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28552, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
        }
    }

    public SettingItemView4UserLogo(Context context, AttributeSet attrs) {
        super(context, attrs);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28552, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attrs);
        }
    }

    public SettingItemView4UserLogo(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28552, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, context, attrs, Integer.valueOf(defStyleAttr)});
        }
    }

    @Override
    public int getLayoutResId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28552, (short) 4);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 4, this);
        }
        return LayoutIds.setting_item_user_logo;
    }

    @Override
    public void init(Context context) {
        // A non-null redirector replaces the whole body, so in that case neither the parent setup
        // nor the lookup below happens.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28552, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, context);
            return;
        }
        super.init(context);
        this.mLogo = (AsyncImageBroderView) findViewById(ResIds.user_logo);
        // The default background shows in the avatar slot until a bitmap is set. It stays there if
        // loading fails, since onError does nothing locally.
        SkinHelper.setViewBackgroundRes(this.mLogo, ResIdsPrimary.user_logo_default_bg);
    }

    public void setLogoUrl(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28552, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, str);
            return;
        }
        // A null or blank URL loads nothing and leaves the current image as it is.
        if (!StringUtil.isBlank(str)) {
            // This view, which implements ImageLoadCallback and ILifeCycleCallbackEntry, is passed
            // in so that a result not ready now can still reach onResponse.
            ImageLoader.ImageResult load = ImageLoader.getInstance().loadImageFull(str, "head", null, ImageType.SMALL_IMAGE, JobPriority.NORMAL, false, true, false, false, 0, this, null, true, this, "", true, false);
            // A result may come back immediately. Its bitmap is used only if it is present and not
            // recycled, because Android cannot draw a recycled bitmap.
            if (load != null && load.getBitmap() != null && !load.getBitmap().isRecycled()) {
                setHeaderImage(load.getBitmap());
            }
        }
    }

    private void setHeaderImage(Bitmap bitmap) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28552, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, bitmap);
            return;
        }
        AsyncImageBroderView asyncImageBroderView = this.mLogo;
        if (asyncImageBroderView != null) {
            // makeCircleBitmap produces the round copy that is displayed. Nothing happens if init
            // has not yet found mLogo.
            asyncImageBroderView.setImageBitmap(ImageBitmapUtils.makeCircleBitmap(bitmap));
        }
    }

    @Override
    public void onResponse(ImageLoader.ImageResult imageResult) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28552, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, imageResult);
            return;
        }
        // Unlike the immediate path in setLogoUrl, this path also requires a non-null local path
        // on the result before the bitmap is shown.
        if (imageResult != null && imageResult.getLocalPath() != null && imageResult.getBitmap() != null && !imageResult.getBitmap().isRecycled()) {
            setHeaderImage(imageResult.getBitmap());
        }
    }

    @Override
    public void onError(ImageLoader.ImageResult imageResult) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28552, (short) 9);
        if (redirector != null) {
            // Only the redirector acts on errors; without one, the default background set in init
            // stays.
            redirector.redirect((short) 9, this, imageResult);
        }
    }

    @Override
    public void onReceiving(ImageLoader.ImageResult imageResult, int i, int i2) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28552, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, new Object[]{this, imageResult, Integer.valueOf(i), Integer.valueOf(i2)});
        }
    }

    @Override
    public void registerLifeCycleCallback(ILifeCycleCallback iLifeCycleCallback) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28552, (short) 11);
        if (redirector != null) {
            // Without a redirector, the given callback is neither stored nor used.
            redirector.redirect((short) 11, this, iLifeCycleCallback);
        }
    }
}

/*
 * Keeps one process-wide controller for the gallery's action bar view and routes show/hide, custom
 * action views, clearing and height queries to it. getInstance creates the controller on its first
 * call and returns that same object until release() clears the static field, so later calls ignore
 * their arguments. The constructor holds the activity through a soft reference and, when the
 * activity is a Gallery, finds the bar by viewId16 and hands it the proxy. Each method first asks
 * PatchRedirectCenter for a redirector under class key 6531 and its own method index; if one
 * exists the call goes there and the body below is skipped.
 */
package com.tencent.news.gallery.app.imp;

import android.app.Activity;
import android.view.View;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.DrawableResIds;
import com.tencent.news.gallery.biz.GalleryViewIds;
import com.tencent.news.gallery.ui.widget.GalleryActionBar;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.immersive.ImmersiveHelper;

import java.lang.ref.SoftReference;

public class GalleryActionBarController {
    /**
     * Soft reference so the static singleton does not keep the activity alive; get() may return
     * null after the activity is collected.
     */
    public SoftReference<Activity> activityRef;
    /**
     * Shared across callers and activities until release() sets it back to null.
     */
    public static GalleryActionBarController instance;

    public GalleryActionBar actionBar; //actionBar的容器

    public GalleryActionBarController(Activity activity , GalleryProxy galleryProxy) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6531, (short) 1);
        if (redirector != null) {
            // With a redirector the body is skipped entirely, so activityRef and actionBar stay
            // null.
            redirector.redirect((short) 1, this, activity, galleryProxy);
            return;
        }
        activityRef = new SoftReference<Activity>(activity);
        // For any other activity actionBar stays null, so visibility and clearing do nothing,
        // getCustomActionView returns null and getActionBarHeight returns 0.
        if (activity instanceof Gallery) {
            initActionBar(galleryProxy);
        }
    }

    public static void release() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6531, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4);
            return;
        }
        // The next getInstance call then builds a new controller bound to the activity it is
        // given.
        instance = null;
    }

    public static GalleryActionBarController getInstance(Activity activity , GalleryProxy photoItemProxy) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6531, (short) 3);
        if (redirector != null) {
            return (GalleryActionBarController) redirector.redirect((short) 3, activity, photoItemProxy);
        }
        // Not synchronized, and the arguments matter only here: a second call with a different
        // activity still gets the controller bound to the first one.
        if (instance == null) {
            instance = new GalleryActionBarController(activity , photoItemProxy);
        }
        return instance;
    }

    /**
     * 初始化ActionBar的容器
     */
    public final void initActionBar(GalleryProxy photoItemProxy) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6531, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, photoItemProxy);
            return;
        }
        if (actionBar == null)
        {
            // Reads activityRef now, so this must run while the activity is alive and its content
            // view holds the viewId16 view.
            actionBar = (GalleryActionBar) (activityRef.get().findViewById(GalleryViewIds.viewId16));
            actionBar.setGalleryProxy(photoItemProxy);
        }
    }

    /**
     * 显示隐藏actionBar
     *
     * @param visibility 可见性
     * @param withAnime  是否需要渐隐渐现动画
     */
    public void setActionBarVisibility(int visibility , boolean withAnime) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6531, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, new Object[]{this, Integer.valueOf(visibility), Boolean.valueOf(withAnime)});
            return;
        }
        // withAnime is not used on this path; the visibility is applied at once.
        setViewVisibility(actionBar , visibility);
    }

    public void setViewVisibility(View view , int visibility) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6531, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, view, visibility);
            return;
        }
        // A null view is ignored, and a view already at the requested visibility is left
        // untouched.
        if (view == null || view.getVisibility() == visibility) {
            return;
        }
        view.setVisibility(visibility);
    }

    /**
     * 向actionBar中增加其它的元素--target
     *
     * @param layoutId   actionBar需要装入的View
     */
    public View getCustomActionView(int layoutId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6531, (short) 6);
        if (redirector != null) {
            return (View) redirector.redirect((short) 6, this, layoutId);
        }
        if(actionBar != null) {
            return actionBar.setCustomActionView(layoutId);
        }
        return null;
    }

    /**
     * 清除actionBar中的可见元素，之后重新向actionbar中添加
     */
    public void clearActions() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6531, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this);
            return;
        }
        if (actionBar != null) {
            actionBar.removeAllActions();
        }
    }

    // 获取actionBar的高度，包含statusBar的高度
    public int getActionBarHeight() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6531, (short) 5);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 5, this);
        }
        if (actionBar == null) {
            return 0;
        }
        // Sum of the actionBarHeight dimension in pixels and ImmersiveHelper.statusBarHeight, e.g.
        // 48 + 24 = 72; it is 0 whenever there is no bar.
        return AppUtil.getGlobalApplication().getResources().getDimensionPixelOffset(DrawableResIds.actionBarHeight) + ImmersiveHelper.statusBarHeight;
    }
}

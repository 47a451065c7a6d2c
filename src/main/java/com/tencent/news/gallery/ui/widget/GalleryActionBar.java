/*
 * Builds the gallery's top action bar by inflating a fixed layout into this RelativeLayout. The
 * bar holds two LinearLayout containers, and both consume every touch. Only the first container
 * receives custom action views and a separate background. In a full-screen immersive host, padding
 * is applied once so the bar clears the title area. Every method first asks PatchRedirectCenter
 * for a redirector; when it returns one, the call is forwarded and the local body is skipped.
 */
package com.tencent.news.gallery.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.gallery.app.imp.GalleryProxy;
import com.tencent.news.gallery.biz.GalleryLayoutIds;
import com.tencent.news.gallery.biz.GalleryViewIds;
import com.tencent.news.gallery.util.GalleryUtils;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.utils.immersive.ImmersiveHelper;

/**
 * 提供图片详情页的顶部操作栏UI
 */
public class GalleryActionBar extends RelativeLayout {
	/**
	 * Always the first container; setCustomActionView, removeAllActions and
	 * setMyBackgroundResource act on it.
	 */
	private LinearLayout mTopActionsView;
    private Context mContext;
    /**
     * Stored by setGalleryProxy and not read elsewhere in this class.
     */
    private GalleryProxy proxy;
    private LinearLayout mTopActionsView1;
    private LinearLayout mTopActionsView2;
	public GalleryActionBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6759, (short) 1);
		if (redirector != null) {
			redirector.redirect((short) 1, this, context, attrs);
			return;
		}
		mContext = context;
		// With this view as root, the inflated layout is attached and the returned View is this
		// bar.
		View v=inflate(context, GalleryLayoutIds.layoutId01, this);
        mTopActionsView1 = (LinearLayout) findViewById(GalleryViewIds.viewId40);
        // Returning true consumes every touch on the container so it does not fall through to
        // views beneath the bar.
        mTopActionsView1.setOnTouchListener(new View.OnTouchListener() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(6757, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, GalleryActionBar.this);
                }
            }

            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6757, (short) 2);
                if (redirector != null) {
                    return (Boolean) redirector.redirect((short) 2, this, view, motionEvent);
                }
                return true;
            }
        });
        mTopActionsView2 = (LinearLayout) findViewById(GalleryViewIds.viewId41);
        // The second container gets the same touch-consuming listener but is not used for actions.
        mTopActionsView2.setOnTouchListener(new View.OnTouchListener() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(6758, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, GalleryActionBar.this);
                }
            }

            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6758, (short) 2);
                if (redirector != null) {
                    return (Boolean) redirector.redirect((short) 2, this, view, motionEvent);
                }
                return true;
            }
        });
		mTopActionsView = mTopActionsView1;
        // The immersive padding is applied only when isSupportTitleBarImmersive holds at
        // construction time.
        if(isSupportTitleBarImmersive(context)) {
        	ImmersiveHelper.applyPaddingOnce(v, context, 2);
        }
	}

	public boolean isSupportTitleBarImmersive(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6759, (short) 2);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 2, this, context);
        }
        // Any context that is not an ImmersiveHost yields false; a host must report all three
        // flags as true.
        if(context instanceof ImmersiveHelper.ImmersiveHost) {
            ImmersiveHelper.ImmersiveHost host = (ImmersiveHelper.ImmersiveHost) context;
            if(host.isImmersiveEnabled() && host.isSupportTitleBarImmersive() && host.isFullScreenMode()) {
                return true;
            }
        }
        return false;
    }
	
	public void removeAllActions() {
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6759, (short) 5);
		if (redirector != null) {
			redirector.redirect((short) 5, this);
			return;
		}
		mTopActionsView.removeAllViews();
	}

	public View setCustomActionView(int layoutId) {
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6759, (short) 4);
		if (redirector != null) {
			return (View) redirector.redirect((short) 4, this, layoutId);
		}
		// Existing actions are cleared first; layoutId 0 only clears them and returns null.
		if (mTopActionsView != null) {
			removeAllActions();
			if(layoutId != 0) {
				// Because mTopActionsView is the root, the container itself is returned, not the
				// inflated layout's own root.
				return inflate(mContext, layoutId, mTopActionsView);
			}
		}
		return null;
	}
	public void setGalleryProxy(GalleryProxy p)
	{
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6759, (short) 3);
		if (redirector != null) {
			redirector.redirect((short) 3, this, p);
			return;
		}
		proxy=p;
        // The bar's own background comes from the proxy through SkinHelper.
        SkinHelper.setViewBackgroundRes(this, GalleryUtils.getBackgroundRes(p));
	}
	
	public void setMyBackgroundResource(int id)
	{
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6759, (short) 6);
		if (redirector != null) {
			redirector.redirect((short) 6, this, id);
			return;
		}
        // Only the actions container gets this background, not the whole bar.
        SkinHelper.setViewBackgroundRes(mTopActionsView, id);
	}
}

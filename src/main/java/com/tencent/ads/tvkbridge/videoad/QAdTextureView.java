/*
 * Renders ad video onto a TextureView that starts non-opaque and fully transparent, and hands its
 * SurfaceTexture to the player through getRender. The inner SurfaceTextureListener forwards each
 * surface event to whichever IQAdPlayerViewCallback was last set: creation, size changes,
 * per-frame updates and destruction. It also keeps mIsViewReady in step, so isPlayerViewReady
 * reports whether a surface currently exists. setVideoWidthAndHeight posts the video size to the
 * UI thread and requests layout, after which onMeasure shrinks one side to keep that size's aspect
 * ratio. Every method and initializer first asks PatchRedirectCenter for a redirector; when one is
 * returned the call goes to it, and in methods the local body is skipped.
 */
package com.tencent.ads.tvkbridge.videoad;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.os.Build;
import android.util.AttributeSet;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.ads.tvkbridge.IQAdPlayerView;
import com.tencent.ads.tvkbridge.IQAdPlayerViewCallback;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class QAdTextureView
    extends TextureView
    implements IQAdPlayerView
{
    private static final String TAG = QAdTextureView.class.getSimpleName();

    static {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22284, (short) 16);
        if (redirector != null) {
            redirector.redirect((short) 16);
        }
    }

    /**
     * Set true when the surface becomes available and false when it is destroyed;
     * isPlayerViewReady returns it as is.
     */
    private boolean mIsViewReady = false;

    /**
     * Volatile so that a callback installed from another thread is seen by the listener, which
     * runs on the UI thread; while it is null, surface events are dropped.
     */
    private volatile IQAdPlayerViewCallback mQAdPlayerViewCallback;

    /**
     * Attached in initView; each handler calls the callback only when one is currently set.
     */
    private TextureView.SurfaceTextureListener mTextureListener = new TextureView.SurfaceTextureListener() {
        {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22282, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this, QAdTextureView.this);
            }
        }

        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height)
        {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22282, (short) 2);
            if (redirector != null) {
                redirector.redirect((short) 2, new Object[]{this, surface, Integer.valueOf(width), Integer.valueOf(height)});
                return;
            }
            // The flag is set before notifying, so a callback that queries isPlayerViewReady
            // inside onViewCreated already sees true.
            mIsViewReady = true;
            if (mQAdPlayerViewCallback != null) {
                mQAdPlayerViewCallback.onViewCreated(surface, width, height);
            }
        }

        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture surface)
        {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22282, (short) 3);
            if (redirector != null) {
                return (Boolean) redirector.redirect((short) 3, this, surface);
            }
            mIsViewReady = false;
            if (mQAdPlayerViewCallback != null) {
                mQAdPlayerViewCallback.onViewDestroyed(surface);
            }
            // Returning true lets the TextureView release the SurfaceTexture after this call; on
            // KITKAT and older, false is returned, so the view does not release it.
            boolean released = Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT;
            return released;
        }

        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height)
        {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22282, (short) 4);
            if (redirector != null) {
                redirector.redirect((short) 4, new Object[]{this, surface, Integer.valueOf(width), Integer.valueOf(height)});
                return;
            }
            if (mQAdPlayerViewCallback != null) {
                mQAdPlayerViewCallback.onViewChanged(surface, width, height);
            }
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture surface)
        {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22282, (short) 5);
            if (redirector != null) {
                redirector.redirect((short) 5, this, surface);
                return;
            }
            if (mQAdPlayerViewCallback != null) {
                // Runs for every new frame and reuses onViewChanged, passing the view's current
                // width and height because this event carries no size.
                mQAdPlayerViewCallback.onViewChanged(surface, getWidth(), getHeight());
            }
        }
    };

    /**
     * 播放使用的宽度
     */
    private int mVideoWidth;

    /**
     * 播放使用的高度
     */
    private int mVideoHeight;

    public QAdTextureView(Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22284, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
            return;
        }
        // Each constructor reaches initView only when no redirector handled it, so the setup below
        // depends on that check.
        initView();
    }

    public QAdTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22284, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attrs);
            return;
        }
        initView();
    }

    public QAdTextureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22284, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, context, attrs, Integer.valueOf(defStyleAttr)});
            return;
        }
        initView();
    }

    private void initView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22284, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
            return;
        }
        // The view starts non-opaque at alpha 0, so nothing shows until setOpaqueInfo(true) is
        // called; the listener is attached last so that surface events reach the callback field.
        setOpaque(false);
        setAlpha(0);
        setScaleX(1.0001f);
        setScaleY(1.0001f);
        setSurfaceTextureListener(mTextureListener);
    }

    @Override
    public Object getRender()
    {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22284, (short) 5);
        if (redirector != null) {
            return redirector.redirect((short) 5, this);
        }
        // This stays null until the surface becomes available, so the player cannot render before
        // onViewCreated.
        return getSurfaceTexture();
    }

    @Override
    public boolean isPlayerViewReady() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22284, (short) 6);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 6, this);
        }
        return mIsViewReady;
    }

    @Override
    public View getPlayerView()
    {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22284, (short) 7);
        if (redirector != null) {
            return (View) redirector.redirect((short) 7, this);
        }
        return this;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22284, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, new Object[]{this, Integer.valueOf(widthMeasureSpec), Integer.valueOf(heightMeasureSpec)});
            return;
        }

        // getDefaultSize returns the spec size for EXACTLY and AT_MOST and the video size only for
        // UNSPECIFIED; while no video size is known these values are unused, because
        // super.onMeasure runs instead.
        int width = getDefaultSize(mVideoWidth, widthMeasureSpec);
        int height = getDefaultSize(mVideoHeight, heightMeasureSpec);

        if (mVideoWidth > 0 && mVideoHeight > 0)
        {
            // Whenever a video size is known, the top and bottom margins are cleared on the
            // existing layout params, so no vertical offset stays around the fitted height.
            if (this.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams)this.getLayoutParams()).topMargin = 0;
                ((ViewGroup.MarginLayoutParams)this.getLayoutParams()).bottomMargin = 0;
            }

            // Keep the video's aspect ratio inside the available space
            if (mVideoWidth * height  > width * mVideoHeight)
            {
                // Cross-multiplying compares the ratios without floating point: for a 1920x1080
                // video in a 1080x1920 space, 1920*1920 > 1080*1080, so height becomes
                // 1080*1080/1920 = 607 by integer division and width stays 1080.
                height = width * mVideoHeight / mVideoWidth;
            }
            else if (mVideoWidth * height  < width * mVideoHeight)
            {
                // The opposite case: for a 1080x1920 video in a 1920x1080 space, width becomes
                // 1080*1080/1920 = 607 and height stays 1080. Equal ratios keep both sizes.
                width = height * mVideoWidth / mVideoHeight;
            }
            setMeasuredDimension(width, height);
        }
        else
        {
            // Until both video dimensions are positive (they start at 0), normal TextureView
            // measuring applies.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    public void setOpaqueInfo(boolean isOpaque)
    {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22284, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this, isOpaque);
            return;
        }
        // Opacity and alpha always change together, so the view is either fully shown or fully
        // hidden.
        if (isOpaque)
        {
            setOpaque(true);
            setAlpha(1);
        }
        else
        {
            setOpaque(false);
            setAlpha(0);
        }
    }

    @Override
    public void setPlayerCallback(IQAdPlayerViewCallback callback) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22284, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, callback);
            return;
        }
        mQAdPlayerViewCallback = callback;
    }

    @Override
    public void setVideoWidthAndHeight(final int width, final int height)
    {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22284, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, new Object[]{this, Integer.valueOf(width), Integer.valueOf(height)});
            return;
        }
        // The size fields are written inside a posted Runnable so they change on the UI thread,
        // the same thread that reads them in onMeasure. The requestLayout that follows starts a
        // new measure pass with the new ratio.
        post(new Runnable() {
            {
                IPatchRedirector runnableRedirector = PatchRedirectCenter.getRedirector(22283, (short) 1);
                if (runnableRedirector != null) {
                    runnableRedirector.redirect((short) 1,
                            new Object[]{this, QAdTextureView.this, Integer.valueOf(width), Integer.valueOf(height)});
                }
            }

            public void run()
            {
                IPatchRedirector runnableRedirector = PatchRedirectCenter.getRedirector(22283, (short) 2);
                if (runnableRedirector != null) {
                    runnableRedirector.redirect((short) 2, this);
                    return;
                }
                mVideoWidth = width;
                mVideoHeight = height;
                requestLayout();
            }
        });
    }
}

/*
 * A tip bar that inflates its own layout, slides an inner root view in, and posts fadeOutRunnable
 * to slide it out after a display time in milliseconds. It has three text modes: plain, RSS
 * redirect (remote-config message plus an enter label and a click listener) and chat (text set by
 * initChatTipBar). show clears both mode flags after each call, so a mode must be set again before
 * every show. The out animation's listener hides the root, makes the bar unclickable and notifies
 * mCallback. isBusy makes show ignore calls while the in or out animation runs.
 */
package com.tencent.news.ui.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.news.biz.msg.MsgLayoutIds;
import com.tencent.news.biz.msg.MsgStyleIds;
import com.tencent.news.biz.msg.MsgViewIds;
import com.tencent.news.config.RemoteConfigHelper;
import com.tencent.news.news.list.NewsListResourceIdsAlt;
import com.tencent.news.res.AttrRes2;
import com.tencent.news.res.DrawableRes2;
import com.tencent.news.shareprefrence.PrefsHelper;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.ui.component.DrawableIds;

public class RecommendTipsBar extends LinearLayout {
    /**
     * Display durations in milliseconds, used as postDelayed delays for fadeOutRunnable.
     */
    private static final int NORMAL_SHOW_TIME = 3000;
    private static final int RSS_SHOW_TIME = 1000;
    private Animation in;
    /**
     * Set by the in and out animation listeners while either animation runs; show does nothing
     * while it is true.
     */
    private boolean isBusy;
    /**
     * Mode flags read by show and by fadeOutRunnable when it runs; initState resets both.
     */
    private boolean isChatBar;
    private boolean isRss;
    private boolean isShowing;
    private ActionCallback2 mCallback;
    private Context mContext;
    private TextView mEnter;
    private RelativeLayout mRoot;
    private TextView mText;
    private Animation out;
    private Animation outChat;

    // Plays the hide animation once the display time has elapsed
    private Runnable fadeOutRunnable;

    /**
     * The three-argument LinearLayout constructor needs API 11. mContext is assigned before init
     * because initView inflates and loads animations with it.
     */
    @TargetApi(11)
    public RecommendTipsBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.isBusy = false;
        this.isShowing = false;
        this.fadeOutRunnable = new Runnable() {
            public void run() {
                if (!RecommendTipsBar.this.isChatBar) {
                    RecommendTipsBar.this.mRoot.startAnimation(RecommendTipsBar.this.out);
                } else {
                    RecommendTipsBar.this.mRoot.startAnimation(RecommendTipsBar.this.outChat);
                }
            }
        };
        this.mContext = context;
        init();
    }

    /**
     * Delegates to the two-argument constructor, so a bar built in code runs the same setup.
     */
    public RecommendTipsBar(Context context) {
        this(context, null);
    }

    public RecommendTipsBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.isBusy = false;
        this.isShowing = false;
        this.fadeOutRunnable = new Runnable() {
            public void run() {
                if (!RecommendTipsBar.this.isChatBar) {
                    RecommendTipsBar.this.mRoot.startAnimation(RecommendTipsBar.this.out);
                } else {
                    RecommendTipsBar.this.mRoot.startAnimation(RecommendTipsBar.this.outChat);
                }
            }
        };
        this.mContext = context;
        init();
    }

    private void init() {
        initView();
        initListener();
    }

    private void initListener() {
        // Only the out animation has a listener that hides the bar, so every post-hide effect,
        // including the mCallback notification, depends on out finishing.
        this.out.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation animation) {
                RecommendTipsBar.this.isBusy = true;
            }

            // A repeat of the out animation drops RSS mode.
            public void onAnimationRepeat(Animation animation) {
                RecommendTipsBar.this.isRss = false;
            }

            public void onAnimationEnd(Animation animation) {
                RecommendTipsBar.this.isBusy = false;
                // 4 is View.INVISIBLE, so the root keeps its layout space while hidden.
                RecommendTipsBar.this.mRoot.setVisibility(4);
                RecommendTipsBar.this.setClickable(false);
                RecommendTipsBar.this.mRoot.clearAnimation();
                if (RecommendTipsBar.this.mCallback != null) {
                    RecommendTipsBar.this.mCallback.onAction();
                }
                RecommendTipsBar.this.isShowing = false;
            }
        });
        // The in listener only toggles isBusy, which blocks a second show while the bar is sliding
        // in.
        this.in.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation animation) {
                RecommendTipsBar.this.isBusy = true;
            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationEnd(Animation animation) {
                RecommendTipsBar.this.isBusy = false;
            }
        });
    }

    private void initView() {
        // attachToRoot is true, so the inflated views become children of this bar and the
        // findViewById calls below find them.
        LayoutInflater.from(this.mContext).inflate(MsgStyleIds.styleId34, this, true);
        this.mRoot = (RelativeLayout) findViewById(MsgViewIds.viewId13);
        this.mText = (TextView) findViewById(MsgViewIds.viewId14);
        this.mEnter = (TextView) findViewById(MsgViewIds.viewId37);
        this.out = AnimationUtils.loadAnimation(this.mContext, DrawableIds.ICON_10);
        this.in = AnimationUtils.loadAnimation(this.mContext, DrawableIds.ICON_09);
        this.outChat = AnimationUtils.loadAnimation(this.mContext, DrawableRes2.drawableId7);
        // outChat has no listener, so fill-after keeps its end frame on the root instead of
        // restoring the view.
        this.outChat.setFillAfter(true);
    }

    /**
     * Hides without animation. The out listener never runs, so mCallback is not notified.
     */
    public void dismissImediately() {
        removeCallbacks(this.fadeOutRunnable);
        this.mRoot.clearAnimation();
        this.mRoot.setVisibility(4);
        setOnClickListener(null);
        this.isRss = false;
        this.isShowing = false;
    }

    /**
     * Starts the hide animation and clears isShowing at once rather than when the animation ends.
     * Only the out branch leads to the callback.
     */
    public void dissmiss() {
        removeCallbacks(this.fadeOutRunnable);
        if (!this.isChatBar) {
            this.mRoot.startAnimation(this.out);
        } else {
            this.mRoot.startAnimation(this.outChat);
        }
        setOnClickListener(null);
        this.isRss = false;
        this.isShowing = false;
    }

    private void initState() {
        this.isChatBar = false;
        this.isRss = false;
    }

    /**
     * The uid is recorded only if it is non-empty. This happens even when show() was ignored
     * because the bar was busy.
     */
    public void show(String uid) {
        show();
        if (uid != null && uid.length() > 0) {
            PrefsHelper.addChatTipedUid(uid);
        }
    }

    /**
     * Cancels the pending fade-out so the bar stays up until stopKeepShowing is called.
     */
    public void keepShowing() {
        if (this.mRoot != null && this.isShowing) {
            removeCallbacks(this.fadeOutRunnable);
        }
    }

    /**
     * Re-arms the fade-out 1000 ms from now. Like keepShowing, it acts only while isShowing is
     * set.
     */
    public void stopKeepShowing() {
        if (this.mRoot != null && this.isShowing) {
            removeCallbacks(this.fadeOutRunnable);
            postDelayed(this.fadeOutRunnable, 1000);
        }
    }

    public void show() {
        // The default display time is 3000 ms.
        show(3000);
    }

    private void show(int ttl) {
        if (!this.isBusy) {
            this.isShowing = true;
            if (this.mRoot != null) {
                // RSS takes priority over chat. With both flags false, the default string is shown
                // without the enter label. In chat mode, the text from initChatTipBar is kept.
                if (this.isChatBar || this.isRss) {
                    if (!this.isRss) {
                        this.mEnter.setVisibility(8);
                    } else {
                        String mark = RemoteConfigHelper.getInstance().getRemoteConfig().getNewsMarkMsg();
                        // An empty remote message falls back to the same default string used in
                        // plain mode.
                        if (mark.length() == 0) {
                            mark = this.mContext.getString(NewsListResourceIdsAlt.altResId23);
                        }
                        this.mText.setText(mark);
                        this.mEnter.setVisibility(0);
                    }
                } else {
                    this.mText.setText(getResources().getString(NewsListResourceIdsAlt.altResId23));
                    this.mEnter.setVisibility(8);
                }
                this.mRoot.setVisibility(0);
                this.mRoot.setOnClickListener(null);
                this.mRoot.startAnimation(this.in);
                // The old callback is removed first so that only one fade-out is pending, timed
                // from this show.
                removeCallbacks(this.fadeOutRunnable);
                postDelayed(this.fadeOutRunnable, (long) ttl);
            }
            // initState runs even when mRoot is null, so each mode flag applies to one show only.
            initState();
        }
    }

    public void setmText(TextView mText) {
        this.mText = mText;
    }

    public void setmCallback(ActionCallback2 mCallback) {
        this.mCallback = mCallback;
    }

    public ActionCallback2 getmCallback() {
        return this.mCallback;
    }

    public TextView getmText() {
        return this.mText;
    }

    public RelativeLayout getmRoot() {
        return this.mRoot;
    }

    public void setmRoot(RelativeLayout mRoot) {
        this.mRoot = mRoot;
    }

    public void showRssRedirect(int type, View.OnClickListener listener) {
        // 0 is View.VISIBLE. If the bar is already up, its text is left as it is and only the
        // fade-out is pushed back to 1000 ms from now.
        if (this.mRoot.getVisibility() != 0) {
            int stayTime = RSS_SHOW_TIME;
            // A type of 2 uses the RESET stay duration. Any other type uses RSS_SHOW_TIME, for
            // example type 1 gives 1000 ms.
            if (type == 2) {
                stayTime = RefreshTipBarAnimManager.StayDuration.RESET.getStyle();
            }
            // initState runs first to clear chat mode, so RSS is the only active mode. The
            // listener goes on the bar itself, because show clears the root's listener.
            initState();
            this.isRss = true;
            setOnClickListener(listener);
            setClickable(true);
            show(stayTime);
            return;
        }
        this.isShowing = true;
        removeCallbacks(this.fadeOutRunnable);
        postDelayed(this.fadeOutRunnable, 1000);
    }

    public boolean getIsShowing() {
        return this.isShowing;
    }

    public void initChatTipBar(String nickName) {
        if (this.mRoot != null) {
            // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
            this.mRoot.setLayoutParams(new LayoutParams(-1, -2));
        }
        if (this.mRoot != null) {
            // The padding is saved before the background is set and restored afterwards, because a
            // background drawable can replace a view's padding.
            int bottom = this.mRoot.getPaddingBottom();
            int top = this.mRoot.getPaddingTop();
            int left = this.mRoot.getPaddingLeft();
            int right = this.mRoot.getPaddingRight();
            SkinHelper.setViewBackgroundRes(this.mRoot, MsgLayoutIds.layoutId05);
            this.mRoot.setPadding(left, top, right, bottom);
        }
        if (this.mText != null) {
            SkinHelper.setTextColorRes(this.mText, AttrRes2.attrGroup3Sub10);
        }
        if (this.mText != null) {
            this.mText.setSingleLine(false);
            this.mText.setText(nickName);
            // setPadding takes raw pixels, while setTextSize(float) takes sp.
            this.mText.setPadding(8, 0, 8, 8);
            this.mText.setTextSize(14.0f);
        }
        // Chat mode lasts only until the next show calls initState, so this method must be called
        // before each chat show.
        this.isChatBar = true;
    }
}

/*
 * A horizontal theme picker panel for the guest page, with save and close buttons, that fades in
 * and out. The constructor inflates the layout, and through initView builds a GuestThemeAdapter on
 * a horizontal recycler and two 170 ms alpha animators, so show and hide depend on construction
 * having finished. Selection queries and setters go to the adapter, and the setters re-evaluate
 * the save button alpha. Save and close clicks call the Action0 callbacks last registered. In the
 * plus version the view is held at GONE.
 */
package com.tencent.news.ui.guest.theme;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.GuestUserThemeData;
import com.tencent.news.res.ResIds;
import com.tencent.news.ui.view.BaseHorizontalRecyclerView;
import com.tencent.news.user.UserIdRes;
import com.tencent.news.user.UserLayoutRes;
import com.tencent.news.utils.AppEnv;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

import rx.functions.Action0;

public class GuestUserThemeScrollView extends RelativeLayout {

    private static final String TAG = "GuestUserThemeScrollView";
    private Context mContext;
    /**
     * These are the alpha targets: 1 when shown, 0 when hidden. The hideAnimator listener compares
     * against invisibleAlpha to detect the end of the fade-out.
     */
    private float visibleAlpha;
    private float invisibleAlpha;
    /**
     * Both animators are created once in initAnimator and reused. show and hide each cancel the
     * opposite animator before acting.
     */
    private ValueAnimator showAnimator;
    private ValueAnimator hideAnimator;

    private View mRoot;
    private View mSave;
    private View mClose;
    private BaseHorizontalRecyclerView mRecyclerView;

    /**
     * The adapter owns the selection and theme data. Most getters here forward to it without a
     * null check, so it must exist before any of them run.
     */
    private GuestThemeAdapter mAdapter;
    /**
     * The callbacks are kept in fields so the click listeners read the latest callback at click
     * time.
     */
    private Action0 mSaveCallBack;
    private Action0 mCloseCallBack;

    /**
     * The one- and two-argument constructors chain to the three-argument one, so by the time their
     * own redirector check runs, the view is already built.
     */
    public GuestUserThemeScrollView(Context context) {
        this(context, null);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22710,  (short)1);
        if (redirector != null) {
            redirector.redirect((short)1, this, context);
        }
    }

    public GuestUserThemeScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22710,  (short)2);
        if (redirector != null) {
            redirector.redirect((short)2, this, context, attrs);
        }
    }

    public GuestUserThemeScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22710,  (short)3);
        if (redirector != null) {
            redirector.redirect((short)3, this, context, attrs, defStyleAttr);
            return;
        }
        // These fields are set before initView, because initView inflates with mContext and
        // nothing else assigns it.
        visibleAlpha = 1.0f;
        invisibleAlpha = 0f;
        this.mContext = context;
        initView();
        // The plus version starts hidden, and the setVisibility override keeps it GONE from then
        // on.
        if (AppEnv.isPlusVersion()) {
            setVisibility(GONE);
        }
    }

    /**
     * Both animators run for 170 ms and drive this view's own alpha, one from 0 to 1 and the other
     * from 1 to 0.
     */
    private void initAnimator() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22710,  (short)5);
        if (redirector != null) {
            redirector.redirect((short)5, this);
            return;
        }
        showAnimator = ValueAnimator.ofFloat(0, 1);
        showAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22704,  (short)1);
                if (redirector != null) {
                    redirector.redirect((short)1, this, GuestUserThemeScrollView.this);
                }
            }

            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22704,  (short)2);
                if (redirector != null) {
                    redirector.redirect((short)2, this, valueAnimator);
                    return;
                }
                float progress = (float) valueAnimator.getAnimatedValue();
                setAlpha(progress);
            }
        });
        showAnimator.setDuration(170);

        hideAnimator = ValueAnimator.ofFloat(1, 0);
        hideAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22705,  (short)1);
                if (redirector != null) {
                    redirector.redirect((short)1, this, GuestUserThemeScrollView.this);
                }
            }

            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22705,  (short)2);
                if (redirector != null) {
                    redirector.redirect((short)2, this, valueAnimator);
                    return;
                }
                float progress = (float) valueAnimator.getAnimatedValue();
                setAlpha(progress);
                // 淡出结束后再隐藏
                if (progress == invisibleAlpha) {
                    // Visibility drops only when the fade reaches exactly 0, so a fade-out
                    // cancelled midway by show leaves the view visible.
                    setSelfVisibility(false);
                }
            }
        });
        hideAnimator.setDuration(170);
    }

    /**
     * Needs mRecyclerView, so it must run after the findViewById calls in initView.
     */
    private void setAdapter() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22710,  (short)6);
        if (redirector != null) {
            redirector.redirect((short)6, this);
            return;
        }
        mAdapter = new GuestThemeAdapter(mContext);
        // Each item click re-runs setSaveBtnAlpha, so the save button's opacity follows
        // adapter.isThemeChanged after every click.
        mAdapter.setClickAction(new Action0() {
            {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22706,  (short)1);
                if (redirector != null) {
                    redirector.redirect((short)1, this, GuestUserThemeScrollView.this);
                }
            }

            @Override
            public void call() {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22706,  (short)2);
                if (redirector != null) {
                    redirector.redirect((short)2, this);
                    return;
                }
                setSaveBtnAlpha();
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        LinearLayoutManager manager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        mRecyclerView.setLayoutManager(manager);

        // Tells the BaseHorizontalRecyclerView to intercept touch events, horizontal ones
        // included.
        mRecyclerView.setForceAllowInterceptTouchEvent(true);
        mRecyclerView.setNeedInterceptHorizontally(true);
    }

    /**
     * Switches only between visible and GONE through ViewUtils; alpha is left untouched.
     */
    private void setSelfVisibility(boolean visible) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22710,  (short)16);
        if (redirector != null) {
            redirector.redirect((short)16, this, visible);
            return;
        }
        ViewUtils.setVisibleOrGone(this, visible);
    }

    /**
     * The selection getters all read from mAdapter; the skin-data and URL getters may return null,
     * as their annotations state.
     */
    public int getCurrentSelectedPos() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22710,  (short)12);
        if (redirector != null) {
            return (int) redirector.redirect((short)12, this);
        }
        return mAdapter.getSelectedIndex();
    }

    @Nullable
    public GuestUserThemeData getCurrentSelectedSkinData() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22710,  (short)14);
        if (redirector != null) {
            return (GuestUserThemeData) redirector.redirect((short)14, this);
        }
        return mAdapter.getSelectedTheme();
    }

    public int getCurrentSelectedThemeId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22710,  (short)11);
        if (redirector != null) {
            return (int) redirector.redirect((short)11, this);
        }
        // An adapter id of -1 is reported as 1001, and any other id is returned unchanged;
        // getSelectedThemeId is called a second time to get that value.
        return mAdapter.getSelectedThemeId() == -1 ? 1001 : mAdapter.getSelectedThemeId();
    }

    @Nullable
    public String getCurrentSelectedUrl() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22710,  (short)13);
        if (redirector != null) {
            return (String) redirector.redirect((short)13, this);
        }
        return mAdapter.getSelectedThemePreviewUrl();
    }

    /**
     * Returns the index of the first theme whose id differs from defaultThemeId. It returns 0 when
     * every id matches or the adapter is empty. Example: ids [1001, 1001, 7] with default 1001
     * give 2, while [1001] gives 0, the same result as when the first entry already differs.
     */
    public int getFirstNoDefaultThemePos(int defaultThemeId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22710,  (short)23);
        if (redirector != null) {
            return (int) redirector.redirect((short)23, this, defaultThemeId);
        }
        for (int i = 0; i < mAdapter.getItemCount(); i++) {
            if (mAdapter.getThemeIdAt(i) != defaultThemeId) {
                return i;
            }
        }
        return 0;
    }

    public int getLayoutResId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22710,  (short)8);
        if (redirector != null) {
            return (int) redirector.redirect((short)8, this);
        }
        return UserLayoutRes.guestUserThemeView;
    }

    /**
     * With force the view hides at once. Otherwise it fades out over 170 ms and the animator
     * listener sets GONE at the end.
     */
    public void hide(boolean force) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22710,  (short)10);
        if (redirector != null) {
            redirector.redirect((short)10, this, force);
            return;
        }
        // A running fade-in is cancelled and the view hidden immediately. The visibility check
        // below then returns, so a hide during a fade-in never animates.
        if (showAnimator.isRunning()) {
            showAnimator.cancel();
            setSelfVisibility(false);
        }

        // When ViewUtils reports the view as not visible, there is nothing to fade.
        if (!ViewUtils.isVisible(this)) {
            return;
        }

        if (force) {
            setSelfVisibility(false);
        } else {
            // A second non-forced hide during a fade-out is ignored, so the animation is not
            // restarted.
            if (!hideAnimator.isRunning()) {
                hideAnimator.start();
            }
        }
    }

    /**
     * Called from the constructor. The order is inflation, then view lookups, then the adapter
     * (which needs mRecyclerView), then the animators that show and hide dereference.
     */
    public void initView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22710,  (short)4);
        if (redirector != null) {
            redirector.redirect((short)4, this);
            return;
        }
        // Inflates with attachToRoot true, so the views found below are children of this
        // RelativeLayout.
        LayoutInflater.from(mContext).inflate(getLayoutResId(), this, true);

        mRoot = findViewById(ResIds.R7);
        mSave = mRoot.findViewById(UserIdRes.themeSave);
        mClose = mRoot.findViewById(UserIdRes.themeClose);
        mRecyclerView = mRoot.findViewById(UserIdRes.themeRecyclerView);

        setAdapter();

        initAnimator();
    }

    /**
     * Starts a theme reload in the adapter, which receives the action to run.
     */
    public void setAllThemeData(Action0 action) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22710,  (short)15);
        if (redirector != null) {
            redirector.redirect((short)15, this, action);
            return;
        }
        // A null action is replaced by a no-op Action0, so reloadThemes always receives a non-null
        // callback.
        if (action == null) {
            action = new Action0() {
                {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22707,  (short)1);
                    if (redirector != null) {
                        redirector.redirect((short)1, this, GuestUserThemeScrollView.this);
                    }
                }

                @Override
                public void call() {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22707,  (short)2);
                    if (redirector != null) {
                        redirector.redirect((short)2, this);
                    }
                }
            };
        }
        mAdapter.reloadThemes(action);
    }

    public void setCloseCallBack(Action0 callBack) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22710,  (short)22);
        if (redirector != null) {
            redirector.redirect((short)22, this, callBack);
            return;
        }
        this.mCloseCallBack = callBack;
        // Installs a new close listener on each call. The listener runs whatever mCloseCallBack
        // holds at click time, between the EventCollector before and after hooks, and does nothing
        // extra when it is null.
        ViewUtils.setClickListenerSafe(mClose, new View.OnClickListener() {
            {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22709,  (short)1);
                if (redirector != null) {
                    redirector.redirect((short)1, this, GuestUserThemeScrollView.this);
                }
            }

            @Override
            public void onClick(View v) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22709,  (short)2);
                if (redirector != null) {
                    redirector.redirect((short)2, this, v);
                    return;
                }
                EventCollector.getInstance().onViewClickedBefore(v);
                if (mCloseCallBack != null) {
                    mCloseCallBack.call();
                }
                EventCollector.getInstance().onViewClicked(v);
            }
        });
    }

    /**
     * Sets full opacity when the adapter reports the theme as changed and 0.3 otherwise. The save
     * click handler applies the same test, so a dimmed button triggers nothing.
     */
    public void setSaveBtnAlpha() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22710,  (short)7);
        if (redirector != null) {
            redirector.redirect((short)7, this);
            return;
        }
        if (mAdapter.isThemeChanged()) {
            ViewUtils.setAlphaValue(mSave, 1);
        } else {
            ViewUtils.setAlphaValue(mSave, 0.3f);
        }
    }

    public void setSaveCallBack(Action0 callBack) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22710,  (short)21);
        if (redirector != null) {
            redirector.redirect((short)21, this, callBack);
            return;
        }
        this.mSaveCallBack = callBack;
        // Installs a new save listener on each call; the stored callback is read at click time.
        ViewUtils.setClickListenerSafe(mSave, new View.OnClickListener() {
            {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22708,  (short)1);
                if (redirector != null) {
                    redirector.redirect((short)1, this, GuestUserThemeScrollView.this);
                }
            }

            @Override
            public void onClick(View v) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22708,  (short)2);
                if (redirector != null) {
                    redirector.redirect((short)2, this, v);
                    return;
                }
                EventCollector.getInstance().onViewClickedBefore(v);
                // The callback runs only for a changed theme, matching the full-opacity state set
                // by setSaveBtnAlpha.
                if (mAdapter.isThemeChanged()) {
                    if (mSaveCallBack != null) {
                        mSaveCallBack.call();
                    }
                }
                EventCollector.getInstance().onViewClicked(v);
            }
        });
    }

    public void setSelectCallBack(Action0 callBack) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22710,  (short)20);
        if (redirector != null) {
            redirector.redirect((short)20, this, callBack);
            return;
        }
        // The select callback is handed to the adapter itself rather than kept in a field here.
        mAdapter.setSelectAction(callBack);
    }

    public void setSelectedThemeById(int themeId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22710,  (short)19);
        if (redirector != null) {
            redirector.redirect((short)19, this, themeId);
            return;
        }
        // Both selection setters re-run setSaveBtnAlpha right after updating the adapter, so the
        // button reflects the new selection.
        mAdapter.selectThemeById(themeId);
        setSaveBtnAlpha();
    }

    public void setSelectedThemeByPos(int pos) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22710,  (short)18);
        if (redirector != null) {
            redirector.redirect((short)18, this, pos);
            return;
        }
        mAdapter.setSelectedIndex(pos);
        setSaveBtnAlpha();
    }

    @Override
    public void setVisibility(int visibility) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22710,  (short)24);
        if (redirector != null) {
            redirector.redirect((short)24, this, visibility);
            return;
        }
        // In the plus version every request is turned into GONE, so the panel is never shown
        // there.
        if (AppEnv.isPlusVersion()) {
            super.setVisibility(GONE);
        } else {
            super.setVisibility(visibility);
        }
    }

    public void setWorkingThemeById(int themeId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22710,  (short)17);
        if (redirector != null) {
            redirector.redirect((short)17, this, themeId);
            return;
        }
        // Sets the adapter's default theme id, which is separate from the selection set by the two
        // methods above, and then refreshes the save button alpha.
        mAdapter.setDefaultThemeId(themeId);
        setSaveBtnAlpha();
    }

    /**
     * Mirrors hide. With force the view gets visibleAlpha and becomes visible at once. Otherwise
     * the fade-in starts and the view becomes visible immediately, so the fade can be seen.
     */
    public void show(boolean force) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22710,  (short)9);
        if (redirector != null) {
            redirector.redirect((short)9, this, force);
            return;
        }
        // A running fade-out is cancelled, alpha is reset to 1 and the view made visible. The
        // visibility check below then returns early.
        if (hideAnimator.isRunning()) {
            hideAnimator.cancel();
            ViewUtils.setAlphaValue(this, 1);
            setSelfVisibility(true);
        }

        if (ViewUtils.isVisible(this)) {
            return;
        }

        if (force) {
            ViewUtils.setAlphaValue(this, visibleAlpha);
            setSelfVisibility(true);
        } else {
            // A second non-forced show while the fade-in is running does not restart it.
            if (!showAnimator.isRunning()) {
                showAnimator.start();
            }
            // Visibility is set right after the start call, and the animator only drives alpha
            // from 0 to 1.
            setSelfVisibility(true);
        }
    }
}

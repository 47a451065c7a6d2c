/*
 * Shows a user's publish, follow, fans, thumbs-up and medal counts in a bar whose layout a
 * subclass supplies through getLayoutId. Construction runs init, which inflates that layout into
 * this frame, looks up the wrapper and text views by resource id, and wires a default publish
 * listener. Callers then set the page name, their click listeners and the counts from a GuestInfo.
 * Every click wrapper runs the caller's listener between EventCollector's before and after hooks
 * and, except for publish, reports a tag together with mPageName. Each method first asks
 * PatchRedirectCenter for a redirector and, when one is returned, hands the call over and skips
 * its own body.
 */
package com.tencent.news.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.biz.user.UserResIdsB;
import com.tencent.news.model.pojo.GuestInfo;
import com.tencent.news.oauth.GuestInfoUtils;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.ui.my.focusfans.focus.utils.MyFocusCache;
import com.tencent.news.ui.my.utils.UserCardViewInitializer;
import com.tencent.news.ui.my.utils.UserDataClickReporter;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.theme.ThemeSettingsHelper;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

/**
 * Subclasses only provide the layout id. The views looked up in initView are found only if that
 * layout contains their ids; the publish, medal and divider views are the ones marked nullable.
 */
public abstract class UserDataBar extends FrameLayout implements UserCardViewInitializer {

    /**
     * Holds what inflate returns when attachToRoot is true, which is this bar itself rather than
     * the layout's top view.
     */
    public View mRoot;
    public @Nullable View mPublishWrapper;
    public View mThumbUpWrapper;
    public View mFocusWrapper;
    public View mFansWrapper;
    public @Nullable View mMedalArea;
    public TextView mFocusCountText;
    public @Nullable TextView mPublishCountText;
    public TextView mFansCountText;
    public TextView mThumbUpCountText;
    public TextView mFocusText;
    public @Nullable TextView mPublishText;
    public TextView mFansText;
    public TextView mThumbUpText;
    public @Nullable TextView mMedalText;
    public @Nullable TextView mMedalCountText;
    private @Nullable View line;
    private @Nullable View line2;
    private @Nullable View line3;

    /**
     * Read when a click happens, not when a listener is installed, so initPageName may be called
     * before or after the click listeners. Until it is called, the reports receive null.
     */
    public UserDataClickReporter.PageName mPageName;
    /**
     * Every constructor sets this to true before init runs, so the setHasLine call at the end of
     * initView keeps the default of true.
     */
    public boolean mHasLine;
    public Context mContext;
    public ThemeSettingsHelper themeSettingsHelper;

    /**
     * Applies skin attributes from the XML attrs and then runs init. The two-argument constructor
     * does the same with the default style.
     */
    public UserDataBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStSyle) {
        super(context, attrs, defStSyle);
        // Every method in this class starts with a lookup like this one. When a redirector is
        // returned it receives this call's arguments, and the constructor returns without setting
        // any field or inflating any view.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4702, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, context, attrs, Integer.valueOf(defStSyle)});
            return;
        }
        // mContext must be assigned before init, because initView inflates through it.
        mHasLine = true;
        themeSettingsHelper = ThemeSettingsHelper.getInstance();
        SkinHelper.applySkinAttrs(this, attrs);
        mContext = context;
        init();
    }

    public UserDataBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4702, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attrs);
            return;
        }
        mHasLine = true;
        themeSettingsHelper = ThemeSettingsHelper.getInstance();
        SkinHelper.applySkinAttrs(this, attrs);
        mContext = context;
        init();
    }

    /**
     * A bar created in code has no attrs, so no skin attributes are applied here.
     */
    public UserDataBar(@NonNull Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4702, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
            return;
        }
        mHasLine = true;
        themeSettingsHelper = ThemeSettingsHelper.getInstance();
        mContext = context;
        init();
    }

    /**
     * Views are looked up before listeners are attached, because initListener reads
     * mPublishWrapper.
     */
    private void init() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4702, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
            return;
        }
        initView();
        initListener();
    }

    /**
     * Installs the default publish handler, which only reports the click. initPublishClickListener
     * later sets a handler on the same wrapper that forwards to the caller's listener and reports
     * nothing.
     */
    private void initListener() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4702, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this);
            return;
        }
        ViewUtils.setClickListenerSafe(mPublishWrapper, new View.OnClickListener() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(4697, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, UserDataBar.this);
                }
            }

            @Override
            public void onClick(View v) {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(4697, (short) 2);
                if (redirector1 != null) {
                    redirector1.redirect((short) 2, this, v);
                    return;
                }
                // The report sits between EventCollector's before and after hooks, the same order
                // that every click handler in this class follows.
                EventCollector.getInstance().onViewClickedBefore(v);
                UserDataClickReporter.report("publish", mPageName);
                EventCollector.getInstance().onViewClicked(v);
            }
        });
    }

    /**
     * Called from initView while the superclass constructor is still running. An override must
     * therefore not read the subclass's own instance fields, because they are not yet initialised.
     */
    public abstract int getLayoutId();

    public void initView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4702, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this);
            return;
        }
        // Attaching to this frame places the inflated views under the bar, so the findViewById
        // calls below search them.
        mRoot = LayoutInflater.from(mContext).inflate(getLayoutId(), this, true);

        // Any id missing from the subclass layout leaves its field null.
        mPublishWrapper = findViewById(UserResIdsB.userIdF08);
        mThumbUpWrapper = findViewById(UserResIdsB.userIdF15);
        mFocusWrapper = findViewById(UserResIdsB.userIdF05);
        mFansWrapper = findViewById(UserResIdsB.userIdF04);

        mFocusCountText = findViewById(UserResIdsB.userIdD14);
        mPublishCountText = findViewById(UserResIdsB.userIdD19);
        mFansCountText = findViewById(UserResIdsB.userIdD12);
        mThumbUpCountText = findViewById(UserResIdsB.userIdD21);

        mFocusText = findViewById(UserResIdsB.userIdD13);
        mPublishText = findViewById(UserResIdsB.userIdD18);
        mFansText = findViewById(UserResIdsB.userIdD11);
        mThumbUpText = findViewById(UserResIdsB.userIdD20);

        mMedalArea = findViewById(UserResIdsB.userIdI01);
        mMedalText = findViewById(UserResIdsB.userIdK01);
        mMedalCountText = findViewById(UserResIdsB.userIdJ01);

        setHasLine(mHasLine);
    }

    /**
     * 决定用户数据项之间是否有分割线
     * @param hasLine true 默认有分割线，false 没有分割线
     */
    public void setHasLine(boolean hasLine) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4702, (short) 15);
        if (redirector != null) {
            redirector.redirect((short) 15, this, hasLine);
            return;
        }
        // Only the flag is stored; this method shows or hides no view.
        mHasLine = hasLine;
    }

    @Override
    public void initPublishClickListener(final View.OnClickListener listener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4702, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this, listener);
            return;
        }
        // Unlike the other init*ClickListener methods, this handler reports no tag. It only
        // forwards to listener between the collector hooks.
        ViewUtils.setClickListenerSafe(mPublishWrapper, new View.OnClickListener() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(4698, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, UserDataBar.this, listener);
                }
            }

            @Override
            public void onClick(View v) {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(4698, (short) 2);
                if (redirector1 != null) {
                    redirector1.redirect((short) 2, this, v);
                    return;
                }
                EventCollector.getInstance().onViewClickedBefore(v);
                // A null listener still passes through the collector hooks, so the wrapper remains
                // clickable but does nothing further.
                if (listener != null) {
                    listener.onClick(v);
                }
                EventCollector.getInstance().onViewClicked(v);
            }
        });
    }

    @Override
    public void initFocusClickListener(final View.OnClickListener listener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4702, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this, listener);
            return;
        }
        ViewUtils.setClickListenerSafe(mFocusWrapper, new View.OnClickListener() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(4700, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, UserDataBar.this, listener);
                }
            }

            @Override
            public void onClick(View v) {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(4700, (short) 2);
                if (redirector1 != null) {
                    redirector1.redirect((short) 2, this, v);
                    return;
                }
                EventCollector.getInstance().onViewClickedBefore(v);
                if (listener != null) {
                    listener.onClick(v);
                }
                // Reported after the caller's listener returns, using the page name current at
                // click time. The fans, thumbs-up and medal handlers follow the same order with
                // the tags fans, praise and medal.
                UserDataClickReporter.report("concern", mPageName);
                EventCollector.getInstance().onViewClicked(v);
            }
        });
    }

    @Override
    public void initFansClickListener(final View.OnClickListener listener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4702, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, this, listener);
            return;
        }
        ViewUtils.setClickListenerSafe(mFansWrapper, new View.OnClickListener() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(4701, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, UserDataBar.this, listener);
                }
            }

            @Override
            public void onClick(View v) {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(4701, (short) 2);
                if (redirector1 != null) {
                    redirector1.redirect((short) 2, this, v);
                    return;
                }
                EventCollector.getInstance().onViewClickedBefore(v);
                if (listener != null) {
                    listener.onClick(v);
                }
                UserDataClickReporter.report("fans", mPageName);
                EventCollector.getInstance().onViewClicked(v);
            }
        });
    }

    @Override
    public void initZanClickListener(final View.OnClickListener listener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4702, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this, listener);
            return;
        }
        ViewUtils.setClickListenerSafe(mThumbUpWrapper, new View.OnClickListener() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(4699, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, UserDataBar.this, listener);
                }
            }

            @Override
            public void onClick(View v) {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(4699, (short) 2);
                if (redirector1 != null) {
                    redirector1.redirect((short) 2, this, v);
                    return;
                }
                EventCollector.getInstance().onViewClickedBefore(v);
                if (listener != null) {
                    listener.onClick(v);
                }
                UserDataClickReporter.report("praise", mPageName);
                EventCollector.getInstance().onViewClicked(v);
            }
        });
    }

    /**
     * 初始化勋章点击事件
     * @param listener 点击回调
     */
    @Override
    public void initMedalClickListener(@Nullable final View.OnClickListener listener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4702, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, listener);
            return;
        }
        // The lambda captures listener, so onMedalClick receives it on every click together with
        // the clicked view.
        ViewUtils.setClickListenerSafe(mMedalArea, (view) -> onMedalClick(listener, view));
    }

    /**
     * Runs the same sequence as the other wrappers: collector before hook, optional listener,
     * medal report, collector after hook.
     */
    private void onMedalClick(@Nullable OnClickListener listener, View view) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4702, (short) 17);
        if (redirector != null) {
            redirector.redirect((short) 17, this, listener, view);
            return;
        }
        EventCollector.getInstance().onViewClickedBefore(view);
        if (listener != null) {
            listener.onClick(view);
        }
        UserDataClickReporter.report("medal", mPageName);
        EventCollector.getInstance().onViewClicked(view);
    }

    @Override
    public void initPageName(UserDataClickReporter.PageName pageName) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4702, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, pageName);
            return;
        }
        mPageName = pageName;
    }

    @Override
    public void initCount(GuestInfo guestInfo) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4702, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13, this, guestInfo);
            return;
        }
        // A null guest leaves every count text as it was.
        if (guestInfo == null) {
            return;
        }
        // The follow count starts from the guest's string value, parsed with parseIntOrZero.
        int focusCount = StringUtil.parseIntOrZero(guestInfo.getFollowCount());
        // When GuestInfoUtils.isCurrentUser accepts the guest, the cached total from MyFocusCache
        // replaces the parsed value. For example, a guest follow count of "12" with a cached total
        // of 15 shows 15.
        if (GuestInfoUtils.isCurrentUser(guestInfo)) {
            focusCount = MyFocusCache.getInstance().getCacheData().getAllFocusCount();
        }

        // Each count is turned into a string by concatenation and then passed through
        // formatWithUnitOrZero, so the text views receive the formatted form rather than the raw
        // number.
        String pubCount = guestInfo.getPubCount() + "";
        pubCount = StringUtil.formatWithUnitOrZero(pubCount);
        String followCount = focusCount + "";
        followCount = StringUtil.formatWithUnitOrZero(followCount);
        String subCount = guestInfo.getSubCount() + "";
        subCount = StringUtil.formatWithUnitOrZero(subCount);
        String upCount = guestInfo.getUpCount() + "";
        upCount = StringUtil.formatWithUnitOrZero(upCount);
        String totalCount = guestInfo.getMedalCount() + "";
        totalCount = StringUtil.formatWithUnitOrZero(totalCount);

        // The medal count is set here directly, because the private overload sets only the four
        // main counts.
        ViewUtils.setTextValue(mMedalCountText, totalCount);

        initCount(pubCount, followCount, subCount, upCount);
    }

    /**
     * Maps subCount to the fans text and upCount to the thumbs-up text.
     */
    private void initCount(String pubCount, String followCount, String subCount, String upCount) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4702, (short) 14);
        if (redirector != null) {
            redirector.redirect((short) 14, this, pubCount, followCount, subCount, upCount);
            return;
        }
        ViewUtils.setTextValue(mPublishCountText, pubCount);
        ViewUtils.setTextValue(mFocusCountText, followCount);
        ViewUtils.setTextValue(mFansCountText, subCount);
        ViewUtils.setTextValue(mThumbUpCountText, upCount);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4702, (short) 16);
        if (redirector != null) {
            redirector.redirect((short) 16, new Object[]{this, Integer.valueOf(widthMeasureSpec), Integer.valueOf(heightMeasureSpec)});
            return;
        }
        // Measurement is left entirely to FrameLayout.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

}

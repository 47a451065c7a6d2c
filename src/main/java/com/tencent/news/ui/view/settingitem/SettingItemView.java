/*
 * A settings-list row built on RelativeLayout that inflates its layout into itself, fills its left
 * and right icons and texts from XML attributes, and applies skin colours. Callers then adjust the
 * row through setters for icons, texts, the bottom divider and a spinning loading state on the
 * left icon. An optional two-button sex picker keeps its choice in mCurrentSex and passes each
 * accepted change to an OnSexSelectedListener. Each method first asks PatchRedirectCenter for a
 * redirector under its own index; when one comes back, the call goes to it and the local body is
 * skipped. Construction runs in a fixed order: read the attributes, then init inflates and binds
 * the views, then the divider and theme are applied.
 */
package com.tencent.news.ui.view.settingitem;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.job.image.AsyncImageView;
import com.tencent.news.model.pojo.ImageType;
import com.tencent.news.res.ResColors;
import com.tencent.news.res.ResDrawables;
import com.tencent.news.res.ResStrings;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.textsize.TextSizeUtils;
import com.tencent.news.ui.view.switchbutton.SwitchButton;
import com.tencent.news.utils.theme.ThemeSettingsHelper;
import com.tencent.news.utils.tip.ToastHelper2;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.renews.network.netstatus.NetStatusHelper;

/**
 * Fields are public or protected-by-package so subclasses can restyle the bound views directly, as
 * SettingItemView4UCDetail does with mLeftDesc, mRightDesc and mRoot.
 */
public class SettingItemView extends RelativeLayout {
    /**
     * Created on the first setStateLoading and reused afterwards, so repeated loading calls
     * restart one animator instead of creating new ones.
     */
    private ObjectAnimator animator;
    public Context mContext;
    /**
     * When true, both sex buttons only show a toast and leave mCurrentSex and the listener
     * untouched; toggled by setSexNoEdit and setSexCanEdit.
     */
    private boolean isSexNoEdit;
    public TextView mLeftDesc;
    public AsyncImageView mLeftIcon;
    /**
     * Resource id from the leftIcon attribute, -1 when the attribute is absent; any value not
     * above zero hides the icon.
     */
    public int mLeftIconResId;
    public String mLeftDescText;
    private ViewGroup mLayoutSex;
    /**
     * Holds what inflate returns with attachToRoot true, which is this view itself, so backgrounds
     * set on mRoot land on the row.
     */
    public View mRoot;
    public TextView mRightDesc;
    public ImageView mRightIcon;
    public int mRightIconResId;
    public String mRightDescText;
    private SwitchButton mRightSwitchBtn;
    private TextView mSexMan;
    /**
     * Receives the new mCurrentSex after each accepted tap; the call is skipped while this is
     * null.
     */
    private OnSexSelectedListener mSelectedSexEvent;
    private TextView mSexWoman;
    public TextView mTipView;
    public ImageView mTipsImage;
    public ThemeSettingsHelper themeSettingsHelper;
    public View mBottomDiv;
    // 0: none selected, 1: man, 2: woman
    private int mCurrentSex;

    /**
     * Called with 0, 1 or 2 after a sex tap, including 0 when the already selected button is
     * tapped again to clear it.
     */
    public interface OnSexSelectedListener {
        void onSexSelected(int sex);
    }

    /**
     * init calls this through the instance, so a subclass override changes which layout the row
     * inflates.
     */
    public int getLayoutResId() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(28548, (short) 4);
        return iPatchRedirector != null ? ((Integer) iPatchRedirector.redirect((short) 4, (Object) this)).intValue() : com.tencent.news.settings.SettingsLayouts.settingItemLayout;
    }

    /**
     * Delegates to the two-argument constructor, so all the setup in the three-argument one has
     * already run before the redirector check here; the same holds for the two-argument
     * constructor.
     */
    public SettingItemView(Context context) {
        this(context, null);
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(28548, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, (Object) this, (Object) context);
        }
    }

    public SettingItemView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(28548, (short) 2);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 2, (Object) this, (Object) context, (Object) attributeSet);
        }
    }

    public SettingItemView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        // When a redirector is returned, none of the attribute reading, inflation or theming below
        // happens.
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(28548, (short) 3);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 3, new Object[]{this, context, attributeSet, Integer.valueOf(defStyleAttr)});
            return;
        }
        this.themeSettingsHelper = null;
        this.isSexNoEdit = false;
        // Attributes are read before init because init pushes mLeftIconResId, mRightIconResId and
        // both texts into the views it binds; a missing resource id falls back to -1 and a missing
        // string to null, and both hide their view.
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, com.tencent.news.settings.SettingsStyleables.settingItemViewAttrs);
        this.mLeftIconResId = obtainStyledAttributes.getResourceId(com.tencent.news.settings.SettingsStyleables.settingItemViewLeftIcon, -1);
        this.mRightIconResId = obtainStyledAttributes.getResourceId(com.tencent.news.settings.SettingsStyleables.settingItemViewRightIcon, -1);
        this.mLeftDescText = obtainStyledAttributes.getString(com.tencent.news.settings.SettingsStyleables.settingItemViewLeftDesc);
        this.mRightDescText = obtainStyledAttributes.getString(com.tencent.news.settings.SettingsStyleables.settingItemViewRightDesc);
        boolean showBottomDiv = obtainStyledAttributes.getBoolean(com.tencent.news.settings.SettingsStyleables.settingItemViewShowBottomDiv, false);
        // Recycled before inflation, since every value needed has been copied into fields or
        // showBottomDiv.
        obtainStyledAttributes.recycle();
        init(context);
        // Must follow init because mBottomDiv is only bound there; without the attribute the
        // divider defaults to false and is GONE.
        setBottomDiv(showBottomDiv);
        // This is a virtual call from the constructor: a subclass override runs here, before that
        // subclass's own constructor body, so it can rely only on views bound in init.
        applySettingItemViewTheme(context);
    }

    public void init(Context context) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(28548, (short) 5);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 5, (Object) this, (Object) context);
            return;
        }
        this.mContext = context;
        this.themeSettingsHelper = ThemeSettingsHelper.getInstance();
        // Inflates the layout into this view, then looks up each child by id; the sex views may be
        // absent, and initListener handles that.
        this.mRoot = LayoutInflater.from(this.mContext).inflate(getLayoutResId(), (ViewGroup) this, true);
        this.mLeftIcon = (AsyncImageView) findViewById(com.tencent.news.res.ResIds.leftIcon);
        this.mRightIcon = (ImageView) findViewById(com.tencent.news.res.ResIds.rightIcon);
        this.mRightSwitchBtn = (SwitchButton) findViewById(com.tencent.news.res.ResIds.rightSwitchBtn);
        this.mLeftDesc = (TextView) findViewById(com.tencent.news.res.ResIds.leftDesc);
        this.mRightDesc = (TextView) findViewById(com.tencent.news.res.ResIds.rightDesc);
        this.mBottomDiv = findViewById(com.tencent.news.res.ResIds.bottomDiv);
        setmTipsImage((ImageView) findViewById(com.tencent.news.res.ResIds.tipsImage));
        this.mTipView = (TextView) findViewById(com.tencent.news.res.ResIds.tipsText);
        this.mLayoutSex = (ViewGroup) findViewById(com.tencent.news.settings.SettingsIds.layoutSex);
        this.mSexMan = (TextView) findViewById(com.tencent.news.settings.SettingsIds.sexMan);
        this.mSexWoman = (TextView) findViewById(com.tencent.news.settings.SettingsIds.sexWoman);
        // Applies the attribute values captured in the constructor; these calls need the views
        // bound just above.
        setLeftIcon(this.mLeftIconResId);
        setRightIcon(this.mRightIconResId);
        setLeftDesc(this.mLeftDescText);
        setRightDesc(this.mRightDescText);
        initListener();
    }

    /**
     * Attaches toggle handlers to the two sex buttons, but only to those the layout actually
     * contains.
     */
    private void initListener() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(28548, (short) 7);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 7, (Object) this);
            return;
        }
        TextView textView = this.mSexMan;
        if (textView != null) {
            textView.setOnClickListener(new View.OnClickListener() {
                {
                    IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(28545, (short) 1);
                    if (iPatchRedirector2 != null) {
                        iPatchRedirector2.redirect((short) 1, (Object) this, (Object) SettingItemView.this);
                    }
                }

                @Override
                public void onClick(View view) {
                    IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(28545, (short) 2);
                    if (iPatchRedirector2 != null) {
                        iPatchRedirector2.redirect((short) 2, (Object) this, (Object) view);
                        return;
                    }
                    // Click reporting wraps every outcome, so the before and after calls are made
                    // even when a toast blocks the change.
                    EventCollector.getInstance().onViewClickedBefore(view);
                    // The edit lock is checked before the network; neither blocking branch changes
                    // mCurrentSex or notifies the listener.
                    if (SettingItemView.this.isSexNoEdit) {
                        ToastHelper2.getInstance().showDefault("\u8bf7\u8054\u7cfb\u8ba4\u8bc1\u5de5\u4f5c\u4eba\u5458\u4fee\u6539\u5934\u50cf\u3001\u6635\u79f0\u3001\u7b80\u4ecb\u3001\u6027\u522b");
                    } else if (!NetStatusHelper.isConnected()) {
                        ToastHelper2 toastHelper2 = ToastHelper2.getInstance();
                        toastHelper2.showDefault(SettingItemView.this.mContext.getResources().getString(ResStrings.networkUnavailable));
                    } else {
                        // Woman is cleared first so that at most one button looks selected.
                        // Example: with mCurrentSex 1, tapping man clears it, sets 0 and the
                        // listener gets 0; from 0 or 2, the tap selects man, sets 1 and the
                        // listener gets 1.
                        switchSexSelectedStyle(SettingItemView.this.mSexWoman, false);
                        if (SettingItemView.this.mCurrentSex == 1) {
                            switchSexSelectedStyle(SettingItemView.this.mSexMan, false);
                            SettingItemView.this.mCurrentSex = 0;
                        } else {
                            switchSexSelectedStyle(SettingItemView.this.mSexMan, true);
                            SettingItemView.this.mCurrentSex = 1;
                        }
                        SettingItemView settingItemView = SettingItemView.this;
                        settingItemView.afterSelectedSex(settingItemView.mCurrentSex);
                    }
                    EventCollector.getInstance().onViewClicked(view);
                }
            });
        }
        TextView textView2 = this.mSexWoman;
        if (textView2 != null) {
            textView2.setOnClickListener(new View.OnClickListener() {
                {
                    IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(28546, (short) 1);
                    if (iPatchRedirector2 != null) {
                        iPatchRedirector2.redirect((short) 1, (Object) this, (Object) SettingItemView.this);
                    }
                }

                @Override
                public void onClick(View view) {
                    IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(28546, (short) 2);
                    if (iPatchRedirector2 != null) {
                        iPatchRedirector2.redirect((short) 2, (Object) this, (Object) view);
                        return;
                    }
                    EventCollector.getInstance().onViewClickedBefore(view);
                    if (SettingItemView.this.isSexNoEdit) {
                        ToastHelper2.getInstance().showDefault("\u8bf7\u8054\u7cfb\u8ba4\u8bc1\u5de5\u4f5c\u4eba\u5458\u4fee\u6539\u5934\u50cf\u3001\u6635\u79f0\u3001\u7b80\u4ecb\u3001\u6027\u522b");
                    } else if (!NetStatusHelper.isConnected()) {
                        ToastHelper2 toastHelper2 = ToastHelper2.getInstance();
                        toastHelper2.showDefault(SettingItemView.this.mContext.getResources().getString(ResStrings.networkUnavailable));
                    } else {
                        // Mirrors the man handler: tapping woman when mCurrentSex is 2 clears it
                        // to 0; from 0 or 1 it clears man, selects woman and sets 2.
                        switchSexSelectedStyle(SettingItemView.this.mSexMan, false);
                        if (SettingItemView.this.mCurrentSex == 2) {
                            switchSexSelectedStyle(SettingItemView.this.mSexWoman, false);
                            SettingItemView.this.mCurrentSex = 0;
                        } else {
                            switchSexSelectedStyle(SettingItemView.this.mSexWoman, true);
                            SettingItemView.this.mCurrentSex = 2;
                        }
                        SettingItemView settingItemView = SettingItemView.this;
                        settingItemView.afterSelectedSex(settingItemView.mCurrentSex);
                    }
                    EventCollector.getInstance().onViewClicked(view);
                }
            });
        }
    }

    /**
     * Single path by which a sex change reaches the listener, always with the already updated
     * mCurrentSex.
     */
    private void afterSelectedSex(int sex) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(28548, (short) 9);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 9, (Object) this, sex);
            return;
        }
        OnSexSelectedListener onSexSelectedListener = this.mSelectedSexEvent;
        if (onSexSelectedListener != null) {
            onSexSelectedListener.onSexSelected(sex);
        }
    }

    /**
     * Swaps background and text colour between the selected and normal skins and copies the choice
     * into the view's selected state; a null view is ignored.
     */
    private void switchSexSelectedStyle(TextView textView, boolean selected) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(28548, (short) 8);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 8, new Object[]{this, textView, Boolean.valueOf(selected)});
        } else if (textView != null) {
            if (selected) {
                SkinHelper.setViewBackgroundRes(textView, ResDrawables.sexSelectedBackground);
                SkinHelper.setTextColorRes(textView, ResColors.textSelected);
            } else {
                SkinHelper.setViewBackgroundRes(textView, ResDrawables.sexNormalBackground);
                SkinHelper.setTextColorRes(textView, ResColors.textSecondary);
            }
            textView.setSelected(selected);
        }
    }

    /**
     * Reapplies the current text size setting to the row's four text views; mTipView is not
     * included.
     */
    public void scaleTextViews() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(28548, (short) 6);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 6, (Object) this);
            return;
        }
        TextSizeUtils.refreshTextSize(this.mLeftDesc);
        TextSizeUtils.refreshTextSize(this.mRightDesc);
        TextSizeUtils.refreshTextSize(this.mSexMan);
        TextSizeUtils.refreshTextSize(this.mSexWoman);
    }

    /**
     * A resId above zero shows the view and sets its image through SkinHelper. Otherwise keepSpace
     * chooses INVISIBLE (4), which keeps the icon's layout space, over GONE (8). Example: the
     * attribute default -1 gives INVISIBLE through setRightIcon and GONE through setLeftIcon.
     */
    private void setIcon(ImageView imageView, int resId, boolean keepSpace) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(28548, (short) 11);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 11, new Object[]{this, imageView, Integer.valueOf(resId), Boolean.valueOf(keepSpace)});
        } else if (resId > 0) {
            imageView.setVisibility(0);
            SkinHelper.setImageViewRes(imageView, resId);
        } else if (keepSpace) {
            imageView.setVisibility(4);
        } else {
            imageView.setVisibility(8);
        }
    }

    /**
     * A null or empty url leaves the view untouched; otherwise a small image loads with the
     * default small placeholder.
     */
    private void setIcon(AsyncImageView asyncImageView, String url) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(28548, (short) 12);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 12, (Object) this, (Object) asyncImageView, (Object) url);
        } else if (!TextUtils.isEmpty(url)) {
            asyncImageView.setUrl(url, ImageType.SMALL_IMAGE, ResDrawables.defaultSmallImage);
        }
    }

    /**
     * Shows the remote image only when the url is non-empty and placeholderResId is above zero.
     * Example: a valid url with placeholder 0 still hides the icon, as INVISIBLE or GONE depending
     * on keepSpace.
     */
    public void setLeftIcon(int placeholderResId, String url, boolean keepSpace) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(28548, (short) 17);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 17, new Object[]{this, Integer.valueOf(placeholderResId), url, Boolean.valueOf(keepSpace)});
        } else if (!TextUtils.isEmpty(url) && placeholderResId > 0) {
            this.mLeftIcon.setVisibility(0);
            this.mLeftIcon.setUrl(url, ImageType.SMALL_IMAGE, placeholderResId);
        } else if (keepSpace) {
            this.mLeftIcon.setVisibility(4);
        } else {
            this.mLeftIcon.setVisibility(8);
        }
    }

    /**
     * Never changes visibility, so an icon hidden earlier stays hidden; an empty url does nothing,
     * otherwise the flag picks the primary or secondary placeholder.
     */
    public void setLeftIcon(String url, boolean usePrimaryPlaceholder) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(28548, (short) 16);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 16, new Object[]{this, url, Boolean.valueOf(usePrimaryPlaceholder)});
        } else if (TextUtils.isEmpty(url)) {
        } else {
            if (usePrimaryPlaceholder) {
                this.mLeftIcon.setUrl(url, ImageType.SMALL_IMAGE, com.tencent.news.settings.SettingsDrawables.primaryPlaceholder);
            } else {
                this.mLeftIcon.setUrl(url, ImageType.SMALL_IMAGE, com.tencent.news.settings.SettingsDrawables.secondaryPlaceholder);
            }
        }
    }

    /**
     * A non-positive id takes the left icon out of the layout rather than reserving its space.
     */
    public void setLeftIcon(int resId) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(28548, (short) 15);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 15, (Object) this, resId);
        } else {
            setIcon(this.mLeftIcon, resId, false);
        }
    }

    /**
     * Same as setRightIcon, except the icon collapses with GONE when resId is not above zero.
     */
    public void setRightIconWithoutSpace(int resId) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(28548, (short) 18);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 18, (Object) this, resId);
        } else {
            setIcon(this.mRightIcon, resId, false);
        }
    }

    /**
     * When resId is not above zero, the right icon is hidden with INVISIBLE, so its space stays
     * reserved.
     */
    public void setRightIcon(int resId) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(28548, (short) 19);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 19, (Object) this, resId);
        } else {
            setIcon(this.mRightIcon, resId, true);
        }
    }

    /**
     * Null or empty text hides the view with GONE; any other text makes it visible and sets it, so
     * a later non-empty call undoes an earlier hide.
     */
    public void setDesc(TextView textView, String text) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(28548, (short) 13);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 13, this, textView, text);
        } else if (text != null && !"".equals(text)) {
            textView.setVisibility(0);
            textView.setText(text);
        } else {
            textView.setVisibility(8);
        }
    }

    public void setLeftDesc(String text) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(28548, (short) 20);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 20, (Object) this, (Object) text);
        } else {
            setDesc(this.mLeftDesc, text);
        }
    }

    public void setRightDesc(String text) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(28548, (short) 22);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 22, (Object) this, (Object) text);
        } else {
            setDesc(this.mRightDesc, text);
        }
    }

    public ImageView getRightIcon() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(28548, (short) 23);
        if (iPatchRedirector != null) {
            return (ImageView) iPatchRedirector.redirect((short) 23, (Object) this);
        }
        return this.mRightIcon;
    }

    public ImageView getLeftIcon() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(28548, (short) 24);
        if (iPatchRedirector != null) {
            return (ImageView) iPatchRedirector.redirect((short) 24, (Object) this);
        }
        return this.mLeftIcon;
    }

    /**
     * Returns mTipView, the tips text view, not mTipsImage.
     */
    public View getmTipsView() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(28548, (short) 25);
        if (iPatchRedirector != null) {
            return (View) iPatchRedirector.redirect((short) 25, (Object) this);
        }
        return this.mTipView;
    }

    public View getTipsImageView() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(28548, (short) 26);
        if (iPatchRedirector != null) {
            return (View) iPatchRedirector.redirect((short) 26, (Object) this);
        }
        return this.mTipsImage;
    }

    /**
     * Only reassigns the field; the given view is not added to or removed from the layout.
     */
    public void setmTipsImage(ImageView imageView) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(28548, (short) 27);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 27, (Object) this, (Object) imageView);
        } else {
            this.mTipsImage = imageView;
        }
    }

    /**
     * Falls back to an empty string when the left text view was not bound.
     */
    public CharSequence getLeftDescText() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(28548, (short) 14);
        return iPatchRedirector != null ? (CharSequence) iPatchRedirector.redirect((short) 14, (Object) this) : this.mLeftDesc != null ? this.mLeftDesc.getText() : "";
    }

    public TextView getLeftDesc() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(28548, (short) 21);
        return iPatchRedirector != null ? (TextView) iPatchRedirector.redirect((short) 21, (Object) this) : this.mLeftDesc;
    }

    /**
     * Spins the left icon one full turn per 500 ms around its pivot. A repeat count of -1 is
     * ObjectAnimator.INFINITE, so it runs until setStateLoadingEnd cancels it.
     */
    public void setStateLoading() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(28548, (short) 30);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 30, (Object) this);
        } else if (this.mLeftIcon != null) {
            if (this.animator == null) {
                this.animator = ObjectAnimator.ofFloat(this.mLeftIcon, "rotation", 0.0f, 360.0f);
                this.animator.setDuration(500L);
                this.animator.setRepeatCount(-1);
            }
            this.animator.start();
        }
    }

    /**
     * cancel leaves the icon at whatever angle it reached, so rotation is reset to 0 to leave it
     * upright; both steps check for null, so this also works if loading never started.
     */
    public void setStateLoadingEnd() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(28548, (short) 31);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 31, (Object) this);
            return;
        }
        ObjectAnimator objectAnimator = this.animator;
        if (objectAnimator != null) {
            objectAnimator.cancel();
        }
        ImageView imageView = this.mLeftIcon;
        if (imageView != null) {
            imageView.setRotation(0.0f);
        }
    }

    /**
     * Locks the sex buttons so that taps only show a toast; setSexCanEdit lifts the lock.
     */
    public void setSexNoEdit() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(28548, (short) 32);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 32, (Object) this);
        } else {
            this.isSexNoEdit = true;
        }
    }

    public void setSexCanEdit() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(28548, (short) 33);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 33, (Object) this);
        } else {
            this.isSexNoEdit = false;
        }
    }

    /**
     * Does nothing when the layout has no right text view.
     */
    public void setRightDescClickListener(View.OnClickListener onClickListener) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(28548, (short) 34);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 34, (Object) this, (Object) onClickListener);
        } else if (this.mRightDesc != null) {
            this.mRightDesc.setOnClickListener(onClickListener);
        }
    }

    /**
     * Shows the divider with VISIBLE (0) or removes it with GONE (8); mBottomDiv is bound only in
     * init, so this needs init to have run.
     */
    public void setBottomDiv(boolean show) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(28548, (short) 29);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 29, (Object) this, show);
        } else if (show) {
            this.mBottomDiv.setVisibility(0);
        } else {
            this.mBottomDiv.setVisibility(8);
        }
    }

    /**
     * Caps the width of the right text at 12 ems.
     */
    public void enlargeRightDescEms() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(28548, (short) 10);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 10, (Object) this);
        } else {
            this.mRightDesc.setMaxEms(12);
        }
    }

    /**
     * Passes colours and backgrounds to SkinHelper as resource ids; the divider gets a colour and
     * the root, which is this view, gets the item drawable.
     */
    public void applySettingItemViewTheme(Context context) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(28548, (short) 28);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 28, (Object) this, (Object) context);
            return;
        }
        SkinHelper.setTextColorRes(this.mLeftDesc, ResColors.textPrimary);
        SkinHelper.setTextColorRes(this.mRightDesc, ResColors.textSecondary);
        SkinHelper.setViewBackgroundRes(this.mBottomDiv, ResColors.divider);
        SkinHelper.setViewBackgroundRes(this.mRoot, ResDrawables.settingItemBackground);
    }
}

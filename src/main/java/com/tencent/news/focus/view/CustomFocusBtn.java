/*
 * A FrameLayout follow button that inflates a layout and draws its label, prefix view and
 * background through a swappable config object (FocusBehaviorConfigContract). The constructor sets
 * default texts and a default config, parseAttrs may replace that config from an XML style index,
 * and initView inflates and finds the views. Each setIsFocus call stores the state, applies the
 * bound item's page skin to the config, asks the config to render itself, sizes the root from the
 * config's background, then sets the label. bindItem should come before setIsFocus so the skin
 * follows the item; most setters only change the config and show on the next render.
 */
package com.tencent.news.focus.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.AttrRes;
import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.news.core.page.model.PageSkinRes;
import com.tencent.news.core.page.model.SkinColor;
import com.tencent.news.data.ItemClassifier;
import com.tencent.news.focus.behavior.FocusBtnConfigFactory;
import com.tencent.news.focus.behavior.bg.BaseFocusBackground;
import com.tencent.news.focus.behavior.bg.FocusBackground;
import com.tencent.news.focus.behavior.config.AltBehaviorConfigThree;
import com.tencent.news.focus.behavior.config.FocusBehaviorConfigContract;
import com.tencent.news.focus.behavior.preicon.FocusPreIcon;
import com.tencent.news.focus.behavior.preicon.FocusPreIconBase;
import com.tencent.news.focus.behavior.preicon.FocusPreIconNormal;
import com.tencent.news.focus.behavior.text.FocusTextAlt;
import com.tencent.news.focus.behavior.text.FocusTextBase;
import com.tencent.news.focus.behavior.text.FocusTextBehavior;
import com.tencent.news.focus.behavior.text.SkinColorStyles;
import com.tencent.news.focus.FocusBtnViews;
import com.tencent.news.focus.FocusViewIds;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.news.list.ListResIds;
import com.tencent.news.news.list.NewsListResourceIds;
import com.tencent.news.res.AttrRes2;
import com.tencent.news.res.ResIds;
import com.tencent.news.res.ResStrings;
import com.tencent.news.skin.core.SkinInternalHelper;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.LayoutInflaterUtils;
import com.tencent.news.utils.view.DimenUtils;
import com.tencent.news.utils.view.ViewUtils;

public class CustomFocusBtn extends FrameLayout implements FocusBtnViews {

    /**
     * Set by setFixWidthAndHeight; while true, onMeasure leaves the root's layout params alone.
     */
    private boolean mIsUseFixWidthAndHeight;
    /**
     * When true, every setIsFocus hides the prefix view; nothing in this class shows it again.
     */
    private boolean mIsHideFocusPrefix;
    /* focus之前显示的文案 */
    private CharSequence mFocusPreTextStr;
    /**
     * Label shown while followed, paired with mFocusPreTextStr for the unfollowed state; both
     * start from string resources and are replaced by setFocusText.
     */
    private CharSequence mFocusAfterTextStr;
    /**
     * Read by isFocused and set here only through setIsFocus, so it is the state every render
     * uses.
     */
    public boolean mIsFocus;
    public Context mContext;
    public View mRoot;
    public TextView mFocusText;
    public TextView mFocusPreText;
    /**
     * Starts as AltBehaviorConfigThree; parseAttrs or setFocusBtnConfigBehavior may replace it,
     * and the skin and style setters below change it in place.
     */
    private FocusBehaviorConfigContract mFocusBtnConfigBehavior;
    /**
     * Skin flag read from the XML attributes, passed to setVisible on the config chosen in
     * parseAttrs and on each config given to setFocusBtnConfigBehavior.
     */
    private boolean mDisableDayNightMode;
    public Item mItem;

    /**
     * 保存原始的behavior数据
     */
    private FocusTextBehavior mOriginFocusBtnTextBehavior;
    /**
     * Backups taken the first time a common skin with a text color is applied; they are never
     * overwritten, so later skins keep the text sizes of that first config.
     */
    private FocusPreIcon mOriginFocusBtnPreTextBehavior;

    public CustomFocusBtn(@NonNull Context context) {
        this(context, null);
    }

    public CustomFocusBtn(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Order matters: texts and the default config are set first so parseAttrs can replace the
     * config, and mContext is assigned before parseAttrs and initView because both read it.
     */
    public CustomFocusBtn(@NonNull Context context,
                          @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mFocusAfterTextStr = AppUtil.getString(ResStrings.textview_following);
        mFocusPreTextStr = AppUtil.getString(ResStrings.attention_text);
        mFocusBtnConfigBehavior = new AltBehaviorConfigThree();

        mContext = context;
        parseAttrs(attrs);
        initView();
    }

    /**
     * Inflates getLayout() into this view and keeps references to the root, label and prefix views
     * that every render and setter uses.
     */
    public void initView() {
        LayoutInflaterUtils.inflateIntoGroup(mContext, getLayout(), this);

        mRoot = findViewById(FocusViewIds.focusBtnRootId);
        mFocusText = findViewById(ResIds.focusTextId);
        mFocusPreText = findViewById(ResIds.focusPreTextId);
        // The prefix view is marked non-clickable so it does not take click events itself.
        ViewUtils.setClickableValue(mFocusPreText, false);
    }


    /**
     * Sizes the root to the background's focus width and layout-param height, and sets the same
     * width as the minimum so a wrap-content measure cannot shrink it; skipped when there is no
     * background or root.
     */
    private void applyBgLayoutParams(@Nullable FocusBackground bg) {
        if (bg != null && mRoot != null && !ignoreBgLayoutParams()) {
            ViewGroup.LayoutParams lp = mRoot.getLayoutParams();
            lp.width = bg.getFocusWidth();
            lp.height = bg.getLayoutParamHeight();
            mRoot.setLayoutParams(lp);

            mRoot.setMinimumWidth(bg.getFocusWidth());
        }
    }

    /**
     * 决定是否不由背景控制控件长宽
     *
     * @return 是否不由背景控制控件长宽
     */
    @Deprecated
    public boolean ignoreBgLayoutParams() {
        return false;
    }

    /**
     * 根据当前mFocusBtnConfigBehavior提供的配置重新渲染界面
     */
    private void applyUiConfig() {
        // Renders with mIsFocus (via isFocused), then resizes the root, so size always follows the
        // background the config now holds.
        mFocusBtnConfigBehavior.applyToItem(this, isFocused());
        applyBgLayoutParams(mFocusBtnConfigBehavior.getBackground());
    }

    /**
     * Without attributes the default config stays and mDisableDayNightMode stays false.
     */
    private void parseAttrs(@Nullable AttributeSet attrs) {
        if (attrs == null) {
            return;
        }

        TypedArray typedArray =
                mContext.obtainStyledAttributes(attrs, ListResIds.focusBtnStyleable, 0, 0);

        try {
            // Style index defaults to 0 when the attribute is absent; the factory maps that id to
            // a config.
            int styleId = typedArray.getInt(ListResIds.focusBtnStyleIndex, 0);

            mFocusBtnConfigBehavior = FocusBtnConfigFactory.create(styleId);

        } finally {
            // Recycled in finally so the TypedArray is released even if the factory throws.
            typedArray.recycle();
        }

        // Read from the raw attribute set after the TypedArray is recycled.
        mDisableDayNightMode = SkinInternalHelper.readSkinEnabledFlag(getContext(), attrs);
        mFocusBtnConfigBehavior.setVisible(mDisableDayNightMode);

    }

    public TextView getFocusText() {
        return mFocusText;
    }

    @Override
    public boolean isFocused() {
        return mIsFocus;
    }

    @Override
    public View getFocusBtnRoot() {
        return mRoot;
    }

    /**
     * Re-renders with the stored state and the default texts, so a custom label passed to the
     * three-argument setIsFocus is replaced.
     */
    public void refreshBtnState() {
        setIsFocus(isFocused());
    }

    public void bindItem(Item item) {
        mItem = item;
    }


    public void setIsFocus(boolean isFocus) {
        setIsFocus(isFocus, mFocusPreTextStr, mFocusAfterTextStr);
    }

    /**
     * textStr replaces only the unfollowed label; the followed label stays the stored one.
     */
    public void setIsFocus(boolean isFocus, CharSequence textStr) {
        setIsFocus(isFocus, textStr, mFocusAfterTextStr);
    }

    /**
     * The skin step runs before applyUiConfig so its colors and background are in the config when
     * it renders. Example: isFocus true shows afterTextStr, false shows preTextStr.
     */
    public void setIsFocus(boolean isFocus, CharSequence preTextStr, CharSequence afterTextStr) {
        mIsFocus = isFocus;

        //update skin
        PageSkinRes pageSkinRes = ItemClassifier.getPageSkinRes(mItem);
        applyPageSkinForCommonBtn(pageSkinRes);

        applyUiConfig();

        ViewUtils.setTextValue(mFocusText, isFocus ? afterTextStr : preTextStr);
        // Only hides; a false flag does not make the prefix visible again.
        if (mIsHideFocusPrefix) {
            ViewUtils.setVisibleOrGone(mFocusPreText, false);
        }
    }

    /**
     * 设置是否隐藏focus的前缀
     */
    public void setHideFocusPrefix(boolean isHideFocusPrefix) {
        mIsHideFocusPrefix = isHideFocusPrefix;
    }

    /**
     * 设置焦点前后文字
     */
    public void setFocusText(CharSequence preText, CharSequence afterText) {
        // Nothing is redrawn here; the texts show on the next setIsFocus or refreshBtnState.
        mFocusPreTextStr = preText;
        mFocusAfterTextStr = afterText;
    }

    @Deprecated
    public int getLayout() {
        return NewsListResourceIds.focusBtnLayoutId;
    }

    /**
     * Does not re-render; call setIsFocus or refreshBtnState to show the new config.
     */
    public void setFocusBtnConfigBehavior(@NonNull FocusBehaviorConfigContract focusBtnBehavior) {
        mFocusBtnConfigBehavior = focusBtnBehavior;
        mFocusBtnConfigBehavior.setVisible(mDisableDayNightMode);
    }

    public FocusBehaviorConfigContract getFocusBtnConfigBehavior() {
        return mFocusBtnConfigBehavior;
    }

    /**
     * A null background is ignored; otherwise the button re-renders at once with the current state
     * and the root takes the new background's size.
     */
    public void setFocusBtnBgBehavior(FocusBackground bgBehavior) {
        if (bgBehavior == null) {
            return;
        }

        mFocusBtnConfigBehavior.setBackground(bgBehavior);
        applyUiConfig();
    }

    /**
     * Sets text and prefix styles from the focus text color, then a background from the focus
     * color; only the background step re-renders, so without a background color the text change
     * waits for the next render.
     */
    public void applyPageSkin(PageSkinRes pageSkinRes) {
        if (pageSkinRes == null) {
            return;
        }

        applyPageSkinNoBg(pageSkinRes);

        SkinColor bgColor = pageSkinRes.getFocusColor();
        if (bgColor != null) {
            setFocusBtnBgBehavior(SkinColorStyles.createBackground(bgColor));
        }


    }

    /**
     * Uses the common-button colors and runs on every setIsFocus. With a text color, normal text
     * uses the day value as fill and the night value as stroke, while the focused state uses the
     * focusActiveColor attribute for both.
     */
    public void applyPageSkinForCommonBtn(PageSkinRes pageSkinRes) {
        if (pageSkinRes == null || mFocusBtnConfigBehavior == null) {
            return;
        }

        SkinColor textColor = pageSkinRes.getComFocusTextColor();
        if (textColor != null) {
            //备份原始配置
            if (mOriginFocusBtnTextBehavior == null) {
                mOriginFocusBtnTextBehavior = mFocusBtnConfigBehavior.getText();
            }
            //备份原始配置
            if (mOriginFocusBtnPreTextBehavior == null) {
                mOriginFocusBtnPreTextBehavior = mFocusBtnConfigBehavior.getPreIcon();
            }

            mFocusBtnConfigBehavior.setText(new FocusTextAlt() {
                @Override
                public int getNormalFillColor() {
                    return textColor.getDayInt();
                }

                @Override
                public int getNormalStrokeColor() {
                    return textColor.getNightInt();
                }

                @Override
                public int getActiveStrokeColor() {
                    return AppUtil.getColor(AttrRes2.focusActiveColor);
                }

                @Override
                public int getActiveFillColor() {
                    return AppUtil.getColor(AttrRes2.focusActiveColor);
                }

                // Sizes come from the backed-up original text config, so the skin changes colors
                // but not text size; with no backup the FocusTextAlt default is used.
                @Override
                public int getNormalSize() {
                    if (mOriginFocusBtnTextBehavior != null) {
                        return mOriginFocusBtnTextBehavior.getNormalSize();
                    }
                    return super.getNormalSize();
                }

                @Override
                public int getFocusedSize() {
                    if (mOriginFocusBtnTextBehavior != null) {
                        return mOriginFocusBtnTextBehavior.getFocusedSize();
                    }
                    return super.getFocusedSize();
                }
            });
            mFocusBtnConfigBehavior.setPreIcon(new FocusPreIconNormal() {
                @Override
                public int getUnfocusedStartColor() {
                    return textColor.getDayInt();
                }

                @Override
                public int getUnfocusedEndColor() {
                    return textColor.getNightInt();
                }

                @Override
                public int getFocusedStartColor() {
                    return AppUtil.getColor(AttrRes2.focusActiveColor);
                }

                @Override
                public int getFocusedEndColor() {
                    return AppUtil.getColor(AttrRes2.focusActiveColor);
                }

                // As with the label, the backed-up prefix config keeps the original prefix text
                // size.
                @Override
                public int getTextSize() {
                    if (mOriginFocusBtnPreTextBehavior != null) {
                        return mOriginFocusBtnPreTextBehavior.getTextSize();
                    }
                    return super.getTextSize();
                }
            });
        }

        // setFocusBtnBgBehavior re-renders here, so inside setIsFocus the button renders once here
        // and again at applyUiConfig.
        SkinColor bgColor = pageSkinRes.getComFocusColor();
        if (bgColor != null) {
            setFocusBtnBgBehavior(SkinColorStyles.createBackground(bgColor));
        }

    }

    /**
     * A null skin or missing focus text color leaves the config unchanged.
     */
    public void applyPageSkinNoBg(PageSkinRes pageSkinRes) {
        SkinColor textColor = null;
        if (pageSkinRes != null) {
            textColor = pageSkinRes.getFocusTextColor();
        }
        if (textColor == null) {
            return;
        }
        FocusBehaviorConfigContract focusBtnCfg = getFocusBtnConfigBehavior();
        if (focusBtnCfg != null) {
            focusBtnCfg.setText(SkinColorStyles.createIconStyleAlt(textColor));
            focusBtnCfg.setPreIcon(SkinColorStyles.createIconStyle(textColor));
        }
    }

    /**
     * Dimension ids are resolved to pixels. The flag stops onMeasure from overriding them, but a
     * later applyUiConfig with a background still sets the root size from the background.
     */
    public void setFixWidthAndHeight(@DimenRes int widthId, @DimenRes int heightId) {
        ViewGroup.LayoutParams lp = mRoot.getLayoutParams();
        lp.width = DimenUtils.getDimensionPixelSize(widthId);
        lp.height = DimenUtils.getDimensionPixelSize(heightId);
        mRoot.setLayoutParams(lp);
        mIsUseFixWidthAndHeight = true;
    }

    /**
     * 设置字体是否加粗
     */
    public void setFakeBold(boolean isFakeBold) {
        ViewUtils.setFontBold(mFocusText, isFakeBold);
        ViewUtils.setFontBold(mFocusPreText, isFakeBold);
    }

    /**
     * Stores a background that returns the given resource ids; it does not re-render, and returns
     * this for chaining.
     */
    @Deprecated
    public CustomFocusBtn setFocusBgResId(@ColorRes @DrawableRes int unfocusedBgRes,
                                          @ColorRes @DrawableRes int focusedBgRes) {
        mFocusBtnConfigBehavior.setBackground(new BaseFocusBackground() {
            @Override
            public int getUnfocusedBgRes() {
                return unfocusedBgRes;
            }

            @Override
            public int getFocusedBgRes() {
                return focusedBgRes;
            }
        });
        return this;
    }

    /**
     * Unlike setFocusBgResId, this re-renders immediately.
     */
    @Deprecated
    public void setBackgroundDrawable(final SkinHelper.DrawableProvider unfocusedProvider,
                                      final SkinHelper.DrawableProvider focusedProvider) {
        mFocusBtnConfigBehavior.setBackground(new BaseFocusBackground() {
            @Override
            public SkinHelper.DrawableProvider getUnfocusedSkin() {
                return unfocusedProvider;
            }

            @Override
            public SkinHelper.DrawableProvider getFocusedSkin() {
                return focusedProvider;
            }
        });
        applyUiConfig();
    }


    /**
     * The label and prefix icon get the same unfocused and focused color pair; no re-render
     * happens, and this is returned for chaining.
     */
    @Deprecated
    public CustomFocusBtn setFocusTextColor(@ColorRes int unfocusedColorRes,
                                            @ColorRes int focusedColorRes) {
        mFocusBtnConfigBehavior.setText(new FocusTextBase() {
            @Override
            public int getNormalColor() {
                return unfocusedColorRes;
            }

            @Override
            public int getFocusedColor() {
                return focusedColorRes;
            }
        });

        mFocusBtnConfigBehavior.setPreIcon(new FocusPreIconBase() {
            @Override
            public int getUnfocusedTint() {
                return unfocusedColorRes;
            }

            @Override
            public int getFocusedTint() {
                return focusedColorRes;
            }
        });

        return this;
    }

    /**
     * Clears the background both directly and through a skin provider whose day and night
     * drawables are null, so reapplying the skin does not bring it back; minimum width 0 undoes
     * the minimum set by applyBgLayoutParams.
     */
    @Deprecated
    public void setWrapContentNoBg() {
        ViewGroup.LayoutParams lp = mRoot.getLayoutParams();
        lp.width = LayoutParams.WRAP_CONTENT;
        lp.height = LayoutParams.WRAP_CONTENT;

        mRoot.setBackground(null);
        SkinHelper.setViewDrawable(mRoot, new SkinHelper.DrawableProvider() {
            @Override
            public Drawable getDayDrawable() {
                return null;
            }

            @Override
            public Drawable getNightDrawable() {
                return null;
            }
        });

        mRoot.setMinimumWidth(0);
        mRoot.setLayoutParams(lp);
    }

    @Override
    public TextView getFocusBtnText() {
        return mFocusText;
    }

    @Override
    public TextView getFocusBtnPreText() {
        return mFocusPreText;
    }

    /**
     * After the normal measure, a parent-given exact size makes the root fill that axis; for
     * example an EXACTLY 200px width sets the root width to MATCH_PARENT, while AT_MOST keeps the
     * background width.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (mIsUseFixWidthAndHeight) {
            return;
        }
        // Children were already measured by super.onMeasure, and the params are changed without
        // setLayoutParams, so the new size takes effect from a later measure pass.
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY && mRoot != null) {
            mRoot.getLayoutParams().width = LayoutParams.MATCH_PARENT;
        }
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY && mRoot != null) {
            mRoot.getLayoutParams().height = LayoutParams.MATCH_PARENT;
        }
    }

}

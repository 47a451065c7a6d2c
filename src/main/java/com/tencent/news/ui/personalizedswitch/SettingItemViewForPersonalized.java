/*
 * Renders one settings row from XML attributes: a left label with an optional sub-label, a right
 * label, and either a right icon or a switch, depending on the show mode. The constructor reads
 * the styled attributes into fields and then calls init. init inflates the layout, finds the child
 * views and pushes those field values into them through the setters. The setters hide a TextView
 * whose text is null or empty and keep the right icon hidden in switch mode, while applyDivStyle
 * decides which of the three divider views show. The switch methods act only when the row was
 * created in switch mode.
 */
package com.tencent.news.ui.personalizedswitch;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.news.privacy.PrivacyDrawableRes;
import com.tencent.news.res.ResIds;
import com.tencent.news.settings.ArrayIds;
import com.tencent.news.settings.DrawableIds;
import com.tencent.news.ui.view.switchbutton.SwitchButton;
import com.tencent.news.utils.view.ViewUtils;

/**
 * 设置界面的单条设置项
 */
public class SettingItemViewForPersonalized extends RelativeLayout {

    /**
     * 普通模式
     */
    public static final int NORMAL_MODE = 0;
    /**
     * 开关模式
     */
    public static final int SWITCH_MODE = 1;

    /**
     * 上下没有分割线
     */
    public static final int DIV_STYLE_HIDE = -1;
    /**
     * 有分割线，比较短
     */
    public static final int DIV_STYLE_WRAP = 1;
    /**
     * 有分割线，贯通整个控件
     */
    public static final int DIV_STYLE_FULL = 0;

    public int mLeftIconResId;
    /**
     * Defaults to -1 when the attribute is absent. setRightIcon then leaves the right icon
     * invisible but still taking space.
     */
    public int mRightIconResId;

    /**
     * 0 - 普通模式 <br>
     * 1 - 开关模式
     */
    public int mShowMode;

    /**
     * Raw attribute strings, null when not set in XML. init hands them to the matching setters,
     * which hide the label on null or empty.
     */
    public String mLeftDescText;
    public String mLeftBottomDescText;
    public String mRightDescText;

    /**
     * 上分割线类型  0：贯通（默认） 1：有边距;   -1:不显示
     */
    private int mDivStyleTop;
    /**
     * 下分割线类型  0：贯通（默认）;  1：有边距; -1:不显示
     */
    private int mDivStyleBottom;

    public TextView mLeftDesc;
    public TextView mLeftBottomDesc;
    public TextView mRightDesc;
    public ImageView mRightIcon;
    public ImageView mTipsImage;

    /**
     * Shown and acted on only when mShowMode is SWITCH_MODE; setSwitch and
     * setSwitchCheckedListener check this first.
     */
    private SwitchButton mRightSwitchBtn;
    private TextView mTipView;

    public ViewGroup mRoot;
    public ViewGroup mWrap;

    /**
     * 上下分割线
     */
    public View mTopDiv;
    public View mBottomDiv;
    public View mBottomDiv2;

    /** 上下文信息 */
    public Context mContext;

    public SettingItemViewForPersonalized(Context context) {
        this(context, null);
    }

    public SettingItemViewForPersonalized(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SettingItemViewForPersonalized(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Both divider styles start as DIV_STYLE_FULL and are not read from XML. applyDivStyle
        // therefore shows the top divider and the full-width bottom divider.
        mDivStyleTop = 0;
        mDivStyleBottom = 0;

        // Attributes are read before init because init applies these field values to the inflated
        // views.
        TypedArray a = context.obtainStyledAttributes(attrs, ArrayIds.settingItemView2);

        mLeftIconResId = a.getResourceId(ArrayIds.leftIcon, -1);
        mRightIconResId = a.getResourceId(ArrayIds.rightIcon, -1);

        mLeftDescText = a.getString(ArrayIds.leftDesc);
        mLeftBottomDescText = a.getString(ArrayIds.leftBottomDesc);
        // Any value other than SWITCH_MODE behaves as normal mode in applyShowMode and
        // isSwitchMode.
        mShowMode = a.getInt(ArrayIds.showMode, NORMAL_MODE);
        mRightDescText = a.getString(ArrayIds.rightDesc);

        // The TypedArray is recycled only after every value has been copied into fields, since it
        // must not be read after recycling.
        a.recycle();

        init(context);
    }

    public int getLayoutResourceId() {
        return PrivacyDrawableRes.settingItemViewPersonalized;
    }

    public void init(Context context) {
        mContext = context;
        // A subclass overriding getLayoutResourceId must supply the same view ids, because the
        // lookups below expect them and mLeftDesc is dereferenced directly.
        LayoutInflater.from(mContext).inflate(getLayoutResourceId(), this, true);

        mRoot = findViewById(ResIds.root);
        mWrap = findViewById(ResIds.wrap);

        mRightIcon = findViewById(ResIds.rightIcon);

        mLeftDesc = findViewById(ResIds.leftDesc);
        // Forces black label text, whatever colour the layout sets.
        mLeftDesc.setTextColor(Color.BLACK);
        mLeftBottomDesc = findViewById(ResIds.leftBottomDesc);
        mRightDesc = findViewById(ResIds.rightDesc);

        mBottomDiv = findViewById(ResIds.bottomDiv);
        mBottomDiv2 = findViewById(ResIds.bottomDiv2);
        mTopDiv = findViewById(ResIds.topDiv);

        setmTipsImage(findViewById(ResIds.tipsImage));
        mTipView = findViewById(ResIds.tipView);

        mRightSwitchBtn = findViewById(ResIds.rightSwitchBtn);

        // Order matters: applyShowMode runs before setRightIcon, and setRightIcon hides the icon
        // again in switch mode because setIcon may have changed its visibility.
        applyShowMode();
        setRightIcon(mRightIconResId);
        setLeftDesc(mLeftDescText);
        setSubDesc(mLeftBottomDescText);
        setRightDesc(mRightDescText);
        applyDivStyle();
    }

    private void applyShowMode() {
        if (mShowMode != SWITCH_MODE) {// 显示普通样式
            ViewUtils.setVisibilityValue(mRightSwitchBtn, View.GONE);
            ViewUtils.setVisibilityValue(mRightIcon, View.VISIBLE);
        } else {// 显示开关样式
            ViewUtils.setVisibilityValue(mRightSwitchBtn, View.VISIBLE);
            ViewUtils.setVisibilityValue(mRightIcon, View.GONE);
        }
    }

    /**
     * 根据当前资源id设置ImageView的显示
     *
     * @param iv
     * @param resourceId
     * @param needSpace 如果resourceId<=0, 则是否还需要为iv保留"占位"的空间, true:占空间, false:不占空间(visibility = gone时)
     */
    private void setIcon(ImageView iv, int resourceId, boolean needSpace) {
        // Example: the default id -1 with needSpace true gives INVISIBLE, which keeps the icon's
        // slot in the layout, while needSpace false would give GONE and free it.
        if (resourceId > 0) {
            iv.setImageResource(resourceId);
            iv.setVisibility(VISIBLE);
        } else if (needSpace) {
            iv.setVisibility(INVISIBLE);
        } else {
            iv.setVisibility(GONE);
        }
    }


    /**
     * 三处分割线的显示
     */
    public void applyDivStyle() {
        //都不显示
        ViewUtils.setVisibilityValue(mTopDiv, GONE);
        // All dividers are reset to GONE first, so a later call never leaves a divider from an
        // earlier style visible. DIV_STYLE_HIDE matches no branch below and so keeps them hidden.
        ViewUtils.setVisibilityValue(mBottomDiv, GONE);
        ViewUtils.setVisibilityValue(mBottomDiv2, GONE);

        // The top divider is either full or hidden; DIV_STYLE_WRAP on top matches nothing here and
        // leaves it gone.
        if (mDivStyleTop == DIV_STYLE_FULL) {//上边的分割线模式, 默认 全部"贯通"
            ViewUtils.setVisibilityValue(mTopDiv, VISIBLE);
        }


        if (mDivStyleBottom == DIV_STYLE_FULL) {//下边的分割线模式
            ViewUtils.setVisibilityValue(mBottomDiv, VISIBLE);
            ViewUtils.setVisibilityValue(mBottomDiv2, GONE);
        }

        // The wrap style switches to the second bottom divider and gives it a left margin from the
        // divider dimension, making it shorter than the full one.
        if (mDivStyleBottom == DIV_STYLE_WRAP) {
            ViewUtils.setVisibilityValue(mBottomDiv, GONE);
            ViewUtils.setVisibilityValue(mBottomDiv2, VISIBLE);
            ViewUtils.setLeftMarginFromDimen(mBottomDiv2, DrawableIds.dividerMargin);
        }
    }

    /**
     * All three text setters go through setDesc, so passing null or an empty string hides that
     * label instead of showing blank text.
     */
    @SuppressWarnings("unused")
    public void setLeftDesc(String left) {
        setDesc(mLeftDesc, left);
    }

    @SuppressWarnings("unused")
    public void setSubDesc(String subDesc) {
        setDesc(mLeftBottomDesc, subDesc);
    }

    @SuppressWarnings("unused")
    public void setRightDesc(String right) {
        setDesc(mRightDesc, right);
    }

    /**
     * 设置开关的回调
     *
     * @param listener 监听
     */
    public void setSwitchCheckedListener(CompoundButton.OnCheckedChangeListener listener) {
        // A null listener, or a row in normal mode, leaves the current listener unchanged, so this
        // method cannot clear one.
        if (isSwitchMode() && listener != null) {
            mRightSwitchBtn.setOnCheckedChangeListener(listener);
        }
    }


    public void setDesc(TextView descText, String str) {

        if (descText == null) {
            return;
        }

        // Whitespace-only text counts as non-empty and is shown.
        if (str != null && !"".equals(str)) {
            descText.setVisibility(View.VISIBLE);
            descText.setText(str);
        } else {
            descText.setVisibility(View.GONE);
        }
    }

    public boolean isSwitchMode() {
        return SWITCH_MODE == mShowMode;
    }


    /**
     * 设置右边的icon
     *
     * @param icon 资源ID
     */
    public void setRightIcon(int icon) {
        // needSpace is true, so an id of zero or less leaves the icon invisible but still taking
        // space.
        setIcon(mRightIcon, icon, true);

        if (isSwitchMode()) {// 开关模式下不显示右边的icon
            ViewUtils.setVisibilityValue(mRightIcon, View.GONE);
        }
    }


    /**
     * 开关设置为某种状态
     *
     * @param isChecked true : 勾选开关
     */
    public void setSwitch(boolean isChecked) {
        // In normal mode the switch is hidden, and the call returns without touching it.
        if (!isSwitchMode()) {
            return;
        }
        mRightSwitchBtn.setChecked(isChecked);
    }

    public void setmTipsImage(ImageView mTipsImage) {
        this.mTipsImage = mTipsImage;
    }

}

/*
 * A title bar with up to five tappable title tabs, a sliding indicator under them, red dots on the
 * first four tabs and a right-hand action text. addContentView builds the views and wires each
 * tab's click to onTitleSelected and then to the listener. onTitleSelected resets every tab to the
 * unselected colour and weight and then marks one; applySkin re-runs it so theme colours refresh.
 * While paging, scrollBySlide moves the indicator between the current tab and the next one and
 * blends their colour and bold by the slide rate. The visible tab count is a static field shared
 * by all instances; the showMessageBar overloads set it and scrollBySlide reads it.
 */
package com.tencent.news.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.Nullable;

import com.tencent.news.LayoutResIds;
import com.tencent.news.basebiz.BaseBizDimens;
import com.tencent.news.basebiz.BaseBizResIdsA;
import com.tencent.news.config.RedDotManager;
import com.tencent.news.res.AttrRes2;
import com.tencent.news.res.ResIds;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.skin.core.SkinNotifier;
import com.tencent.news.skin.core.Skinnable;
import com.tencent.news.ui.component.ImageIds;
import com.tencent.news.ui.component.ViewIds;
import com.tencent.news.ui.view.titlebar.abs.BaseTitleBar;
import com.tencent.news.utils.view.TouchAreaUtils;
import com.tencent.news.utils.view.ViewUtils;

public class MessagePageTitleBar extends BaseTitleBar implements Skinnable {
    private static final String TAG = "MessagePageTitleBar";

    /**
     * Hysteresis bounds for setTextBold: a weight above 0.95 turns bold on, below 0.05 turns it
     * off, and anything between leaves the current state, so a slide near the middle does not flip
     * the weight back and forth.
     */
    private static final double FAKE_BOLD_MIN_RATE = 0.05;
    private static final double FAKE_BOLD_MAX_RATE = 0.95;

    //标题数量
    private static final int TITLE_COUNT_1 = 1;
    private static final int TITLE_COUNT_2 = 2;
    private static final int TITLE_COUNT_3 = 3;
    private static final int TITLE_COUNT_4 = 4;
    private static final int TITLE_COUNT_5 = 5;

    //标题索引值
    private static final int TITLE_IDX_0 = 0;
    private static final int TITLE_IDX_1 = 1;
    private static final int TITLE_IDX_2 = 2;
    private static final int TITLE_IDX_3 = 3;
    private static final int TITLE_IDX_4 = 4;

    /**
     * Static, so every instance shares it: the last showMessageBar call on any bar decides the
     * count that scrollBySlide and getTitleCount see. It starts at 4.
     */
    private static int TITLE_COUNT = TITLE_COUNT_4;

    private TextView mTitle1;
    private TextView mTitle2;
    private TextView mTitle3;
    private TextView mTitle4;
    private TextView mTitle5;

    private View mIndicator;
    private RelativeLayout mTitleArea; //标题所在的区域
    /**
     * Index 0..4 of the selected tab; applySkin and setEnableTextFakeBold re-apply it so colour
     * and weight follow theme or flag changes.
     */
    private int mCurrentPosition;      //当前处于点击状态的

    private ImageView mTitle1RedDot;
    private ImageView mTitle2RedDot;
    private ImageView mTitle3RedDot;
    private ImageView mTitle4RedDot;

    /**
     * 右上角按钮
     */
    private TextView mRightTextV;

    @ColorRes
    private int mRightTextColor = BaseBizResIdsA.resId;

    /**
     * Pixel size read from a dimension in initMsgView and applied to all five titles with
     * COMPLEX_UNIT_PX.
     */
    private float mTitleTextSize;  //标题默认大小

    /**
     * When false, setTextBold clears bold on every tab, the selected one included.
     */
    private boolean enableTextFakeBold;

    private OnTitleClickListener mOnTitleClickListener;

    public MessagePageTitleBar(Context context) {
        this(context, null);
    }

    public MessagePageTitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MessagePageTitleBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    @Override
    public void addContentView() {
        super.addContentView();
        mRightTextV = mCreateViewHelper.addActionText();
        mBottomLine = mCreateViewHelper.addDividerLine();
        // The share button is created and enabled here but hidden again at the end of this method,
        // after the message title view is added.
        mShareBtn = mCreateViewHelper.createShareBtn();
        mShareBtn.setEnabled(true);

        initMsgView();

        hideShareBtn();
    }

    @Override
    public void init() {
        // Turns fake bold on and selects tab 0; setTitleStatus skips a tab whose view is still
        // null, so this does not fail if the titles are not bound yet.
        super.init();
        enableTextFakeBold = true;
        mCurrentPosition = 0;
        onTitleSelected(0);
    }

    /**
     * Adds the message title view, caches its titles, indicator and red dots, and wires the
     * clicks. There is no red dot for title 5.
     */
    private void initMsgView() {
        View root = mCreateViewHelper.addMessageTitleView();
        mTitleArea = (RelativeLayout) root.findViewById(ResIds.qa);
        mTitle1 = (TextView) root.findViewById(BaseBizDimens.resId42);
        mTitle2 = (TextView) root.findViewById(BaseBizDimens.resId18);
        mTitle3 = (TextView) root.findViewById(BaseBizDimens.resId19);
        mTitle4 = (TextView) root.findViewById(BaseBizDimens.resId20);
        mTitle5 = (TextView) root.findViewById(BaseBizDimens.resId21);

        mTitle1.setTextSize(mTitleTextSize);

        mIndicator = root.findViewById(ViewIds.VIEW_07);

        mTitle1RedDot = (ImageView) root.findViewById(BaseBizDimens.resId14);
        mTitle2RedDot = (ImageView) root.findViewById(BaseBizDimens.resId15);
        mTitle3RedDot = (ImageView) root.findViewById(BaseBizDimens.resId16);
        mTitle4RedDot = (ImageView) root.findViewById(BaseBizDimens.resId17);

        // Title 2, the indicator and the first three red dots are forced visible; the
        // showMessageBar overloads then show or hide tabs per count.
        mTitle2.setVisibility(View.VISIBLE);
        mIndicator.setVisibility(View.VISIBLE);
        mTitle1RedDot.setVisibility(View.VISIBLE);
        mTitle2RedDot.setVisibility(View.VISIBLE);
        mTitle3RedDot.setVisibility(View.VISIBLE);
        mTitle1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selection is updated before the listener runs, so the callback already sees the
                // new mCurrentPosition.
                onTitleSelected(TITLE_IDX_0);
                if (mOnTitleClickListener != null) {
                    mOnTitleClickListener.onTitle1Clicked();
                }
            }
        });
        mTitle2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onTitleSelected(TITLE_IDX_1);
                if (mOnTitleClickListener != null) {
                    mOnTitleClickListener.onTitle2Clicked();
                }
            }
        });
        mTitle3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onTitleSelected(TITLE_IDX_2);
                if (mOnTitleClickListener != null) {
                    mOnTitleClickListener.onTitle3Clicked();
                }
            }
        });
        mTitle4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onTitleSelected(TITLE_IDX_3);
                if (mOnTitleClickListener != null) {
                    mOnTitleClickListener.onTitle4Clicked();
                }
            }
        });
        mTitle5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onTitleSelected(TITLE_IDX_4);
                if (mOnTitleClickListener != null) {
                    mOnTitleClickListener.onTitle5Clicked();
                }
            }
        });

        // 获取预定义大小
        mTitleTextSize = getResources().getDimensionPixelSize(ImageIds.IMAGE_04);
        mTitle1.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTitleTextSize);
        mTitle2.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTitleTextSize);
        mTitle3.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTitleTextSize);
        mTitle4.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTitleTextSize);
        mTitle5.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTitleTextSize);

        // Registers this bar for skin changes, which call applySkin.
        SkinHelper.bindSkin(this, this);
    }

    @Override
    public void applySkin() {
        // Re-resolves the right text colour, the indicator background and the tab colours against
        // the active theme.
        setRightTextColor(mRightTextColor);
        SkinHelper.setViewBackgroundRes(mIndicator, LayoutResIds.layout16);
        onTitleSelected(mCurrentPosition);
    }


    @Override
    public void applyTextFont() {
        SkinNotifier.removeListener(this);
    }

    public void applyTextSize() {
        SkinNotifier.notifyListener(this);
    }

    /**
     * 绑定红点控件
     */
    public void attachRedDot() {
        // Only the first two dots are registered with RedDotManager, under keys 4 and 5; the dots
        // of titles 3 and 4 are shown or hidden only by this class.
        RedDotManager.getInstance().addView(4, mTitle1RedDot);
        RedDotManager.getInstance().addView(5, mTitle2RedDot);
    }

    public void hideRedDot() {
        mTitle1RedDot.setVisibility(View.GONE);
        mTitle2RedDot.setVisibility(View.GONE);
        mTitle3RedDot.setVisibility(View.GONE);
        mTitle4RedDot.setVisibility(View.GONE);
    }

    public void hideIndicator() {
        if (mIndicator != null) {
            mIndicator.setVisibility(View.GONE);
        }
    }

    /**
     * Clears all five tabs, then marks the chosen one. An index outside 0..4 is still stored, but
     * no tab ends up selected because setTitleStatus finds no view for it.
     */
    public void onTitleSelected(int selectIndex) {
        mCurrentPosition = selectIndex;
        setTitleStatus(TITLE_IDX_0, false);
        setTitleStatus(TITLE_IDX_1, false);
        setTitleStatus(TITLE_IDX_2, false);
        setTitleStatus(TITLE_IDX_3, false);
        setTitleStatus(TITLE_IDX_4, false);
        setTitleStatus(selectIndex, true);
    }

    /**
     * Returns a resolved theme colour value, not a resource id. setTitleStatus treats 0 as
     * unresolved and leaves that tab untouched.
     */
    private int getTextViewColor(boolean selected) {
        int colorId = 0;
        if (selected) {
            colorId = SkinHelper.getThemeColor(AttrRes2.attrGroup4Sub6);
        } else {
            colorId = SkinHelper.getThemeColor(AttrRes2.attrGroup4Sub9);
        }
        return colorId;
    }

    private boolean getTextBold(boolean selected) {
        return enableTextFakeBold && selected;
    }

    /**
     * 设置标题文字是否被选中
     *
     * @param index        序号
     * @param selectStatus 选择状态
     */
    private void setTitleStatus(int index, boolean selectStatus) {

        int colorId = getTextViewColor(selectStatus);
        boolean textBold = getTextBold(selectStatus);

        TextView textV = null;

        switch (index) {
            case TITLE_IDX_0:
                textV = mTitle1;
                break;
            case TITLE_IDX_1:
                textV = mTitle2;
                break;
            case TITLE_IDX_2:
                textV = mTitle3;
                break;
            case TITLE_IDX_3:
                textV = mTitle4;
                break;
            case TITLE_IDX_4:
                textV = mTitle5;
                break;
            default:
                break;
        }

        // An index outside 0..4 or an unresolved colour changes nothing.
        if (textV == null || colorId == 0) {
            return;
        }
        textV.setTextColor(colorId);
        // Selected passes 1f, above the 0.95 bound, so it becomes bold; unselected passes 0f,
        // below 0.05, so bold is cleared.
        setTextBold(textV, textBold ? 1f : 0f);

    }

    /**
     * Four-tab layout: sets and shows titles 1 to 4, turns off click-to-top and sets the shared
     * count to 4. Title 5 keeps whatever visibility it had.
     */
    public void showMessageBar(String title1,
                               String title2,
                               String title3,
                               String title4) {
        setTitle1Text(title1);
        setTitle2Text(title2);
        setTitle3Text(title3);
        setTitle4Text(title4);
        mTitle1.setVisibility(View.VISIBLE);
        mTitle2.setVisibility(View.VISIBLE);
        mTitle3.setVisibility(View.VISIBLE);
        mTitle4.setVisibility(View.VISIBLE);
        setClickToTopEnable(false);
        TITLE_COUNT = TITLE_COUNT_4;
    }

    /**
     * Five-tab layout: shows every title and sets the shared count to 5.
     */
    public void showMessageBar(String title1,
                               String title2,
                               String title3,
                               String title4,
                               String title5) {
        setTitle1Text(title1);
        setTitle2Text(title2);
        setTitle3Text(title3);
        setTitle4Text(title4);
        setTitle5Text(title5);
        mTitle1.setVisibility(View.VISIBLE);
        mTitle2.setVisibility(View.VISIBLE);
        mTitle3.setVisibility(View.VISIBLE);
        mTitle4.setVisibility(View.VISIBLE);
        mTitle5.setVisibility(View.VISIBLE);
        TITLE_COUNT = TITLE_COUNT_5;
        setClickToTopEnable(false);
    }

    /**
     * Three-tab layout: makes only titles 2 and 3 visible. Titles 1, 4 and 5 keep their current
     * visibility.
     */
    public void showMessageBar(String title1,
                               String title2,
                               String title3) {
        setTitle1Text(title1);
        mTitle2.setVisibility(View.VISIBLE);
        mTitle3.setVisibility(View.VISIBLE);
        setTitle2Text(title2);
        setTitle3Text(title3);
        setClickToTopEnable(false);
        TITLE_COUNT = TITLE_COUNT_3;
    }

    /**
     * Two-tab layout: hides title 3 with its red dot. Titles 4 and 5 keep their current
     * visibility.
     */
    public void showMessageBar(String title1,
                               String title2) {
        setTitle1Text(title1);
        mTitle2.setVisibility(View.VISIBLE);
        mTitle3.setVisibility(View.GONE);
        mTitle3RedDot.setVisibility(View.GONE);
        setTitle2Text(title2);
        setClickToTopEnable(false);
        TITLE_COUNT = TITLE_COUNT_2;
    }

    /**
     * One-tab layout: hides titles 2 to 5 and their red dots. Unlike the other overloads it leaves
     * click-to-top as it was.
     */
    public void showMessageBar(String title1) {
        setTitle1Text(title1);
        mTitle1.setVisibility(View.VISIBLE);
        mTitle2.setVisibility(View.GONE);
        mTitle3.setVisibility(View.GONE);
        mTitle4.setVisibility(View.GONE);
        mTitle5.setVisibility(View.GONE);
        mTitle2RedDot.setVisibility(View.GONE);
        mTitle3RedDot.setVisibility(View.GONE);
        mTitle4RedDot.setVisibility(View.GONE);
        TITLE_COUNT = TITLE_COUNT_1;
    }

    private void setTitle1Text(String text) {
        // A null title is shown as blank text.
        if (text == null) {
            text = "";
        }
        mTitle1.setText(text);
    }

    private void setTitle2Text(String text) {
        if (text == null) {
            text = "";
        }
        mTitle2.setText(text);
    }

    private void setTitle3Text(String text) {
        if (text == null) {
            text = "";
        }
        mTitle3.setText(text);
    }

    private void setTitle4Text(String text) {
        if (text == null) {
            text = "";
        }
        mTitle4.setText(text);
    }

    private void setTitle5Text(String text) {
        if (text == null) {
            text = "";
        }
        mTitle5.setText(text);
    }

    /**
     * 设置导航栏目右侧编辑按钮文案
     */
    public void setEditText(int textId) {
        if (mRightTextV != null) {
            mRightTextV.setText(textId);
        }
    }

    public TextView getRightEditBtn() {
        return mRightTextV;
    }

    /**
     * 设置编辑按钮响应
     */
    public void setEditClickListener(View.OnClickListener clickListener) {
        if (mRightTextV != null) {
            // The hit area is enlarged before the listener is set, and only when the right text
            // view exists.
            TouchAreaUtils.expandTouchAreaByDimenRes(mRightTextV, ResourceIds.resId070);
            mRightTextV.setOnClickListener(clickListener);
        }
    }

    public void setEnableTextFakeBold(boolean enableTextFakeBold) {
        this.enableTextFakeBold = enableTextFakeBold;
        // Re-applies the current selection so the selected tab's weight follows the new flag at
        // once.
        onTitleSelected(mCurrentPosition);
    }

    /**
     * 滑动的时候动态设置指示器在文字中间
     *
     * @param currentPage 当前处于显示状态（即选中状态）的Page
     * @param rate        当前位置与右边的比例
     */
    public void scrollBySlide(int currentPage, float rate) {
        //设置指示器
        TextView textView = null;
        TextView nextTextView = null;
        // Relies on mTitleArea's child order matching tab indexes. If the child at currentPage is
        // not a TextView, nothing moves.
        View view = mTitleArea.getChildAt(currentPage);
        if (view instanceof TextView) {
            textView = (TextView) view;
        } else {
            return;
        }

        int left = textView.getLeft();
        int width = textView.getWidth();
        int nextLeft = 0;
        int nextWidth = 0;
        // The next tab is read only while currentPage < TITLE_COUNT. If it is missing or not a
        // TextView, nextLeft and nextWidth stay 0.
        if (currentPage < TITLE_COUNT) {
            View nextView = mTitleArea.getChildAt(currentPage + 1);
            if (nextView instanceof TextView) {
                nextTextView = (TextView) nextView;
                nextLeft = nextTextView.getLeft();
                nextWidth = nextTextView.getWidth();
            }

        }
        // Both widths 0 means nothing is laid out yet, so there is nothing to centre on.
        if (width == 0 && nextWidth == 0) {
            return;
        }
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mIndicator.getLayoutParams();
        if (layoutParams == null) {
            return;
        }
        // Interpolates the indicator's centre from the current tab's centre to the next tab's
        // centre, then subtracts half the indicator width. Example: left 100, width 60, nextLeft
        // 200, nextWidth 80, indicator 20, rate 0.5 gives 100+50+5+30-10 = 175, which is midway
        // between centres 130 and 240 (185) minus 10. At rate 0 it gives 120, centring on 130.
        layoutParams.leftMargin = (int) (left + (nextLeft - left) * rate + (nextWidth - width) * rate / 2 + width / 2 - layoutParams.width / 2);
        mIndicator.requestLayout();
        // Colour and weight follow the same rate as the indicator, so text and indicator move
        // together.
        setScrollChannelTextColor(textView, nextTextView, rate);
        setScrollChannelTextSize(textView, nextTextView, rate);
    }

    /**
     * 滑动到的位置，文字颜色渐变
     *
     * @param currentTextView 当前处于显示状态的TextView
     * @param nextTextView    前一个/后一个，处于非显示状态的TextView
     * @param rate            当前位置与右边的比例
     */
    private void setScrollChannelTextColor(TextView currentTextView, TextView nextTextView, float rate) {
        //设置标题
        setChannelTextSlidingColor(currentTextView, true, rate);
        setChannelTextSlidingColor(nextTextView, false, rate);
    }

    /**
     * 滑动的时候动态设置颜色
     *
     * @param rate 当前位置与右边的比例
     */
    private void setChannelTextSlidingColor(TextView textView, boolean isCurrentTextView, float rate) {
        // Linear per-channel blend between the selected and unselected theme colours. Example: red
        // channels 200 and 100 give deltaR 100; at rate 0.3 the current tab gets 200-30=170 and
        // the next gets 100+30=130. Color.rgb makes the result opaque, and the int casts truncate
        // each step.
        if (textView != null) {
            int colorStart = getTextViewColor(true);
            int colorEnd = getTextViewColor(false);
            int deltaR = Color.red(colorStart) - Color.red(colorEnd);
            int deltaG = Color.green(colorStart) - Color.green(colorEnd);
            int deltaB = Color.blue(colorStart) - Color.blue(colorEnd);
            int newColor = 0;
            if (isCurrentTextView) {
                newColor = Color.rgb(Color.red(colorStart) - (int) (deltaR * rate),
                        Color.green(colorStart) - (int) (deltaG * rate),
                        Color.blue(colorStart) - (int) (deltaB * rate));
            } else {
                newColor = Color.rgb(Color.red(colorEnd) + (int) (deltaR * rate),
                        Color.green(colorEnd) + (int) (deltaG * rate),
                        Color.blue(colorEnd) + (int) (deltaB * rate));
            }
            textView.setTextColor(newColor);
        }

    }

    /**
     * 滑动的时候，按比例改变两侧文字的加粗效果
     * currentTextView:当前处于显示状态的TextView
     * nextTextView:前一个/后一个，处于非显示状态的TextView
     *
     * @param rate 当前位置与右边的比例
     */
    private void setScrollChannelTextSize(TextView currentTextView, TextView nextTextView, float rate) {
        // The current tab's weight is 1-rate and the next tab's is rate. With the 0.05/0.95
        // bounds, the current tab loses bold only once rate passes 0.95, and the next tab gains
        // bold only then.
        setTextScale(currentTextView, 1.0f - rate);
        setTextScale(nextTextView, rate);
    }

    /**
     * 按比例改变文字的加粗效果
     *
     * @param rate 比例
     */
    private void setTextScale(@Nullable TextView textView, float rate) {
        setTextBold(textView, rate);
    }

    /**
     * 按比例改变文字的加粗效果
     *
     * @param rate 加粗系数
     */
    private void setTextBold(TextView textView, float rate) {
        if (null == textView) {
            return;
        }
        // Between the two bounds no call is made, so the earlier bold state stays.
        if (enableTextFakeBold) {
            if (rate > FAKE_BOLD_MAX_RATE) {
                ViewUtils.setFontBold(textView, true);
            } else if (rate < FAKE_BOLD_MIN_RATE) {
                ViewUtils.setFontBold(textView, false);
            }
        } else {
            ViewUtils.setFontBold(textView, false);
        }

        // Forces a redraw so the new weight shows even if setFontBold does not trigger one.
        textView.invalidate();
    }

    /**
     * One callback per tab; each runs after the tab's selection has been applied.
     */
    public interface OnTitleClickListener {
        void onTitle1Clicked();

        void onTitle2Clicked();

        void onTitle3Clicked();

        void onTitle4Clicked();

        void onTitle5Clicked();
    }

    public void setOnTitleClickListener(OnTitleClickListener listener) {
        mOnTitleClickListener = listener;
    }

    public int getTitleCount() {
        // Reads the shared static count, so it reflects the last showMessageBar call on any
        // instance.
        return TITLE_COUNT;
    }

    public void setRightTextColor(@ColorRes int colorRes) {
        // Stored so applySkin can re-resolve the same resource under a new skin.
        mRightTextColor = colorRes;
        SkinHelper.setTextColorRes(mRightTextV, colorRes);
    }

    public void setIfHideEditBtn(boolean shouldHide) {
        if (mRightTextV == null) {
            return;
        }
        if (!shouldHide) {
            mRightTextV.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the button's space, so the title layout does not
            // shift.
            mRightTextV.setVisibility(View.INVISIBLE);
        }
    }
}

/*
 * Renders one channel name in the bar and applies selection styling to it. A host must be set
 * first: setChannelBarHandler stores it and copies its ChannelBarConfig, which setData, the color
 * and bold logic and the swipe logic all read. setData stores the ChannelItem, applies padding and
 * text appearance from the config, sets the name and then lets an optional ChannelBarBinder
 * service rewrite the view. Selection stores mIsSelected, then sets bold through the item's
 * bindLabel and color from the config, and a selected, bold-enabled color is also reported to an
 * optional ChannelBarCallback.
 */
package com.tencent.news.channelbar.itemview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.channelbar.ChannelBarHost;
import com.tencent.news.channelbar.ChannelItem;
import com.tencent.news.channelbar.behavior.ChannelBarTextColor;
import com.tencent.news.channelbar.config.ChannelBarConfig;
import com.tencent.news.channelbar.service.ChannelBarBinder;
import com.tencent.news.channelbar.service.ChannelBarCallback;
import com.tencent.news.res.ResIds;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.skin.core.SkinNotifier;
import com.tencent.news.text.FontTextView;
import com.tencent.news.ui.component.BoolIds;
import com.tencent.news.utils.view.ViewUtils;

/**
 * 频道栏中显示频道名的文本 View
 */
public class ChannelBarTextView extends FontTextView {
    /**
     * Model, host and config are set by setData and setChannelBarHandler and read directly by
     * subclasses.
     */
    public ChannelItem mChannelBarModel;
    public ChannelBarHost mChannelBarHandler;
    public ChannelBarConfig mChannelBarConfig;

    /**
     * When false, a selected item keeps the unselected color, is not bolded and reports no color
     * to the callback; the three-argument constructor starts it as true.
     */
    private boolean enableBold;
    /**
     * Current selection; ChannelBarRedDotTextView reads it to skip its marker.
     */
    public boolean mIsSelected;

    public ChannelBarTextView(Context context) {
        // The shorter constructors delegate down to the three-argument one, which alone sets
        // enableBold and runs initView.
        this(context, null);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31105, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
        }
    }

    public ChannelBarTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31105, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attrs);
        }
    }

    public ChannelBarTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31105, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, context, attrs, Integer.valueOf(defStyleAttr)});
            return;
        }
        enableBold = true;
        initView();
    }

    public void setChannelBarHandler(ChannelBarHost channelBarHandler) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31105, (short) 18);
        if (redirector != null) {
            redirector.redirect((short) 18, this, channelBarHandler);
            return;
        }
        this.mChannelBarHandler = channelBarHandler;
        // A null host is stored but leaves any earlier config in place.
        if (mChannelBarHandler != null) {
            mChannelBarConfig = mChannelBarHandler.getChannelBarConfig();
        }
    }

    private void initView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31105, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
            return;
        }
        // This fixed id is how ChannelBarItemViewHolder finds the text view with findViewById.
        setId(ResIds.channelBarTextId);
        setTextAppearance(getContext(), BoolIds.CHANNEL_BAR_TEXT);
        setGravity(Gravity.CENTER);
        setEllipsize(TextUtils.TruncateAt.END);
        setMaxLines(1);
    }

    public void setData(ChannelItem channelItem) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31105, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, channelItem);
            return;
        }
        // A null item is ignored and leaves the previous model bound; the config must already have
        // been copied from a host.
        if (null == channelItem) {
            return;
        }
        this.mChannelBarModel = channelItem;
        setPadding(mChannelBarConfig.getItemWidth(), mChannelBarConfig.getItemHeight(),
                mChannelBarConfig.getPaddingEnd(), mChannelBarConfig.getMarginStart());
        SkinHelper.setTextAppearanceRes(this, mChannelBarConfig.getPaddingStart());
        setText(getShowChannelName(channelItem));
        // Runs after setText, so a ChannelBarBinder service, when the host offers one, has the
        // last word on the content.
        applyTextService();
    }

    public CharSequence getShowChannelName(@NonNull ChannelItem channelItem) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31105, (short) 16);
        if (redirector != null) {
            return (CharSequence) redirector.redirect((short) 16, this, channelItem);
        }
        String channelName = channelItem.getChannelName();
        int limit = Math.max(3, mChannelBarConfig.getBarHeight());
        if (channelName.length() > limit) {
            return channelName.substring(0, limit);
        }
        return channelName;
    }

    private void applyTextService() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31105, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this);
            return;
        }
        // 由业务服务更新文本内容
        ChannelBarBinder service = mChannelBarHandler.getService(ChannelBarBinder.class);
        if (null != service) {
            service.bind(this, mChannelBarModel, mChannelBarConfig);
        }
    }

    public void setEnableBold(boolean bold) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31105, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this, bold);
            return;
        }
        enableBold = bold;
    }

    public void refreshTextViewColor() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31105, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this);
            return;
        }
        // Re-applies the color for the stored selection without changing boldness.
        setTextColor(mIsSelected);
    }

    public void setItemSelected(boolean selected) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31105, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, selected);
            return;
        }
        // The state is stored before styling; the styling calls below need a bound model and
        // config.
        mIsSelected = selected;
        setTextBold(selected);
        setTextColor(selected);
    }

    private void setTextBold(boolean selected) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31105, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this, selected);
            return;
        }
        // With the indicator disabled, bold never changes, including during slideBy.
        if (!mChannelBarConfig.isIndicatorEnabled()) {
            return;
        }
        mChannelBarModel.bindLabel(this, selected && enableBold);
    }

    private void setTextColor(boolean selected) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31105, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this, selected);
            return;
        }
        // updateView runs before the color is picked; the following setTextColor(int) call goes to
        // any subclass override, so ChannelBarRedDotTextView still records it and keeps hidden
        // text hidden.
        mChannelBarConfig.updateView(this, selected);
        String channelKey = mChannelBarModel.getChannelKey();
        int color = (selected && enableBold ? mChannelBarConfig.getDefaultTextColor(channelKey)
                : mChannelBarConfig.getColorForKey(channelKey));
        setTextColor(color);
        onTextColorChanged(selected, color);
    }

    // 选中时将颜色值传给回调服务
    private void onTextColorChanged(boolean selected, int color) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31105, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, new Object[]{this, Boolean.valueOf(selected), Integer.valueOf(color)});
            return;
        }
        // Same condition as the color choice above: only a selected, bold-enabled item passes its
        // color to setChannelIndex.
        if (!selected || !enableBold) {
            return;
        }
        ChannelBarCallback service = mChannelBarHandler.getService(ChannelBarCallback.class);
        if (null != service) {
            service.setChannelIndex(color);
        }
    }

    public void slideBy(boolean left, float percent) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31105, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13, new Object[]{this, Boolean.valueOf(left), Float.valueOf(percent)});
            return;
        }
        // 缩放的效果
        getScaleBehavior().applyTextColor(this, mChannelBarModel, left, percent);
        // 处理字体加粗的问题
        float diffPercent = 1 - percent;
        // diffPercent is how close the item is to selected styling for the swipe direction:
        // percent when moving left, 1 - percent otherwise. Example: left false and percent 0.005
        // give 0.995, above 0.99, so the item turns bold; percent 0.5 in either direction falls
        // between the thresholds and leaves bold as it was.
        if (left) {
            diffPercent = percent;
        }
        if (diffPercent > 0.99f) {
            mChannelBarConfig.updateView(this, true);
            // Only styling changes here; mIsSelected is left untouched.
            setTextBold(true);
        } else if (diffPercent < 0.00999999f) {
            mChannelBarConfig.updateView(this, false);
            setTextBold(false);
        }
    }

    private ChannelBarTextColor mScaleBehavior;

    @NonNull
    private ChannelBarTextColor getScaleBehavior() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31105, (short) 17);
        if (redirector != null) {
            return (ChannelBarTextColor) redirector.redirect((short) 17, this);
        }
        // Created once, on first use, with the config current at that time; a config set later is
        // not passed to it.
        if (null == mScaleBehavior) {
            mScaleBehavior = new ChannelBarTextColor(mChannelBarConfig);
        }
        return mScaleBehavior;
    }

    public void setFixedTextWidth(int fixedTextWidth) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31105, (short) 14);
        if (redirector != null) {
            redirector.redirect((short) 14, this, fixedTextWidth);
            return;
        }
        int length;
        // Zero means wrap content; otherwise the width includes both paddings. Example: 120 with
        // 10 left and 12 right padding sets 142.
        if (fixedTextWidth == 0) {
            length = LinearLayout.LayoutParams.WRAP_CONTENT;
        } else {
            length = fixedTextWidth + getPaddingLeft() + getPaddingRight();
        }
        ViewUtils.setWidthValue(this, length);
    }

    public ChannelItem getChannelBarModel() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31105, (short) 15);
        if (redirector != null) {
            return (ChannelItem) redirector.redirect((short) 15, this);
        }
        return mChannelBarModel;
    }

    public String getChannelKey() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31105, (short) 19);
        if (redirector != null) {
            return (String) redirector.redirect((short) 19, this);
        }
        // Before any data is bound this returns an empty key instead of failing.
        if (mChannelBarModel == null) {
            return "";
        }
        return mChannelBarModel.getChannelKey();
    }

    @Override
    public void applySkin() {
        SkinNotifier.addListener(this);
    }

    @Override
    public void applyTextSize() {
        SkinNotifier.notifyListener(this);
    }
}

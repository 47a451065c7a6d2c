/*
 * A frame layout that shows a tab's function button either as a Lottie animation or as a web cell,
 * chosen from its view model's URLs. initialize stores the provider and tab id, then runs
 * updateButtonStatus. That refresh hides the whole button when it is forced off or both URLs are
 * empty; otherwise it shows one child and hides the other. The child views, the view model and the
 * default entry status are built lazily on first use and then kept. Attaching and detaching add
 * and remove the button in TabEntryHub, so the hub holds it only while it is in a window.
 */
package com.tencent.news.submenu.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.ValueCallback;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.Px;

import com.tencent.news.barskin.TabEntrySkin;
import com.tencent.news.submenu.utils.MiddleTabChecker;
import com.tencent.news.submenu.ChannelDataHelper;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.view.ViewUtils;

/**
 * 频道功能按钮。
 * <p>
 * 该类一共提供两种展示方式：一种是lottie动画，一种是webCell。
 * lottie动画通过{@link #getIconLottieUrl()}获取加载路径；
 * 未禁用WebCell且{@link #getIconWebUrl()}非空时，按钮使用webCell展示。
 * 两者都为空时，按钮视为不可用。
 * <p>
 * 使用方法：
 * 1. 调用{@link #initialize(TabViewProvider, String)}完成初始化，其中：
 * 第一个参数是provide接口，用于提供创建Lottie及WebCell的功能；
 * 第二个参数需要指定按钮的tabId，tabId会用于拼接lottie的key以及日志。
 * 2. 若需要改变按钮的样式，需要在{@link #updateButtonStatus()}之前，
 * 调用{@link #setEntryStatus(String)}及{@link #setEntrySkin(BarSkin)}方法。
 * 3. 按钮要在展示阶段，主动调用{@link #updateButtonStatus()}来判断按钮是否可展示。
 */
public class TabFunctionButton extends FrameLayout implements StatusRefreshable {

    private static final String TAG = "TabFunc";
    /**
     * Its skin key is appended to the entry status when the Lottie cache key is formed.
     */
    private BarSkin mEntrySkin = TabEntrySkin.NONE;
    private TabViewProvider mViewProvider;

    private String mTabId;
    @TabEntryStatus private String mEntryStatus;
    private TabViewModel mViewModel;

    /**
     * Zero or less means onMeasure leaves the parent's height spec untouched.
     */
    private int mMaxHeight;

    private boolean mForceDisableShow = false;
    private boolean mDisableWebCell;

    /**
     * Both children stay null until first requested; the visibility, operate and text helpers
     * never create them.
     */
    @Nullable private TabLottieView mLottieView;
    @Nullable private TabWebCell mWebCell;


    public TabFunctionButton(@NonNull Context context) {
        super(context);
    }

    public TabFunctionButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TabFunctionButton(@NonNull Context context, @Nullable AttributeSet attrs,
                             int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The force flag wins over any data; otherwise a non-empty Lottie URL or a usable web URL is
     * enough.
     */
    private boolean canShowTabButton() {
        if (mForceDisableShow) {
            uploadLog("force不显示按钮");
            return false;
        }
        boolean canShow = !StringUtil.isEmpty(getIconLottieUrl()) || showAsWebCell();
        if (!canShow) {
            uploadLog("resUrl和webUrl均为空，不显示按钮");
        }
        return canShow;
    }

    /**
     * 未禁用WebCell且WebCell地址非空时，使用WebCell显示这个按钮。
     * 否则使用Lottie动画来显示这个按钮。
     *
     * @return 是否需要按照WebCell的方式显示
     * @see #disableWebCell(boolean)
     */
    private boolean showAsWebCell() {
        if (mDisableWebCell) {
            return false;
        }
        return !StringUtil.isEmpty(getIconWebUrl());
    }

    @Nullable
    private String getIconLottieUrl() {
        return getViewModel().getIconLottieUrl();
    }

    @Nullable
    private String getIconWebUrl() {
        return getViewModel().getIconWebUrl();
    }

    private String getLottieKey() {
        String skinKey = mEntrySkin.getSkinKey();
        // Example: status normal with skin key night gives normal_night, while an empty skin key
        // gives just normal.
        return StringUtil.isEmpty(skinKey) ? getEntryStatus() : getEntryStatus() + "_" + skinKey;
    }

    @NonNull
    private TabWebCell getWebCell() {
        // Needs mViewProvider from initialize; the cell is built once, added as a child, and
        // reused afterwards.
        if (mWebCell == null) {
            mWebCell = mViewProvider.createWebCell(getTabId(), this, getContext());
            ViewUtils.addViewSafely(this, mWebCell.getView());
        }
        return mWebCell;
    }

    private void setLottieViewVisibility(int visibility) {
        if (mLottieView == null) {
            // Returning early avoids creating a view only to hide it.
            return;
        }
        ViewUtils.setVisibilityValue(mLottieView.getView(), visibility);
    }

    private void setWebCellVisibility(int visibility) {
        if (mWebCell == null) {
            return;
        }
        ViewUtils.setVisibilityValue(mWebCell.getView(), visibility);
    }

    /**
     * 更新按钮的显示状态。
     *
     * @return 是否可以显示这个按钮
     */
    private boolean updateButtonVisibility() {
        if (!canShowTabButton()) {
            setVisibility(GONE);
            return false;
        }
        setVisibility(VISIBLE);
        return true;
    }

    private void updateLottieDescription() {
        getLottieView().setContentDescription(getViewModel().getViewDescription());
    }

    private void updateLottieIcon() {
        getLottieView().loadAnimation(getIconLottieUrl(), getViewModel().getIconFallbackUrl(),
                getLottieKey());
    }

    private void updateWebCellDescription() {
        getWebCell().setContentDescription(getViewModel().getViewDescription());
    }

    private void updateWebCellIcon() {
        getWebCell().loadUrl(getIconWebUrl());
    }

    /**
     * 禁用WebCell后，按钮只使用Lottie展示。
     */
    public TabFunctionButton disableWebCell(boolean isDisable) {
        mDisableWebCell = isDisable;
        return this;
    }

    /**
     * 未设置状态时，中间Tab默认为unselect，其余为normal。
     */
    @NonNull
    @TabEntryStatus
    public String getEntryStatus() {
        // The default is written back to mEntryStatus, so it stays fixed after the first call
        // until setEntryStatus replaces it. It reads the tab id, so a call before initialize sees
        // a null id.
        if (StringUtil.isEmpty(mEntryStatus)) {
            if (MiddleTabChecker.isTabMiddle(getTabId())) {
                mEntryStatus = "unselect";
            } else {
                mEntryStatus = "normal";
            }
        }
        return mEntryStatus;
    }

    // === getter setter ===

    @NonNull
    public TabLottieView getLottieView() {
        if (mLottieView == null) {
            // Same lazy pattern as getWebCell: the provider must already be set, and the view is
            // built and attached only once.
            mLottieView = mViewProvider.createLottieView(getTabId(), this, getContext());
            ViewUtils.addViewSafely(this, mLottieView.getView());
        }
        return mLottieView;
    }

    public String getTabId() {
        return mTabId;
    }

    @NonNull
    public TabViewModel getViewModel() {
        if (mViewModel == null) {
            // Uses onCreateViewModel only when setViewModel supplied nothing, which is why a
            // custom model must be set before initialize triggers the first refresh.
            mViewModel = onCreateViewModel(getTabId());
        }
        return mViewModel;
    }

    public TabViewProvider getViewProvider() {
        return mViewProvider;
    }

    // === 对外API ===

    /**
     * 初始化按钮
     */
    public void initialize(@NonNull TabViewProvider provider, String tabId) {
        // Rejects a null argument despite the annotation; the message then ends in null.
        if (provider == null) {
            throw new RuntimeException("initialize fail with provider:" + provider);
        }
        mViewProvider = provider;
        mTabId = tabId;
        // The first refresh runs here, so the model, status and skin must already be configured.
        updateButtonStatus();
    }

    /**
     * 按钮加入到窗口的时候，注册到{@link TabEntryHub}，移出窗口时注销。
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        TabEntryHub.getInstance().addButton(this);
    }

    @NonNull
    public TabViewModel onCreateViewModel(String tabId) {
        return new ChannelTabInfo(tabId);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        TabEntryHub.getInstance().removeButton(this);
    }

    /**
     * 设置了最大高度的时候，以该高度作为上限进行测量
     *
     * @param widthMeasureSpec  布局传进来的测量参数
     * @param heightMeasureSpec 布局传进来的测量参数
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Example: with a max height of 60, even a parent spec of EXACTLY 100 becomes AT_MOST 60;
        // the width spec passes through unchanged.
        if (mMaxHeight > 0) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(mMaxHeight, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * 操作Lottie视图。
     * 只有Lottie视图已经创建时，才会回调。
     *
     * @param operation 操作方式
     */
    public void operateLottie(ValueCallback<TabLottieView> operation) {
        // Never creates the view, so the callback is skipped until a Lottie refresh has built it.
        if (mLottieView != null && operation != null) {
            operation.onReceiveValue(mLottieView);
        }
    }

    /**
     * 同operateLottie
     *
     * @param operation 操作方式
     * @see #operateLottie(ValueCallback)
     */
    public void operateWebCell(ValueCallback<TabWebCell> operation) {
        if (mWebCell != null && operation != null) {
            operation.onReceiveValue(mWebCell);
        }
    }

    /**
     * 设置指定的按钮颜色皮肤，它会参与lottie资源key的拼接。
     */
    public TabFunctionButton setEntrySkin(BarSkin entrySkin) {
        // Takes effect on the next updateButtonStatus, when the key is built while loading the
        // icon.
        mEntrySkin = entrySkin;
        return this;
    }

    /**
     * 设置指定的按钮颜色状态
     */
    public TabFunctionButton setEntryStatus(@TabEntryStatus String entryStatus) {
        mEntryStatus = entryStatus;
        return this;
    }

    /**
     * 为true时强制不显示按钮
     */
    public void setForceDisableShow(boolean force) {
        // Applied only when updateButtonStatus runs again.
        mForceDisableShow = force;
    }

    /**
     * 给Lottie设置频道名等信息。
     * 给指定名为TEXT01的Text添加文本。
     *
     * @param text text
     */
    public void setLottieText(String text) {
        if (mLottieView != null) {
            // TEXT01 is the text layer name handed to the Lottie view, the typeface stays null,
            // and nothing happens before the view exists.
            mLottieView.setTextValue("TEXT01", text, null);
        }
    }

    /**
     * 设置当前按钮最大高度，若0或者负数则表示无最大高度
     */
    public TabFunctionButton setMaxHeight(@Px int maxHeight) {
        mMaxHeight = maxHeight;
        return this;
    }

    /**
     * 给指定的按钮重定义模型数据来源。
     * 需要在{@link #initialize(TabViewProvider, String)}之前做数据配置
     */
    public TabFunctionButton setViewModel(TabViewModel viewModel) {
        mViewModel = viewModel;
        return this;
    }

    /**
     * 根据当前数据更新按钮的显示方式、图标及描述
     */
    @Override
    public void updateButtonStatus() {
        // Once the button is gone, neither child is touched or created.
        if (!updateButtonVisibility()) {
            return;
        }
        if (showAsWebCell()) {
            // The other child is hidden first. On the first run the chosen child may not exist
            // yet, so its visibility call does nothing and the icon update below creates it.
            setLottieViewVisibility(GONE);
            setWebCellVisibility(VISIBLE);
            updateWebCellIcon();
            updateWebCellDescription();
        } else {
            setWebCellVisibility(GONE);
            setLottieViewVisibility(VISIBLE);
            updateLottieIcon();
            updateLottieDescription();
        }
    }

    public void uploadLog(String msg, Object... args) {
        // The tag is TabFunc plus the tab id, for example TabFunc/tab2.
        ChannelDataHelper.logEvent(TAG + "/" + getTabId(), msg, args);
    }
}

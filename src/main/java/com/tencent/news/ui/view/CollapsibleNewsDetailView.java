/*
 * A news detail view that can cut its web content off at a computed height and lay an "expand full
 * text" mask over that cut. On each web height change, handleWebHeightChange reads trigger and
 * collapse offsets (in screens) and a collapse type from the bound NestedOperator. It moves the
 * cut below known picture rectangles and, if enough content is left below, stores the cut through
 * setCollapsePosition, after which getWebContentHeight reports at most that height. For types
 * other than the two "all" styles it also asks the page's JavaScript for picture positions;
 * dispatchOnGetFoldPosition hands the reply back, and a changed list triggers the operator's
 * onReset. Scrolling repositions both masks, and expanding (a click on the mask, or TTS reading
 * past a threshold) goes through operator.release, so onBindNestedOperator must run first for any
 * collapse to happen.
 */
package com.tencent.news.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.gson.reflect.TypeToken;
import com.tencent.news.autoreport.ElementReporter;
import com.tencent.news.config.RemoteConfigHelper;
import com.tencent.news.model.GsonProvider;
import com.tencent.news.model.pojo.PicPosition;
import com.tencent.news.model.pojo.SimpleNewsDetail;
import com.tencent.news.newsdetail.DetailDrawableIds;
import com.tencent.news.newsdetail.DetailLayoutIds;
import com.tencent.news.newsdetail.DetailViewIds;
import com.tencent.news.qna.detail.widget.NestedHeaderScrollView;
import com.tencent.news.res.AttrRes2;
import com.tencent.news.res.ResIdsPrimary;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.shareprefrence.NewsExpandStore;
import com.tencent.news.shareprefrence.PrefsHelper;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.tad.business.data.event.AdItemEvent;
import com.tencent.news.task.entry.TaskBridge;
import com.tencent.news.rx.RxBus;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.SLog;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.view.DimenUtils;
import com.tencent.news.utils.view.ViewUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import rx.functions.Action1;

/**
 *  折叠版文章详情
 */
public class CollapsibleNewsDetailView extends NewsDetailView{
    /**
     * Picture rectangles in page units, scaled by getWebScale before use. Only the fold-position
     * callback replaces them, and only when the reported list differs.
     */
    public List<PicPosition> mPicPosList;
    /**
     * Supplies the collapse settings and receives update, setOffset, onReset and release. While it
     * is null nothing collapses, and each height change publishes an AdItemEvent instead.
     */
    public NestedHeaderScrollView.NestedOperator mOperator;
    /**
     * Result of the last height check; it starts true so the fake mask can show before the first
     * measurement.
     */
    private boolean mNeedCollapse = true;
    /**
     * Integer.MAX_VALUE means "no cut": isContentCollapsed tests for it, and the min in
     * getWebContentHeight then yields the real height.
     */
    private int mCollapsedHeight = Integer.MAX_VALUE;

    // 展开全文相关
    private View mCollapseIcon;
    /**
     * Inflated on the first attachCollapseMaskView and reused afterwards; the child views below
     * are looked up once at that time.
     */
    private View mCollapseMaskView;
    private TextView mCollapseTitle;
    private TextView mCollapseTitleV2;
    private View mCollapseTitleV2Area;
    private View mCollapseAllTitleArea;
    private TextView mCollapseAllTitle;
    /**
     * A null value selects the default style (icon plus a percent title). Otherwise it picks the
     * mask height, padding, background and which title area shows, and handleWebHeightChange
     * refines ALL into ALL_BRIEF or ALL_FIX_HEIGHT.
     */
    private SimpleNewsDetail.CollapseType mCollapseTypeForUI;

    /**
     * Each checkNewsFoldPosition call overwrites this, so a reply reaches whichever callback is
     * current when it is delivered.
     */
    private Action1<List<PicPosition>> mFoldPositionCallback;
    /**
     * Source of the fold text for the "all" styles; it stays null until onDetailUpdated runs.
     */
    private SimpleNewsDetail mSimpleNewsDetail;

    public CollapsibleNewsDetailView(Context context) {
        super(context);

        mPicPosList = new ArrayList<>();
    }

    public CollapsibleNewsDetailView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

        mPicPosList = new ArrayList<>();
    }

    @Override
    public void onBindNestedOperator(NestedHeaderScrollView.NestedOperator operator) {
        mOperator = operator;
    }


    @Override
    public int getWebContentHeight() {
        // Caps the reported height at the cut, e.g. real 8000 with a cut at 3000 gives 3000; the
        // MAX_VALUE sentinel gives 8000.
        return Math.min(getRealWebContentHeight(), mCollapsedHeight);
    }

    /**
     * Uncapped height, used for the percent figure and the collapse thresholds.
     */
    public int getRealWebContentHeight(){
        return super.getWebContentHeight();
    }

    /**
     * Checks the mask view itself (attached and visible), unlike isContentCollapsed, which only
     * checks the stored cut.
     */
    public boolean isCollapsed() {
        return mCollapseMaskView != null
               && mCollapseMaskView.getParent() != null
               && ViewUtils.isVisible(mCollapseMaskView);
    }

    public void detachCollapseMaskView() {
        // Clearing the cut makes getWebContentHeight report the full height again; the mask object
        // is kept for a later attach.
        mCollapsedHeight = Integer.MAX_VALUE;
        ViewUtils.removeViewSafely(mCollapseMaskView);
    }

    public boolean isContentCollapsed() {
        return mCollapsedHeight != Integer.MAX_VALUE;
    }


    public void bringMaskViewToFront() {
        if (mCollapseMaskView != null) {
            mCollapseMaskView.bringToFront();
        }
    }

    /**
     * Any type not listed, including null and an unrefined ALL, falls to the last dimension.
     */
    private int getMaskHeight(){
        if (SimpleNewsDetail.CollapseType.ALL_FIX_HEIGHT == mCollapseTypeForUI) {
            return DimenUtils.getDimen(DetailDrawableIds.detailDrawableId02);
        } else if (SimpleNewsDetail.CollapseType.ALL_BRIEF == mCollapseTypeForUI) {
            return DimenUtils.getDimen(DetailDrawableIds.detailDrawableId01);
        } else if (SimpleNewsDetail.CollapseType.N == mCollapseTypeForUI){
            return DimenUtils.getDimen(DetailDrawableIds.detailDrawableId04);
        } else {
            return DimenUtils.getDimen(DetailDrawableIds.detailDrawableId03);
        }
    }

    // 添加遮罩View
    private void attachCollapseMaskView(int remainPercent) {
        // Bottom-aligned in this RelativeLayout; updateCollapseRootView fills in the height from
        // getMaskHeight.
        RelativeLayout.LayoutParams flp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        flp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        if (mCollapseMaskView == null) {
            mCollapseMaskView = LayoutInflater.from(getContext()).inflate(DetailLayoutIds.detailLayoutId39, this, false);
            mCollapseIcon = mCollapseMaskView.findViewById(DetailViewIds.detailViewId153);
            mCollapseTitle = mCollapseMaskView.findViewById(DetailViewIds.detailViewId155);
            mCollapseTitleV2 = mCollapseMaskView.findViewById(DetailViewIds.detailViewId156);
            mCollapseTitleV2Area = mCollapseMaskView.findViewById(DetailViewIds.detailViewId157);
            mCollapseAllTitleArea = mCollapseMaskView.findViewById(DetailViewIds.detailViewId151);
            mCollapseAllTitle = mCollapseMaskView.findViewById(DetailViewIds.detailViewId149);

            // A click anywhere on the mask hands expansion to the operator through onExpandClick.
            ViewUtils.setClickListenerWithArg(mCollapseMaskView, 300, new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onExpandClick();
                }
            });

            // 展开全文区域上报
            new ElementReporter.ElementReporterBuilder()
                    .setElementWithId(mCollapseMaskView, "em_expand_fulltext")
                    .setClickReportAll(true)
                    .setEnableExposure(true)
                    .report();
        }

        // updateCollapseAllTitle runs last so that, for the "all" styles, it hides the title areas
        // the earlier steps leave alone.
        updateCollapseRootView(flp);
        updateCollapseIcon();
        updateCollapseTitle(remainPercent);
        updateCollapseAllTitle();
    }

    private void updateCollapseRootView(RelativeLayout.LayoutParams flp) {
        // A type with no branch below keeps whatever padding and background the view already has;
        // addViewOrMove then places the mask with these params.
        flp.height = getMaskHeight();
        if (mCollapseTypeForUI == null) {
            ViewUtils.setPaddingRect(mCollapseMaskView, 0, 0, 0, DimenUtils.getDimen(ResourceIds.resId017));
            SkinHelper.setViewBackgroundRes(mCollapseMaskView, ResIdsPrimary.resId2130903167);
        } else if (mCollapseTypeForUI == SimpleNewsDetail.CollapseType.ALL_BRIEF) {
            ViewUtils.setPaddingRect(mCollapseMaskView, 0, DimenUtils.getDimen(ResourceIds.resId017), 0, DimenUtils.getDimen(ResourceIds.resId042));
            SkinHelper.setViewBackgroundRes(mCollapseMaskView, AttrRes2.attrGroup13);
        } else if (mCollapseTypeForUI == SimpleNewsDetail.CollapseType.ALL_FIX_HEIGHT) {
            ViewUtils.setPaddingRect(mCollapseMaskView, 0, DimenUtils.getDimen(ResourceIds.resId134), 0, DimenUtils.getDimen(ResourceIds.resId042));
            SkinHelper.setViewBackgroundRes(mCollapseMaskView, ResIdsPrimary.resId2130903167);
        } else if (mCollapseTypeForUI == SimpleNewsDetail.CollapseType.N) {
            ViewUtils.setPaddingRect(mCollapseMaskView, 0, DimenUtils.getDimen(ResourceIds.resId121), 0, DimenUtils.getDimen(ResourceIds.resId036));
            SkinHelper.setViewBackgroundRes(mCollapseMaskView, ResIdsPrimary.resId2130903167);
        }
        ViewUtils.addViewOrMove(this, mCollapseMaskView, false, flp);
    }

    private void updateCollapseIcon() {
        // The icon shows only in the default (null-type) style.
        if (mCollapseTypeForUI == null) {
            ViewUtils.setVisibilityValue(mCollapseIcon, View.VISIBLE);
        } else {
            ViewUtils.setVisibilityValue(mCollapseIcon, View.GONE);
        }
    }

    private void updateCollapseTitle(int remainPercent) {
        // The null type puts the remaining-percent text in the main title, and N puts it in the V2
        // area; e.g. remainPercent 60 shows 剩余60%. Other types are left untouched here.
        if (mCollapseTypeForUI == null) {
            ViewUtils.setVisibilityValue(mCollapseAllTitleArea, View.GONE);
            ViewUtils.setVisibilityValue(mCollapseTitleV2Area, View.GONE);
            ViewUtils.setTextValue(mCollapseTitle, String.format(Locale.CHINA, "展开全文（剩余%d%%）", remainPercent));
        } else if (mCollapseTypeForUI == SimpleNewsDetail.CollapseType.N) {
            ViewUtils.setVisibilityValue(mCollapseAllTitleArea, View.GONE);
            ViewUtils.setVisibilityValue(mCollapseTitleV2Area, View.VISIBLE);
            ViewUtils.setTextValue(mCollapseTitleV2, String.format(Locale.CHINA, "展开全文（剩余%d%%）", remainPercent));
        }
    }

    private void updateCollapseAllTitle() {
        // For the "all" styles the server fold text replaces the percent title; this needs
        // mSimpleNewsDetail from onDetailUpdated.
        if (mCollapseTypeForUI == SimpleNewsDetail.CollapseType.ALL_BRIEF || mCollapseTypeForUI == SimpleNewsDetail.CollapseType.ALL_FIX_HEIGHT) {
            ViewUtils.setVisibilityValue(mCollapseTitle, View.GONE);
            ViewUtils.setVisibilityValue(mCollapseTitleV2Area, View.GONE);
            ViewUtils.setVisibilityValue(mCollapseAllTitleArea, View.VISIBLE);
            ViewUtils.setTextValue(mCollapseAllTitle, mSimpleNewsDetail.getNewsFoldText());
        }
    }

    @Override
    public void onShow() {
        super.onShow();

        // Re-evaluates the fake mask each time the page is shown.
        tryToUpdateFakeMask(View.VISIBLE);
    }

    private boolean isCollaspseMaskViewVisible(){
        // Looks only at the visibility flag, not at whether the mask is attached.
        return mCollapseMaskView != null && mCollapseMaskView.getVisibility() == View.VISIBLE;
    }

    private void tryToUpdateFakeMask(int show){
        // 1、页面可见的时候，如果mask隐藏的就展示
        if(show == View.VISIBLE && shouldCollapse() && !isCollaspseMaskViewVisible() && mNeedCollapse){
            ViewUtils.setVisibilityValue(mFakeMask, show);
            NewsExpandStore.logCollapse("tryToUpdateFakeMask VISIBLE");
        } else {
            ViewUtils.setVisibilityValue(mFakeMask, View.GONE);
            NewsExpandStore.logCollapse("tryToUpdateFakeMask GONE");
        }
    }

    @Override
    public void onDetailUpdated(SimpleNewsDetail detail) {
        super.onDetailUpdated(detail);
        mSimpleNewsDetail = detail;
        if (mOperator != null) {
            // The type is taken here so the mask style is known before the first height pass.
            mCollapseTypeForUI = mOperator.getCollapseType();
        }
        tryToUpdateFakeMask(View.VISIBLE);
    }

    public void onExpandClick() {
        // Expansion is left wholly to the operator; this view's cut and mask are not touched, and
        // without an operator nothing happens.
        if (mOperator != null) {
            mOperator.release();
        }
    }

    @Override
    public int handleWebHeightChange(int webHeigth, boolean collapseAfterBriefArticle, int briefArticleScrollOffset) {
        // 每次页面动态高度变化时，都需要重新计算折叠位置
        mCollapsedHeight = Integer.MAX_VALUE;
        // Needs a bound operator in collapsed state and a web view; otherwise an AdItemEvent is
        // published and the pass is skipped.
        if (mOperator != null && mOperator.isCollapsed() && mWebView != null) {
            // The web view's own height is the one-screen unit that the page offsets multiply.
            int height = mWebView.getHeight();
            // 单位是【屏】
            int triggerPage = mOperator.getTopOffset();
            int collapsePage = mOperator.getBottomOffset();
            SimpleNewsDetail.CollapseType collapseType = mOperator.getCollapseType();
            mCollapseTypeForUI = collapseType;
            if (mCollapseTypeForUI != null) {
                NewsExpandStore.logCollapse("collapseType：" + mCollapseTypeForUI.name());
            }

            // Mock overrides: ALL gets collapse -1 and trigger 2, N gets collapse 2 and trigger 3.
            if (SimpleNewsDetail.enableMockCollapseDebug()) {
                if (SimpleNewsDetail.CollapseType.ALL == collapseType) {
                    // 全部折叠需要设置collapsePage为-1
                    collapsePage = -1;
                    triggerPage = 2;
                } else if (SimpleNewsDetail.CollapseType.N == collapseType) {
                    collapsePage = 2;
                    triggerPage = 3;
                }
            }
            // In debug mode with the fold switch on, a zero offset falls back to trigger 5 and
            // collapse 3.
            if ((triggerPage == 0 || collapsePage == 0)
                && AppUtil.isDebugMode() && PrefsHelper.isEnableNewsFold()) {
                // 调试模式下打开开关后，mock默认值
                triggerPage = 5;
                collapsePage = 3;
            }
            // 全部折叠
            boolean isAllCollapse = SimpleNewsDetail.CollapseType.ALL == collapseType;
            NewsExpandStore.logCollapse("triggerPage：" + triggerPage + ", collapsePage: " + collapsePage);
            // ALL passes with a zero or negative collapse page because its position is replaced
            // below. Otherwise, e.g. collapsePage 3 with height 800 gives position 2400.
            if (triggerPage > 0 && (collapsePage > 0 || isAllCollapse) && height > 0) {
                int wholeHeight = getRealWebContentHeight();
                int position = collapsePage * height;
                NewsExpandStore.logCollapse("初始折叠位置 " + position);

                // ALL turns into ALL_BRIEF when a brief scroll offset exists, otherwise into
                // ALL_FIX_HEIGHT with a fixed dimension as the cut.
                if (isAllCollapse) {
                    // 全部折叠需要更新折叠位置
                    if (briefArticleScrollOffset > 0) {
                        // 快讯滚动区域
                        mCollapseTypeForUI =  SimpleNewsDetail.CollapseType.ALL_BRIEF;

                        // getMaskHeight already sees ALL_BRIEF here, e.g. mask 200 plus offset 500
                        // gives 700.
                        position = getMaskHeight() + briefArticleScrollOffset;
                        NewsExpandStore.logCollapse("命中全部折叠-brief，更新折叠位置： " + position);
                    } else {
                        // 定高滚动
                        mCollapseTypeForUI =  SimpleNewsDetail.CollapseType.ALL_FIX_HEIGHT;
                        position = DimenUtils.getDimen(ResourceIds.resId086);

                        NewsExpandStore.logCollapse("命中全部折叠-定高，更新折叠位置： " + position);
                    }
                }

                // E.g. trigger 5 with height 800 collapses only content taller than 4000.
                if (wholeHeight > triggerPage * height) {
                    mNeedCollapse = true;
                } else {
                    mNeedCollapse = false;
                }

                // oldPositions is a copy, so the callback compares against the list as it was
                // before mPicPosList is replaced.
                if (mNeedCollapse) {
                    // 还满足触底条件，尝试避让图片
                    final List<PicPosition> oldPositions = new ArrayList<PicPosition>(mPicPosList);
                    // 先利用已知图片位置，做一次粗粒度的避让
                    position = reCalculateCollapsePosition(oldPositions, position);
                    // More than one screen must remain below the cut, e.g. 6000 > 800 + 2400
                    // passes; otherwise the mask is removed and no collapse is kept.
                    if (wholeHeight > height + position) {
                        // 折叠位置避让成功，满足折叠条件：剩余要超过1屏
                        setCollapsePosition(position);
                        // 全部折叠的时候不需要js回调，其他去走js回调的逻辑
                        if (SimpleNewsDetail.CollapseType.ALL_FIX_HEIGHT != mCollapseTypeForUI
                            && SimpleNewsDetail.CollapseType.ALL_BRIEF != mCollapseTypeForUI) {
                            // Only the N and default styles ask the page for picture positions;
                            // the fixed "all" cuts skip this.
                            NewsExpandStore.logCollapse("开始检查图片避让");
                            // 走一次js图片位置检测
                            checkNewsFoldPosition(new Action1() {
                                @Override
                                public void call(Object obj) {
                                    updatePicPositions((List<PicPosition>) obj);
                                }

                                private void updatePicPositions(List<PicPosition> picPositions) {
                                    // List equality compares element by element with
                                    // PicPosition.equals. An unchanged list ends the loop without
                                    // calling onReset.
                                    if (!oldPositions.equals(picPositions)) {
                                        NewsExpandStore.logCollapse("图片躲避列表：%s", picPositions);
                                        mPicPosList.clear();
                                        mPicPosList.addAll(picPositions);
                                        mOperator.onReset();
                                    } else {
                                        NewsExpandStore.logCollapse("图片躲避列表无变化，结束流程");
                                    }
                                }
                            });
                        }
                    } else {
                        // 避让后剩余不足1屏，需要抑制折叠
                        mNeedCollapse = false;
                        NewsExpandStore.logCollapse("折叠位置避让后，剩余不足1屏：%d/%d，无需折叠", position, wholeHeight);
                        detachCollapseMaskView();
                    }
                } else {
                    NewsExpandStore.logCollapse("文章高度不足：%d < %d，无需折叠", wholeHeight, triggerPage * height);
                }
                // The operator gets the outcome on every valid pass, including a position that is
                // not applied when mNeedCollapse is false.
                mOperator.update(wholeHeight, position, mNeedCollapse, getMaskHeight());
            } else {
                // Invalid parameters publish the same AdItemEvent as a non-collapsible article.
                NewsExpandStore.logCollapse("折叠参数异常：trigger[%d], collapse[%d], height[%d]", triggerPage, collapsePage, height);
                // 异常case
                RxBus.getDefault().publish(new AdItemEvent(false, false, getItem()));
            }
            // After any measured pass the fake mask is hidden, whether or not the real mask was
            // attached.
            tryToUpdateFakeMask(View.GONE);
        } else {
            // 新闻不满足折叠条件
            RxBus.getDefault().publish(new AdItemEvent(false, false, getItem()));
        }
        // The superclass still handles the height with the original arguments.
        return super.handleWebHeightChange(webHeigth, collapseAfterBriefArticle, briefArticleScrollOffset);
    }

    @Override
    public boolean scrollContentBy(int dx, int dy, @NonNull int[] consumed) {
        boolean r = super.scrollContentBy(dx, dy, consumed);
        // Runs after the superclass scroll so getScrollContentTop already reflects the new offset.
        checkMaskViewPosition();
        checkFakeRightsMaskViewPosition();
        return r;
    }

    // 根据滚动位置调整Fake遮罩的位置
    private void checkFakeRightsMaskViewPosition(){

        if (mWebView == null) {
            ViewUtils.setVisibilityValue(mFakeRightsMask, View.GONE);
            return;
        }

        // Resting translation is initValue; the mask rises as the viewport bottom passes (real
        // height − initValue). E.g. top 5000, view 800, real 5850, init 100 gives over 50 and
        // translation 50, clamped at 0.
        if(ViewUtils.isVisibilityEquals(mFakeRightsMask, View.VISIBLE)){
            int initValue = DimenUtils.getDimen(ResourceIds.resId287);
            int height = getScrollContentTop();

            int overHeight = height + mWebView.getHeight() - (getRealWebContentHeight() - initValue);
            // 按理说应该在下面的，要判断一下
            if(overHeight <= 0){
                // 归位
                ViewUtils.setTranslationYValue(mFakeRightsMask, initValue);
            } else {
                // 要上移动了
                int fixinitValue = Math.max(0, initValue - overHeight);
                ViewUtils.setTranslationYValue(mFakeRightsMask, fixinitValue);
            }
        }
    }

    // 根据滚动位置调整折叠遮罩的位置
    private void checkMaskViewPosition() {
        if (mWebView == null) {
            ViewUtils.setTranslationYValue(mCollapseMaskView, getMaskHeight());
            return;
        }
        int height = getScrollContentTop();
        // With the MAX_VALUE sentinel this is negative, so the mask rests. E.g. cut 2400, mask
        // 200, top 1500, view 800 gives 2300 − 2200 = 100, so the translation and the operator
        // offset are both 100.
        int overHeight = (height + mWebView.getHeight()) - (mCollapsedHeight - getMaskHeight());
        // 按理说应该在下面的，要判断一下
        if(overHeight <= 0){
            // 归位
            ViewUtils.setTranslationYValue(mCollapseMaskView, getMaskHeight());
        } else {
            // 要上移动了
            int fixinitValue = Math.max(0, getMaskHeight() - overHeight);
            ViewUtils.setTranslationYValue(mCollapseMaskView, fixinitValue);
            // 更新NestedScrollView
            if (mOperator != null) {
                mOperator.setOffset(Math.abs(fixinitValue));
            }
        }
    }

    public boolean shouldCollapse() {
        // Depends only on the operator, not on whether a cut was applied.
        return mOperator != null && mOperator.isCollapsed();
    }

    public void checkNewsFoldPosition(Action1<List<PicPosition>> callback) {
        // The reply comes back through dispatchOnGetFoldPosition, which reads this field.
        mFoldPositionCallback = callback;
        mWebView.loadUrl("javascript:checkNewsFoldPosition()");
    }

    /**
     * Js中的图片位置获取结果回调
     */
    public void dispatchOnGetFoldPosition(String result) {
        // The callback is read again when the posted task runs, so it goes to whichever callback
        // is current at that moment.
        if (mFoldPositionCallback != null) {
            List<PicPosition> l = null;
            try {
                // Parse failures leave the list null, and nothing is delivered to the callback then.
                l = GsonProvider.getGsonInstance().fromJson(result, new TypeToken<List<PicPosition>>(){}.getType());
            } catch (Exception e) {
                // ignored
            }
            if (l == null) {
                return;
            }
            final List<PicPosition> picPositions = l;
            TaskBridge.getDispatcher().post(new Runnable() {
                @Override
                public void run() {
                    if (mFoldPositionCallback != null) {
                        mFoldPositionCallback.call(picPositions);
                    }
                }
            });
        }
    }

    @Override
    public void applyTheme() {
        super.applyTheme();
    }

    public float getWebScale(){
        // Turns page-unit picture coordinates into pixels; with no web view it uses a fixed 3.0.
        return mWebView != null ? mWebView.getScale() : 3.0F;
    }

    public void setCollapsePosition(int position) {
        mCollapsedHeight = position;
        // 折叠百分比 剩余
        int c = 100 - 100 * mCollapsedHeight / getRealWebContentHeight();
        attachCollapseMaskView(c);
        checkMaskViewPosition();
        // The fake mask's top margin follows the cut only when it has RelativeLayout params.
        RelativeLayout.LayoutParams flp = ViewUtils.getLayoutParamsOf(mFakeMask, RelativeLayout.LayoutParams.class);
        if(flp != null){
            flp.topMargin = mCollapsedHeight;
            ViewUtils.setLayoutParamsSafe(mFakeMask, flp);
        }
        tryToUpdateFakeMask(View.VISIBLE);
    }

    // 根据已知图片位置调整折叠位置
    private int reCalculateCollapsePosition(List<PicPosition> picPosList, int position) {
        // A cut whose line, or whose mask top (line − mask height), falls strictly inside a
        // picture moves below it plus one mask height. E.g. scale 2 with a picture at 1100–1250
        // spans 2200–2500, so 2400 becomes 2500 + 200 = 2700; each picture is checked once, in
        // list order.
        if (!CollectionUtils.isEmpty(picPosList)) {
            for (PicPosition picPos : picPosList) {
                int top = (int) (picPos.top * getWebScale());
                int bottom = (int) (picPos.bottom * getWebScale());
                if (position > top && position < bottom) {
                    // 折叠位置如果避让成功，那跟图之间必有一个maskview的高度间隔
                    NewsExpandStore.logCollapse("折叠位置避让(%d, %d)，底边与图片相交，%d -> %d",
                            top, bottom, position, bottom + getMaskHeight());
                    position = bottom + getMaskHeight();
                } else if (position - getMaskHeight() > top && position - getMaskHeight() < bottom) {
                    // 顶边和图片相交
                    NewsExpandStore.logCollapse("折叠位置避让(%d, %d)，顶边与图片相交，%d -> %d",
                            top, bottom, position, bottom + getMaskHeight());
                    position = bottom + getMaskHeight();
                }
            }
        }
        return position;
    }

    public void onTtsHighlight(final JSONObject jsonObject) {
        // Runs on the dispatcher. E.g. y 900 and h 100 at scale 2 give 2000, which beats 800 × 2
        // screens and expands; a missing key is logged as a JSONException.
        TaskBridge.getDispatcher().post(new Runnable() {
            @Override
            public void run() {
                try {
                    int y = jsonObject.getInt("y");
                    int h = jsonObject.getInt("h");
                    // 朗读位置超过折叠位置时展开全文
                    int px = (int) ((h + y) * mWebView.getScale());
                    int n = RemoteConfigHelper.getInstance().getRemoteConfig().getNewsFoldNum();
                    if (px > mWebView.getHeight() * n) {
                        onExpandClick();
                    }
                } catch (JSONException e) {
                    SLog.logException(e);
                }
            }
        });
    }

}

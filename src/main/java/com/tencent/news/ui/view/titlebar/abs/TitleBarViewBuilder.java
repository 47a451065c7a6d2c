/*
 * Builds the pieces of a title bar and places each one in one of four containers held by the
 * builder: a RelativeLayout for free-positioned views, and left, main and right LinearLayouts.
 * Most add methods create or inflate a view, attach it to its container when that container is
 * non-null, and often hide it with GONE so the owning bar can show it later. Shared helpers such
 * as createLeftText, addTextItem, createRightIcon, createTintedIcon and setTextSizeFromRes set
 * sizes, skin colors and accessibility text. Every method except addMessageTitleView and the three
 * short create*Btn methods first asks PatchRedirectCenter for a redirector under its own index;
 * when one is returned, the call and its arguments go to it and its result is returned instead of
 * running the body.
 */
package com.tencent.news.ui.view.titlebar.abs;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.audio.api.AudioViewFactory;
import com.tencent.news.basebiz.BaseBizDimens;
import com.tencent.news.basebiz.BaseBizIdsTwo;
import com.tencent.news.basebiz.BaseBizResIdsA;
import com.tencent.news.basebiz.BaseBizResIdsB;
import com.tencent.news.basebiz.BaseBizResIdsC;
import com.tencent.news.focus.view.CustomFocusBtn;
import com.tencent.news.focus.view.GuestFocusBtn;
import com.tencent.news.iconfont.view.IconFontView;
import com.tencent.news.kkvideo.detail.widget.KkBackBtnGuideView;
import com.tencent.news.landing.LandingBackChannelView;
import com.tencent.news.model.pojo.IArticleProvider;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.SimpleNewsDetail;
import com.tencent.news.payment.ColumnArticleTitleBinder;
import com.tencent.news.payment.ColumnArticleTitleView;
import com.tencent.news.qnrouter.RouterFacade;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.res.AttrRes2;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.ui.component.ComponentDrawables;
import com.tencent.news.ui.component.DimenIds;
import com.tencent.news.ui.component.ImageIds;
import com.tencent.news.ui.component.LayoutIds;
import com.tencent.news.ui.component.StyleIds;
import com.tencent.news.ui.component.ViewIds;
import com.tencent.news.ui.debug.DebugNetworkConfig;
import com.tencent.news.ui.debug.DebugTextProvider;
import com.tencent.news.ui.view.WindowCenterLinearLayout;
import com.tencent.news.ui.view.titlebar.TitleBarHelper;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.view.DimenUtils;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

public class TitleBarViewBuilder {
    /**
     * Context used for every view and inflater; setTextSizeFromRes and getColorValue call
     * getResources on it, so they need it non-null.
     */
    public Context context;
    /**
     * Any of these containers may be null; each add method checks its target container before
     * adding, so the view is still built and returned but left detached.
     */
    public LinearLayout leftContainer, mainContainer, rightContainer;
    public RelativeLayout relativeContainer;

    /**
     * Stores r as relativeContainer, l as leftContainer, m as mainContainer and ri as
     * rightContainer; when a redirector is present none of the fields are set.
     */
    public TitleBarViewBuilder(Context ctx, RelativeLayout r, LinearLayout l, LinearLayout m, LinearLayout ri) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24667, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, ctx, r, l, m, ri);
            return;
        }
        this.context = ctx;
        this.relativeContainer = r;
        this.leftContainer = l;
        this.mainContainer = m;
        this.rightContainer = ri;
    }

    /**
     * Adds a small 8sp text, centred horizontally at the top of the relative container, showing
     * the text from the DebugTextProvider service. It is marked unimportant for accessibility so
     * screen readers skip it.
     */
    public TextView addDebugText() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24667, (short) 2);
        if (redirector != null) {
            return (TextView) redirector.redirect((short) 2, this);
        }
        TextView debugView = new TextView(context);
        debugView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        // getMayNull runs getText only when the service can be obtained; otherwise the text set
        // here may be null.
        debugView.setText(Services.getMayNull(DebugTextProvider.class, DebugTextProvider::getText));
        debugView.setTextSize(8.0f);
        SkinHelper.setTextColorRes(debugView, AttrRes2.debugTextColor);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-2, -2);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        debugView.setLayoutParams(params);
        // The anonymous listener's instance initializer also consults a redirector, passing the
        // builder and the captured debugView, but it does not skip the rest of construction.
        debugView.setOnClickListener(new View.OnClickListener() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(24666, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, TitleBarViewBuilder.this, debugView);
                }
            }

            @Override
            public void onClick(View view) {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(24666, (short) 2);
                if (redirector1 != null) {
                    redirector1.redirect((short) 2, this, view);
                    return;
                }
                // The click is reported to EventCollector before and after handling, so both calls
                // must stay around the handling code.
                EventCollector.getInstance().onViewClickedBefore(view);
                // 调试开关打开时跳转到模拟用户页面
                DebugNetworkConfig debugConfig = Services.call(DebugNetworkConfig.class);
                // Routing happens only when the DebugNetworkConfig service exists and reports
                // debug mode; otherwise the click is only reported.
                if (debugConfig != null && debugConfig.isDebug()) {
                    RouterFacade.build(debugView.getContext(), "/debug/simulate/user").navigate();
                }
                EventCollector.getInstance().onViewClicked(view);
            }
        });
        if (relativeContainer != null) {
            relativeContainer.addView(debugView);
        }
        return debugView;
    }

    /**
     * The left-side text labelled "返回" with no left padding. It is added to the left container by
     * createLeftText and then hidden, and its color is set again after createLeftText has set its
     * default color.
     */
    public TextView addBackButton() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24667, (short) 3);
        if (redirector != null) {
            return (TextView) redirector.redirect((short) 3, this);
        }
        TextView ta = createLeftText("返回", 0);
        ta.setVisibility(View.GONE);
        SkinHelper.setTextColorRes(ta, AttrRes2.attrGroup4Sub18);
        return ta;
    }

    /**
     * Right-side text labelled "上报日志", built and hidden the same way as any addTextItem entry.
     */
    public TextView addExtraTextItem() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24667, (short) 19);
        if (redirector != null) {
            return (TextView) redirector.redirect((short) 19, this);
        }
        return addTextItem("上报日志");
    }

    /**
     * Appends a wrap-size, vertically centred text to the right container, with right padding from
     * resId008 and the shared text color and size. It is hidden after being added, so callers must
     * make it visible.
     */
    public TextView addTextItem(String text) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24667, (short) 30);
        if (redirector != null) {
            return (TextView) redirector.redirect((short) 30, this, text);
        }
        TextView ta = new TextView(context);
        LinearLayout.LayoutParams laParams = new LinearLayout.LayoutParams(-2, -2);
        laParams.gravity = Gravity.CENTER;
        ta.setText(text);
        ta.setPadding(0, 0, DimenUtils.getDimenPxInt(ResourceIds.resId008), 0);
        ta.setSingleLine(true);
        SkinHelper.setTextColorRes(ta, BaseBizResIdsA.resId);
        setTextSizeFromRes(ta, BaseBizResIdsB.resId3);
        ta.setLayoutParams(laParams);
        if (rightContainer != null) {
            rightContainer.addView(ta);
        }
        ta.setVisibility(View.GONE);
        return ta;
    }

    /**
     * Left-side text labelled "关闭". Its left padding is the resId070 dimension in pixels, the same
     * amount addBackGuideView uses to shift its view left.
     */
    public TextView addTrailingTextItem() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24667, (short) 4);
        if (redirector != null) {
            return (TextView) redirector.redirect((short) 4, this);
        }
        TextView ta = createLeftText("关闭", DimenUtils.getDimenPxInt(ResourceIds.resId070));
        SkinHelper.setTextColorRes(ta, AttrRes2.attrGroup4Sub18);
        ta.setVisibility(View.GONE);
        return ta;
    }

    /**
     * Shared builder for left-side texts. The size is wrap width by match-parent height (-2, -1),
     * and gravity centres the text inside that full-height box. Padding is applied only on the
     * left.
     */
    public final TextView createLeftText(String text, int padding) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24667, (short) 5);
        if (redirector != null) {
            return (TextView) redirector.redirect((short) 5, this, text, padding);
        }
        TextView ta = new TextView(context);
        LinearLayout.LayoutParams laParams = new LinearLayout.LayoutParams(-2, -1);
        ta.setGravity(Gravity.CENTER);
        ta.setPadding(padding, 0, 0, 0);
        ta.setText(text);
        ta.setSingleLine(true);
        SkinHelper.setTextColorRes(ta, BaseBizResIdsA.resId);
        setTextSizeFromRes(ta, BaseBizResIdsB.resId3);
        ta.setLayoutParams(laParams);
        if (leftContainer != null) {
            leftContainer.addView(ta);
        }
        return ta;
     }

     /**
      * Inflates the main title layout straight into mainContainer. With a non-null root and
      * attachToRoot true, inflate returns the container itself, so findViewById searches the whole
      * container and returns the first view with that id. If mainContainer is null, the search
      * runs on the inflated view alone, which is left detached.
      */
     public TextView inflateMainTextItem() {
         IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24667, (short) 6);
         if (redirector != null) {
             return (TextView) redirector.redirect((short) 6, this);
         }
         View view = LayoutInflater.from(context).inflate(StyleIds.STYLE_28, mainContainer, true);
         return ((TextView) view.findViewById(ViewIds.VIEW_31));
     }

    /**
     * Returns null when there is no context. Otherwise it inflates into rightContainer, and the id
     * lookup works the same way as in inflateMainTextItem.
     */
    public TextView inflateTextItem() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24667, (short) 20);
        if (redirector != null) {
            return (TextView) redirector.redirect((short) 20, this);
        }
        if (context == null) {
            return null;
        }
        View view = LayoutInflater.from(context).inflate(StyleIds.STYLE_26, rightContainer, true);
        return ((TextView) view.findViewById(ViewIds.VIEW_32));
    }

    /**
     * Adds the guide view to the left container, shifted left by the resId070 dimension in pixels.
     * For example, a 40 px dimension sets translationX to -40, so the view starts 40 px left of
     * its laid-out spot.
     */
    public KkBackBtnGuideView addBackGuideView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24667, (short) 39);
        if (redirector != null) {
            return (KkBackBtnGuideView) redirector.redirect((short) 39, this);
        }
        KkBackBtnGuideView guideView = new KkBackBtnGuideView(context);
        int width = DimenUtils.getDimenPxInt(ResourceIds.resId070);
        ViewUtils.setTranslationXValue(guideView, -width);
        ViewUtils.addViewWithParams(leftContainer, guideView, new LinearLayout.LayoutParams(-2, -2));
        return guideView;
    }

    /** 居中的布局 */
    public View addCenterView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24667, (short) 17);
        if (redirector != null) {
            return (View) redirector.redirect((short) 17, this);
        }
        // Inflated without a parent, so the RelativeLayout params set below apply fully.
        // CENTER_IN_PARENT centres it over the whole bar, whatever the left and right containers
        // hold.
        View view = LayoutInflater.from(context).inflate(BaseBizIdsTwo.resId30, null);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-2, -2);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        view.setLayoutParams(params);
        if (relativeContainer != null) {
            relativeContainer.addView(view);
        }
        view.setVisibility(View.GONE);
        return view;
    }

    /**
     * Appends an inflated view to the main container at wrap width and full height, with the same
     * centering and scroll handling as addRowWithWeight, then hides it. The layout id comes from
     * TitleBarHelper.getDefaultHeight().
     */
    public View addOptionalView(boolean disableCenter) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24667, (short) 10);
        if (redirector != null) {
            return (View) redirector.redirect((short) 10, this, disableCenter);
        }
        View view = LayoutInflater.from(context).inflate(TitleBarHelper.getDefaultHeight(), null);
        if (mainContainer != null) {
            mainContainer.addView(view, new LinearLayout.LayoutParams(-2, -1));
            // Centering is turned off only when the caller asks and the container is a
            // WindowCenterLinearLayout; any other LinearLayout is left as it is.
            if (disableCenter && mainContainer instanceof WindowCenterLinearLayout) {
                ((WindowCenterLinearLayout) mainContainer).disableCenter();
            }
            // Resets the container's scroll offset to the origin after the new child is added.
            mainContainer.scrollTo(0, 0);
        }
        view.setVisibility(View.GONE);
        return view;
    }

    /**
     * Delegates to addRowWithWeight with no weight, so the row only takes its content width.
     */
    public View addRow(boolean disableCenter) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24667, (short) 8);
        if (redirector != null) {
            return (View) redirector.redirect((short) 8, this, disableCenter);
        }
        return addRowWithWeight(disableCenter, false);
    }

    /**
     * Inflates a right-side icon-and-label item and shows each part only if its text is non-empty.
     * With iconFont set and an empty rightIconText, only the icon is visible. When there is no
     * right container, the views are neither filled nor added, and the bare inflated root is
     * returned.
     */
    public View addIconRow(String iconFont, String rightIconText) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24667, (short) 29);
        if (redirector != null) {
            return (View) redirector.redirect((short) 29, this, iconFont, rightIconText);
        }
        View rootView = LayoutInflater.from(context).inflate(BaseBizIdsTwo.resId01, null);
        if (rightContainer != null) {
            IconFontView iconView = rootView.findViewById(BaseBizDimens.resId01);
            TextView label = rootView.findViewById(BaseBizDimens.resId24);
            ViewUtils.setTextValue(iconView,iconFont);
            ViewUtils.setVisibleOrGone(iconView, !StringUtil.isEmpty(iconFont));
            ViewUtils.setTextValue(label,rightIconText);
            ViewUtils.setVisibleOrGone(label, !StringUtil.isEmpty(rightIconText));
            rightContainer.addView(rootView);
        }
        return rootView;
    }

    /**
     * Appends a row to the main container. With setWeight true, its weight of 1 makes it take the
     * main container's leftover width; with false, it keeps its content width. The row is returned
     * hidden.
     */
    public View addRowWithWeight(boolean disableCenter, boolean setWeight) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24667, (short) 9);
        if (redirector != null) {
            return (View) redirector.redirect((short) 9, new Object[]{this, Boolean.valueOf(disableCenter), Boolean.valueOf(setWeight)});
        }
        View view = LayoutInflater.from(context).inflate(BaseBizIdsTwo.resId26, null);
        if (mainContainer != null) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-2, -1);
            if (setWeight) {
                layoutParams.weight = 1.0f;
            }
            mainContainer.addView(view, layoutParams);
            if (disableCenter && mainContainer instanceof WindowCenterLinearLayout) {
                ((WindowCenterLinearLayout) mainContainer).disableCenter();
            }
            mainContainer.scrollTo(0, 0);
        }
        view.setVisibility(View.GONE);
        return view;
    }

    /**
     * Returns null when there is no main container or the binder returns null. The view it creates
     * starts hidden.
     */
    public ColumnArticleTitleView addArticleTitleView(@NonNull String title, @NonNull SimpleNewsDetail simpleNewsDetail) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24667, (short) 11);
        if (redirector != null) {
            return (ColumnArticleTitleView) redirector.redirect((short) 11, this, title, simpleNewsDetail);
        }
        if (mainContainer == null) {
            return null;
        }
        ColumnArticleTitleView titleView = ColumnArticleTitleBinder.createColumnTitleView(mainContainer, title, simpleNewsDetail);
        ViewUtils.setVisibleOrGone(titleView, false);
        // Centering is turned off whenever the container supports it, even when titleView is null;
        // the scroll reset below happens only for a non-null view.
        if (mainContainer instanceof WindowCenterLinearLayout) {
            ((WindowCenterLinearLayout) mainContainer).disableCenter();
        }
        if (titleView != null) {
            mainContainer.scrollTo(0, 0);
            return titleView;
        }
        return null;
    }

    /**
     * Appends the inflated view to the main container with default params and leaves it visible,
     * unlike most add methods.
     */
    public View addBottomView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24667, (short) 16);
        if (redirector != null) {
            return (View) redirector.redirect((short) 16, this);
        }
        View view = LayoutInflater.from(context).inflate(BaseBizIdsTwo.resId24, null);
        if (mainContainer != null) {
            mainContainer.addView(view);
        }
        return view;
    }

    /**
     * The message page's tab titles (MessagePageTitleBar), added to the main container.
     */
    public View addMessageTitleView() {
        // Inflating with mainContainer as parent but attachToRoot false gives the view layout
        // params from that parent without attaching it; the view is attached on the next line only
        // when the container exists.
        View view = LayoutInflater.from(context).inflate(com.tencent.news.R.layout.message_page_title_view, mainContainer, false);
        if (mainContainer != null) {
            mainContainer.addView(view);
        }
        return view;
    }

    /**
     * A divider one pixel tall, the full bar width, pinned to the bottom edge of the relative
     * container.
     */
    public ImageView addDividerLine() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24667, (short) 40);
        if (redirector != null) {
            return (ImageView) redirector.redirect((short) 40, this);
        }
        ImageView line = new ImageView(context);
        // getColorValue reads the color through context resources, so a null context fails here.
        line.setBackgroundColor(getColorValue(AttrRes2.attrGroup2Sub10));
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        line.setLayoutParams(params);
        if (relativeContainer != null) {
            relativeContainer.addView(line);
        }
        return line;
    }

    /**
     * Right-side text labelled "编辑", built and hidden by addTextItem.
     */
    public TextView addActionText() {
        // 标题栏-编辑按钮
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24667, (short) 18);
        if (redirector != null) {
            return (TextView) redirector.redirect((short) 18, this);
        }
        TextView ta = addTextItem("编辑");
        return ta;
    }

    /**
     * Goes through createIcon, so resId9 is set as the view background and gets the DIMEN_04
     * description from createTintedIcon.
     */
    public ImageView addIconButton() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24667, (short) 23);
        if (redirector != null) {
            return (ImageView) redirector.redirect((short) 23, this);
        }
        ImageView iconAddComment = createIcon(BaseBizResIdsC.resId9);
        return iconAddComment;
    }

    /**
     * Goes through createIcon with LAYOUT_03, which createTintedIcon maps to the DIMEN_06
     * description.
     */
    public ImageView addSecondaryIcon() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24667, (short) 24);
        if (redirector != null) {
            return (ImageView) redirector.redirect((short) 24, this);
        }
        ImageView iconAddComment = createIcon(LayoutIds.LAYOUT_03);
        return iconAddComment;
    }

    /**
     * Appends the inflated view to the right container and leaves it visible.
     */
    public View addSimpleView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24667, (short) 26);
        if (redirector != null) {
            return (View) redirector.redirect((short) 26, this);
        }
        View view = LayoutInflater.from(context).inflate(BaseBizIdsTwo.resId14, null);
        if (rightContainer != null) {
            rightContainer.addView(view);
        }
        return view;
    }

    /**
     * Appends any layout the caller names to the right container and returns its root, left
     * visible; when there is no right container, the root is returned detached.
     */
    public View addInflatedView(@LayoutRes int layoutId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24667, (short) 28);
        if (redirector != null) {
            return (View) redirector.redirect((short) 28, this, layoutId);
        }
        View view = LayoutInflater.from(context).inflate(layoutId, null);
        if (rightContainer != null) {
            rightContainer.addView(view);
        }
        return view;
    }

    /**
     * Inserts the given view at index 0, so it becomes the leftmost child of the right container,
     * and returns that same view.
     */
    public View attachViewToRight(View originView) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24667, (short) 38);
        if (redirector != null) {
            return (View) redirector.redirect((short) 38, this, originView);
        }
        ViewUtils.addViewAt(rightContainer, originView, 0, true, null);
        return originView;
    }

    /**
     * Builds a hidden right-side icon through createRightIcon, then sets resId either as the
     * background (usePlainImg true) or as the image source (false). The accessibility text depends
     * on which resource was passed. For example, createRefreshBtn passes refreshIcon with false:
     * it becomes the image source and, matching none of the three ids, gets the default DIMEN_01
     * description.
     */
    public final ImageView createTintedIcon(int resId, boolean usePlainImg) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24667, (short) 34);
        if (redirector != null) {
            return (ImageView) redirector.redirect((short) 34, new Object[]{this, Integer.valueOf(resId), Boolean.valueOf(usePlainImg)});
        }
        ImageView ia = createRightIcon();
        if (usePlainImg) {
            SkinHelper.setViewBackgroundRes(ia, resId);
        } else {
            SkinHelper.setImageViewRes(ia, resId);
        }

        // 根据图标选择无障碍描述
        int contentDescValue = DimenIds.DIMEN_01;
        // The checks run in order and the first match wins; any id not listed keeps the default
        // DIMEN_01.
        if (resId == BaseBizResIdsC.resId8) {
            contentDescValue = DimenIds.DIMEN_05;
        } else if (resId == BaseBizResIdsC.resId9) {
            contentDescValue = DimenIds.DIMEN_04;
        } else if (resId == LayoutIds.LAYOUT_03) {
            contentDescValue = DimenIds.DIMEN_06;
        }
        ViewUtils.setContentDescriptionValue(ia, AppUtil.getString5(contentDescValue));
        return ia;
    }

    /**
     * Always uses the background path; the right-container placement and hiding come from
     * createRightIcon.
     */
    public final ImageView createIcon(int resId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24667, (short) 33);
        if (redirector != null) {
            return (ImageView) redirector.redirect((short) 33, this, resId);
        }
        return createTintedIcon(resId, true);
    }

    /**
     * A wrap-size ImageView with a right margin from D4, appended to the right container and then
     * hidden. Each call adds a new view after the icons already there.
     */
    public final ImageView createRightIcon() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24667, (short) 35);
        if (redirector != null) {
            return (ImageView) redirector.redirect((short) 35, this);
        }
        ImageView model = new ImageView(context);
        LinearLayout.LayoutParams laParams = new LinearLayout.LayoutParams(-2, -2);
        laParams.rightMargin = DimenUtils.getDimenPxInt(BaseBizResIdsB.D4);
        model.setLayoutParams(laParams);
        if (rightContainer != null) {
            rightContainer.addView(model);
        }
        model.setVisibility(View.GONE);
        return model;
    }

    /**
     * Uses Resources.getColor with the given id.
     */
    public final int getColorValue(int id) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24667, (short) 41);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 41, this, id);
        }
        return context.getResources().getColor(id);
    }

    /**
     * Right-side button-style text with equal horizontal padding from resId008 and equal vertical
     * padding from resId083, a skin background and its own text color. Its right margin from
     * resId280 is set after its params, so it lands on those params. Returned hidden.
     */
    public TextView addPaddedTextItem(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24667, (short) 31);
        if (redirector != null) {
            return (TextView) redirector.redirect((short) 31, this, str);
        }
        TextView ta = new TextView(context);
        LinearLayout.LayoutParams laParams = new LinearLayout.LayoutParams(-2, -2);
        laParams.gravity = Gravity.CENTER;
        ta.setText(str);
        int padding008 = DimenUtils.getDimenPxInt(ResourceIds.resId008);
        int padding083 = DimenUtils.getDimenPxInt(ResourceIds.resId083);
        ta.setPadding(padding008, padding083, padding008, padding083);
        ta.setSingleLine(true);
        SkinHelper.setViewBackgroundRes(ta, BaseBizResIdsC.textButtonBg);
        SkinHelper.setTextColorRes(ta, AttrRes2.text_button);
        setTextSizeFromRes(ta, ResourceIds.resId162);
        ta.setLayoutParams(laParams);
        ViewUtils.setRightMarginFromDimen(ta, ResourceIds.resId280);
        if (rightContainer != null) {
            rightContainer.addView(ta);
        }
        ta.setVisibility(View.GONE);
        return ta;
    }

    /**
     * Text with no initial content and right padding from resId120, placed first in the right
     * container. When the container already has children, inserting at index 0 pushes them along;
     * for example, two icons at 0 and 1 move to 1 and 2. When it is empty, a plain append gives
     * the same position. Returned hidden.
     */
    public TextView addLeadingTextItem() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24667, (short) 32);
        if (redirector != null) {
            return (TextView) redirector.redirect((short) 32, this);
        }
        TextView ta = new TextView(context);
        LinearLayout.LayoutParams laParams = new LinearLayout.LayoutParams(-2, -2);
        laParams.gravity = Gravity.CENTER;
        ta.setPadding(0, 0, DimenUtils.getDimenPxInt(ResourceIds.resId120), 0);
        ta.setSingleLine(true);
        SkinHelper.setTextColorRes(ta, AttrRes2.attrGroup4Sub11);
        setTextSizeFromRes(ta, ResourceIds.resId162);
        ta.setLayoutParams(laParams);
        if (rightContainer != null) {
            if (rightContainer.getChildCount() != 0) {
                rightContainer.addView(ta, 0);
            } else {
                rightContainer.addView(ta);
            }
        }
        ta.setVisibility(View.GONE);
        return ta;
    }

    public View addAudioView(){
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24667, (short) 12);
        if (redirector != null) {
            return (View) redirector.redirect((short) 12, this);
        }
        // The factory is reached only through the service lookup, so audioView may be null. It is
        // added only when both it and the main container exist, and it fills the container in both
        // directions.
        ViewGroup audioView = Services.getMayNull(AudioViewFactory.class, factory->createAudioView(factory));
        if( mainContainer !=null && audioView !=null){
            mainContainer.addView(audioView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        }
        return audioView;
    }

    /**
     * Builds the audio view from the factory using the builder's context.
     */
    private ViewGroup createAudioView(AudioViewFactory factory){
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24667, (short) 45);
        if (redirector != null) {
            return (ViewGroup) redirector.redirect((short) 45, this, factory);
        }
        return factory.createView(context);
    }

    /**
     * Returns the same context that was stored by the constructor.
     */
    public Context getContext() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24667, (short) 44);
        if (redirector != null) {
            return (Context) redirector.redirect((short) 44, this);
        }
        return context;
    }

    /**
     * Builds a GuestFocusBtn and returns it typed as CustomFocusBtn. The right margin is set on
     * mainContainer itself, not on the button: resId001 for an audio channel, IMAGE_19 otherwise.
     * Nothing changes when mainContainer is null. The button is returned hidden.
     */
    public CustomFocusBtn addFocusButton(boolean isAudioChannel) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24667, (short) 15);
        if (redirector != null) {
            return (CustomFocusBtn) redirector.redirect((short) 15, this, isAudioChannel);
        }
        GuestFocusBtn btn = new GuestFocusBtn(context);
        if (mainContainer != null) {
            mainContainer.addView(btn);
            if (isAudioChannel) {
                ViewUtils.setRightMarginFromDimen(mainContainer, ResourceIds.resId001);
            } else {
                ViewUtils.setRightMarginFromDimen(mainContainer, ImageIds.IMAGE_19);
            }
        }
        btn.setVisibility(View.GONE);
        return btn;
    }

    /**
     * Does nothing for a null item or a missing main container. If LandingBackChannelView returns
     * no view, it also returns before centering is turned off or the scroll is reset.
     */
    public void addArticleItem(Item mItem){
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24667, (short) 14);
        if (redirector != null) {
            redirector.redirect((short) 14, this, mItem);
            return;
        }
        if(mItem !=null && mainContainer !=null){
            View view = LandingBackChannelView.createBackChannelView(context,mItem);
            if (view == null) {
                return;
            }
            // Unlike most add methods, the back-channel view is left visible.
            mainContainer.addView(view);
            if (mainContainer instanceof WindowCenterLinearLayout) {
                ((WindowCenterLinearLayout) mainContainer).disableCenter();
            }
            mainContainer.scrollTo(0, 0);
        }
    }

    /**
     * The parameter shadows the field, and the stored context is not replaced. Only a context that
     * implements IArticleProvider leads to anything, namely adding its item via addArticleItem.
     */
    public void bindContext(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24667, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13, this, context);
            return;
        }
        if(context instanceof IArticleProvider){
            addArticleItem(((IArticleProvider)context).getItem());
        }
    }

    /**
     * getDimensionPixelSize turns the dimension into a whole pixel count. The size is then applied
     * in COMPLEX_UNIT_PX so it is not scaled a second time. For example, a 16sp dimension at scale
     * 2 gives 32 px, which is used as is.
     */
    public void setTextSizeFromRes(TextView textView, int dimensId){
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24667, (short) 42);
        if (redirector != null) {
            redirector.redirect((short) 42, this, textView, dimensId);
        } else {
            int textSize = context.getResources().getDimensionPixelSize(dimensId);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }
    }

    /**
     * The share button: the right-side text item (as TitleBarType2's share button).
     */
    public TextView createShareBtn() {
        // Reuses inflateTextItem, so it returns null when the builder has no context.
        return inflateTextItem();
    }

    /**
     * The refresh button: a right-side icon, hidden until its bar shows it.
     */
    public ImageView createRefreshBtn() {
        // Passes false, so refreshIcon is set as the image source rather than the background, and
        // it gets the default accessibility text.
        return createTintedIcon(ComponentDrawables.refreshIcon, false);
    }

    /**
     * The close button at the right of the bar: a right-side icon, hidden until its bar shows it; the
     * bar sets its drawable.
     */
    public ImageView createRightCloseBtn() {
        // Returns the bare hidden right-side ImageView with no drawable and no content
        // description.
        return createRightIcon();
    }
}

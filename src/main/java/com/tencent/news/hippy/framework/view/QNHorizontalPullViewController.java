/*
 * Registers the Hippy component QNHorizontalPullView and wires its children once Hippy has
 * attached them. After child management, bindChildViews expects exactly two children with a
 * QNHorizontalScrollView first, makes that scroll view the pull layout's sliding child, lets the
 * layout ask it whether it can still scroll, shows or hides the footer as it reaches or leaves its
 * right end, and sends a scrollViewDragAction event when the pull triggers. The dragViewStyles map
 * prop sets the footer's frame, titles, font size and text and background color pairs through the
 * apply helpers.
 */
package com.tencent.news.hippy.framework.view;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import androidx.annotation.NonNull;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.mtt.hippy.annotation.HippyController;
import com.tencent.mtt.hippy.annotation.HippyControllerProps;
import com.tencent.mtt.hippy.common.HippyArray;
import com.tencent.mtt.hippy.common.HippyMap;
import com.tencent.mtt.hippy.uimanager.HippyViewController;
import com.tencent.news.hippy.framework.report.QNHippyReport;
import com.tencent.news.hippy.framework.utils.HippyUtils;
import com.tencent.news.hippy.framework.view.horizontalpull.HorizontalPullLayout;
import com.tencent.news.utils.adapt.AdaptStrategy.DensityUtils;

@HippyController(name = "QNHorizontalPullView")
public class QNHorizontalPullViewController extends HippyViewController {

    public QNHorizontalPullViewController() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32114, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    public View createViewImpl(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32114, (short) 2);
        if (redirector != null) {
            return (View) redirector.redirect((short) 2, this, context);
        }
        return new QNHorizontalPullView(context);
    }

    @Override
    public void onManageChildComplete(View parentView) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32114, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, this, parentView);
            return;
        }
        // The actual work, including the superclass call, happens in bindChildViews, so it also
        // runs when bindChildViews is called directly.
        bindChildViews((QNHorizontalPullView) parentView);
    }

    @HippyControllerProps(name = "dragViewStyles", defaultType = HippyControllerProps.MAP)
    public void dragViewStyles(QNHorizontalPullView view, HippyMap styleMap) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32114, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, view, styleMap);
            return;
        }
        // Each helper reads its own key from the same map; frame, text colors and background
        // colors are skipped when malformed, while titles and font size are passed on as read.
        applyFrame(view, styleMap);
        applyNormalTitle(view, styleMap);
        applyTriggerTitle(view, styleMap);
        applyTitleFontSize(view, styleMap);
        applyTextColor(view, styleMap);
        applyBackgroundColor(view, styleMap);
    }

    public void bindChildViews(QNHorizontalPullView parentView) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32114, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, parentView);
            return;
        }
        // The base class's child management must run first so the Hippy children are attached
        // before they are counted and cast below.
        super.onManageChildComplete(parentView);
        // Anything other than exactly two children, or a first child that is not a
        // QNHorizontalScrollView, leaves the layout unwired; the second child is not checked here.
        if (parentView.getChildCount() != 2) {
            return;
        }
        if (!(parentView.getChildAt(0) instanceof QNHorizontalScrollView)) {
            return;
        }
        QNHorizontalScrollView scrollView = (QNHorizontalScrollView) parentView.getChildAt(0);
        HorizontalPullLayout pullView = parentView;
        // 设置滑动的子View，视图外层是可拖拽的容器，内层是设置可滑动的子视图
        pullView.setSlideChildView(scrollView);
        // 设置子视图监听，当滑动到最右侧时，可以外层做下一步的动作
        pullView.setCanScrollMonitor(new HorizontalPullLayout.CanScrollMonitor() {

            {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32111, (short) 1);
                if (redirector != null) {
                    redirector.redirect((short) 1, this, QNHorizontalPullViewController.this, scrollView);
                }
            }

            @Override
            public boolean canScrollHorizontally(int direction) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32111, (short) 2);
                if (redirector != null) {
                    return (Boolean) redirector.redirect((short) 2, this, direction);
                }
                // The pull layout asks through this monitor whether the inner scroll view can
                // still move in the given direction, so the answer always reflects the scroll
                // view's current position.
                return scrollView.canScrollHorizontally(direction);
            }
        });

        // 监听scrollView滑动，当滑动到终点的时候需要显示Footer
        scrollView.addScrollListener(new QNHorizontalScrollView.ScrollListener() {
            {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32112, (short) 1);
                if (redirector != null) {
                    redirector.redirect((short) 1, this, QNHorizontalPullViewController.this, scrollView, parentView);
                }
            }
            @Override
            public void onScrollChanged(int l, int t, int oldL, int oldT) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32112, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, Integer.valueOf(l), Integer.valueOf(t), Integer.valueOf(oldL),
                            Integer.valueOf(oldT));
                    return;
                }
                // A scroll step shorter than HorizontalPullLayout.MIN_PULL_DISTANCE pixels does
                // not refresh the footer; onScrollStateIdle below still refreshes it once
                // scrolling stops, so a last small step is not missed.
                if (Math.abs(l - oldL) < HorizontalPullLayout.MIN_PULL_DISTANCE) {
                    return;
                }

                refreshFooter(QNHorizontalPullViewController.this, scrollView, parentView);
            }

            @Override
            public void onScrollStateIdle() {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32112, (short) 3);
                if (redirector != null) {
                    redirector.redirect((short) 3, this);
                    return;
                }
                refreshFooter(QNHorizontalPullViewController.this, scrollView, parentView);
            }
        });

        // 下一侧的操作
        parentView.setTriggerJumpListener(new HorizontalPullLayout.TriggerJumpListener() {

            {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32113, (short) 1);
                if (redirector != null) {
                    redirector.redirect((short) 1, this, QNHorizontalPullViewController.this, parentView);
                }
            }

            @Override
            public int getJumpDistance() {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32113, (short) 2);
                if (redirector != null) {
                    return (Integer) redirector.redirect((short) 2, this);
                }
                // When the pull triggers, an event goes to the Hippy side carrying this view's id
                // as tagId to identify which container was pulled; the footer view is reported and
                // 0 is returned as the jump distance.
                HippyMap map = new HippyMap();
                map.pushInt("tagId", parentView.getId());
                HippyUtils.dispatchEvent("scrollViewDragAction", map);
                QNHippyReport.reportEvent(parentView.mFooterView, null);
                return 0;
            }
        });
    }

    public static void refreshFooter(QNHorizontalPullViewController controller, QNHorizontalScrollView scrollView, QNHorizontalPullView parentView) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32114, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13, controller, scrollView, parentView);
            return;
        }
        // Static entry point used by the anonymous scroll listener, forwarding to the controller's
        // updateFooterVisibility.
        controller.updateFooterVisibility(scrollView, parentView);
    }

    public final void updateFooterVisibility(QNHorizontalScrollView scrollView, QNHorizontalPullView pullView) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32114, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, scrollView, pullView);
            return;
        }
        // canScrollHorizontally(1) is false once the scroll view cannot move further right,
        // including when its content fits without scrolling, so in both cases the footer is shown;
        // otherwise it is hidden.
        boolean isEnd = !scrollView.canScrollHorizontally(1);
        if (isEnd) {
            // 到了终点
            pullView.showFooterView();
        } else {
            pullView.hideFooterView();
        }
    }

    public final void applyFrame(QNHorizontalPullView view, @NonNull HippyMap styleMap) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32114, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, view, styleMap);
            return;
        }
        HippyArray frames = styleMap.getArray("frame");
        // frame must hold exactly four dp numbers; entries 1, 2 and 3 are converted to pixels with
        // DensityUtils.dpToPx and passed to setLayoutParamsConfig in that order.
        if (frames == null || frames.size() != 4) {
            return;
        }
        DensityUtils.dpToPx(frames.getDouble(0));
        view.setLayoutParamsConfig(DensityUtils.dpToPx(frames.getDouble(1)),
                DensityUtils.dpToPx(frames.getDouble(2)),
                DensityUtils.dpToPx(frames.getDouble(3)));
    }

    public final void applyNormalTitle(QNHorizontalPullView view, @NonNull HippyMap styleMap) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32114, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, view, styleMap);
            return;
        }
        // The normalTitle string is passed through without a check or default.
        view.setFooterNormalTitle(styleMap.getString("normalTitle"));
    }

    public final void applyTriggerTitle(QNHorizontalPullView view, @NonNull HippyMap styleMap) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32114, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, view, styleMap);
            return;
        }
        // The triggeredTitle string is passed through the same way, without a check or default.
        view.setFooterTriggerTitle(styleMap.getString("triggeredTitle"));
    }

    public final void applyTitleFontSize(QNHorizontalPullView view, @NonNull HippyMap styleMap) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32114, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this, view, styleMap);
            return;
        }
        // The font size is passed as read, with no dp conversion, unlike frame.
        view.setFooterTextSize((float) styleMap.getDouble("titleFontSize"));
    }

    public final void applyTextColor(QNHorizontalPullView view, @NonNull HippyMap styleMap) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32114, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this, view, styleMap);
            return;
        }
        HippyArray textColors = styleMap.getArray("textColor");
        // textColor must be a two-element array of color strings.
        if (textColors == null || textColors.size() != 2) {
            return;
        }
        try {
            // Both strings are parsed before the setter is called, so one bad string throws inside
            // the try and leaves both footer text colors unchanged.
            view.setFooterTextColor(Color.parseColor(textColors.getString(0)), Color.parseColor(textColors.getString(1)));
        } catch (Exception ignored) { }
    }

    public final void applyBackgroundColor(QNHorizontalPullView view, @NonNull HippyMap styleMap) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32114, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this, view, styleMap);
            return;
        }
        HippyArray backgroundColors = styleMap.getArray("backgroundColor");
        // backgroundColor follows the same rule: exactly two color strings, both parsed before
        // setFooterBgColor runs, so a bad entry changes neither color.
        if (backgroundColors == null || backgroundColors.size() != 2) {
            return;
        }
        try {
            view.setFooterBgColor(Color.parseColor(backgroundColors.getString(0)), Color.parseColor(backgroundColors.getString(1)));
        } catch (Exception ignored) { }
    }
}

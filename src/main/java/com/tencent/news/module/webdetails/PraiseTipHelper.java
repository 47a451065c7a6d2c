/*
 * Shows a one-time floating tip beside the praise button of a visible comment row, then hides it
 * after a delay. showTip asks findAnchorLayout for a target. That method refuses when the tip was
 * already shown, the praise animation experiment is off, or a tip is still referenced; otherwise
 * findCommentAnchorLayout scans the list. attachTipView inserts the built CustomTipView and
 * records it in the shared static tipViewRef, and a delayed main-thread task later calls hideTip.
 * Each method first hands its work to a PatchRedirectCenter redirector when one exists and then
 * skips its own body.
 */
package com.tencent.news.module.webdetails;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.commentlist.CommentListIds;
import com.tencent.news.list.framework.BaseViewHolder;
import com.tencent.news.module.comment.viewholder.CommentReplyViewHolder;
import com.tencent.news.module.comment.viewholder.CommentViewHolder;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.res.ResColors;
import com.tencent.news.res.ResDimens;
import com.tencent.news.res.ResIds;
import com.tencent.news.shareprefrence.SpApi;
import com.tencent.news.ui.pullrefresh.PullRefreshRecyclerView;
import com.tencent.news.ui.view.CustomTipView;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.remotevalue.ClientExpHelper;
import com.tencent.news.utils.view.DimenUtils;
import com.tencent.news.utils.view.ViewUtils;

import java.lang.ref.WeakReference;

import org.jetbrains.annotations.Nullable;

public class PraiseTipHelper {
    /**
     * Weak handle on the attached tip. hideTip reads it, findAnchorLayout treats a live referent
     * as a tip already in place, and attachTipView replaces it.
     */
    public static WeakReference<CustomTipView> tipViewRef;
    /**
     * Milliseconds between attaching the tip and the scheduled hideTip; the static block sets it
     * to 5000, so the tip stays about five seconds.
     */
    public static long showDelay;

    static {
        // When a redirector exists, class setup goes to it and this block does not assign
        // showDelay.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18888, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7);
        } else {
            showDelay = 5000L;
        }
    }

    public static void hideTip() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18888, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6);
            return;
        }

        // Nothing to do if no tip was ever attached or the weakly held view has been collected.
        if (tipViewRef == null || tipViewRef.get() == null) {
            return;
        }

        CustomTipView tipView = tipViewRef.get();
        // Only a still-visible tip is hidden; after removal its visibility is GONE, so a second
        // call neither removes nor writes the preference again.
        if (tipView.getVisibility() == View.VISIBLE) {
            ViewUtils.setVisibility(tipView, View.GONE);
            ViewUtils.removeFromParent(tipView);
            // Once this flag is stored, findAnchorLayout returns null, so the tip is not shown
            // again while the preference keeps this value.
            Services.call(SpApi.class).putBoolean("has_show_praise_tips", true);
        }

    }

    public static void showTip(Context context, PullRefreshRecyclerView listView) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18888, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, context, listView);
            return;
        }

        // A null anchor covers every refusal case of findAnchorLayout, so in those cases no tip is
        // built and no hide task is scheduled.
        RelativeLayout anchorLayout = findAnchorLayout(listView);
        if (anchorLayout == null) return;

        // The tip uses a constant Chinese prompt and dp-based width and corner radius. Its
        // paddings come from dimension resources, and no close button is shown.
        CustomTipView.CustomTipViewBuilder tipViewBuilder = new CustomTipView.CustomTipViewBuilder()
                .setContext(context)
                .setTipText("试试长按点赞吧")
                .setTipWidth(66)
                .setBackgroundColorRes(ResColors.tipBackground)
                .setCornerRadius(DimenUtils.dpToPx(7))
                .setHorizontalPadding(DimenUtils.getDimensionPixelSize(ResDimens.praiseTipHorizontalPadding))
                .setVerticalPadding(DimenUtils.getDimensionPixelSize(ResDimens.praiseTipVerticalPadding))
                .setShowClose(false);

        CustomTipView tipView = new CustomTipView(tipViewBuilder);
        // Places the tip's arrow a resource-defined distance from its right edge so it points at
        // the praise container aligned to the right.
        tipView.setArrowPositionFromRight(DimenUtils.getDimensionPixelSize(ResDimens.praiseTipArrowRightOffset));
        tipView.setTag("ZanTipView");

        // The view is attached before the delayed task is posted, so hideTip can find it through
        // tipViewRef when the task runs.
        attachTipView(listView, anchorLayout, tipView);

        // hide the tip again after the delay
        AppUtil.postToMainThreadDelayed(new Runnable() {
            {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18887, (short) 1);
                if (redirector != null) {
                    redirector.redirect((short) 1, this);
                }
            }

            @Override
            public void run() {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18887, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this);
                    return;
                }

                hideTip();
            }
        }, showDelay);
    }

    @Nullable
    public static RelativeLayout findAnchorLayout(PullRefreshRecyclerView listView) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18888, (short) 3);
        if (redirector != null) {
            return (RelativeLayout) redirector.redirect((short) 3, listView);
        }

        // The cheap checks run first: the stored shown flag, the experiment switch, a null list
        // and an existing tip each end the search before any child view is scanned.
        if (Services.call(SpApi.class).getBoolean("has_show_praise_tips", false)) {
            return null;
        }

        if (!ClientExpHelper.isPraiseAnimationEnabled()) {
            return null;
        }

        if (listView == null) return null;
        if (tipViewRef != null && tipViewRef.get() != null) {
            return null;
        }
        RelativeLayout res = findCommentAnchorLayout(listView);
        if (res == null) {
            return null;
        }
        return res;
    }

    @Nullable
    public static RelativeLayout findCommentAnchorLayout(PullRefreshRecyclerView listView) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18888, (short) 5);
        if (redirector != null) {
            return (RelativeLayout) redirector.redirect((short) 5, listView);
        }

        RelativeLayout layout = null;
        // Walks only the children currently laid out in the list, in child order. It stops at the
        // first comment or reply row whose praise icon is visible, and that row's praise container
        // becomes the anchor.
        for (int i = 0; i < listView.getChildCount(); i++) {
            View currentView = listView.getChildAt(i);
            BaseViewHolder holder = BaseViewHolder.getViewHolder(currentView);
            if ((holder instanceof CommentViewHolder) ||
                    (holder instanceof CommentReplyViewHolder)) {
                CommentViewHolder commentHolder = (CommentViewHolder) holder;
                if (commentHolder.getBinder() != null
                        && commentHolder.getBinder().getView() != null
                        && commentHolder.getBinder().getView().findViewById(ResIds.praiseIcon).getVisibility() == View.VISIBLE
                ) {
                    layout = (RelativeLayout) commentHolder.getBinder().getView().findViewById(CommentListIds.praiseContainer);
                    break;
                }

            }
        }

        // The result is null when no child qualifies, for example in an empty list or when every
        // praise icon is hidden.
        if (layout == null) return null;
        return layout;
    }

    public static void attachTipView(PullRefreshRecyclerView listView, RelativeLayout anchorLayout, CustomTipView tipView) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18888, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, listView, anchorLayout, tipView);
            return;
        }

        // With nothing to attach or no place to attach it, tipViewRef is left unchanged.
        if (anchorLayout == null || tipView == null) return;
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        // The tip sits 6dp in from the anchor's right edge. The negative top margin raises it
        // above the anchor's top by praiseTipTopOffset.
        lp.rightMargin = DimenUtils.dpToPx(6);
        lp.topMargin = -DimenUtils.getDimensionPixelSize(ResDimens.praiseTipTopOffset);
        lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

        // Clipping is turned off on the list and on the anchor's parent so the part of the tip
        // outside the anchor's bounds is still drawn. The cast requires the anchor's parent to be
        // a ViewGroup.
        listView.setClipChildren(false);
        ((ViewGroup) anchorLayout.getParent()).setClipChildren(false);
        ((ViewGroup) anchorLayout.getParent()).setClipToPadding(false);

        anchorLayout.addView(tipView, lp);
        // The tip is recorded only after it is added, so from now on findAnchorLayout refuses to
        // place another tip.
        tipViewRef = new WeakReference<>(tipView);

    }

}

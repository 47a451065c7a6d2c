/*
 * Helps a comment-writing view: it aligns and pads the comment-count text, recognises auto-scroll
 * sources, fades views out or in with 1 ms animators, builds the detail card through a service
 * lookup, and restyles the held view. The instance holds one AbsWritingCommentView. refreshStyle
 * reads that view's tvArticleText, tvCommentNum and commentNum and calls the static applyTextStyle
 * for the count. The two static helpers need no instance. Every method and every anonymous
 * listener first checks PatchRedirectCenter under keys 18781 to 18785 and hands the call to a
 * redirector when one exists.
 */
package com.tencent.news.module.comment.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.res.ResIdsPrimary;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.topic.weibo.detail.graphic.view.controller.WeiBoDetailCardView;
import com.tencent.news.topic.weibo.detail.graphic.view.controller.WeiBoDetailViewFactory;
import com.tencent.news.utils.remotevalue.RemoteConfigValues;
import com.tencent.news.utils.view.DimenUtils;
import com.tencent.news.utils.view.ViewUtils;

public class CommentWritingPresenter {
    /**
     * Assigned only in the constructor and possibly null; refreshStyle returns early when it is
     * null.
     */
    public AbsWritingCommentView commentView;

    public CommentWritingPresenter(AbsWritingCommentView commentView) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18785, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, commentView);
            // Returning here skips the assignment, so commentView stays null unless the redirector
            // sets it.
            return;
        }
        this.commentView = commentView;
    }

    /**
     * 设置文字的对齐方式和内边距，center 为 true 时垂直居中，否则靠底部
     */
    public static void applyTextStyle(TextView host, boolean center) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18785, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, host, center);
            return;
        }
        // A null host is ignored, so callers may pass a TextView they have not found.
        if (host == null) {
            return;
        }

        if (center) {
            ViewUtils.setLayoutGravity(host, Gravity.CENTER_VERTICAL);
            // Both branches set the same bottom padding; the centered branch sets the top padding
            // and the bottom branch clears it.
            ViewUtils.setPaddingBottom(host, DimenUtils.getPixelSize(ResourceIds.commentNumPadding));
            ViewUtils.setPaddingTop(host, DimenUtils.getPixelSize(ResourceIds.commentNumPadding));
        } else {
            ViewUtils.setLayoutGravity(host, Gravity.BOTTOM);
            ViewUtils.setPaddingBottom(host, DimenUtils.getPixelSize(ResourceIds.commentNumPadding));
            // Clearing the top padding undoes a previous centered call, because refreshStyle can
            // restyle the same TextView many times as the count changes.
            ViewUtils.setPaddingTop(host, 0);
        }
    }

    /**
     * 判断来源是否为对应方向的空图或列表滚动
     */
    public static boolean isAutoScrollSource(boolean isRss, String source) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18785, (short) 2);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 2, isRss, source);
        }
        // The source must match the direction: non-RSS accepts only the two bottom sources and RSS
        // only the two right sources. For example, isRss true with "from_bottom_list_scroll" gives
        // false, and a null source matches nothing and also gives false.
        if (!isRss) {
            if (TextUtils.equals(source, "from_bottom_empty_img")) {
                return true;
            }
            if (TextUtils.equals(source, "from_bottom_list_scroll")) {
                return true;
            }
        }
        if (isRss) {
            if (TextUtils.equals(source, "from_right_empty_img")) {
                return true;
            }
            if (TextUtils.equals(source, "from_right_list_scroll")) {
                return true;
            }
        }
        return false;
    }

    public void fadeOut(final View targetView) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18785, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, targetView);
            return;
        }
        // The 1 ms duration makes the fade nearly instant; the value runs from 0 to 1 and alpha is
        // set to 1 minus the fraction, so it ends at 0.
        ValueAnimator animator = ValueAnimator.ofFloat(new float[]{0.0F, 1.0F}).setDuration(1L);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18781, (short) 1);
                if (redirector != null) {
                    redirector.redirect((short) 1, this, CommentWritingPresenter.this, targetView);
                }
            }

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18781, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, animation);
                    return;
                }
                // A null target is tolerated: the animator still runs but changes nothing.
                if (targetView != null) {
                    targetView.setAlpha(1.0F - animation.getAnimatedFraction());
                }
            }
        });
        animator.addListener(new Animator.AnimatorListener() {
            {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18782, (short) 1);
                if (redirector != null) {
                    redirector.redirect((short) 1, this, CommentWritingPresenter.this, targetView);
                }
            }

            @Override
            public void onAnimationStart(Animator animation) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18782, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, animation);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18782, (short) 3);
                if (redirector != null) {
                    redirector.redirect((short) 3, this, animation);
                    return;
                }
                // Once fully transparent, the view is set GONE so it no longer takes layout space
                // or receives touches.
                if (targetView != null) {
                    ViewUtils.setVisibilityValue(targetView, View.GONE);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18782, (short) 4);
                if (redirector != null) {
                    redirector.redirect((short) 4, this, animation);
                }
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18782, (short) 5);
                if (redirector != null) {
                    redirector.redirect((short) 5, this, animation);
                }
            }
        });
        animator.start();
    }

    public void fadeIn(final View targetView) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18785, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, targetView);
            return;
        }
        // Mirror of fadeOut: alpha follows the fraction directly, from 0 up to 1.
        ValueAnimator animator = ValueAnimator.ofFloat(new float[]{0.0F, 1.0F}).setDuration(1L);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18783, (short) 1);
                if (redirector != null) {
                    redirector.redirect((short) 1, this, CommentWritingPresenter.this, targetView);
                }
            }

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18783, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, animation);
                    return;
                }
                if (targetView != null) {
                    targetView.setAlpha(animation.getAnimatedFraction());
                }
            }
        });
        animator.addListener(new Animator.AnimatorListener() {
            {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18784, (short) 1);
                if (redirector != null) {
                    redirector.redirect((short) 1, this, CommentWritingPresenter.this, targetView);
                }
            }

            @Override
            public void onAnimationStart(Animator animation) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18784, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, animation);
                    return;
                }
                // Visibility is set when the animation starts, so the view is shown before its
                // alpha rises.
                if (targetView != null) {
                    ViewUtils.setVisibilityValue(targetView, View.VISIBLE);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18784, (short) 3);
                if (redirector != null) {
                    redirector.redirect((short) 3, this, animation);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18784, (short) 4);
                if (redirector != null) {
                    redirector.redirect((short) 4, this, animation);
                }
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18784, (short) 5);
                if (redirector != null) {
                    redirector.redirect((short) 5, this, animation);
                }
            }
        });
        // Unlike fadeOut, this animator waits 1 ms after start() before it runs.
        animator.setStartDelay(1L);
        animator.start();
    }

    public WeiBoDetailCardView createController(Context context, AbsWritingCommentView parent, ViewGroup container) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18785, (short) 3);
        if (redirector != null) {
            return (WeiBoDetailCardView) redirector.redirect((short) 3, this, context, parent, container);
        }
        // The factory is looked up through Services on every call rather than cached, and each
        // call asks it for a new card view.
        return Services.call(WeiBoDetailViewFactory.class).createView(
                context, parent, container);
    }

    public void refreshStyle(boolean dayNight) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18785, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, dayNight);
            return;
        }
        if (commentView == null) {
            return;
        }
        // True picks the alternate article-text background and false the standard one; both are
        // applied through SkinHelper.
        if (dayNight) {
            SkinHelper.setViewBackgroundRes(commentView.tvArticleText, ResIdsPrimary.articleTextBackgroundAlt);
        } else {
            SkinHelper.setViewBackgroundRes(commentView.tvArticleText, ResIdsPrimary.articleTextBackground);
        }

        // Counts at or above either remote limit get bottom alignment, and 0 or positive counts
        // below both limits are centered. For example, if both limits were above 40, a count of 40
        // or 0 would be centered. The two limit branches apply the same style, so their order does
        // not change the result.
        if (commentView.commentNum >= RemoteConfigValues.getTimeLineArticleHotHotDiscussLimit()) {
            applyTextStyle(commentView.tvCommentNum, false);
        } else if (commentView.commentNum >= RemoteConfigValues.getTimeLineArticleHotDiscussLimit()) {
            applyTextStyle(commentView.tvCommentNum, false);
        } else {
            // A negative count below both limits matches neither branch, and the count text keeps
            // whatever style it had before.
            if (commentView.commentNum > 0) {
                applyTextStyle(commentView.tvCommentNum, true);
            } else if (commentView.commentNum == 0) {
                applyTextStyle(commentView.tvCommentNum, true);
            }
        }
    }
}

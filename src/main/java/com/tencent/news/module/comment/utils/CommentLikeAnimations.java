/*
 * Keeps the like and dislike counts of comments and list items in step with taps, plays the
 * matching animations and submits the result through CommentController. The icon and image play
 * methods first set the glyph or image, then call animateThumbRotation. That method starts a
 * rotation together with showCountFloatText and submits feedback or a report when the rotation
 * ends. playLottieAnimation posts its work to the view's queue and, for likes, places one overlay
 * per activity, obtained from obtainLottieView, over the tapped view's center. cancelAgree and
 * cancelPoke undo a vote on a Comment, publish an UpdateAgreeCountEvent and submit the reduced
 * count.
 */
package com.tencent.news.module.comment.utils;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.airbnb.lottie.LottieAnimationView;
import com.tencent.news.commentlist.CommentListIds;
import com.tencent.news.commentlist.CommentListLayouts;
import com.tencent.news.commentlist.CommentListService2;
import com.tencent.news.commonutils.LottieUrls;
import com.tencent.news.config.rdelivery.RDConfig;
import com.tencent.news.iconfont.view.IconFontView;
import com.tencent.news.log.LogFacade;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.UpdateAgreeCountEvent;
import com.tencent.news.module.comment.manager.CommentController;
import com.tencent.news.module.comment.pojo.Comment;
import com.tencent.news.oauth.UserInfoManager;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.rx.RxBus;
import com.tencent.news.shareprefrence.UpDownMarkStore;
import com.tencent.news.shareprefrence.CommentUpDownStore;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.topic.topic.view.TopicLottieAnimationView;
import com.tencent.news.ui.favorite.favor.likelist.sp.VoteSpHelper;
import com.tencent.news.ui.listitem.ListItemUtils;
import com.tencent.news.ui.view.VoteStorage;
import com.tencent.news.utils.SLog;
import com.tencent.news.utils.remotevalue.RemoteConfigValues;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.view.ViewUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 点赞、Lottie动画、计数文本飞出动画
 */
public class CommentLikeAnimations {

    /**
     * Animation ids taken from CommentListLayouts, so callers here and in the layouts refer to the
     * same values.
     */
    public static final int ANIM_ID_PRIMARY = CommentListLayouts.primaryAnimId;
    public static final int ANIM_ID_SECONDARY = CommentListLayouts.secondaryAnimId;
    public static final int ANIM_ID_TERTIARY = CommentListLayouts.tertiaryAnimId;
    // The thumb marks of comment rows that show an image instead of an icon-font glyph.
    public static final int thumbUpDrawable = com.tencent.news.commentlist.R.drawable.comment_thumb_up;
    /**
     * The selected state of the image thumb; the unselected one is thumbUpDrawable.
     */
    public static final int thumbUpSelectedDrawable = com.tencent.news.commentlist.R.drawable.comment_thumb_up_selected;
    public static final int thumbDownDrawable = com.tencent.news.commentlist.R.drawable.comment_thumb_down;

    /**
     * 评论上增加赞的数目
     */
    public static String incrementAgreeCount(Item item) {
        // The branches are tested in order and the first match wins, so a comment WeiBo item is
        // handled as a comment and never reaches the isWeiBo branch below.
        String likeInfo;
        if (item.isCommentWeiBo()) {
            item.getFirstComment().isHadUp = true;
            // Comment WeiBo items keep the count as a string on their first comment; for example
            // "12" becomes "13", and a value parseIntSafe cannot read falls back to 0 and becomes
            // "1".
            item.getFirstComment().agree_count = (String.valueOf(1 + StringUtil.parseIntSafe(item.getFirstComment().agree_count, 0)));
            likeInfo = item.getFirstComment().agree_count;
        } else if (item.isAnswer()) {
            // Answer items update their answer comment the same way, with the had-up flag set
            // before the count.
            item.getAnswerComment().isHadUp = true;
            item.getAnswerComment().agree_count = (String.valueOf(1 + StringUtil.parseIntSafe(item.getAnswerComment().agree_count, 0)));
            likeInfo = item.getAnswerComment().agree_count;
        } else if (ListItemUtils.isVideoLike(item) || item.isWeiBo()) {
            // Video/live (like-list) and WeiBo items keep their count in VoteSpHelper keyed by
            // vote id, and the item's like info mirrors it.
            int count = Services.call(CommentListService2.class).getLikeCount(item);
            // The vote id built from the item is the key under which VoteSpHelper stores both the
            // liked flag and the new count.
            String voteId = VoteStorage.buildItemKey(item);

            int newCount = count + 1;

            VoteSpHelper.saveLike(voteId, true, newCount);
            item.setLikeInfo(String.valueOf(newCount));
            likeInfo = item.getLikeInfo();
        } else if (item.isNormalNewsItem()) {
            // Plain news items keep their count in UpDownMarkStore by item id and leave the item's like
            // info unchanged.
            int count = ListItemUtils.getLikeCount(item);
            count = count + 1;
            UpDownMarkStore.setUpValue(item.getId(), count);
            likeInfo = ("" + count);
        } else {
            // All other items keep the count only in their own like info string, for example "7"
            // becoming "8".
            item.setLikeInfo((String.valueOf(1 + StringUtil.parseIntSafe(item.getLikeInfo(), 0))));
            likeInfo = item.getLikeInfo();
        }
        return likeInfo;
    }

    /**
     * 评论上减少赞的数目
     */
    public static String decrementAgreeCount(Item item) {
        // Mirrors incrementAgreeCount branch for branch, in the same order, but subtracts one and
        // clears the had-up flag on comment-backed items.
        String likeInfo;
        if (item.isCommentWeiBo()) {
            item.getFirstComment().isHadUp = false;
            // No lower bound is applied here, so a count that parses to 0 becomes "-1".
            item.getFirstComment().agree_count = (String.valueOf(StringUtil.parseIntSafe(item.getFirstComment().agree_count, 0) - 1));
            likeInfo = item.getFirstComment().agree_count;
        } else if (item.isAnswer()) {
            item.getAnswerComment().isHadUp = false;
            item.getAnswerComment().agree_count = (String.valueOf(StringUtil.parseIntSafe(item.getAnswerComment().agree_count, 0) - 1));
            likeInfo = item.getAnswerComment().agree_count;
        } else if (ListItemUtils.isVideoLike(item) || item.isWeiBo()) {

            // The video and WeiBo count comes from the same service that incrementAgreeCount
            // reads, which keeps the two paths symmetric.
            int count = Services.call(CommentListService2.class).getLikeCount(item);
            String voteId = VoteStorage.buildItemKey(item);

            int newCount = count - 1;
            // Clamped so the stored and displayed count is never below zero; a count of 0 stays 0
            // instead of becoming -1.
            newCount = newCount > 0 ? newCount : 0;

            // saveLike records the clamped count under the vote id before removeLike is called on
            // that same id.
            VoteSpHelper.saveLike(voteId, true, newCount);
            VoteSpHelper.removeLike(voteId);
            likeInfo = String.valueOf(newCount);
            item.setLikeInfo(likeInfo);
        } else if (item.isNormalNewsItem()) {
            // Normal news items write the decremented value back to UpDownMarkStore without
            // clamping.
            int count = ListItemUtils.getLikeCount(item);
            count = count - 1;
            UpDownMarkStore.setUpValue(item.getId(), count);
            likeInfo = ("" + count);
        } else {
            item.setLikeInfo((String.valueOf(StringUtil.parseIntSafe(item.getLikeInfo(), 0) - 1)));
            likeInfo = item.getLikeInfo();
        }
        return likeInfo;
    }

    /**
     * 点赞后的计数文本飞出动画
     */
    public static void showCountFloatText(final View view, final boolean isIncrement,
                                          final int countFontSize) {
        // With no view there is no parent to attach the label to, so nothing is shown.
        if (view == null) {
            return;
        }

        // A fresh TextView is made on each call, so rapid taps each get their own label, and each
        // label removes itself when its animation ends.
        final TextView countView = new TextView(view.getContext());
        countView.setId(ViewUtils.generateViewIdCompat());
        countView.setText(isIncrement ? "+1" : "-1");

        // The grandparent is captured as well, because both levels have clipping turned off so the
        // label can rise above the row's bounds.
        ViewParent viewParent = view.getParent();
        ViewParent viewParentParent = null;
        if (viewParent != null) {
            viewParentParent = viewParent.getParent();
        }

        // Only a RelativeLayout parent receives the label, since its placement relies on
        // RelativeLayout rules relative to the tapped view's id.
        if (viewParent != null && viewParent instanceof RelativeLayout) {
            RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            rlp.addRule(RelativeLayout.ALIGN_TOP, view.getId());
            rlp.addRule(RelativeLayout.ALIGN_RIGHT, view.getId());
            // -1 is the value RelativeLayout uses for a true rule.
            rlp.addRule(RelativeLayout.CENTER_HORIZONTAL, -1);

            countView.setLayoutParams(rlp);

            ((RelativeLayout) viewParent).addView(countView);
            // Brought to the front so the label draws above siblings such as the thumb itself.
            countView.bringToFront();

            ((RelativeLayout) viewParent).setClipChildren(false);
            if (viewParentParent != null && viewParentParent instanceof ViewGroup) {
                ((ViewGroup) viewParentParent).setClipChildren(false);
            }
        }

        // The size is given in the TextView default unit; getTextSize below returns it converted
        // to pixels.
        countView.setTextSize(countFontSize);
        // Two colors are handed to SkinHelper, which chooses between them for the current skin.
        SkinHelper.setTextColors(countView, Color.parseColor("#ffff6062"), Color.parseColor("#ffe5575a"));

        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(countView, "alpha", 0f, 1f, 0f);
        // The label starts one text height above the view's top padding and rises 15 more pixels;
        // for example padding 4 and a 30 px text size give -26 moving to -41.
        int endY = view.getPaddingTop() - (int) countView.getTextSize();
        ObjectAnimator transYAnimator = ObjectAnimator.ofFloat(countView, "translationY", endY,
                endY - 15);

        AnimatorSet set = new AnimatorSet();
        // 340 ms, during which alpha goes 0 to 1 and back to 0, so the label fades in and out
        // while it rises.
        set.setDuration(240 + 100);
        set.play(alphaAnimator).with(transYAnimator);

        final ViewParent finalViewParentParent = viewParentParent;
        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {

                // The label is removed from its parent at the end, so labels from repeated taps do
                // not pile up in the layout.
                if (viewParent != null && viewParent instanceof RelativeLayout) {
                    try {
                        ((RelativeLayout) viewParent).removeView(countView);

                        // Clipping is switched back on only when the remote switch
                        // enableSetClipTrue is on; it defaults to false, and in that case clipping
                        // stays off after the label has gone.
                        if (isClipEnabled()) {
                            ((RelativeLayout) viewParent).setClipChildren(true);
                        }
                    } catch (Exception e) {
                        // A failure while removing the label or restoring clipping is logged and
                        // not rethrown, so the animation callback cannot crash.
                        SLog.logException(e);
                    }
                }

                if (finalViewParentParent != null && finalViewParentParent instanceof ViewGroup) {
                    if (isClipEnabled()) {
                        ((ViewGroup) finalViewParentParent).setClipChildren(true);
                    }
                }
            }

            private boolean isClipEnabled() {
                return RDConfig.getSwitch("enableSetClipTrue", false);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        // Called again just before start so the label stays in front if the parent changed its
        // child order after it was added.
        countView.bringToFront();
        set.start();
    }

    /**
     * 播放点赞动画(图片)
     */
    public static void playThumbUpAnimation(final ImageView view, final Context context,
                                            int imageResId, int countFontSize,
                                            String commentId, String replyId,
                                            String status) {
        // Only this wrapper checks for null; animateThumbRotation reads the view's size without
        // checking.
        if (view == null) {
            return;
        }
        // The image is changed before the animation starts, so the new state appears from the
        // first frame.
        SkinHelper.setImageViewRes(view, imageResId);
        animateThumbRotation(view, true, countFontSize, commentId, replyId, status);
    }

    /**
     * 点赞/点踩的旋转动画，结束后提交计数
     */
    public static void animateThumbRotation(final View view, final boolean incrementCount,
                                            final int countFontSize,
                                            final String commentId,
                                            final String replyId,
                                            final String status) {

        // A like pivots on the bottom-left corner and a dislike on the top-right corner, so each
        // turns toward its own direction. A view that has not been measured yet gives 0 for these
        // sizes.
        if (incrementCount) {
            view.setPivotX(0);
            view.setPivotY(view.getMeasuredHeight());
        } else {
            view.setPivotX(view.getMeasuredWidth());
            view.setPivotY(0);
        }

        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(view, "alpha", 0.0f, 1.0f);
        ObjectAnimator rotateAnimator = ObjectAnimator.ofFloat(view, "rotation", -60f, 0f);
        // A dislike starts at +60 degrees instead of -60; both end upright at 0.
        if (!incrementCount) {
            rotateAnimator = ObjectAnimator.ofFloat(view, "rotation", 60f, 0f);
        }

        AnimatorSet set = new AnimatorSet();
        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                LogFacade.warnMessage("cunqingli_thumbup", "-> animation start:" + view.getId());
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The vote is submitted only when the comment id, reply id and status are all
                // non-empty, so callers pass empty values to animate without sending anything.
                if (!TextUtils.isEmpty(commentId) && !TextUtils.isEmpty(replyId) && !TextUtils.isEmpty(status)) {
                    if (incrementCount) {
                        // A like goes out as feedback and a dislike as a report, and only after
                        // the rotation finishes.
                        CommentController.getInstance().submitFeedback(commentId, replyId, status);
                    } else {
                        CommentController.getInstance().submitReport(commentId, replyId, status);
                    }
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        // 250 ms with an overshoot, so the thumb swings slightly past upright before it settles.
        set.setDuration(90 + 160);
        set.setInterpolator(new OvershootInterpolator());
        set.play(alphaAnimator).with(rotateAnimator);
        set.start();

        // The floating label starts at the same time as the rotation rather than after it.
        showCountFloatText(view, incrementCount, countFontSize);
    }

    /**
     * 播放点赞lottie动画
     */
    public static void startLottieAnimation(LottieAnimationView lottieAnimationView, Context context, View parent) {
        // Same as a restart with isLike set to true.
        restartLottieAnimation(lottieAnimationView, context, parent, true);
    }

    /**
     * 重新播放点赞lottie动画
     */
    public static void restartLottieAnimation(LottieAnimationView lottieAnimationView, Context context, View parent, boolean isLike) {
        if (lottieAnimationView == null) {
            return;
        }
        // Cancelling first makes a repeated tap replay from the start instead of resuming a
        // running animation.
        lottieAnimationView.cancelAnimation();
        lottieAnimationView.setVisibility(View.VISIBLE);
        playLottieAnimation(lottieAnimationView, context, parent, isLike);
    }

    /**
     * 播放点赞取消点赞动画
     */
    public static void playLottieAnimation(final LottieAnimationView view, final Context context, final View targetView, final boolean isLike) {
        // Posted so the work runs on the view's message queue after the current pass, when
        // positions and sizes on screen are available.
        view.post(new Runnable() {
            @Override
            public void run() {
                view.setProgress(0);
                view.playAnimation();

                // The page-level overlay and the in-place TopicLottieAnimationView effect are
                // skipped when the service disables the like overlay; the local Lottie still
                // plays.
                if (!Services.call(CommentListService2.class).isLikeOverlayDisabled()) {
                    if (isLike) {
                        if (context != null && targetView != null && !(targetView instanceof TopicLottieAnimationView)) {
                            // The overlay is centered on the target's screen center. For example,
                            // a 40x40 target at (100, 400) has its center at (120, 420), and a
                            // 200x200 overlay is then moved to (20, 320).
                            int[] location = new int[2];
                            targetView.getLocationOnScreen(location);
                            location[0] += targetView.getWidth() / 2;
                            location[1] += targetView.getHeight() / 2;
                            TopicLottieAnimationView animationView = getLottieView(context);
                            if (animationView != null) {
                                int w = animationView.getWidth();
                                int h = animationView.getHeight();
                                // An overlay that has not been laid out yet reports width 0, so
                                // the dimension resources used to create it supply the size.
                                if (animationView.getWidth() == 0) {
                                    w = context.getResources().getDimensionPixelSize(ResourceIds.thumbUpLottieWidth);
                                    h = context.getResources().getDimensionPixelSize(ResourceIds.thumbUpLottieHeight);
                                }
                                int tx = location[0] - w / 2;
                                int ty = location[1] - h / 2;
                                // Negative offsets are clamped to 0, so near the top or left edge
                                // the overlay sits at the edge instead of off screen.
                                if (ty < 0) {
                                    ty = 0;
                                }
                                if (tx < 0) {
                                    tx = 0;
                                }
                                animationView.setTranslationX(tx);
                                animationView.setTranslationY(ty);
                                // Cancelled and reset to progress 0 so a quick second like
                                // restarts the shared overlay.
                                animationView.cancelAnimation();
                                animationView.setVisibility(View.VISIBLE);
                                animationView.setProgress(0);
                                animationView.playAnimation();
                            }
                        } else if (targetView instanceof TopicLottieAnimationView) {
                            // A TopicLottieAnimationView target plays the like effect in place: it
                            // is loaded from the normal Lottie URL, skinned and brought to the
                            // front.
                            String url = LottieUrls.getNormalLottie();
                            targetView.setVisibility(View.VISIBLE);
                            ((TopicLottieAnimationView) targetView).setAnimationFromUrl(url);
                            applyLikeLottieSkin(((TopicLottieAnimationView) targetView));
                            ((TopicLottieAnimationView) targetView).setProgress(0);
                            targetView.bringToFront();
                            ((TopicLottieAnimationView) targetView).playAnimation();
                        }
                    }
                }
            }
        });
    }

    /**
     * 获取页面上的点赞Lottie View
     */
    public static TopicLottieAnimationView getLottieView(Context context) {
        return obtainLottieView(context);
    }

    /**
     * 获取Lottie View，不存在时创建并添加到DecorView
     */
    public static TopicLottieAnimationView obtainLottieView(Context context) {
        // Only an Activity context has a window to search, so any other context gives null and
        // callers then skip the overlay.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            ViewGroup parentView = (ViewGroup) activity.getWindow().getDecorView();
            ViewGroup activityDecorView = (ViewGroup) ((Activity) context).getWindow().getDecorView();
            if (activityDecorView != null) {
                // Looked up by a fixed id in the decor view, so each activity keeps at most one
                // overlay and later calls reuse it.
                TopicLottieAnimationView animationView = activityDecorView.findViewById(CommentListIds.thumbUpLottieView);
                if (animationView == null) {
                    animationView = new TopicLottieAnimationView(context);
                    animationView.setId(CommentListIds.thumbUpLottieView);
                    int w = context.getResources().getDimensionPixelSize(ResourceIds.thumbUpLottieWidth);
                    int h = context.getResources().getDimensionPixelSize(ResourceIds.thumbUpLottieHeight);
                    // Plain ViewGroup layout params sized from the same dimensions that
                    // playLottieAnimation uses when the overlay still has width 0.
                    animationView.setLayoutParams(new ViewGroup.LayoutParams(w, h));
                    String url = LottieUrls.getNormalLottie();
                    // Created invisible, so it shows nothing until playLottieAnimation makes it
                    // visible and positions it.
                    animationView.setVisibility(View.INVISIBLE);
                    activityDecorView.addView(animationView);
                    animationView.setAnimationFromUrl(url);
                    applyLikeLottieSkin(animationView);
                    animationView.setProgress(0f);
                    final TopicLottieAnimationView lottieView = animationView;
                    // Hides the overlay when it ends or is cancelled, so it does not stay visible
                    // on top of the page.
                    animationView.addAnimatorListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationCancel(Animator animation) {
                            lottieView.setVisibility(View.INVISIBLE);
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            lottieView.setVisibility(View.INVISIBLE);
                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {

                        }

                        @Override
                        public void onAnimationStart(Animator animation) {

                        }
                    });
                }
                return animationView;
            }
        }
        return null;
    }

    /**
     * 应用点赞lottie皮肤
     */
    public static void applyLikeLottieSkin(LottieAnimationView lottieAnimationView) {
        if (lottieAnimationView == null) {
            return;
        }
        // Each map links a Lottie key to a hex color string, one map for the day skin and one for
        // the night skin, and SkinHelper applies whichever fits.
        Map<String, String> dayItems = new HashMap<>();
        dayItems.put("shouse01", "FF4C4C");
        dayItems.put("shouse03", "FFFFFF");
        Map<String, String> nightItems = new HashMap<>();
        nightItems.put("shouse01", "D94141");
        nightItems.put("shouse03", "D9D9D9");
        SkinHelper.setLottieStringMap(lottieAnimationView, dayItems, nightItems);
    }

    /**
     * 应用评论lottie皮肤
     */
    public static void applyCommentLottieSkin(LottieAnimationView lottieAnimationView) {
        if (lottieAnimationView == null) {
            return;
        }
        // Uses the same first key as the like skin, but pairs it with a second key that the like
        // skin does not set.
        Map<String, String> dayItems = new HashMap<>();
        dayItems.put("shouse01", "FF4C4C");
        dayItems.put("shouse02", "666666");
        Map<String, String> nightItems = new HashMap<>();
        nightItems.put("shouse01", "D94141");
        nightItems.put("shouse02", "999999");
        SkinHelper.setLottieStringMap(lottieAnimationView, dayItems, nightItems);
    }

    /**
     * 应用评论lottie皮肤(日夜间相同配色)
     */
    public static void applyCommentLottieSkinAlt(LottieAnimationView lottieAnimationView) {
        if (lottieAnimationView == null) {
            return;
        }
        // The day and night maps hold identical values, so the colors do not change with the skin.
        Map<String, String> dayItems = new HashMap<>();
        dayItems.put("shouse01", "D94141");
        dayItems.put("shouse02", "999999");
        Map<String, String> nightItems = new HashMap<>();
        nightItems.put("shouse01", "D94141");
        nightItems.put("shouse02", "999999");
        SkinHelper.setLottieStringMap(lottieAnimationView, dayItems, nightItems);
    }

    /**
     * 读取远程配置开关
     */
    public static boolean isLikeAnimEnabled() {
        // Read on each call and never cached, so a remote config update takes effect on the next
        // check.
        return RemoteConfigValues.isCommentThumbUpCancelEnabled();
    }

    /**
     * 播放lottie动画并提交计数
     */
    public static void playLottieAndReport(@NonNull LottieAnimationView lottieAnimationView, String commentId, String replyId, String status) {
        // Cancelling first restarts an animation that is already running.
        lottieAnimationView.cancelAnimation();
        lottieAnimationView.playAnimation();
        // Always submits feedback, never a report, and only when all three values are non-empty.
        if (!TextUtils.isEmpty(commentId) && !TextUtils.isEmpty(replyId) && !TextUtils.isEmpty(status)) {
            CommentController.getInstance().submitFeedback(commentId, replyId, status);
        }
    }

    /**
     * 播放点踩动画(Iconfont)
     */
    public static void playThumbDownIconAnimation(final IconFontView view, final Context context,
                                                  int iconFontRes, int countFontSize,
                                                  String commentId, String replyId,
                                                  String status) {
        // Sets the glyph, then hands off to the shared rotation in its dislike direction.
        if (view == null) {
            return;
        }
        ViewUtils.setIconFontText(view, iconFontRes);
        animateThumbRotation(view, false, countFontSize, commentId, replyId, status);
    }

    /**
     * 播放点踩动画(图片)
     */
    public static void playThumbDownAnimation(final ImageView view, final Context context,
                                              int imageResId, int countFontSize,
                                              String commentId, String replyId,
                                              String status) {
        // The image form of the dislike; it uses the same rotation and submission path as the icon
        // form.
        if (view == null) {
            return;
        }
        SkinHelper.setImageViewRes(view, imageResId);
        animateThumbRotation(view, false, countFontSize, commentId, replyId, status);
    }

    /**
     * 播放点赞Iconfont动画
     */
    public static void playThumbUpIconAnimation(final IconFontView view, final Context context,
                                                int iconFontRes, int countFontSize,
                                                String commentId, String replyId,
                                                String status) {
        // The icon form of the like; it matches playThumbUpAnimation except that the icon-font
        // text is set instead of an image.
        if (view == null) {
            return;
        }
        ViewUtils.setIconFontText(view, iconFontRes);
        animateThumbRotation(view, true, countFontSize, commentId, replyId, status);
    }

    /**
     * 取消赞
     */
    public static void cancelAgree(Comment comment) {
        if (comment == null) {
            return;
        }
        // The reply id is removed from the comment's stored up-vote set before the count changes.
        CommentUpDownStore.removeUpComments(new String[]{comment.getReplyId()}, comment.getCommentID());
        String agreeCount = comment.getAgreeCount();
        // A missing or unreadable count is read as 1 so it drops to 0. Otherwise the count falls
        // by one and is clamped at 0, for example "5" becomes 4 and "0" stays 0.
        int count = StringUtil.parseIntSafe(agreeCount, 1) - 1;
        if (count < 0) {
            count = 0;
        }
        agreeCount = "" + count;
        comment.setAgreeCount(agreeCount);
        comment.setHadUp(false);
        // The comment is tagged with the current user's cache key when its vote state changes.
        comment.setUserCacheKey(UserInfoManager.getUserInfo().getUserCacheKey());
        // The event lets other views showing this reply update their count without reloading.
        RxBus.getDefault().publish(new UpdateAgreeCountEvent(comment.getReplyId(), comment.getAgreeCount()));
        // The like state stored under the comment's like key is cleared as well, so list items
        // that read it stop showing the comment as liked.
        ListItemUtils.setLikeState(ListItemUtils.getCommentLikeKey(comment), "", false);
        // The reduced count is sent as the status string through the same feedback call used for
        // likes.
        CommentController.getInstance().submitFeedback(comment.getCommentID(), comment.getReplyId(), String.valueOf(count));
    }

    /**
     * 取消踩
     */
    public static void cancelPoke(Comment comment) {
        if (comment == null) {
            return;
        }
        // Follows cancelAgree step for step, but works on the down-vote set and the poke count.
        CommentUpDownStore.removeDownComments(new String[]{comment.getReplyId()}, comment.getCommentID());
        String pokeCount = comment.getPokeCount();
        // As in cancelAgree, an unreadable count becomes 0, and any other count falls by one with
        // a floor of 0.
        int count = StringUtil.parseIntSafe(pokeCount, 1) - 1;
        if (count < 0) {
            count = 0;
        }
        pokeCount = "" + count;
        comment.setPokeCount(pokeCount);
        comment.setHadDown(false);
        comment.setUserCacheKey(UserInfoManager.getUserInfo().getUserCacheKey());
        // The event's third argument is true; cancelAgree leaves it out.
        RxBus.getDefault().publish(new UpdateAgreeCountEvent(comment.getReplyId(), comment.getAgreeCount(), true));
        // Sent as a report, the same call animateThumbRotation makes for a dislike.
        CommentController.getInstance().submitReport(comment.getCommentID(), comment.getReplyId(), String.valueOf(count));
    }
}

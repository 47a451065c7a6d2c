/*
 * Draws a video list row that shows a looping Lottie animation and a highlighted title while its
 * entry is playing, and a static play icon otherwise. initViews must run before updatePlayingUi,
 * because it looks up the animation view and loads its animation. The animating flag is shared
 * between that view's attach/detach callback and this object: detaching records whether the
 * animation was running, and re-attaching resumes it only in that case. Playing state is set from
 * list write-back events with code 45. Every method first asks PatchRedirectCenter for a
 * redirector under id 27373, or 27372 for the callback, and returns its result instead of running
 * the body when one exists.
 */
package com.tencent.news.ui.listitem.type;

import android.content.Context;

import androidx.annotation.NonNull;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.list.framework.logic.ListWriteBackEvent;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.ItemStaticMethod;
import com.tencent.news.news.list.NewsListResourceIds;
import com.tencent.news.res.AttrRes2;
import com.tencent.news.res.ResIds;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.ui.listitem.behavior.ImageBindingBehavior;
import com.tencent.news.ui.listitem.behavior.ImageVisibilityBehavior;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.news.widget.nb.view.LifeCycleLottieAnimationView;
import com.tencent.news.widget.nb.view.LottieAnimationEx;

public class LottieVideoPlayingItem extends PlayingListItemView {
    /**
     * Whether the animation was running when the view last detached. It starts false, so a newly
     * created row does not start animating on its first attach.
     */
    public boolean animating;
    public LifeCycleLottieAnimationView lottieView;

    public LottieVideoPlayingItem(Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27373, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
            return;
        }
        // A redirected constructor skips this line, but the field keeps Java's default, which is
        // also false.
        this.animating = false;
    }

    @Override
    public int getLayoutId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27373, (short) 3);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 3, this);
        }
        return NewsListResourceIds.videoPlayingItemLayout;
    }

    @Override
    public void initViews() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27373, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
            return;
        }
        super.initViews();
        // Relies on super.initViews() having set up container. The cast requires the layout's
        // playingLottie view to be a LifeCycleLottieAnimationView.
        this.lottieView = (LifeCycleLottieAnimationView) this.container.findViewById(ResIds.playingLottie);
        // The animation is read from a zipped Lottie file in the app's assets folder.
        this.lottieView.setZipFromAssets(getContext(), "animation/icon_video_playing.lottie");
        // The callback preserves the animation state across detach and re-attach, for example when
        // the row scrolls off screen and back.
        this.lottieView.setAttachDetachCallback(new LottieAnimationEx.AttachDetachCallback() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(27372, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, LottieVideoPlayingItem.this);
                }
            }

            @Override
            public void onAttached() {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27372, (short) 3);
                if (redirector != null) {
                    redirector.redirect((short) 3, this);
                    return;
                }
                // Only a row that was animating at detach time resumes; an idle row stays still
                // when re-attached.
                if (LottieVideoPlayingItem.this.animating) {
                    LottieVideoPlayingItem.this.lottieView.playAnimation();
                }
            }

            // Records isAnimating() when the view detaches, which is the only place the flag
            // becomes true after construction, so that onAttached can decide whether to resume.
            @Override
            public void onDetached() {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27372, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this);
                    return;
                }
                (LottieVideoPlayingItem.this.animating) = LottieVideoPlayingItem.this.lottieView.isAnimating();
            }
        });
    }

    @Override
    @NonNull
    public ImageBindingBehavior<Item> createBehavior() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27373, (short) 9);
        if (redirector != null) {
            return (ImageBindingBehavior) redirector.redirect((short) 9, this);
        }
        // Image binding for this row is handled by ImageVisibilityBehavior.
        return new ImageVisibilityBehavior();
    }

    @Override
    public void onReceiveWriteBackEvent(ListWriteBackEvent listWriteBackEvent) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27373, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, listWriteBackEvent);
            return;
        }
        super.onReceiveWriteBackEvent(listWriteBackEvent);
        // Only code 45 affects playing state; any other event is handled by the parent alone.
        if (45 == listWriteBackEvent.getCode()) {
            // The row plays only if the event key equals this item's id and the event is selected.
            // For example, a matching key with selected false, or a selected event for another id,
            // both give false, so selecting a different row stops this one.
            setPlayingState(ItemStaticMethod.safeGetId(this.item).equals(listWriteBackEvent.getKey()) && listWriteBackEvent.isSelected());
        }
    }

    @Override
    public String getPlayCountSuffix() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27373, (short) 6);
        if (redirector != null) {
            return (String) redirector.redirect((short) 6, this);
        }
        // Returns the Chinese word for "play" as the play-count suffix.
        return "播放";
    }

    @Override
    @NonNull
    public String getSeparator() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27373, (short) 5);
        if (redirector != null) {
            return (String) redirector.redirect((short) 5, this);
        }
        // Two spaces.
        return "  ";
    }

    @Override
    public void updatePlayingUi(boolean z) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27373, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, z);
            return;
        }
        // When playing, the title switches to the playing colour and the animation starts.
        // Otherwise the title goes back to the normal colour and the animation is cancelled.
        if (z) {
            SkinHelper.setTextColorRes(this.titleText, AttrRes2.playingTitleColor);
            this.lottieView.playAnimation();
        } else {
            SkinHelper.setTextColorRes(this.titleText, AttrRes2.titleTextColor);
            this.lottieView.cancelAnimation();
        }
        // The play-count colour is the same in both states and is reapplied on every call.
        SkinHelper.setTextColorRes(this.playCountView, AttrRes2.countTextColor);
        // The playing animation and the idle play icon are mutually exclusive: exactly one is visible.
        ViewUtils.setVisibleOrGone(this.lottieView, z);
        ViewUtils.setVisibleOrGone(this.iconView, !z);
    }

    /**
     * Static check for the left single-image display mode.
     */
    public static boolean isSingleImageMode(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27373, (short) 4);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 4, item);
        }
        // A null item gives false.
        return item != null && item.isShowLeftSingleImageMode();
    }
}

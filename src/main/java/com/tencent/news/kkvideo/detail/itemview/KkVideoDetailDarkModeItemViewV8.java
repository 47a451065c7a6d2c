/*
 * A dark-mode video detail list item that can show an extra info entry under the video once
 * playback progress allows it. setVideoExtraData decides whether the bound item may show the entry
 * and hands it to a VideoProgressTrigger. onProgress then feeds playback progress through
 * extraEntryViewOnProgress into that trigger, whose callback runs tryShowExtraEntry, and
 * onVideoStart resets the trigger. The item at position 0 also gets a status-bar top space, a fake
 * back button with a padded title, and has its id recorded in ShownVideoCache. Most methods first
 * ask PatchRedirectCenter for a redirector and, when one exists, hand it the call instead of
 * running their own body.
 */
package com.tencent.news.kkvideo.detail.itemview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.actionbar.OpType;
import com.tencent.news.actionbutton.ButtonView;
import com.tencent.news.DrawableResIds;
import com.tencent.news.ResourceIdBlockA;
import com.tencent.news.kkvideo.KkVideoListCell;
import com.tencent.news.kkvideo.videotab.VideoTabPlayerUtils;
import com.tencent.news.kkvideo.videotab.VideoTabPlaybackUtils;
import com.tencent.news.kkvideo.view.VideoPageTopSpaceAdaptKt;
import com.tencent.news.list.action_bar.AbsListActionBarHolder;
import com.tencent.news.list.action_bar.ButtonData;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.VideoMatchInfo;
import com.tencent.news.qnplayer.CpErrorCallbackKt;
import com.tencent.news.res.AttrRes2;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.topic.topic.choice.helper.VoteSubmitHelper;
import com.tencent.news.ui.NormalV8DetailOptKt;
import com.tencent.news.ui.listitem.InsectsHelper;
import com.tencent.news.ui.listitem.view.videoextra.VideoProgressTrigger;
import com.tencent.news.ui.view.ColumnItemKt;
import com.tencent.news.ui.view.VoteStorage;
import com.tencent.news.utils.remotevalue.RemoteValues;
import com.tencent.news.utils.view.DimenUtils;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.news.video.VideoResourceIds;
import com.tencent.news.video.list.cell.VideoListCell;
import com.tencent.news.video.utils.ShownVideoCache;
import com.tencent.news.video.videoprogress.VideoProgressNotifier;

import kotlin.jvm.JvmDefault;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class KkVideoDetailDarkModeItemViewV8 extends KkVideoDetailDarkModeItemViewWithHeader {

    /**
     * Found in initView and made visible or gone in selectTitle, so it is shown only for the item
     * at position 0.
     */
    private View fakeBackBtn;
    /**
     * Built in each constructor unless the constructor was redirected. setVideoExtraData gives it
     * the item, extraEntryViewOnProgress gives it progress, and onVideoStart resets it.
     */
    @NotNull
    private VideoProgressTrigger extraEntryViewShowPresenter;

    public KkVideoDetailDarkModeItemViewV8(Context context) {
        super(context);
        // A non-null redirector takes over construction and the return skips the trigger setup
        // below, so extraEntryViewShowPresenter stays null in that case.
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(10965, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, this, context);
            return;
        }
        // The callback receives whether this is the first item, tries to show the entry and always
        // reports true. ColumnItemKt::isColumnItemCheck is passed as the trigger's second
        // argument.
        this.extraEntryViewShowPresenter = new VideoProgressTrigger(isFirstItem -> {
            tryShowExtraEntry(isFirstItem);
            return true;
        }, ColumnItemKt::isColumnItemCheck);
    }

    /**
     * Same setup as the single-argument constructor, for inflation from XML attributes.
     */
    public KkVideoDetailDarkModeItemViewV8(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(10965, (short) 2);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 2, this, context, attributeSet);
            return;
        }
        this.extraEntryViewShowPresenter = new VideoProgressTrigger(isFirstItem -> {
            tryShowExtraEntry(isFirstItem);
            return true;
        }, ColumnItemKt::isColumnItemCheck);
    }

    /**
     * Column items always qualify. Otherwise an item with non-null match info qualifies unless its
     * match type is 7, in which case showMatchInfoType7 decides. Items with a related-video value
     * go through the remote-value checks below, and any other item is refused.
     */
    private boolean canShowVideoExtraInfo(Item item) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(10965, (short) 17);
        if (iPatchRedirector != null) {
            return ((Boolean) iPatchRedirector.redirect((short) 17, (Object) this, (Object) item)).booleanValue();
        }
        if (item != null && ColumnItemKt.isColumnItem(item)) {
            return true;
        }
        if (item.getMatchInfo() != null) {
            return VideoMatchInfo.isType(item.getMatchInfo(), 7) ? showMatchInfoType7() : true;
        }
        if (VideoMatchInfo.isType(item.getMatchInfo(), 19)) {
            return true;
        }
        if (VideoMatchInfo.isType(item.getMatchInfo(), 10)) {
            return true;
        }
        if (InsectsHelper.isInsectsMatch(item.getMatchInfo())) {
            return true;
        }
        // A related-video value of type 7 defers to showMatchInfoType7. Otherwise the item
        // qualifies when the show-style value is positive and no collection entrance is needed, or
        // when the show-novel value is positive and the relate type is 6, and in either case only
        // if it lacks the is_intent_send_item sig value. Example: style 1, entrance false, no sig
        // value gives true.
        if (item.getTlVideoRelate() != null) {
            if (VideoMatchInfo.isType(item.getTlVideoRelate(), 7)) {
                return showMatchInfoType7();
            }
            if ((RemoteValues.getTlVideoRelateShowStyle() <= 0 || item.needShowRelateVideoCollectionEntrance())
                    && (RemoteValues.getTlVideoRelateShowNovel() <= 0 || item.getRelateVideoType() != 6)) {
                return false;
            }
            return !item.hasSigValue("is_intent_send_item");
        }
        return false;
    }

    /**
     * Returns the view of the button of the given op type on the visible action bar. It returns
     * null when the holder, the visible bar or the button is missing.
     */
    private View getButton(@OpType int type) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(10965, (short) 20);
        View view = null;
        if (iPatchRedirector != null) {
            return (View) iPatchRedirector.redirect((short) 20, (Object) this, type);
        }
        AbsListActionBarHolder absListActionBarHolder = this.mActonBarViewHolder;
        if (!(absListActionBarHolder == null || absListActionBarHolder.getVisibleBar() == null)) {
            ButtonView<ButtonData> button = this.mActonBarViewHolder.getVisibleBar().getButton(type);
            view = button != null ? button.getView() : null;
        }
        return view;
    }

    /**
     * Tied to the list position alone: only the item at position 0 has a fake back button.
     */
    private boolean hasFakeBackBtn() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(10965, (short) 12);
        if (iPatchRedirector != null) {
            return ((Boolean) iPatchRedirector.redirect((short) 12, (Object) this)).booleanValue();
        }
        return this.mPosition == 0;
    }

    /**
     * Only a KkVideoListCell handler can answer; any other handler, or none, gives false. The
     * check records the page for the currently bound mItem and mPosition, not for an item passed
     * in.
     */
    private boolean showMatchInfoType7() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(10965, (short) 18);
        if (iPatchRedirector != null) {
            return ((Boolean) iPatchRedirector.redirect((short) 18, (Object) this)).booleanValue();
        }
        VideoListCell videoListCell = this.videoItemOperatorHandler;
        if (!(videoListCell instanceof KkVideoListCell)) {
            return false;
        }
        return ((KkVideoListCell) videoListCell).getVideoExtraView().tryRecordPage(this.mItem, this.mPosition);
    }

    /**
     * Called from the trigger callback. It does nothing unless the info view and the bound item
     * exist and the item passes canShowVideoExtraInfo.
     */
    private void tryShowExtraEntry(boolean isFirstItem) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(10965, (short) 14);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 14, (Object) this, isFirstItem);
        } else if (!(this.videoMatchInfoView == null || this.mItem == null || !canShowVideoExtraInfo(this.mItem))) {
            if (isFirstItem) {
                // Marks on the item that playback has started, so later binds can read
                // VideoEverStart from its extra data.
                this.mItem.putExtraData("VideoEverStart", Boolean.TRUE);
            }
            // setData returns the handler kept in extraBarHandler. setVideoExtraData clears that
            // handler on each rebind.
            this.extraBarHandler = this.videoMatchInfoView.setData(this.mItem, this.mChannelId, this.mPosition, this, this.videoItemOperatorHandler);
            // animate only the first time the view is shown for this item, or when playback has started
            boolean z2 = !this.mItem.hasSigValue("is_showed_extra_ip_view") || isFirstItem;
            // The sig value is set only when show reports success. Example: the first show passes
            // true and sets the flag, a later bind then passes false, unless isFirstItem is true.
            if (this.videoMatchInfoView.show(z2)) {
                this.mItem.setSigValue("is_showed_extra_ip_view");
            }
            // The bottom spacer set up in determineToShowSpace is hidden whenever the entry is
            // shown.
            ViewUtils.setVisibilityValue(this.bottomSpace, 8);
        }
    }

    /**
     * After the parent theme, recolors the title and the om name from skin attributes so they
     * follow skin changes.
     */
    @Override
    public void applyTheme() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(10965, (short) 7);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 7, (Object) this);
            return;
        }
        super.applyTheme();
        SkinHelper.setTextColorRes(this.titleView, AttrRes2.attrGroup4Sub11);
        SkinHelper.setTextColorRes(this.omName, AttrRes2.attrGroup4Sub6);
        VoteStorage.getVoteValue(VoteStorage.buildItemKey(getDataItem()));
    }

    /**
     * The top space appears only at position 0 and is sized for the status bar. The bottom space
     * is always shown here at a fixed dimen height, though the extra-entry paths may hide it again
     * later.
     */
    @Override
    public void determineToShowSpace() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(10965, (short) 9);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 9, (Object) this);
            return;
        }
        View view = this.topSpace;
        if (view != null) {
            if (this.mPosition == 0) {
                ViewUtils.setVisibilityValue(view, 0);
                this.topSpace.setVisibility(0);
                VideoPageTopSpaceAdaptKt.applyVideoTopSpace(this.topSpace, getContext(), this.statusBar);
            } else {
                view.setVisibility(8);
            }
        }
        View view2 = this.bottomSpace;
        if (view2 != null) {
            view2.setVisibility(0);
            // The cast needs bottomSpace to sit in a LinearLayout, or it throws
            // ClassCastException.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) this.bottomSpace.getLayoutParams();
            layoutParams.height = DimenUtils.getDimenPixels(DrawableResIds.drawable31);
            this.bottomSpace.setLayoutParams(layoutParams);
        }
    }

    /**
     * Position 0 forwards progress only when the item's is_video_first_net_item extra is
     * Boolean.TRUE. Example: a missing value or Boolean.FALSE drops every tick, so progress never
     * triggers the entry there. Any other position always forwards. At position 0, mItem must be
     * non-null.
     */
    public void extraEntryViewOnProgress(long current, long duration) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(10965, (short) 16);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 16, this, Long.valueOf(current), Long.valueOf(duration));
        } else if (this.mPosition == 0) {
            Object extraData = this.mItem.getExtraData("is_video_first_net_item");
            if (extraData instanceof Boolean && ((Boolean) extraData).booleanValue()) {
                this.extraEntryViewShowPresenter.onProgress(current, duration);
            }
        } else {
            this.extraEntryViewShowPresenter.onProgress(current, duration);
        }
    }

    @Override
    public Object getExtraInfo(String key) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(10965, (short) 11);
        if (iPatchRedirector != null) {
            return iPatchRedirector.redirect((short) 11, (Object) this, (Object) key);
        }
        // Answers TRUE for show_fake_back at every position, even though the button itself is
        // shown only at position 0. Other keys go to the parent.
        if ("show_fake_back".equals(key)) {
            return Boolean.TRUE;
        }
        return super.getExtraInfo(key);
    }

    @Override
    public int getLayoutId() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(10965, (short) 3);
        if (iPatchRedirector != null) {
            return ((Integer) iPatchRedirector.redirect((short) 3, (Object) this)).intValue();
        }
        // Layout inflated for this item variant; the subclass choice depends on it.
        return ResourceIdBlockA.resIdF012;
    }

    @Override
    public float getTextSize() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(10965, (short) 6);
        if (iPatchRedirector != null) {
            return ((Float) iPatchRedirector.redirect((short) 6, (Object) this)).floatValue();
        }
        // getDimension returns pixels from the detail dimen resource. Without a context the fixed
        // value from NormalV8DetailOptKt is returned instead.
        if (this.mContext != null) {
            return this.mContext.getResources().getDimension(NormalV8DetailOptKt.getDetailDimenRes());
        }
        return NormalV8DetailOptKt.getDetailTextSize();
    }

    @Override
    public int getVideoMediaAreaHeight() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(10965, (short) 5);
        // With no redirector the media area height is 0.
        return iPatchRedirector != null ? ((Integer) iPatchRedirector.redirect((short) 5, (Object) this)).intValue() : 0;
    }

    @Override
    public void initView(Context context) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(10965, (short) 4);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 4, (Object) this, (Object) context);
            return;
        }
        // The parent must inflate the layout first, or findViewById below cannot find the fake
        // back button.
        super.initView(context);
        this.fakeBackBtn = findViewById(VideoResourceIds.resId202);
    }

    /**
     * Has no redirector check and returns whether VideoTabPlayerUtils reports this view as
     * fullscreen.
     */
    @Override
    public boolean isOneShotAd() {
        return VideoTabPlayerUtils.isFullscreen(this);
    }

    @Override
    public boolean isVideoFinishedLayoutShowing() {
        // Returns the paused state from VideoTabPlayerUtils.
        return VideoTabPlayerUtils.isPaused(this);
    }

    @Override
    @JvmDefault
    public void onCpError(boolean z, @NotNull Item item, @Nullable String str, int i, int i2, boolean z2, @Nullable View.OnClickListener onClickListener, @Nullable View.OnClickListener onClickListener2, @Nullable View.OnClickListener onClickListener3, @Nullable View.OnClickListener onClickListener4) {
        // All ten arguments are passed unchanged, with this view as the target.
        CpErrorCallbackKt.dispatchCpError(this, z, item, str, i, i2, z2, onClickListener, onClickListener2, onClickListener3, onClickListener4);
    }

    @Override
    public void onListHide() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(10965, (short) 21);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 21, (Object) this);
            return;
        }
        // Adds nothing beyond the parent besides the redirector check.
        super.onListHide();
    }

    @Override
    public void onPlayTime(long j, long j2) {
        // Forwards both play-time values to VideoProgressNotifier with this view.
        VideoProgressNotifier.notifyProgress(this, j, j2);
    }

    @Override
    public void onProgress(long current, long duration, int percent) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(10965, (short) 15);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 15, this, Long.valueOf(current), Long.valueOf(duration), Integer.valueOf(percent));
            return;
        }
        // The parent handles progress first, then the same values reach the extra-entry trigger.
        super.onProgress(current, duration, percent);
        extraEntryViewOnProgress(current, duration);
    }

    @Override
    public void onStatusChanged(int i) {
        // The status code is passed to VideoTabPlaybackUtils.seekTo as is.
        VideoTabPlaybackUtils.seekTo(this, i);
    }

    @Override
    public void onVideoPause() {
        // A pause event calls pausePlayback on this view.
        VideoTabPlaybackUtils.pausePlayback(this);
    }

    @Override
    public void onVideoPrepared() {
        // The prepared event starts playback through the helper.
        VideoTabPlaybackUtils.startPlayback(this);
    }

    @Override
    public void onVideoStart() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(10965, (short) 19);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 19, (Object) this);
            return;
        }
        super.onVideoStart();
        // Resetting after the parent start lets the trigger measure progress anew for each
        // playback.
        this.extraEntryViewShowPresenter.reset();
    }

    @Override
    public void onVideoStartRender() {
        VideoTabPlaybackUtils.releasePlayer(this);
    }

    @Override
    public CharSequence selectTitle(Item item) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(10965, (short) 10);
        if (iPatchRedirector != null) {
            return (CharSequence) iPatchRedirector.redirect((short) 10, (Object) this, (Object) item);
        }
        // The parent picks the title text; this override only adds padding and toggles the button.
        CharSequence selectTitle = super.selectTitle(item);
        if (hasFakeBackBtn()) {
            // leave room at the start of the title for the fake back button
            selectTitle = "     " + ((Object) selectTitle);
        }
        // Evaluated on every title selection, so a rebind at a new position updates the button's
        // visibility.
        ViewUtils.setVisibleOrGone(this.fakeBackBtn, hasFakeBackBtn());
        return selectTitle;
    }

    @Override
    public void setData(Item item, int position) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(10965, (short) 8);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 8, this, item, Integer.valueOf(position));
            return;
        }
        super.setData(item, position);
        // mPosition is read after super.setData has run. The exact-class check leaves subclasses
        // out, so only this class records ids in ShownVideoCache.
        if (this.mPosition == 0 && item != null && getClass().equals(KkVideoDetailDarkModeItemViewV8.class)) {
            ShownVideoCache.INSTANCE.addId(item.getId());
        }
    }

    @Override
    public void setVideoExtraData(Item item) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(10965, (short) 13);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 13, (Object) this, (Object) item);
            return;
        }
        // Cleared on each rebind so a handler from the previous item is not kept.
        this.extraBarHandler = null;
        // Vote items hide the info view and return early, leaving bottomSpace untouched.
        if (VoteSubmitHelper.isVideoVoteItem(item)) {
            ViewUtils.setVisibilityValue(this.videoMatchInfoView, 8);
            return;
        }
        // The view is hidden when the item fails canShowVideoExtraInfo, or when the trigger's
        // updateItem returns false. Otherwise it stays as is until progress calls
        // tryShowExtraEntry.
        if (this.videoMatchInfoView != null && !(canShowVideoExtraInfo(item) ? this.extraEntryViewShowPresenter.updateItem(item) : false)) {
            this.videoMatchInfoView.hide();
        }
        ViewUtils.setVisibilityValue(this.bottomSpace, 8);
    }

    @Override
    public int videoHeight() {
        // Returns the play position from VideoTabPlayerUtils as this override's value.
        return VideoTabPlayerUtils.getPlayPosition(this);
    }
}

/*
 * Compact now-playing bar that shows the current audio's cover, title, a position/duration line
 * and a play-state indicator. Tapping the cover either plays the current item or stops playback.
 * While attached to a window, it is registered as an AudioPlayerManager playback listener and
 * subscribed to MiniPlayBarEvent, and both are undone on detach. Status and progress callbacks
 * redraw it through updateUI or updateProgress. Each updater first calls isInvalid, which sets
 * alpha to 0 when there is no current audio. Within this class, visibility is separate from alpha:
 * the view starts GONE, and only the event subscription changes visibility after that.
 */
package com.tencent.news.ui.view.titlebar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.audio.list.AudioLayoutIds;
import com.tencent.news.audio.list.AudioViewIds;
import com.tencent.news.audio.manager.AudioPlayerManager;
import com.tencent.news.audio.mediaplay.module.MiniPlayBarEvent;
import com.tencent.news.audio.protocol.AudioPlayable;
import com.tencent.news.audio.tingting.play.PlayListManager;
import com.tencent.news.audioplay.AudioSource;
import com.tencent.news.audioplay.common.listener.PlaybackListener;
import com.tencent.news.job.image.RoundedAsyncImageView;
import com.tencent.news.model.pojo.ImageType;
import com.tencent.news.res.ResDrawables;
import com.tencent.news.res.PlaceholderIds;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.news.utilshelper.SubscriptionHelper;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

public class AudioTitleCtlView extends FrameLayout implements PlaybackListener<AudioSource<String>>,View.OnClickListener{

    /**
     * Time argument handed to ViewUtils.setClickListenerWithArg when the cover click is wired up.
     */
    private static final int SINGLE_CLICK_TIME = 500;

    private RoundedAsyncImageView mCoverImg;
    private TextView mTitle;
    private TextView mViceTitle;
    private ImageView mIndicator;

    /**
     * Holds the MiniPlayBarEvent subscription made on attach, so onDetachedFromWindow can clear
     * it. It is created once per view in the constructor.
     */
    private SubscriptionHelper mSubHelper;

    public AudioTitleCtlView(Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23172, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
            // Returning here after a redirect skips creating mSubHelper and inflating the layout,
            // so every field stays null unless the redirector sets it.
            return;
        }
        mSubHelper = new SubscriptionHelper();
        initView(context);
    }

    public AudioTitleCtlView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23172, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attrs);
            return;
        }
        mSubHelper = new SubscriptionHelper();
        initView(context);
    }

    public AudioTitleCtlView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23172, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, context, attrs, Integer.valueOf(defStyleAttr)});
            return;
        }
        mSubHelper = new SubscriptionHelper();
        initView(context);
    }

    private void initView(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23172, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, context);
            return;
        }
        // Inflates with attachToRoot true, so the layout's views become children of this
        // FrameLayout and the findViewById calls below can reach them.
        LayoutInflater.from(context).inflate(AudioLayoutIds.titleCtlView,this,true);

        mCoverImg = findViewById(AudioViewIds.coverImg);
        mTitle = findViewById(AudioViewIds.title);
        mViceTitle = findViewById(AudioViewIds.viceTitle);
        mIndicator = findViewById(AudioViewIds.indicator);

        // Only the cover image gets a click listener; taps on the title, vice title or indicator
        // are not handled here.
        ViewUtils.setClickListenerWithArg(mCoverImg, SINGLE_CLICK_TIME, this);
        // Fills the views from the player's current state first, then hides the whole view until a
        // MiniPlayBarEvent with action 7 shows it.
        updateUI();
        setVisibility(GONE);
    }

    @Override
    public void onAttachedToWindow() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23172, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this);
            return;
        }
        super.onAttachedToWindow();
        // Paired with removeListener in onDetachedFromWindow, so each attach adds one registration
        // and each detach removes it.
        AudioPlayerManager.getInstance().addListener(this);

        mSubHelper.subscribe(MiniPlayBarEvent.class, new Action1<MiniPlayBarEvent>() {
            {
                // Instance initializer of the anonymous Action1; it runs the redirect hook for the
                // anonymous class's construction and passes the enclosing view.
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(23171, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, AudioTitleCtlView.this);
                }
            }

            @Override
            public void call(MiniPlayBarEvent event) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23171, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, event);
                    return;
                }
                // 6 hides the bar, 7 shows it
                switch (event.mAction){
                    case 6:
                        setVisibility(GONE);
                        break;
                    case 7:
                        setVisibility(VISIBLE);
                        break;
                    // Any other action value leaves visibility unchanged.
                    default:
                }
            }
        });

    }

    @Override
    public void onDetachedFromWindow() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23172, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this);
            return;
        }
        super.onDetachedFromWindow();
        AudioPlayerManager.getInstance().removeListener(this);
        // Drops the MiniPlayBarEvent subscription made in onAttachedToWindow.
        mSubHelper.clearSubscription();
    }

    private void updateUI(){
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23172, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this);
            return;
        }
        // Each of the four updaters calls isInvalid on its own. With no current audio, each
        // returns early and alpha is set to 0 four times.
        updateTitle();
        updateProgress();
        updatePlayState();
        updateCoverImg();
    }

    public void updateAlpha(float alpha){
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23172, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13, new Object[]{this, Float.valueOf(alpha)});
            return;
        }
        // Alpha only changes how the view is drawn; its visibility and layout space stay the same.
        this.setAlpha(alpha);
    }

    public void updateCoverImg(){
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23172, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this);
            return;
        }
        // Returns early when there is no current audio; isInvalid has already set alpha to 0.
        if (isInvalid()) {
            return;
        }

        // isInvalid has just confirmed that getCurrentAudioOrDefault returns non-null, so calling
        // getCoverUrl here does not dereference null.
        String cover = AudioPlayerManager.getInstance().getCurrentAudioOrDefault().getCoverUrl();
        mCoverImg.setUrl(cover, ImageType.LARGE_IMAGE, PlaceholderIds.defaultImage);
    }

    public void updatePlayState(){
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23172, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, this);
            return;
        }
        if (isInvalid()) {
            return;
        }

        // Player state 3 selects the playing indicator drawable; every other state shows the
        // default drawable.
        boolean isPlaying = AudioPlayerManager.getInstance().getPlayerState() == 3;
        if (isPlaying) {
            SkinHelper.setImageViewRes(mIndicator, ResDrawables.indicatorPlaying);
        }else{
            SkinHelper.setImageViewRes(mIndicator, ResDrawables.indicatorDefault);
        }

    }

    public void updateProgress(){
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23172, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this);
            return;
        }
        if (isInvalid()) {
            return;
        }

        // getProgress and getDuration are treated as seconds and converted to milliseconds for
        // StringUtil.formatDuration. For example, 95 seconds becomes 95000 ms.
        long progress = TimeUnit.SECONDS.toMillis(AudioPlayerManager.getInstance().getProgress());
        long duration = TimeUnit.SECONDS.toMillis(AudioPlayerManager.getInstance().getDuration());

        String strDuration = "00:00";
        // Zero or negative values keep the 00:00 placeholder instead of being formatted. With
        // progress 95 s and duration 0, the text is the formatted 95000 ms followed by /00:00.
        if (duration > 0){
            strDuration = StringUtil.formatDuration(duration);
        }
        String strPos = "00:00";
        if (progress > 0) {
            strPos = StringUtil.formatDuration(progress);
        }

        //更新时长
        ViewUtils.setTextValue(mViceTitle, (strPos + "/" + strDuration));

        // The text is set even for TTS audio, but the line is then hidden; for any other audio
        // type it is shown.
        ViewUtils.setVisibleOrGone(mViceTitle, !isTts());
    }

    /**
     * Also has a side effect: it sets alpha to 0 when there is no current audio and to 1
     * otherwise. Any successful updater call therefore makes the content opaque again.
     */
    private boolean isInvalid(){
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23172, (short) 14);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 14, this);
        }
        if (AudioPlayerManager.getInstance().getCurrentAudioOrDefault() == null){
            updateAlpha(0f);
            return true;
        }
        updateAlpha(1f);
        return false;
    }

    public void updateTitle(){
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23172, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this);
            return;
        }
        if (isInvalid()) {
            return;
        }

        // The title is passed to ViewUtils.setTextValue exactly as returned, with no null or empty
        // check here.
        String title = AudioPlayerManager.getInstance().getCurrentAudioOrDefault().getTitle();
        ViewUtils.setTextValue(mTitle, title);
    }

    @Override
    public void onPlayStatusChange(int status, AudioSource audioSource) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23172, (short) 16);
        if (redirector != null) {
            redirector.redirect((short) 16, this, status, audioSource);
            return;
        }
        // Only statuses 3 and 4 trigger a full refresh; other status changes are ignored. The
        // position text is refreshed separately through onProgressUpdate.
        if (3 == status || 4 == status){
            updateUI();
        }
    }

    @Override
    public void onProgressUpdate(double progress, double duration, AudioSource audioSource) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23172, (short) 18);
        if (redirector != null) {
            redirector.redirect((short) 18, new Object[]{this, Double.valueOf(progress), Double.valueOf(duration), audioSource});
            return;
        }
        // The callback's progress and duration arguments are not used; updateProgress reads both
        // from AudioPlayerManager again, in seconds.
        updateProgress();
    }

    @Override
    public void onBuffer(double length, double duration, AudioSource audioSource) {
        // Buffer updates change nothing on screen; the body only runs the redirect check.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23172, (short) 17);
        if (redirector != null) {
            redirector.redirect((short) 17, new Object[]{this, Double.valueOf(length), Double.valueOf(duration), audioSource});
        }
    }

    @Override
    public void onClick(View headerView) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23172, (short) 15);
        if (redirector != null) {
            redirector.redirect((short) 15, this, headerView);
            return;
        }
        // Every click, whether on the cover or not, is wrapped between EventCollector's before and
        // after calls.
        EventCollector.getInstance().onViewClickedBefore(headerView);
        // Only the cover id leads to play list actions; clicks from any other view only reach
        // EventCollector.
        if (headerView.getId() == AudioViewIds.coverImg) {
            if (PlayListManager.getInstance().isAudioLoading()) {
                PlayListManager.getInstance().playCurrent();
            }else {
                PlayListManager.getInstance().stopPlayback();
            }
        }
        EventCollector.getInstance().onViewClicked(headerView);
    }

    private boolean isTts(){
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23172, (short) 11);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 11, this);
        }
        // A null current audio counts as not TTS. Audio type 2 is the only value this check treats
        // as TTS.
        AudioPlayable audioPlayable = AudioPlayerManager.getInstance().getCurrentAudioOrDefault();
        if (audioPlayable == null){
            return false;
        }

        return 2 == audioPlayable.getAudioType();
    }


}

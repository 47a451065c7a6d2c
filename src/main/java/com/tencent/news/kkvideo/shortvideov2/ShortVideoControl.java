package com.tencent.news.kkvideo.shortvideov2;

import android.view.ViewGroup;

import com.tencent.news.handy.dispatcher.ViewGroupDispatcher;
import com.tencent.news.kkvideo.shortvideo.ImmersivePlayStrategy;
import com.tencent.news.model.pojo.IContextInfoProvider;
import com.tencent.news.share.sharedialog.ShareItemActions;
import com.tencent.news.share.sharedialog.ShareItemCallback;
import com.tencent.news.superbutton.context.ButtonContext;

/**
 * The button context of a short-video page's action bar: what the bar's operators (more, zan,
 * follow, collect) ask of the page that hosts the video. CareVideoActionBar hands one to its
 * action bar holder (ActionBarParams.superButtonContext); the operators reach it through
 * getSuperButtonContext() / buttonContext.
 */
public abstract class ShortVideoControl implements ButtonContext {

    /** The view the video plays in; the share panel reports against it. */
    public abstract ViewGroup getVideoContainer();

    /** Extra actions of the share panel opened from the more button. */
    public abstract ShareItemActions getShareDialog();

    /** The share panel's report callback. */
    public abstract ShareItemCallback getShareController();

    /** The page's immersive play strategy, handed to the share panel with the item. */
    public abstract ImmersivePlayStrategy getVideoContract();

    /** The page's event dispatcher; operators register on it to hear the page's events. */
    public abstract ViewGroupDispatcher getEventDispatcher();

    /** Whether the "not interested" entry of the more panel responds. */
    public abstract boolean enableDislike();

    /** The operator's context info, after it changed (the dislike feedback is sent with it). */
    public abstract void setContextInfoProvider(IContextInfoProvider provider);

    /** After a successful zan. */
    public abstract void resetPlayState();

    /** Before the more panel shows. */
    public abstract void onDestroyView();

    /** When a favour is clicked (before the login check). */
    public abstract void onCleanup();

    /** On a long press of the more button. */
    public abstract void onRefresh();

    /** On a click of the follow button (the page opens its comment panel). */
    public abstract void onPageSelected();

    /** After the more panel is dismissed. */
    public abstract void hideShareEntry();
}

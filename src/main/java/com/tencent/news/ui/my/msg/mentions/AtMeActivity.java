/*
 * Hosts a list fragment and a full-screen video page for the route registered below. onCreate sets
 * the layout and then calls initView. initView titles the bar, adds an AtMeFragment (giving it an
 * Intent that holds an anonymous IChannelModel and a fixed Item), and overlays a VideoPage on the
 * root layout. Key and multi-window events go first to the TabVideoContainerLifecycle that wraps
 * that page, and reach the superclass only when the page does not consume them. Touch and
 * configuration events are also reported to EventCollector. Each method that asks
 * PatchRedirectCenter for a redirector hands the call to it when one is returned and skips its own
 * body.
 */
package com.tencent.news.ui.my.msg.mentions;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Parcelable;
import android.os.PersistableBundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.ResourceIdBlockB;
import com.tencent.news.biz.msg.MsgStyleIds;
import com.tencent.news.kkvideo.playlogic.TopHeaderProvider;
import com.tencent.news.kkvideo.view.VideoPage;
import com.tencent.news.kkvideo.view.VideoPageFactory;
import com.tencent.news.list.framework.BaseListFragment;
import com.tencent.news.list.protocol.ChannelModelUtils;
import com.tencent.news.list.protocol.IChannelModel;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.qnrouter.annotation.LandingPage;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.res.ResIds;
import com.tencent.news.submenu.TabVideoContainerLifecycle;
import com.tencent.news.ui.AbsDetailActivity;
import com.tencent.news.ui.my.msg.mentions.view.mentionlist.AtMeFragment;
import com.tencent.news.ui.slidingout.SlideInterceptorRegistry;
import com.tencent.news.ui.slidingout.SlidingControl;
import com.tencent.news.ui.view.titlebar.abs.BaseTitleBar;
import com.tencent.news.utils.immersive.ImmersiveChecker;
import com.tencent.news.topic.recommend.ui.fragment.hotlist.HotListVideoPlayerProvider;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

/**
 * Registers the screen with the router under alias '90046'. createMentionItem sets the same
 * '90046' as the article type of its Item.
 */
@LandingPage(alias = "90046", path = "/user/my/mentioned")
public class AtMeActivity extends AbsDetailActivity implements HotListVideoPlayerProvider, TopHeaderProvider {

    /**
     * Shared prefix for two keys: channelPageKey is this prefix plus the activity's hashCode, and
     * the channel model's getChannelKey is this prefix plus 'at_me', giving 'mentioned_me_at_me'.
     */
    public static final String CHANNEL_KEY = "mentioned_me_";
    /**
     * Null until initView runs. getRoot returns it, and the video page view is added to it.
     */
    public RelativeLayout rootLayout;
    public VideoPage videoPlayerViewContainer;
    public TabVideoContainerLifecycle videoContainerLifecycle;
    /**
     * Unique per activity instance and returned by every channel model this activity creates.
     */
    public String channelPageKey;

    public AtMeActivity() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(215, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
            return;
        }
        // For example, a hashCode of 12345 gives 'mentioned_me_12345', and a negative hashCode of
        // -7 gives 'mentioned_me_-7'.
        this.channelPageKey = CHANNEL_KEY + hashCode();
    }

    @Override
    public void getIntentData(Intent intent) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(215, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, intent);
            return;
        }
        // The superclass reads the intent first, and then whatever mItem it left is replaced by
        // the fixed Item.
        super.getIntentData(intent);
        this.mItem = createMentionItem();
    }

    public ViewGroup getRoot() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(215, (short) 15);
        if (redirector != null) {
            return (ViewGroup) redirector.redirect((short) 15, this);
        }
        // Returns null if called before initView has assigned rootLayout.
        return this.rootLayout;
    }

    @Override
    public VideoPage getVideoPlayerViewContainer() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(215, (short) 9);
        if (redirector != null) {
            return (VideoPage) redirector.redirect((short) 9, this);
        }
        return this.videoPlayerViewContainer;
    }

    /**
     * rootLayout must be assigned before the last line, because getRoot returns it and addView
     * would fail on null. The layout must already be set, because every lookup here goes through
     * findViewById.
     */
    public final void initView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(215, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
            return;
        }
        ((BaseTitleBar) findViewById(ResIds.titleBar)).setTitleText(ResourceIdBlockB.atMeTitle);
        addAtMeFragment();
        this.rootLayout = (RelativeLayout) findViewById(ResIds.rootLayout);
        // The page comes from the VideoPageFactory supplied by the service registry and is created
        // for this activity.
        VideoPage create = Services.call(VideoPageFactory.class).create(this);
        this.videoPlayerViewContainer = create;
        this.videoContainerLifecycle = new TabVideoContainerLifecycle(create);
        // Lifecycle registration lets the container follow this activity's lifecycle. The same
        // container also receives the key and multi-window events handled below.
        getLifecycle().addObserver(this.videoContainerLifecycle);
        // -1 is MATCH_PARENT for both width and height, so the video page covers the whole root
        // layout.
        getRoot().addView(this.videoPlayerViewContainer.getView(), new ViewGroup.LayoutParams(-1, -1));
    }

    @Override
    public void onCreate(Bundle bundle) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(215, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, bundle);
            return;
        }
        super.onCreate(bundle);
        // Must come before initView, which looks up the title bar, root layout and fragment
        // container in this layout.
        setContentView(MsgStyleIds.atMeActivityLayout);
        initView();
    }

    @Override
    public boolean onKeyDown(int i, KeyEvent keyEvent) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(215, (short) 11);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 11, this, i, keyEvent);
        }
        // Records that a down reached this activity, so onKeyUp can ignore ups that arrive without
        // a matching down.
        this.hasKeyDown = true;
        // The video container gets the first chance at the key; if it consumes it, the superclass
        // never sees it.
        if (this.videoContainerLifecycle.handleKeyDown(i, keyEvent)) {
            return true;
        }
        return super.onKeyDown(i, keyEvent);
    }

    @Override
    public boolean onKeyUp(int i, KeyEvent keyEvent) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(215, (short) 12);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 12, this, i, keyEvent);
        }
        // An up with no preceding down here is swallowed and reported as handled, so neither the
        // container nor the superclass receives it.
        if (!this.hasKeyDown) {
            return true;
        }
        // Cleared before dispatch, so each recorded down pairs with at most one handled up.
        this.hasKeyDown = false;
        // On key up, the container's back-key handling is tried before the normal activity
        // handling.
        if (this.videoContainerLifecycle.handleBackKey(i, keyEvent)) {
            return true;
        }
        return super.onKeyUp(i, keyEvent);
    }

    @Override
    public void onMultiWindowModeChanged(boolean z) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(215, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this, z);
            return;
        }
        super.onMultiWindowModeChanged(z);
        // Forwarded after super so the video container also learns of the new window mode.
        this.videoContainerLifecycle.onMultiWindowChanged(z);
    }

    public Item createMentionItem() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(215, (short) 7);
        if (redirector != null) {
            return (Item) redirector.redirect((short) 7, this);
        }
        // Built from constants only, so nothing from the launching intent ends up in this Item.
        Item item = new Item("MsgAtMePageId");
        item.setArticletype("90046");
        return item;
    }

    public final void addAtMeFragment() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(215, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this);
            return;
        }
        BaseListFragment baseListFragment = new AtMeFragment();
        // The fragment receives its setup through this Intent, which carries the channel model and
        // whatever mItem holds at this moment.
        baseListFragment.onInitIntent(getContext(), createFragmentIntent());
        FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
        beginTransaction.add(ResIds.fragmentContainer, baseListFragment);
        // commit only schedules the transaction, so the fragment is attached after this method
        // returns, not during it.
        beginTransaction.commit();
    }

    public IChannelModel createChannelModel() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(215, (short) 8);
        if (redirector != null) {
            return (IChannelModel) redirector.redirect((short) 8, this);
        }
        // Describes a fixed channel: news channel 'at_me', empty name and type, show type 0,
        // recycle times 0, refresh type 1, and no indexed extra data. Extra data by key is stored
        // and read through ChannelModelUtils, which is handed this model.
        return new IChannelModel() {
            {
                // The initializer only lets a redirector see the new model and its outer activity;
                // no state is set here.
                IPatchRedirector redirector2 = PatchRedirectCenter.getRedirector(214, (short) 1);
                if (redirector2 != null) {
                    redirector2.redirect((short) 1, this, AtMeActivity.this);
                }
            }

            @Override
            public void setExtraData(String str, Object obj) {
                ChannelModelUtils.setExtraData(this, str, obj);
            }

            @Override
            public int getChannelShowType() {
                IPatchRedirector redirector2 = PatchRedirectCenter.getRedirector(214, (short) 7);
                if (redirector2 != null) {
                    return (Integer) redirector2.redirect((short) 7, this);
                }
                return 0;
            }

            @Override
            public int getRecycleTimes() {
                IPatchRedirector redirector2 = PatchRedirectCenter.getRedirector(214, (short) 9);
                if (redirector2 != null) {
                    return (Integer) redirector2.redirect((short) 9, this);
                }
                return 0;
            }

            @Override
            @Nullable
            public Object getChannelExtraData(int i) {
                IPatchRedirector redirector2 = PatchRedirectCenter.getRedirector(214, (short) 10);
                if (redirector2 != null) {
                    return redirector2.redirect((short) 10, this, i);
                }
                return null;
            }

            @Override
            @NonNull
            public String getChannelKey() {
                IPatchRedirector redirector2 = PatchRedirectCenter.getRedirector(214, (short) 3);
                if (redirector2 != null) {
                    return (String) redirector2.redirect((short) 3, this);
                }
                // Derived from getNewsChannel, so the key follows it: 'mentioned_me_' + 'at_me'.
                return AtMeActivity.CHANNEL_KEY + getNewsChannel();
            }

            @Override
            public String getChannelName() {
                IPatchRedirector redirector2 = PatchRedirectCenter.getRedirector(214, (short) 5);
                if (redirector2 != null) {
                    return (String) redirector2.redirect((short) 5, this);
                }
                return "";
            }

            @Override
            public String getNewsChannel() {
                IPatchRedirector redirector2 = PatchRedirectCenter.getRedirector(214, (short) 2);
                if (redirector2 != null) {
                    return (String) redirector2.redirect((short) 2, this);
                }
                return "at_me";
            }

            @Override
            public String getChannelType() {
                IPatchRedirector redirector2 = PatchRedirectCenter.getRedirector(214, (short) 6);
                if (redirector2 != null) {
                    return (String) redirector2.redirect((short) 6, this);
                }
                return "";
            }

            @Override
            public int getRefreshType() {
                IPatchRedirector redirector2 = PatchRedirectCenter.getRedirector(214, (short) 8);
                if (redirector2 != null) {
                    return (Integer) redirector2.redirect((short) 8, this);
                }
                return 1;
            }

            @Override
            public Object getExtraData(String str) {
                return ChannelModelUtils.getExtraData(this, str);
            }

            @Override
            public String getChannelPageKey() {
                IPatchRedirector redirector2 = PatchRedirectCenter.getRedirector(214, (short) 4);
                if (redirector2 != null) {
                    return (String) redirector2.redirect((short) 4, this);
                }
                // Reads the outer activity's key, so all models created by one activity report the
                // same page key.
                return AtMeActivity.this.channelPageKey;
            }

            @Override
            public void setExtraData(int i, Object obj) {
                ChannelModelUtils.setExtraData(this, i, obj);
            }

            @Override
            public int getRefreshFlag() {
                // Not redirectable; the flag comes from ChannelModelUtils, which is given this
                // model.
                return ChannelModelUtils.getRefreshFlag(this);
            }
        };
    }

    public final Intent createFragmentIntent() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(215, (short) 6);
        if (redirector != null) {
            return (Intent) redirector.redirect((short) 6, this);
        }
        Intent intent = new Intent();
        intent.putExtra("com.tencent.news.list.protocol.IChannelModel", createChannelModel());
        // The cast selects the Parcelable overload of putExtra for mItem.
        intent.putExtra("com.tencent.news.detail", (Parcelable) this.mItem);
        return intent;
    }

    @Override
    public void addSlideCaller(SlidingControl.SlideInterceptor slideInterceptor) {
        // The registry ties the interceptor to this activity, and removeSlideCaller undoes the
        // registration.
        SlideInterceptorRegistry.addSlideInterceptor(this, slideInterceptor);
    }

    @Override
    public boolean disableReplace() {
        return ImmersiveChecker.isImmersiveAllowed(this);
    }

    /**
     * Unless redirected, both this offset and getTopHeaderHeight report 0, meaning no space is
     * reserved above the content.
     */
    public int getAbsoluteTopMarin() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(215, (short) 13);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 13, this);
        }
        return 0;
    }

    @Override
    public int getTopHeaderHeight() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(215, (short) 14);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 14, this);
        }
        return 0;
    }

    @Override
    public void removeSlideCaller(SlidingControl.SlideInterceptor slideInterceptor) {
        SlideInterceptorRegistry.removeSlideInterceptor(this, slideInterceptor);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(215, (short) 19);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 19, this, motionEvent);
        }
        // The collector is called around the superclass dispatch. The first call passes false as
        // the result because dispatch has not run yet, and the second call passes the actual
        // result.
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, motionEvent, false, true);
        boolean dispatchTouchEvent = super.dispatchTouchEvent(motionEvent);
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, motionEvent, dispatchTouchEvent, false);
        return dispatchTouchEvent;
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(215, (short) 18);
        if (redirector != null) {
            redirector.redirect((short) 18, this, configuration);
            return;
        }
        super.onConfigurationChanged(configuration);
        // Reported only after super has applied the new configuration.
        EventCollector.getInstance().onActivityConfigurationChanged(this, configuration);
    }

    // Instance state is not saved; super is not called.
    @Override
    @SuppressLint("MissingSuperCall")
    public void onSaveInstanceState(@NonNull Bundle bundle) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(215, (short) 16);
        if (redirector != null) {
            redirector.redirect((short) 16, this, bundle);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle bundle, @NonNull PersistableBundle persistableBundle) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(215, (short) 17);
        if (redirector != null) {
            redirector.redirect((short) 17, this, bundle, persistableBundle);
        }
    }
}

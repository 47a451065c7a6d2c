/*
 * Shows a topic's welfare tab as a web page inside a scrolling header pager. onCreate resolves the
 * TopicItem, first from the "topicItem" argument and then from the channel model; onCreateView
 * inflates the layout once, finds the PageWebView, builds a WelfarePresenterImpl around this
 * fragment and the item, subscribes to login events and asks the presenter to load the url. The
 * presenter drives the page back through the WelfareView methods, which forward to the web view
 * and do nothing while it is null. Apart from onDestroy, each method first hands the call to a
 * PatchRedirectCenter redirector when one is returned and skips the code below.
 */
package com.tencent.news.topic.topic.welfare;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.topic.TopicItem;
import com.tencent.news.oauth.rx.event.LoginEvent;
import com.tencent.news.res.ResIds;
import com.tencent.news.rx.RxBus;
import com.tencent.news.topic.TopicLayouts;
import com.tencent.news.topic.topic.TopicPageScrollListener;
import com.tencent.news.topic.topic.module.TopicChannelInfo;
import com.tencent.news.topic.topic.module.TopicInfoResolver;
import com.tencent.news.topic.topic.view.PageWebView;
import com.tencent.news.ui.guest.view.ScrollHeaderViewPager;
import com.tencent.news.ui.module.core.AbsBaseFragment;
import com.tencent.news.utils.AppUtil;
import com.tencent.qqlive.module.videoreport.inject.fragment.AndroidXFragmentCollector;
import com.trello.rxlifecycle.android.FragmentEvent;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class WelfareFragment extends AbsBaseFragment implements WelfareView, TopicPageScrollListener, ScrollHeaderViewPager.ScrollableViewProvider {
    /**
     * Created in onCreateView; while it is null, refresh, loadUrl and login events do nothing.
     */
    public WelfarePresenter presenter;
    /**
     * Set in onCreate, so it is in place before onCreateView, where createPresenter passes it to
     * the presenter.
     */
    public TopicItem topicItem;
    /**
     * Makes onCreateView build the layout, presenter and login subscription only once per fragment
     * instance; it is never cleared.
     */
    public boolean viewCreated;
    public PageWebView webView;

    public WelfareFragment() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9132, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, (Object) this);
        }
    }

    /**
     * Static accessor the anonymous login subscriber uses to read the enclosing fragment's
     * presenter.
     */
    public static WelfarePresenter getPresenter(WelfareFragment welfareFragment) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9132, (short) 21);
        return redirector != null ? (WelfarePresenter) redirector.redirect((short) 21, (Object) welfareFragment) : welfareFragment.presenter;
    }

    @Override
    public View getScrollableView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9132, (short) 19);
        if (redirector != null) {
            return (View) redirector.redirect((short) 19, (Object) this);
        }
        return this.webView;
    }

    @Override
    public String getUrl() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9132, (short) 18);
        if (redirector != null) {
            return (String) redirector.redirect((short) 18, (Object) this);
        }
        PageWebView pageWebView = this.webView;
        if (pageWebView != null) {
            String url = pageWebView.getUrl();
            if (url != null) {
                return url;
            }
        }
        return "";
    }

    @Override
    public void onCreate(Bundle bundle) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9132, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, (Object) this, (Object) bundle);
            return;
        }
        super.onCreate(bundle);
        initData();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9132, (short) 4);
        if (redirector != null) {
            return (View) redirector.redirect((short) 4, (Object) this, (Object) layoutInflater, (Object) viewGroup, (Object) bundle);
        }
        View view = this.mRoot;
        if (this.viewCreated) {
            view = this.mRoot;
        } else {
            // Order matters: findViews must come before loadUrl, because setUrl is dropped while
            // webView is null, and createPresenter must come before subscribeLoginEvent and
            // loadUrl, which both reach the presenter.
            this.mRoot = layoutInflater.inflate(getLayoutId(), viewGroup, false);
            this.viewCreated = true;
            this.mContext = getActivity();
            findViews(this.mRoot);
            createPresenter();
            subscribeLoginEvent();
            loadUrl();
            view = this.mRoot;
        }
        // Runs on the first and on every later call, so the collector is told of each view
        // returned.
        AndroidXFragmentCollector.onAndroidXFragmentViewCreated(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9132, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, (Object) this);
            return;
        }
        // The web view is destroyed only in onDestroy; mRoot and viewCreated stay set,
        // so a later onCreateView returns this same root.
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Releases the web view only when the fragment itself is destroyed; unlike the other
        // methods this one has no redirector check.
        PageWebView pageWebView = this.webView;
        if (pageWebView != null) {
            pageWebView.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void reload() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9132, (short) 17);
        if (redirector != null) {
            redirector.redirect((short) 17, (Object) this);
            return;
        }
        PageWebView pageWebView = this.webView;
        if (pageWebView != null) {
            pageWebView.reload();
        }
    }

    @Override
    public void setUrl(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9132, (short) 16);
        if (redirector != null) {
            redirector.redirect((short) 16, (Object) this, (Object) str);
            return;
        }
        PageWebView pageWebView = this.webView;
        if (pageWebView != null) {
            pageWebView.setUrl(str);
        }
    }

    public int getLayoutId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9132, (short) 6);
        return redirector != null ? ((Integer) redirector.redirect((short) 6, (Object) this)).intValue() : TopicLayouts.fragmentWelfare;
    }

    public void initData() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9132, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, (Object) this);
        } else {
            // Order matters: the arguments give a first topicItem, and loadTopicItem replaces it
            // whenever the channel model resolves to non-null info.
            parseArguments();
            loadTopicItem();
        }
    }

    @Override
    public void onParseIntentData(Intent intent) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9132, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, (Object) this, (Object) intent);
        }
    }

    public final void subscribeLoginEvent() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9132, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, (Object) this);
        } else {
            // Events arrive on the main thread and the subscription ends at the fragment's DESTROY
            // event; because onCreateView calls this once per instance, there is a single
            // subscription.
            RxBus.getDefault().toObservable(LoginEvent.class).observeOn(AndroidSchedulers.mainThread()).compose(bindUntilEvent(FragmentEvent.DESTROY)).subscribe(new Action1<LoginEvent>() {
                {
                    IPatchRedirector redirector2 = PatchRedirectCenter.getRedirector(9131, (short) 1);
                    if (redirector2 != null) {
                        redirector2.redirect((short) 1, (Object) this, (Object) WelfareFragment.this);
                    }
                }

                @Override
                public void call(LoginEvent loginEvent) {
                    IPatchRedirector redirector2 = PatchRedirectCenter.getRedirector(9131, (short) 3);
                    if (redirector2 != null) {
                        redirector2.redirect((short) 3, (Object) this, (Object) loginEvent);
                    } else {
                        onLoginEvent(loginEvent);
                    }
                }

                public void onLoginEvent(LoginEvent loginEvent) {
                    IPatchRedirector redirector2 = PatchRedirectCenter.getRedirector(9131, (short) 2);
                    if (redirector2 != null) {
                        redirector2.redirect((short) 2, (Object) this, (Object) loginEvent);
                        return;
                    }
                    int i = loginEvent.eventType;
                    // Only event types 0 and 4 lead to a refresh, and only once the presenter
                    // exists; other types are ignored.
                    if ((i == 0 || i == 4) && WelfareFragment.getPresenter(WelfareFragment.this) != null) {
                        WelfareFragment.getPresenter(WelfareFragment.this).refresh();
                    }
                }
            });
        }
    }

    public void createPresenter() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9132, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, (Object) this);
        } else {
            // The presenter gets this fragment as its WelfareView and the topicItem object held at
            // this moment.
            this.presenter = new WelfarePresenterImpl(this, this.topicItem);
        }
    }

    public void findViews(View view) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9132, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, (Object) this, (Object) view);
        } else {
            // If the layout has no view with this id, webView stays null and the WelfareView
            // methods do nothing.
            this.webView = (PageWebView) view.findViewById(ResIds.webView);
        }
    }

    @Deprecated
    public final void parseArguments() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9132, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, (Object) this);
            return;
        }
        // Without arguments topicItem is left as it is. A failure while reading the parcelable is
        // rethrown as a RuntimeException in debug builds and ignored otherwise, keeping the
        // previous value.
        Bundle arguments = getArguments();
        if (arguments != null) {
            try {
                this.topicItem = (TopicItem) arguments.getParcelable("topicItem");
            } catch (Throwable th) {
                if (AppUtil.isDebug()) {
                    throw new RuntimeException(th);
                }
            }
        }
    }

    public final void loadTopicItem() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9132, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13, (Object) this);
        } else {
            // Resolves the topic from the fragment's channel model; a null result keeps the item
            // taken from the arguments.
            applyTopicItem(TopicInfoResolver.resolveTopicInfo(getChannelModel()));
        }
    }

    public void applyTopicItem(TopicChannelInfo topicChannelInfo) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9132, (short) 14);
        if (redirector != null) {
            redirector.redirect((short) 14, (Object) this, (Object) topicChannelInfo);
        } else if (topicChannelInfo == null) {
        } else {
            this.topicItem = topicChannelInfo.getTopicItem();
        }
    }

    /**
     * Does nothing before the presenter exists, the same as the login path.
     */
    public void refresh() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9132, (short) 15);
        if (redirector != null) {
            redirector.redirect((short) 15, (Object) this);
        } else if (this.presenter == null) {
        } else {
            this.presenter.refresh();
        }
    }

    /**
     * Called once from onCreateView after the presenter is built; does nothing if the presenter is
     * missing.
     */
    public void loadUrl() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9132, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, (Object) this);
        } else if (this.presenter == null) {
        } else {
            this.presenter.loadUrl();
        }
    }

    @Override
    public void onPageScrollEnd() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9132, (short) 20);
        if (redirector != null) {
            redirector.redirect((short) 20, (Object) this);
        }
    }
}

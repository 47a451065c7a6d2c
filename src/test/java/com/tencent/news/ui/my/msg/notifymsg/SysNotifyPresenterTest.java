package com.tencent.news.ui.my.msg.notifymsg;

import static org.junit.Assert.assertEquals;

import com.tencent.news.ui.my.msg.notifymsg.data.SysNotifyMsgCallback;
import com.tencent.news.ui.my.msg.notifymsg.data.SysNotifyMsgLoader;
import com.tencent.news.ui.my.msg.notifymsg.data.SysNotifyMsgResponse;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The system-notification page: pull-to-refresh asks the loader for the first page, and the
 * loader's outcomes switch the page to the matching state.
 */
@RunWith(RobolectricTestRunner.class)
public class SysNotifyPresenterTest {

    private final List<String> calls = new ArrayList<>();

    private SysNotifyPresenter presenter() {
        SysNotifyView view = new SysNotifyView() {
            public void showLoading() { calls.add("showLoading"); }
            public void hideLoading() { calls.add("hideLoading"); }
            public void showEmpty() { calls.add("showEmpty"); }
            public void showError() { calls.add("showError"); }
            public void setPresenter(ListPresenter presenter) { }
            public void showContent() { calls.add("showContent"); }
            public void setHasMore(boolean hasMore) { }
            public void applyTheme() { }
        };
        return new SysNotifyPresenter(view, null) {
            @Override
            public SysNotifyMsgLoader createModel(SysNotifyMsgCallback<SysNotifyMsgResponse> callback, MyMsgSysNotifyAdapter adapter) {
                return new SysNotifyMsgLoader(callback, adapter) {
                    @Override
                    public void requestPage(int page) {
                        calls.add("page " + page);
                    }
                };
            }
        };
    }

    @Test
    public void refreshAsksTheFirstPage() {
        SysNotifyPresenter presenter = presenter();
        presenter.model.pageIndex = 3;
        presenter.refresh();
        assertEquals("[page 1]", calls.toString());
    }

    @Test
    public void outcomesSwitchThePageState() {
        SysNotifyPresenter presenter = presenter();
        presenter.onRefreshEmpty();
        presenter.onRefreshFailed();
        presenter.onLoadCompleted();
        assertEquals("[showEmpty, showError, hideLoading]", calls.toString());
    }
}

/*
 * Holds the topic video grid's column count and the view callbacks for the list screen. The
 * callbacks cover loading, list, empty, error and retry states, replacing or appending adapter
 * rows, and the footer's more or no-more state.
 */
package com.tencent.news.topic.topic.videofragment;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.list.framework.ListItemHolder;

import java.util.List;

public class TopicVideoContract {
    public static int version;

    /**
     * Columns of the topic video grid (TopicVideoItemDecoration spaces 3 columns).
     */
    public static final int SPAN_COUNT = 3;

    static {
        // When a patch redirector is registered for this block, the redirector handles it and the
        // local version assignment is skipped.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9022, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2);
        } else {
            version = 3;
        }
    }

    public interface ContractView {
        void addAdapterData(List<ListItemHolder> list);

        void onRefreshComplete(boolean z);

        void setAdapterData(List<ListItemHolder> list);

        void setFooterHaveMore();

        void setFooterNoMore();

        void showEmpty();

        void showError();

        void showErrorCode(int retCode, String errorMsg);

        void showList();

        void showLoading();

        void showManualMessage();

        void showRetry();
    }
}

/*
 * Keeps the channel bar in step with the right-tab pager through the parent listener. On each page
 * selection it also posts a sticky WeiboSendResult on the RxBus tagged "from_right_list_scroll":
 * true when page 1 is selected and false for page 0, with nothing posted for other positions. The
 * pager argument is used only when a redirector takes the constructor call.
 */
package com.tencent.news.module.webdetails.detailcontent.extratab.righttab;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.channelbar.ChannelBar;
import com.tencent.news.module.webdetails.detailcontent.extratab.ChannelBarPageListener;
import com.tencent.news.rx.RxBus;
import com.tencent.news.topic.pubweibo.event.WeiboSendResult;

public class TabPageChangeListener extends ChannelBarPageListener {

    public TabPageChangeListener(DetailRightScrollPager pager, ChannelBar channelBar) {
        super(channelBar);
        IPatchRedirector redirectHolder = PatchRedirectCenter.getRedirector(14871, (short) 1);
        if (redirectHolder != null) {
            redirectHolder.redirect((short) 1, this, pager, channelBar);
        }
    }

    @Override
    public void onPageSelected(int position) {
        IPatchRedirector redirectHolder = PatchRedirectCenter.getRedirector(14871, (short) 2);
        if (redirectHolder != null) {
            redirectHolder.redirect((short) 2, this, position);
            return;
        }
        // The parent handles the page change first, before the event is posted.
        super.onPageSelected(position);
        // Page 1 is the weibo view when init was given one; page 0 is always the comment view.
        if (position == 1) {
            RxBus.getDefault().postSticky(new WeiboSendResult(true, "from_right_list_scroll"));
        }
        if (position == 0) {
            RxBus.getDefault().postSticky(new WeiboSendResult(false, "from_right_list_scroll"));
        }
    }
}

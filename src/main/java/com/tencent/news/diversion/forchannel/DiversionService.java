/*
 * Registered through @Service as the singleton NewsListService and forwards list callbacks to
 * channel utilities and DiversionDataHelper. Reporting and opening go to ChannelRangeBarHelper and
 * ChannelJumpUtil. getCurrentTag returns the ids of channels marked shown today, and removeItem
 * marks a channel as shown today through the shared DiversionDataHelper singleton.
 */
package com.tencent.news.diversion.forchannel;

import android.content.Context;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.channel.utils.ChannelJumpUtil;
import com.tencent.news.channel.utils.ChannelRangeBarHelper;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.newslist.entry.NewsListService;
import com.tencent.news.qnrouter.annotation.Service;

@Service(service = NewsListService.class, singleton = true)
public class DiversionService implements NewsListService {
    /**
     * Has no state to set up; only the redirector lookup runs.
     */
    public DiversionService() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(14679, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, (Object) this);
        }
    }

    @Override
    public void reportAction(String str, String str2, Item item, String str3, boolean z) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(14679, (short) 2);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 2, (Object) this, (Object) str, (Object) str2, (Object) item, (Object) str3, Boolean.valueOf(z));
            return;
        }
        // The arguments are reordered: item moves to the end, after str3 and z.
        ChannelRangeBarHelper.updateCurrentChannelInfo(str, str2, str3, z, item);
    }

    @Override
    public void openDetail(Context context, String str, String str2, boolean z) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(14679, (short) 3);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 3, (Object) this, (Object) context, (Object) str, (Object) str2, Boolean.valueOf(z));
            return;
        }
        // Caller arguments are passed through unchanged, with a fixed -1 placed fourth.
        ChannelJumpUtil.addAndJumpChannelImpl(context, str, str2, -1, z);
    }

    @Override
    public String getCurrentChannel() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(14679, (short) 4);
        if (iPatchRedirector != null) {
            return (String) iPatchRedirector.redirect((short) 4, (Object) this);
        }
        // Returns the static field's value at call time, so it reflects whatever
        // ChannelRangeBarHelper last stored there.
        return ChannelRangeBarHelper.itemTopJumpChannelBarModuleName;
    }

    @Override
    public String getCurrentTag() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(14679, (short) 5);
        if (iPatchRedirector != null) {
            return (String) iPatchRedirector.redirect((short) 5, (Object) this);
        }
        // Gives the ";"-joined ids marked shown today. It may rebuild the cached entry first if
        // the date has rolled over.
        return DiversionDataHelper.getInstance().getTodayChannel();
    }

    @Override
    public void removeItem(String str) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(14679, (short) 6);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 6, (Object) this, (Object) str);
        } else {
            // A removal is recorded as "shown today", and persistence happens later on a
            // background task.
            DiversionDataHelper.getInstance().markChannelShown(str);
        }
    }
}

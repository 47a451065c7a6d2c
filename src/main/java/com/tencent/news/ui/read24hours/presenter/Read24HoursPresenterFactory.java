/*
 * Single creation point for the 24-hour screen's presenter: it builds a
 * Read24HoursNoLimitPresenter, passing the arguments in reversed order as (view, detailModel),
 * unless a registered patch redirector returns a presenter instead.
 */
package com.tencent.news.ui.read24hours.presenter;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.ui.read24hours.Read24HoursPresenter;
import com.tencent.news.ui.read24hours.Read24HoursView;

public class Read24HoursPresenterFactory {

    public static Read24HoursPresenter createPresenter(Item detailModel, Read24HoursView view) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9585, (short) 2);
        if (redirector != null) {
            return (Read24HoursPresenter) redirector.redirect((short) 2, detailModel, view);
        }
        return new Read24HoursNoLimitPresenter(view, detailModel);
    }
}

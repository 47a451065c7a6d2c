/*
 * Room admin list UI component with minimal local behaviour: onCreate and onDestroy pass through
 * to UIBaseComponent, while getView and getViewModel return null. Each method first looks up a
 * redirector under id 33775 with its own index, and when one exists it hands the call to that
 * redirector instead. As a result, any view or view model can come only from that path.
 */
package com.tencent.ilive.roomadminlistcomponent;

import android.view.View;

import com.tencent.ilive.roomadminlistcomponent_interface.RoomAdminListComponent;
import com.tencent.ilive.uicomponent.UIBaseComponent;
import com.tencent.ilive.uicomponent.UIView;
import com.tencent.ilive.uicomponent.UIViewModel;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class RoomAdminListComponentImpl extends UIBaseComponent implements RoomAdminListComponent {
    public RoomAdminListComponentImpl() {
        // The constructor does nothing locally; a redirector, when present, is only notified.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33775, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, (Object) this);
        }
    }

    @Override // com.tencent.ilive.uicomponent.UIBaseComponent
    public void onCreate(View view) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33775, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, (Object) this, (Object) view);
        } else {
            super.onCreate(view);
        }
    }

    @Override // com.tencent.ilive.uicomponent.UIBaseComponent
    public void onDestroy() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33775, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, (Object) this);
        } else {
            super.onDestroy();
        }
    }

    @Override
    public UIView getView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33775, (short) 4);
        // Callers must handle null here, because that is the result whenever no redirector
        // answers.
        return redirector != null ? (UIView) redirector.redirect((short) 4, (Object) this) : null;
    }

    @Override
    public UIViewModel getViewModel() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33775, (short) 5);
        return redirector != null ? (UIViewModel) redirector.redirect((short) 5, (Object) this) : null;
    }
}

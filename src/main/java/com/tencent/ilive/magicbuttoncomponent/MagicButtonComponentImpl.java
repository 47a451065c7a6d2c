/*
 * UI component that inflates a button into the ViewStub passed to onCreate. On each click it sends
 * a click report through the host's data reporter and then calls the host's onClicked. Every
 * method first asks PatchRedirectCenter for a redirector under a numeric id pair. In onCreate,
 * getHost and onClick, a redirector that is present takes the call and the normal body is skipped;
 * in the constructor and the listener initializer it only runs alongside the normal code. host
 * must be assigned from outside; while it is null, a click reaches only the EventCollector.
 */
package com.tencent.ilive.magicbuttoncomponent;

import android.view.View;
import android.view.ViewStub;

import com.tencent.ilive.magicbuttoncomponentinterface.MagicButtonHost;
import com.tencent.ilive.uicomponent.UIBaseComponent;
import com.tencent.ilive.uicomponent.UIOuter;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

/**
 * Magic button component; clicks are reported and forwarded to the host.
 */
public class MagicButtonComponentImpl extends UIBaseComponent implements UIOuter {
    public View button;
    /**
     * Read through getHost; when null, clicks send no report and call no onClicked.
     */
    public MagicButtonHost host;

    public MagicButtonComponentImpl() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34015, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    /**
     * Static accessor used by the click listener; when a redirector is present, it supplies the
     * host in place of the field.
     */
    public static MagicButtonHost getHost(MagicButtonComponentImpl component) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34015, (short) 4);
        if (redirector != null) {
            return (MagicButtonHost) redirector.redirect((short) 4, component);
        }
        return component.host;
    }

    @Override
    public void onCreate(final View stubView) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34015, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, stubView);
            return;
        }
        super.onCreate(stubView);
        // Only a ViewStub is inflated; any other view leaves button null with no listener
        // attached.
        if (stubView instanceof ViewStub) {
            ((ViewStub) stubView).setLayoutResource(MagicButtonResources.layoutId);
            // inflate replaces the stub in its parent with the MagicButtonResources layout and
            // returns the inflated view.
            button = ((ViewStub) stubView).inflate();
            button.setOnClickListener(new View.OnClickListener() {
                {
                    IPatchRedirector initRedirector = PatchRedirectCenter.getRedirector(34014, (short) 1);
                    if (initRedirector != null) {
                        initRedirector.redirect((short) 1, this, MagicButtonComponentImpl.this);
                    }
                }

                @Override
                public void onClick(View v) {
                    IPatchRedirector clickRedirector = PatchRedirectCenter.getRedirector(34014, (short) 2);
                    if (clickRedirector != null) {
                        clickRedirector.redirect((short) 2, this, v);
                        return;
                    }
                    // onViewClickedBefore and onViewClicked surround the handling, so the
                    // collector sees every non-redirected click whether or not a host is set.
                    EventCollector.getInstance().onViewClickedBefore(v);
                    if (getHost(MagicButtonComponentImpl.this) != null) {
                        // The report is built and sent before onClicked runs, and it is tagged
                        // with the host's program id.
                        getHost(MagicButtonComponentImpl.this).getDataReporter().createExtendedBuilder()
                                .setPage("setting_page")
                                .setPageDesc("开播准备页面")
                                .setModule("magic")
                                .setModuleDesc("美颜")
                                .setActType("click")
                                .setActTypeDesc("主播点击魔法")
                                .addKeyValue("program_id", getHost(MagicButtonComponentImpl.this).getProgramId())
                                .send();

                        getHost(MagicButtonComponentImpl.this).onClicked();
                    }
                    EventCollector.getInstance().onViewClicked(v);
                }
            });
        }
    }

}

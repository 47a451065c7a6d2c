/*
 * Adapts a ProxyHost to LiveProxyInterface by forwarding each call to the wrapped host. Every
 * method first asks PatchRedirectCenter for a redirector under id 13324 with its own index, and
 * when one exists the call and its arguments go to it and its result is returned in place of the
 * local body. The packet, report, startup, host name and commit text getters pass straight
 * through. isInLiveRoom reads the host's player state, and getRouteProxy builds a JumpProxy that
 * forwards jumps to the host's lifecycle listener. The lifecycle methods and clearEventOutput do
 * nothing unless they are redirected.
 */
package com.tencent.ilive.proxy;

import android.content.Context;
import android.util.SparseArray;

import com.tencent.falco.base.libapi.hostproxy.LiveProxyInterface;
import com.tencent.falco.base.libapi.hostproxy.ProxyLifecycle;
import com.tencent.falco.base.libapi.hostproxy.PacketCodec;
import com.tencent.falco.base.libapi.hostproxy.ProxyHost;
import com.tencent.falco.base.libapi.hostproxy.TrackProxy;
import com.tencent.falco.base.libapi.hostproxy.JumpProxy;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.util.Map;

public class LiveProxyWrapper implements LiveProxyInterface {
    /**
     * Set only by the constructor, and only when no redirector intercepts construction; otherwise
     * it stays null. It is public, so code outside this class can also replace it.
     */
    public ProxyHost hostProxy;

    public LiveProxyWrapper(ProxyHost proxy) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13324, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, proxy);
            return;
        }
        hostProxy = proxy;
    }

    /**
     * Static read of hostProxy used by the anonymous JumpProxy. It is itself routed through
     * redirector index 12, so a redirector can substitute the host it returns.
     */
    public static ProxyHost accessHostProxy(LiveProxyWrapper liveProxyWrapper) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13324, (short) 12);
        return redirector != null ? (ProxyHost) redirector.redirect((short) 12, (Object) liveProxyWrapper) : liveProxyWrapper.hostProxy;
    }

    @Override // com.tencent.falco.base.libapi.hostproxy.LiveProxyInterface
    public String getHostName() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13324, (short) 6);
        return redirector != null ? (String) redirector.redirect((short) 6, (Object) this) : this.hostProxy.getHostName();
    }

    @Override // com.tencent.falco.base.libapi.hostproxy.LiveProxyInterface
    public JumpProxy getRouteProxy() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13324, (short) 5);
        // Each call allocates a new JumpProxy bound to this wrapper. It reads the host through
        // accessHostProxy at jump time, so it sees a host assigned after the proxy was created.
        return redirector != null ? (JumpProxy) redirector.redirect((short) 5, (Object) this) : new JumpProxy() {
            {
                // The anonymous class has its own redirector id, 13323, and its instance
                // initializer does nothing locally beyond offering construction to that
                // redirector.
                IPatchRedirector redirector2 = PatchRedirectCenter.getRedirector(13323, (short) 1);
                if (redirector2 != null) {
                    redirector2.redirect((short) 1, this, LiveProxyWrapper.this);
                }
            }

            @Override // com.tencent.falco.base.libapi.hostproxy.JumpProxy
            public void jump(String str, Runnable runnable, Map<String, String> map) {
                IPatchRedirector redirector2 = PatchRedirectCenter.getRedirector(13323, (short) 2);
                if (redirector2 != null) {
                    redirector2.redirect((short) 2, this, str, runnable, map);
                    return;
                }
                // Forwards the jump as a prompt only when both the host and its lifecycle listener
                // are non-null; otherwise the request is dropped without notice. Each
                // accessHostProxy call repeats the redirector lookup.
                if (LiveProxyWrapper.accessHostProxy(LiveProxyWrapper.this) != null && LiveProxyWrapper.accessHostProxy(LiveProxyWrapper.this).getLifecycleListener() != null) {
                    LiveProxyWrapper.accessHostProxy(LiveProxyWrapper.this).getLifecycleListener().showPrompt(str, runnable, map);
                }
            }
        };
    }

    @Override // com.tencent.falco.base.libapi.hostproxy.LiveProxyInterface
    public boolean isInLiveRoom() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13324, (short) 8);
        // This is not a direct host call; the answer comes from the host's player state object.
        return redirector != null ? ((Boolean) redirector.redirect((short) 8, (Object) this)).booleanValue() : this.hostProxy.getPlayerState().isInLiveRoom();
    }

    @Override // com.tencent.falco.base.libapi.hostproxy.LiveProxyInterface
    public PacketCodec getPacketProxy() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13324, (short) 2);
        return redirector != null ? (PacketCodec) redirector.redirect((short) 2, (Object) this) : this.hostProxy.getPacketProxy();
    }

    @Override // com.tencent.falco.base.libapi.hostproxy.LiveProxyInterface
    public TrackProxy getReportProxy() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13324, (short) 3);
        return redirector != null ? (TrackProxy) redirector.redirect((short) 3, (Object) this) : this.hostProxy.getReportProxy();
    }

    @Override // com.tencent.falco.base.libapi.hostproxy.LiveProxyInterface
    public ProxyLifecycle getStartupProxy() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13324, (short) 4);
        return redirector != null ? (ProxyLifecycle) redirector.redirect((short) 4, (Object) this) : this.hostProxy.getStartupProxy();
    }

    @Override // com.tencent.falco.base.libapi.hostproxy.LiveProxyInterface
    public SparseArray<String> getCommitTexts(LiveProxyInterface.BizCommitScene bizCommitScene) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13324, (short) 7);
        // The redirected result is cast to a raw SparseArray, so its element type is not checked
        // here.
        return redirector != null ? (SparseArray) redirector.redirect((short) 7, (Object) this, (Object) bizCommitScene) : this.hostProxy.getCommitTexts(bizCommitScene);
    }

    @Override // com.tencent.falco.base.libapi.hostproxy.LiveProxyInterface
    public void clearEventOutput() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13324, (short) 11);
        // This method has no local behaviour, and neither do onCreate and onDestroy below; all
        // three are no-ops unless a redirector is present.
        if (redirector != null) {
            redirector.redirect((short) 11, (Object) this);
        }
    }

    @Override // com.tencent.falco.base.libapi.hostproxy.LiveProxyInterface
    public void onCreate(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13324, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, (Object) this, (Object) context);
        }
    }

    @Override // com.tencent.falco.base.libapi.hostproxy.LiveProxyInterface
    public void onDestroy() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13324, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, (Object) this);
        }
    }
}

/*
 * Handles message 10 on a looper chosen by the owning TcpNetworkManager. It restarts the heartbeat
 * cycle when heartbeats are enabled, starts the keep-alive alarm with the timeout carried in arg1,
 * and then stamps the owner's last-active time.
 */
package talvarix.internal;

import android.os.Looper;
import android.os.Message;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public final class ExtendConnectHandler extends MessageHandler {
    public final TcpNetworkManager owner;

    public ExtendConnectHandler(TcpNetworkManager manager, Looper looper, String name) {
        super(looper, name);
        this.owner = manager;
        // Unlike the redirect in dispatch, this one does not return, so owner is already set when
        // the redirector receives it.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39150, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, manager, looper, name);
        }
    }

    @Override
    public final void dispatch(Message message) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39150, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, message);
            return;
        }
        if (message.what == 10) {
            // arg1 holds the request timeout in milliseconds, already cast to int by
            // TcpNetworkManager.scheduleExtendConnect.
            int timeout = message.arg1;
            HeartBeatManager heartBeat = this.owner.heartBeatManager;
            if (heartBeat.enabled) {
                heartBeat.handler.post(new HeartBeatManager.CycleTask(heartBeat));
            }

            AlarmScheduler2 scheduler = this.owner.keepAliveManager;
            scheduler.handler.post(new StartAlarmTask(scheduler, timeout));
            // Stamped after both posts; scheduleExtendConnect compares against it to decide
            // between sending at once and waiting 5 s.
            this.owner.lastActiveTime = System.currentTimeMillis();
        }
    }
}

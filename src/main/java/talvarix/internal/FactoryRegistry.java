/*
 * Maps integer channel numbers to Singleton wrappers that produce CommandHandlers, and relays
 * remote results to a single ResultCallback4. The constructor creates the map, stores the listener
 * and pre-registers channel 2 with a wrapper whose create builds a SharedPrefsCommandHandler.
 * Further channels are added through register, and getChannel resolves a channel by calling get on
 * its wrapper.
 */
package talvarix.internal;

import android.os.Bundle;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class FactoryRegistry implements RemoteCallback {
    /**
     * Both register and getChannel synchronize on this map instance as well as relying on the
     * concurrent map itself.
     */
    public Map<Integer, Singleton<CommandHandler>> factories;
    /**
     * May be null, in which case onResult drops every result.
     */
    public ResultCallback4 listener;

    public FactoryRegistry(ResultCallback4 listener2) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38671, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, listener2);
            return;
        }
        this.factories = new ConcurrentHashMap<>();
        this.listener = null;
        this.listener = listener2;
        // Channel 2 is therefore available from construction onward.
        register(2, new Singleton<CommandHandler>() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(38670, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, FactoryRegistry.this);
                }
            }

            @Override // talvarix.internal.Singleton
            public final CommandHandler create() {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(38670, (short) 2);
                if (redirector1 != null) {
                    return (CommandHandler) redirector1.redirect((short) 2, this);
                }
                // Every call to create builds a new handler.
                return new SharedPrefsCommandHandler();
            }
        });
    }

    @Override // talvarix.internal.RemoteCallback
    public final void onResult(int code, int type, Bundle data, Bundle result) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38671, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, Integer.valueOf(code), Integer.valueOf(type), data, result);
            return;
        }
        // Reading the field into a local once means the null check and the call use the same
        // reference even if the field changes in between.
        ResultCallback4 cb = this.listener;
        if (cb == null) {
            return;
        }
        cb.onResult(code, type, data, result);
    }

    @Override // talvarix.internal.RemoteCallback
    public final CommandHandler getChannel(int channel) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38671, (short) 2);
        if (redirector != null) {
            return (CommandHandler) redirector.redirect((short) 2, this, channel);
        }
        synchronized (this.factories) {
            Singleton<CommandHandler> factory = this.factories.get(Integer.valueOf(channel));
            // An unregistered channel returns null: on a fresh registry getChannel(5) is null,
            // while getChannel(2) returns whatever its wrapper's get yields.
            if (factory == null) {
                return null;
            }
            return factory.get();
        }
    }

    @Override // talvarix.internal.RemoteCallback
    public final void register(int channel, Singleton<CommandHandler> creator) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38671, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, channel, creator);
            return;
        }
        synchronized (this.factories) {
            // Registering a channel number that is already present replaces its wrapper, because
            // put overwrites the existing entry.
            this.factories.put(Integer.valueOf(channel), creator);
        }
    }
}

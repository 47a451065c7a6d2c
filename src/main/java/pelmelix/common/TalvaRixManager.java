/*
 * Provides a process-wide singleton facade that forwards setup, configuration, logging and
 * interface lookups to LogManager.getInstance(), adding only adapters around the caller's objects.
 * The four init entry points differ in how the caller supplies phone information: as a ready
 * PhoneInfoBridge, as an IPhoneInfoBridge wrapped in an adapter that swallows exceptions, or as a
 * Handler.Callback driven through Message objects. The only state kept here is the outer shark
 * interface, which either setOuterSharkInterface overload writes and getOuterSharkInterface reads.
 * Nearly every method first asks PatchRedirectCenter for a redirector and, if one comes back, uses
 * it instead of its own body.
 */
package pelmelix.common;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import dualsim.common.IKingCardInterface;
import dualsim.common.ILogPrint;
import dualsim.common.IOuterSharkInterface;
import dualsim.common.IPhoneInfoBridge;
import dualsim.common.ISimInterface;
import dualsim.common.KcConfig;
import dualsim.common.PhoneInfoBridge;

import talvarix.internal.LogManager;
import talvarix.internal.SharkMessenger;

public final class TalvaRixManager
{
    public static final String TAG = "TalvaRix";
    /**
     * volatile so that the double-checked locking in getInstance publishes a fully built object to
     * other threads.
     */
    private static volatile TalvaRixManager instance;
    /**
     * Kept here and not passed to LogManager. It is null until a setter stores a value.
     */
    private IOuterSharkInterface outerSharkInterface;
    
    /**
     * Does not return after redirecting, since there is no state to set up either way.
     */
    public TalvaRixManager()
    {
        // Lets a hot patch take over this method
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39216, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }
    
    /**
     * The unlocked read skips the lock once an instance exists. The second check inside the lock
     * stops two threads that both saw null from creating two instances.
     */
    public static TalvaRixManager getInstance()
    {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39216, (short) 2);
        if (redirector != null) {
            return (TalvaRixManager) redirector.redirect((short) 2);
        }
        if (instance == null) {
            synchronized (TalvaRixManager.class)
            {
                if (instance == null) {
                    instance = new TalvaRixManager();
                }
            }
        }
        return instance;
    }
    
    /**
     * Both interface getters ask LogManager on every call; nothing is cached in this class.
     */
    public final ISimInterface getDualSimManager(Context context)
    {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39216, (short) 13);
        if (redirector != null) {
            return (ISimInterface) redirector.redirect((short) 13, this, context);
        }
        return LogManager.getInstance().getSimInterface(context);
    }
    
    public final IKingCardInterface getKingCardManager(Context context)
    {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39216, (short) 14);
        if (redirector != null) {
            return (IKingCardInterface) redirector.redirect((short) 14, this, context);
        }
        return LogManager.getInstance().getKingCardInterface(context);
    }
    
    public final IOuterSharkInterface getOuterSharkInterface()
    {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39216, (short) 15);
        if (redirector != null) {
            return (IOuterSharkInterface) redirector.redirect((short) 15, this);
        }
        return this.outerSharkInterface;
    }
    
    /**
     * Same as the three-argument init with the flag set to true.
     */
    public final boolean init(Context context, PhoneInfoBridge bridge)
    {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39216, (short) 4);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 4, this, context, bridge);
        }
        return LogManager.getInstance().init(context, true, bridge);
    }
    
    /**
     * Returns LogManager's result. The bridge may be null, which is what initForShell passes when
     * it has no callback.
     */
    public final boolean init(Context context, boolean flag, PhoneInfoBridge bridge)
    {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39216, (short) 3);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 3, new Object[]{this, context, Boolean.valueOf(flag), bridge});
        }
        return LogManager.getInstance().init(context, flag, bridge);
    }
    
    /**
     * Adapts an IPhoneInfoBridge to the PhoneInfoBridge that init expects and always
     * initialises with true.
     */
    public final boolean initForGCloud(Context context, boolean flag, final IPhoneInfoBridge infoBridge)
    {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39216, (short) 5);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 5, new Object[]{this, context, Boolean.valueOf(flag), infoBridge});
        }
        return LogManager.getInstance().init(context, true, new PhoneInfoBridge()
        {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(39213, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, TalvaRixManager.this, infoBridge);
                }
            }
            
            @Override
            public Object getInfo(String key)
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(39213, (short) 2);
                if (redirector1 != null) {
                    return redirector1.redirect((short) 2, this, key);
                }
                try
                {
                    // A null infoBridge and an exception from onGetInfo both yield null, so
                    // LogManager sees a missing value instead of an error.
                    if (infoBridge != null)
                    {
                        Object info = infoBridge.onGetInfo(key);
                        return info;
                    }
                }
                catch (Throwable e)
                {
                    e.printStackTrace();
                }
                return null;
            }
            
            @Override
            public void onCalledOnThread(int what, String info)
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(39213, (short) 3);
                if (redirector1 != null) {
                    redirector1.redirect((short) 3, this, what, info);
                    return;
                }
                // Exceptions from the wrapped bridge are printed and dropped, so they do not reach
                // LogManager's calling thread.
                try
                {
                    if (infoBridge != null) {
                        infoBridge.onCalledOnThreadInner(what, info);
                    }
                    return;
                }
                catch (Throwable e)
                {
                    e.printStackTrace();
                }
            }
        });
    }
    
    /**
     * With a null callback, init receives a null bridge. Otherwise each bridge call becomes a
     * synchronous handleMessage on the calling thread, with what 0 for lookups and what 1 for
     * notifications.
     */
    public final boolean initForShell(Context context, boolean flag, final Handler.Callback callback)
    {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39216, (short) 6);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 6, new Object[]{this, context, Boolean.valueOf(flag), callback});
        }
        PhoneInfoBridge bridge = null;
        if (callback != null) {
            bridge = new PhoneInfoBridge()
            {
                {
                    IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(39214, (short) 1);
                    if (redirector1 != null) {
                        redirector1.redirect((short) 1, this, TalvaRixManager.this, callback);
                    }
                }
                
                @Override
                public Object getInfo(String key)
                {
                    IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(39214, (short) 2);
                    if (redirector1 != null) {
                        return redirector1.redirect((short) 2, this, key);
                    }
                    // The handler replaces message.obj with the answer
                    Message message = new Message();
                    message.what = 0;
                    message.obj = key;
                    callback.handleMessage(message);
                    // If the handler leaves obj untouched, the key itself comes back as the value:
                    // getInfo("x") then returns "x".
                    return message.obj;
                }
                
                @Override
                public void onCalledOnThread(int what, String info)
                {
                    IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(39214, (short) 3);
                    if (redirector1 != null) {
                        redirector1.redirect((short) 3, this, what, info);
                        return;
                    }
                    // The notification code goes in arg1 and the text in obj. The handler's
                    // boolean result is ignored.
                    Message message = new Message();
                    message.what = 1;
                    message.arg1 = what;
                    message.obj = info;
                    callback.handleMessage(message);
                }
            };
        }
        return init(context, flag, bridge);
    }
    
    /**
     * Passes the new permission state straight to LogManager, with no check on whether init has
     * run.
     */
    public final void onPermissionStateChanged(boolean granted)
    {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39216, (short) 19);
        if (redirector != null) {
            redirector.redirect((short) 19, this, granted);
            return;
        }
        LogManager.getInstance().setPermissionGranted(granted);
    }
    
    /**
     * Only disconnects LogManager. The singleton and outerSharkInterface stay as they are, so a
     * later init goes through this same instance.
     */
    public final void release()
    {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39216, (short) 18);
        if (redirector != null) {
            redirector.redirect((short) 18, this);
            return;
        }
        LogManager.getInstance().disconnectLog();
    }
    
    /**
     * Both setConfig overloads are direct pass-throughs to LogManager, one for a Bundle and one
     * for a KcConfig.
     */
    public final void setConfig(Bundle bundle)
    {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39216, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this, bundle);
            return;
        }
        LogManager.getInstance().applyConfigBundle(bundle);
    }
    
    public final void setConfig(KcConfig config)
    {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39216, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this, config);
            return;
        }
        LogManager.getInstance().applyConfig(config);
    }
    
    public final void setLogEnable(boolean enable)
    {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39216, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this, enable);
            return;
        }
        LogManager.getInstance().setDebug(enable);
    }
    
    /**
     * Each printed line becomes a Message with only obj set, leaving what at 0, and is handled
     * synchronously. A null callback makes printing a no-op instead of an error.
     */
    @Deprecated
    public final void setLogPrint(final Handler.Callback callback)
    {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39216, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, callback);
            return;
        }
        LogManager.getInstance().setLogPrint(new ILogPrint()
        {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(39215, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, TalvaRixManager.this, callback);
                }
            }
            
            @Override
            public void print(String text)
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(39215, (short) 2);
                if (redirector1 != null) {
                    redirector1.redirect((short) 2, this, text);
                    return;
                }
                if (callback == null) {
                    return;
                }
                Message message = new Message();
                message.obj = text;
                callback.handleMessage(message);
            }
        });
    }
    
    public final void setLogPrint(ILogPrint logPrint)
    {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39216, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, logPrint);
            return;
        }
        LogManager.getInstance().setLogPrint(logPrint);
    }
    
    /**
     * A null callback returns early and keeps any interface set before. The IOuterSharkInterface
     * overload below stores null as given, which clears it.
     */
    @Deprecated
    public final void setOuterSharkInterface(Handler.Callback callback)
    {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39216, (short) 17);
        if (redirector != null) {
            redirector.redirect((short) 17, this, callback);
            return;
        }
        if (callback == null) {
            return;
        }
        this.outerSharkInterface = new SharkMessenger(callback);
    }
    
    public final void setOuterSharkInterface(IOuterSharkInterface sharkInterface)
    {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39216, (short) 16);
        if (redirector != null) {
            redirector.redirect((short) 16, this, sharkInterface);
            return;
        }
        this.outerSharkInterface = sharkInterface;
    }
    
    /**
     * Lets the bridge be replaced after init by going straight to LogManager.
     */
    public final void setPhoneInfoBridge(PhoneInfoBridge bridge)
    {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39216, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, this, bridge);
            return;
        }
        LogManager.getInstance().setPhoneInfoBridge(bridge);
    }
}

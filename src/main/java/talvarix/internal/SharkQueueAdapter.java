/*
 * Implements ISharkQueue on top of the NetworkService obtained from ServiceLocator2. Sends, push
 * registrations, push results and unregistrations are forwarded to that service, with the
 * interface's callback and listener types wrapped in the service's RawCallback and PushListener.
 * getPhoneType and getUserInfo build descriptor objects lazily, cache them in fields and return
 * them encoded by ProtoCodec. The public guid and accessKey fields start as null and are copied
 * into the user info on every getUserInfo call, so setting them before that call puts them into
 * the encoded result.
 */
package talvarix.internal;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import dualsim.common.Triple;

import pelmelix.common.gourd.vine.ISharkQueue;
import pelmelix.common.gourd.vine.cirrus.ISharkCallBack;
import pelmelix.common.gourd.vine.cirrus.ISharkPushListener;

public final class SharkQueueAdapter implements ISharkQueue {
    public String guid;

    public String accessKey;

    /**
     * Built on the first getPhoneType call and reused afterwards, so later changes to
     * "sub_platform" are not picked up.
     */
    public IntRange2 phoneInfo;

    /**
     * Built on the first getUserInfo call. Later calls refresh only region, sessionKey, proxyPort,
     * connectType and bodyText.
     */
    public NetworkInfo3 userInfo;

    public SharkQueueAdapter() {
        super();
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38723, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        } else {
            this.guid = null;
            this.accessKey = null;
        }
    }

    @Override
    public final String getGuid() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38723, (short) 6);
        // Unlike getUserInfo, this takes the guid from NetworkService rather than from the guid
        // field.
        return redirector != null ? (String) redirector.redirect((short) 6, this) : (ServiceLocator2.get(NetworkService.class)).getGuid();
    }

    @Override
    public final byte[] getPhoneType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38723, (short) 7);
        if (redirector != null) {
            return (byte[]) redirector.redirect((short) 7, this);
        } else {
            if (this.phoneInfo == null) {
                this.phoneInfo = new IntRange2();
                this.phoneInfo.start = 2;
                this.phoneInfo.end = SdkEnv.getInt("sub_platform");
            }

            // The cached object is encoded afresh on each call, so the bytes reflect any changes
            // made to phoneInfo's fields since the last call.
            return this.phoneInfo != null ? ProtoCodec.encode(this.phoneInfo) : new byte[0];
        }
    }

    @Override
    public final byte[] getUserInfo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38723, (short) 8);
        byte networkFlag;
        if (redirector != null) {
            return (byte[]) redirector.redirect((short) 8, this);
        } else {
            if (this.userInfo == null) {
                this.userInfo = new NetworkInfo3();
                this.userInfo.sessionKey = this.guid;
                this.userInfo.proxyIp = StringUtils2.nullToEmpty(SdkEnv.getConfig(SdkEnv.getContext(), "lc"));
                this.userInfo.proxyUser = StringUtils2.nullToEmpty(SdkEnv.getConfig(SdkEnv.getContext(), "channel"));
                this.userInfo.proxyPassword = StringUtils2.nullToEmpty(PhoneInfoUtil.getModel());
                this.userInfo.connectType = SdkEnv.getInt("product");
                int major = SdkEnv.getInt("pversion");
                int minor = SdkEnv.getInt("cversion");
                int hotfix = SdkEnv.getInt("hotfix");
                // Without a configured version, fall back to parsing "softversion" (major.minor.hotfix).
                if (major == 0) {
                    // An absent "softversion" is treated as empty.
                    String[] parts = StringUtils2.nullToEmpty(SdkEnv.getConfig(SdkEnv.getContext(), "softversion")).trim().split("[\\.]");
                    if (parts.length >= 3) {
                        try {
                            int parsedMajor = Integer.parseInt(parts[0]);
                            int parsedMinor = Integer.parseInt(parts[1]);
                            int parsedHotfix = Integer.parseInt(parts[2]);
                            // Assigning only after all three parse means a value such as "8.1.x"
                            // keeps all three configured numbers rather than mixing parsed and
                            // configured ones.
                            major = parsedMajor;
                            minor = parsedMinor;
                            hotfix = parsedHotfix;
                        } catch (NumberFormatException e) {
                            // Keep the configured values when "softversion" is not numeric.
                        }
                    }
                }

                IntTriple version = new IntTriple();
                version.versionMin = major;
                version.versionMax = minor;
                version.flags = hotfix;
                this.userInfo.extraInfo = version;
                this.userInfo.region = this.accessKey;
                SdkEnv.getContext();
                if (SdkEnv.hasPermission()) {
                    PhonePermissionChecker.hasPhoneStatePermission();
                }

                this.userInfo.carrier = StringUtils2.nullToEmpty("");
                // Network type 2 maps to proxyPort 2 and every other type to 1.
                boolean otherNetwork = NetworkUtil.getNetworkType(SdkEnv.getContext(), PhoneInfoUtil.getBuildVersion()) != 2;
                if (otherNetwork) {
                    networkFlag = 1;
                } else {
                    networkFlag = 2;
                }

                this.userInfo.proxyPort = networkFlag;
                this.userInfo.retryCount = 0;
                this.userInfo.protocolVersion = PhoneInfoUtil.getBuildVersion();
                this.userInfo.sequence = 6710;
            } else {
                // On cached calls, only the caller-settable fields and the network-dependent port
                // are refreshed. The version, model, channel and other fields keep the values set
                // on the first call.
                this.userInfo.region = this.accessKey;
                this.userInfo.sessionKey = this.guid;
                // The mapping is recomputed on each call, so proxyPort follows network changes.
                boolean otherNetwork = NetworkUtil.getNetworkType(SdkEnv.getContext(), PhoneInfoUtil.getBuildVersion()) != 2;
                if (otherNetwork) {
                    networkFlag = 1;
                } else {
                    networkFlag = 2;
                }

                this.userInfo.proxyPort = networkFlag;
            }

            // Set on both paths, so a changed "product" value takes effect on every call.
            this.userInfo.connectType = SdkEnv.getInt("product");
            NetworkService service = ServiceLocator2.get(NetworkService.class);
            // When no NetworkService is found, bodyText keeps the value from an earlier call, or
            // null on the first call.
            if (service != null) {
                this.userInfo.bodyText = service.getGuid();
            }

            return this.userInfo != null ? ProtoCodec.encode(this.userInfo) : new byte[0];
        }
    }

    @Override
    public final void registerSharkPush(int cmdId, ISharkPushListener listener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38723, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, cmdId, listener);
        } else {
            NetworkService service = ServiceLocator2.get(NetworkService.class);
            // The anonymous listener captures the caller's listener. A null listener is accepted,
            // and every push then gets a null reply.
            PushListener pushListener = new PushListener() {
                {
                    IPatchRedirector initRedirector = PatchRedirectCenter.getRedirector(38722, (short) 1);
                    if (initRedirector != null) {
                        initRedirector.redirect((short) 1, this, SharkQueueAdapter.this, listener);
                    }
                }

                @Override
                public Triple<Long, Integer, byte[]> process(final int pushCmd, final long pushId, final int seqNo, final byte[] data) {
                    IPatchRedirector pushRedirector = PatchRedirectCenter.getRedirector(38722, (short) 2);
                    if (pushRedirector != null) {
                        return (Triple) pushRedirector.redirect((short) 2, this, pushCmd, pushId, seqNo, data);
                    } else if (listener == null) {
                        return null;
                    } else {
                        // The listener's reply is copied field by field from the pelmelix Triple
                        // into the dualsim Triple that PushListener must return; a null reply
                        // stays null.
                        pelmelix.common.gourd.model.Triple<Long, Integer, byte[]> reply = listener.onRecvPush(pushCmd, pushId, seqNo, data);
                        return reply == null ? null : new Triple(reply.first, reply.second, reply.third);
                    }
                }
            };
            service.registerPush(cmdId, 0, pushListener);
        }
    }

    @Override
    public final void sendShark(int cmdId, byte[] data, final ISharkCallBack callback) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38723, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, new Object[]{this, cmdId, data, callback});
        } else {
            NetworkService service = ServiceLocator2.get(NetworkService.class);
            // Wraps the caller's ISharkCallBack so the service's raw result reaches onFinish with
            // all five values in the same order. With a null callback the result is dropped.
            RawCallback rawCallback = new RawCallback() {
                {
                    IPatchRedirector initRedirector = PatchRedirectCenter.getRedirector(38721, (short) 1);
                    if (initRedirector != null) {
                        initRedirector.redirect((short) 1, this, SharkQueueAdapter.this, callback);
                    }
                }

                @Override
                public void onRawResult(final int seqNo, final int resultCmd, final int retCode, final int dataRetCode, final byte[] result) {
                    IPatchRedirector resultRedirector = PatchRedirectCenter.getRedirector(38721, (short) 2);
                    if (resultRedirector != null) {
                        resultRedirector.redirect((short) 2, this, seqNo, resultCmd, retCode, dataRetCode, result);
                    } else if (callback != null) {
                        callback.onFinish(seqNo, resultCmd, retCode, dataRetCode, result);
                    }
                }
            };
            service.sendRaw(cmdId, data, 0, rawCallback);
        }
    }

    @Override
    public final void sendSharkPushResult(int cmdId, long pushId, int seqNo, byte[] data) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38723, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, cmdId, pushId, seqNo, data);
        } else {
            // Passes the four values unchanged to NetworkService.sendPushResult.
            ServiceLocator2.get(NetworkService.class).sendPushResult(cmdId, pushId, seqNo, data);
        }
    }

    @Override
    public final void unregisterSharkPush(int cmdId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38723, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, cmdId);
        } else {
            // Delegates to NetworkService.unregisterPush with the same cmdId that
            // registerSharkPush passed to registerPush.
            ServiceLocator2.get(NetworkService.class).unregisterPush(cmdId);
        }
    }
}

package talvarix.internal;

import android.content.Context;

/**
 * The shark manager's channel: requests go out over the TCP connection that tcpManager keeps, and
 * what comes back, or how a request failed, is reported to the callback.
 */
public final class ChannelManager implements TcpNetworkManager.ResponseListener {

    /**
     * Receives the channel's results: a received packet (request null when the packet does not
     * name one) or the failure of a request.
     */
    public interface ChannelCallback {
        void onError(boolean tcp, int resultCode, SharkNetworkManager.PendingRequest2 request);

        void onResponse(boolean tcp, int resultCode, byte[] data, SharkNetworkManager.PendingRequest2 request);
    }

    /** State of the TCP channel; connected once the TCP manager is set up. */
    public static final class State {
        public volatile boolean connected;
    }

    public static final class Channel {
        public final State state = new State();
    }

    public static final class TcpChannel {
        public final Channel channel = new Channel();
    }

    public final Context context;
    public final LocalStore config;
    public final ChannelCallback callback;
    public final SharkNetworkManager manager;
    public final IpListManager ipListManager;
    public final TcpChannel tcpChannel = new TcpChannel();
    public final TcpNetworkManager tcpManager;

    public ChannelManager(Context context, LocalStore config, ChannelCallback callback, SharkNetworkManager manager) {
        this.context = context;
        this.config = config;
        this.callback = callback;
        this.manager = manager;
        this.ipListManager = new IpListManager(config);
        this.tcpManager = new TcpNetworkManager(config, this.ipListManager, callback, this, manager);
        this.tcpChannel.channel.state.connected = true;
    }

    public final void send(SharkNetworkManager.PendingRequest2 request) {
        this.tcpManager.sendRequest(request);
    }

    /**
     * A request the TCP manager could not send is failed through the callback.
     */
    @Override
    public final void onResponse(SharkNetworkManager.PendingRequest2 request, int resultCode) {
        this.callback.onError(true, resultCode, request);
    }
}

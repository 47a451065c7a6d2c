package talvarix.internal;

/**
 * The local state of one SDK session, named after the session, with the server addresses it
 * connects to: guid, vid, ticket and the keys and infos of the last requests, kept in the
 * session's preferences (ConfigStorage).
 */
public final class LocalStore {
    public interface ConfigListener {
    }

    public final String sessionName;
    public final SharkServerConfig serverConfig;
    public ConfigListener changeListener;
    public final ConfigStorage store;
    public String vid;
    public String cachedKey;

    public LocalStore(String sessionName, SharkServerConfig serverConfig) {
        this.sessionName = sessionName;
        this.serverConfig = serverConfig;
        this.store = new ConfigStorage(new PrefsStore(ConnectionHub.appContext, sessionName),
                new CipherCodec());
    }

    public SharkServerConfig getIdListStore() {
        return serverConfig;
    }

    public String getGuid() {
        return store.preferences.getStringOr("key_gd", "");
    }

    public void saveGuid(String guid) {
        store.preferences.putString("key_gd", guid);
    }

    /**
     * The vid set in this process, else the stored one.
     */
    public String getVid() {
        if (vid != null && vid.length() > 0) {
            return vid;
        }
        return store.get();
    }

    public void setVid(String vid) {
        this.vid = vid;
        saveVid(vid);
    }

    public void saveVid(String vid) {
        store.preferences.putString("key_vd", vid);
    }

    public void saveTicket(String ticket) {
        store.preferences.putString("key_tk", ticket);
    }

    /**
     * The ticket id: the ticket saved through saveTicket, "" when none.
     */
    public String getTdid() {
        return store.preferences.getStringOr("key_tk", "");
    }

    /**
     * The last ticket request, as TicketManager stores it under key_v_i.
     */
    public DataPacket getLastTicket() {
        return store.readStruct("key_v_i", new DataPacket());
    }

    /**
     * The info of the last config request, as SyncController stores it under key_g_i.
     */
    public BaseInfo2 readLastInfo() {
        return store.readStruct("key_g_i", new BaseInfo2());
    }

    /**
     * The info to send now: the last one sent, or a new one when none was sent yet.
     */
    public BaseInfo2 readInfo() {
        BaseInfo2 info = readLastInfo();
        return info != null ? info : new BaseInfo2();
    }

    public void saveRequestTime(long time) {
        store.preferences.putLong("key_rt", time);
    }

    /**
     * The key saved in this process; it is not kept over restarts (readFallbackKey is).
     */
    public String readCachedKey() {
        return cachedKey;
    }

    public void saveCachedKey(String key) {
        cachedKey = key;
    }

    public void saveLastKey(String key) {
        store.preferences.putString("key_lk", key);
    }
}

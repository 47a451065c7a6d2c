/*
 * Keeps the current session key (algorithm, random key, session id) for a network manager and
 * builds the one-time secret request that sets it up. getSecretPair2 makes a 16-character random
 * key, passes it with the stored public key to the engine store's sign, JCE-encodes the result in
 * a ConchPacket, and caches the random key with those bytes; later calls return the cached pair.
 * handleKeyResponse decodes a session id from a TextPayload, pairs it with the random key from the
 * given session or the cache, stores it and broadcasts it inside the app's package. The lock
 * guards sessionKey and cachedPair, and copySessionKey hands out snapshots.
 */
package talvarix.internal;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Pair;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.io.UnsupportedEncodingException;
import java.security.SecureRandom;
import java.util.Random;

public final class SecretKeyManager {
  /**
   * The monitor for sessionKey and cachedPair; copySessionKey, handleKeyResponse and
   * getSecretPair2 all synchronize on it.
   */
  public Object lock;
  public SharkNetworkManager manager;
  /**
   * Live session state, updated field by field under lock and handed out only as copies.
   */
  public SessionInfo sessionKey;

  public SecretKeyManager(SharkNetworkManager manager) {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39117, (short) 1);
    if (redirector != null) {
      redirector.redirect((short) 1, this, manager);
      return;
    }
    this.lock = new Object();
    this.manager = manager;
    this.sessionKey = new SessionInfo();
  }
  public static String randomString() {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39117, (short) 5);
    if (redirector != null) {
      return (String) redirector.redirect((short) 5);
    }
    // 62 symbols are drawn with SecureRandom, 16 times, so each character has 62 equally likely
    // values.
    final String keys = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
    final int len = 16;
    StringBuffer buf = new StringBuffer();
    Random r = new SecureRandom();
    for (int i = 0; i < len; i++) {
      buf.append(keys.charAt(r.nextInt(keys.length())));
    }
    return buf.toString();
  }

  public final SessionInfo copySessionKey() {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39117, (short) 2);
    if (redirector != null) {
      return (SessionInfo) redirector.redirect((short) 2, this);
    }
    // Copying under lock gives a consistent snapshot of all three fields, which the caller may
    // keep or change without affecting sessionKey.
    synchronized (lock) {
      SessionInfo src = this.sessionKey;
      SessionInfo dest = new SessionInfo();

      dest.symmetricAlgo = src.symmetricAlgo;
      dest.randomKey = src.randomKey;
      dest.sessionId = src.sessionId;
      return dest;
    }
  }

  /**
   * The random key and the encoded request bytes from the first successful getSecretPair2. Later
   * calls reuse it, and handleKeyResponse reads it as a fallback key.
   */
  public Pair<String, byte[]> cachedPair;

  public final SessionInfo handleKeyResponse(final byte[] bytes, SessionInfo sessionInfo) {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39117, (short) 4);
    if (redirector != null) {
      return (SessionInfo) redirector.redirect((short) 4, this, bytes, sessionInfo);
    }
    // A decode failure or an empty session id returns null and leaves sessionKey as it was.
    TextPayload res = JceCodec.decodeNew(bytes, new TextPayload(), false);
    if (res == null) {
      return null;
    }
    if (TextUtils.isEmpty(res.text)) {
      return null;
    }

    // A key carried by the passed session takes priority; otherwise cachedPair's key is used, and
    // with neither the response is dropped with null.
    String key = sessionInfo == null || sessionInfo.randomKey == null ? null : sessionInfo.randomKey;
    if (key == null) {
      // fall back to the random key of the cached secret pair
      synchronized (lock) {
        if (cachedPair == null || cachedPair.first == null) {
          return null;
        }
        key = cachedPair.first;
      }
    }

    SessionInfo new_session = new SessionInfo();
    new_session.symmetricAlgo = manager.engine.getSymmetricAlgo();
    new_session.randomKey = key;
    new_session.sessionId = res.text;

    // Because copySessionKey takes the same lock, a concurrent copy sees either all old values or
    // all new ones.
    synchronized (lock) {
      this.sessionKey.symmetricAlgo = new_session.symmetricAlgo;
      this.sessionKey.randomKey = new_session.randomKey;
      this.sessionKey.sessionId = new_session.sessionId;
    }
    final Context context = ConnectionHub.appContext;
    final String appId = manager.engine.config.appKey;
    // The broadcast carries the app key, a result code of 0 and the three session fields. It is
    // limited to this package and to holders of the permission from
    // ConnectionHub.getSharkPermission, and a failure here is ignored while the new session is
    // still returned.
    try {
      final String action = String.format("action.sk.got:%s", context.getPackageName());
      final Intent intent = new Intent(action);
      intent.setPackage(context.getPackageName());
      intent.putExtra("k.s.p", appId);
      intent.putExtra("k.rc", 0);
      intent.putExtra("k.sc.a", new_session.symmetricAlgo);
      intent.putExtra("k.sc.k", new_session.randomKey);
      intent.putExtra("k.sc.s", new_session.sessionId);
      context.sendBroadcast(intent, ConnectionHub.getSharkPermission());
    } catch (Throwable e) {
    }

    return new_session;
  }

  @SuppressWarnings("unchecked")
  public final Pair<String, byte[]> getSecretPair2(final SharkNetworkManager.PendingRequest2 pr2) throws SecretKeyException {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39117, (short) 3);
    if (redirector != null) {
      return (Pair<String, byte[]>) redirector.redirect((short) 3, this, pr2);
    }
    synchronized (lock) {
      // With a cached pair no new key is made: the pending request's session, if present, takes
      // the cached random key so that it matches the cached bytes.
      if (cachedPair != null) {
        if (pr2.sessionKey != null) {
          if (pr2.sessionKey.randomKey == null) {
            Logger2.logInfo(LOG_TAG, "[shark_debug]getSecretPair(), sharkSend.secretKey.randomKey == null! sharkSeq: " + pr2.seqId);
          }
          pr2.sessionKey.randomKey = cachedPair.first;
        }
        return cachedPair;
      }

      final KeyInfo kf = manager.engine.config.localStore.getIdListStore().getKeyInfo();
      // The key type decides how the public key string becomes bytes. Type 0 goes through
      // AsymmetricCrypto.decodeKey and KeyCodec.encodeKey, type 1 must be exactly 128 characters,
      // and type 1 as well as every other type goes to StringUtil2.hexToBytes.
      final int type = kf.getType();
      final String pubKey = kf.getPublicKey();
      final String keyid = kf.getKeyId();
      final String random = randomString();

      final ConchPacket conch = new ConchPacket();
      conch.code = 1;
      conch.flags = type;
      conch.text = keyid;

      byte[] key;
      try {
        final byte[] data = StringUtil2.toUtf8Bytes(random);
        if (type == 0) {
          key = KeyCodec.encodeKey(AsymmetricCrypto.decodeKey(pubKey));
        } else if (type == 1 && pubKey.length() != 128) {
          throw new SecretKeyException("SM2 public key must be 128 chars! actually: " + pubKey);
        } else {
          key = StringUtil2.hexToBytes(pubKey);
        }
        conch.data = manager.engine.store.sign(data, key);
      } catch (UnsupportedEncodingException e) {
      }
      // A null or empty result from sign raises SecretKeyException, so nothing is cached without
      // data.
      if (conch.data == null || conch.data.length == 0) {
        throw new SecretKeyException("asymmetricEncrypt(), encrypted result is empty: " + conch.data);
      }

      final byte[] bytes = JceCodec.encode(conch);
      if (bytes == null || bytes.length == 0) {
        throw new SecretKeyException("getSecret(), jce bytes of CSSecret is empty: " + bytes);
      }

      // Entering the same monitor again is allowed because Java monitors are reentrant. The
      // session restarts with the new random key and no session id until handleKeyResponse fills
      // one in.
      synchronized (lock) {
        this.sessionKey.symmetricAlgo = manager.engine.getSymmetricAlgo();
        this.sessionKey.randomKey = random;
        this.sessionKey.sessionId = null;
      }
      // The request gets a snapshot of the new session. cachedPair is set only after every earlier
      // step has succeeded, so an exception above leaves it unset and the next call retries.
      pr2.sessionKey = copySessionKey();
      cachedPair = new Pair<>(random, bytes);
      return cachedPair;
    }
  }
  private static final String LOG_TAG = "KeyManager";
}

package talvarix.internal;

import java.nio.charset.StandardCharsets;

/**
 * XXTEA block cipher over whole byte arrays. The plain length is stored in front of the data so
 * that decrypt gives back exactly the bytes that were encrypted. A null key means the SDK's own
 * default key.
 */
public final class XxteaCipher {
    private static final byte[] DEFAULT_KEY = "talvarix.default".getBytes(StandardCharsets.UTF_8);
    private static final int DELTA = 0x9E3779B9;

    public static byte[] encrypt(byte[] data, byte[] key) {
        if (data == null) {
            return null;
        }
        byte[] plain = new byte[data.length + 4];
        plain[0] = (byte) (data.length >>> 24);
        plain[1] = (byte) (data.length >>> 16);
        plain[2] = (byte) (data.length >>> 8);
        plain[3] = (byte) data.length;
        System.arraycopy(data, 0, plain, 4, data.length);
        int[] v = toInts(plain);
        encryptInts(v, toKey(key));
        return toBytes(v, v.length * 4);
    }

    public static byte[] decrypt(byte[] data, byte[] key) {
        if (data == null || data.length < 8 || data.length % 4 != 0) {
            return null;
        }
        int[] v = toInts(data);
        decryptInts(v, toKey(key));
        byte[] plain = toBytes(v, v.length * 4);
        int length = ((plain[0] & 0xff) << 24) | ((plain[1] & 0xff) << 16) | ((plain[2] & 0xff) << 8) | (plain[3] & 0xff);
        if (length < 0 || length > plain.length - 4) {
            return null;
        }
        byte[] result = new byte[length];
        System.arraycopy(plain, 4, result, 0, length);
        return result;
    }

    private static int[] toKey(byte[] key) {
        byte[] k = new byte[16];
        byte[] source = key == null || key.length == 0 ? DEFAULT_KEY : key;
        System.arraycopy(source, 0, k, 0, Math.min(16, source.length));
        return toInts(k);
    }

    private static int[] toInts(byte[] data) {
        int[] result = new int[Math.max(2, (data.length + 3) / 4)];
        for (int i = 0; i < data.length; i++) {
            result[i >>> 2] |= (data[i] & 0xff) << ((i & 3) << 3);
        }
        return result;
    }

    private static byte[] toBytes(int[] data, int length) {
        byte[] result = new byte[length];
        for (int i = 0; i < length; i++) {
            result[i] = (byte) (data[i >>> 2] >>> ((i & 3) << 3));
        }
        return result;
    }

    private static int mx(int sum, int y, int z, int p, int e, int[] k) {
        return (((z >>> 5) ^ (y << 2)) + ((y >>> 3) ^ (z << 4))) ^ ((sum ^ y) + (k[(p & 3) ^ e] ^ z));
    }

    private static void encryptInts(int[] v, int[] k) {
        int n = v.length - 1;
        int z = v[n];
        int sum = 0;
        for (int q = 6 + 52 / (n + 1); q > 0; q--) {
            sum += DELTA;
            int e = (sum >>> 2) & 3;
            int p;
            for (p = 0; p < n; p++) {
                int y = v[p + 1];
                z = v[p] += mx(sum, y, z, p, e, k);
            }
            int y = v[0];
            z = v[n] += mx(sum, y, z, p, e, k);
        }
    }

    private static void decryptInts(int[] v, int[] k) {
        int n = v.length - 1;
        int y = v[0];
        int sum = (6 + 52 / (n + 1)) * DELTA;
        while (sum != 0) {
            int e = (sum >>> 2) & 3;
            int p;
            for (p = n; p > 0; p--) {
                int z = v[p - 1];
                y = v[p] -= mx(sum, y, z, p, e, k);
            }
            int z = v[n];
            y = v[0] -= mx(sum, y, z, p, e, k);
            sum -= DELTA;
        }
    }
}

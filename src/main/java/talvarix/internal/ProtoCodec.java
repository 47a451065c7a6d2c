/*
 * Converts JceStruct objects to and from UTF-8 Jce bytes. decode resets the given model, fills it
 * in place and returns that same object, or returns null on null input or on any parse exception.
 * encode throws on a null struct.
 */
package talvarix.internal;

public final class ProtoCodec {
    public static <T extends JceStruct> T decode(final byte[] jce, final T model) {
        if (null == jce || null == model) return null;
        try {
            model.recyle();
            JceInputStream is = new JceInputStream(jce);
            is.setEncoding("UTF-8");
            model.readFrom(is);
            return model;
        } catch (Exception e) {
        }
        return null;
    }

    public static byte[] encode(JceStruct jStruct) {
        JceOutputStream jceOutputStream = new JceOutputStream((byte) 0);
        jceOutputStream.setEncoding("UTF-8");
        jStruct.writeTo(jceOutputStream);
        return jceOutputStream.toByteArray();
    }
}

/*
 * Declares three byte-array operations, each taking two byte arrays and returning one.
 */
package talvarix.internal;

public interface ByteCipher
{

    public abstract byte[] encrypt(byte[] bs, byte[] bs1);

    public abstract byte[] decrypt(byte[] bs, byte[] bs1);

    public abstract byte[] sign(byte[] bs, byte[] bs1);
}

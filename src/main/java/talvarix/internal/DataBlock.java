/*
 * Describes one block: a type, a version and a count, a byte payload, a nested Timestamp2,
 * checksum bytes and an int checksum, carried under tags 0 to 6. A static block builds a shared
 * Timestamp2 that readFrom passes to readStruct for tag 4, along with two one-byte zero arrays.
 * writeTo always writes type and leaves out each other field while it is null or 0, the values the
 * constructor gives. Each member first checks for a redirector under id 38597 and its own index,
 * and skips its body when one is returned.
 */
package talvarix.internal;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public final class DataBlock extends WrappedStreamStruct {
    public static byte[] emptyBytes;
    public static Timestamp2 defaultBlock;
    public static byte[] emptyChecksumBytes;
    public Timestamp2 block;
    public byte[] checksumBytes;
    public int checksum;
    public int count;
    public byte[] payload;
    public int type;
    public int version;

    static {
        // When a redirector is returned for index 5, none of the statics are built, and
        // defaultBlock stays null for readFrom.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38597, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5);
        } else {
            emptyBytes = new byte[1];
            emptyBytes[0] = 0;
            defaultBlock = new Timestamp2();
            emptyChecksumBytes = new byte[1];
            emptyChecksumBytes[0] = 0;
        }
    }

    public DataBlock() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38597, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
            return;
        }
        // All fields start at 0 or null, so a new DataBlock writes only tag 0, with a type of 0.
        this.type = 0;
        this.version = 0;
        this.count = 0;
        this.payload = null;
        this.block = null;
        this.checksumBytes = null;
        this.checksum = 0;
    }

    @Override
    public WrappedStreamStruct newInit() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38597, (short) 2);
        if (redirector != null) {
            return (WrappedStreamStruct) redirector.redirect((short) 2, this);
        }
        return new DataBlock();
    }

    @Override
    public void readFrom(StructInputStream jceInputStream) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38597, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, jceInputStream);
            return;
        }
        // type is the only field here read with the flag set to true.
        this.type = jceInputStream.readInt(this.type, 0, true);
        this.version = jceInputStream.readInt(this.version, 1, false);
        this.count = jceInputStream.readInt(this.count, 2, false);
        // Byte arrays are read by tag and flag alone, with no current value passed.
        this.payload = jceInputStream.readBytes(3, false);
        this.block = (Timestamp2) jceInputStream.readStruct(defaultBlock, 4, false);
        this.checksumBytes = jceInputStream.readBytes(5, false);
        this.checksum = jceInputStream.readInt(this.checksum, 6, false);
    }

    @Override
    public void writeTo(StructOutputStream jceOutputStream) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38597, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, jceOutputStream);
            return;
        }
        // type is written with no check, so a type of 0 is still sent under tag 0.
        jceOutputStream.writeInt(this.type, 0);
        int version = this.version;
        if (version != 0) {
            jceOutputStream.writeInt(version, 1);
        }
        int count = this.count;
        if (count != 0) {
            jceOutputStream.writeInt(count, 2);
        }
        byte[] payload = this.payload;
        // Only null is skipped, so a zero-length payload array is still written under tag 3.
        if (payload != null) {
            jceOutputStream.writeBytes(payload, 3);
        }
        Timestamp2 block = this.block;
        if (block != null) {
            jceOutputStream.writeStruct(block, 4);
        }
        byte[] checksumBytes = this.checksumBytes;
        if (checksumBytes != null) {
            jceOutputStream.writeBytes(checksumBytes, 5);
        }
        int checksum = this.checksum;
        // checksum is written as it is held; nothing in this class derives it from payload or
        // checksumBytes.
        if (checksum != 0) {
            jceOutputStream.writeInt(checksum, 6);
        }
    }
}

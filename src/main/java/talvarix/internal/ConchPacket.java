/*
 * A Jce record with four optional tags: code at tag 0, data bytes at tag 1, text at tag 2 and
 * flags at tag 3. readFrom fills the fields from the stream, and writeTo emits only those that
 * differ from the empty defaults. The static block sets up a shared one-byte array before any
 * instance is built, unless a redirector takes over class setup under id 38590.
 */
package talvarix.internal;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public final class ConchPacket extends JceStruct
{
    /**
     * A one-element array holding a single zero byte, shared by all instances and set once when
     * the class loads.
     */
    public static       byte[] defaultBytes;
    public              int    code;
    public              byte[] data;
    public              String text;
    public              int    flags;
    
    static {
        final IPatchRedirector redirect = PatchRedirectCenter.getRedirector(38590, (short) 5);
        if(redirect != null) {
            redirect.redirect((short) 5);
        }
        else {
            (ConchPacket.defaultBytes = new byte[1])[0] = 0;
        }
    }
    
    /**
     * Starts with a zero code and flags, no data and empty text, matching what writeTo treats as
     * absent for the ints and the array.
     */
    public ConchPacket() {
        final IPatchRedirector redirect = PatchRedirectCenter.getRedirector(38590, (short) 1);
        if(redirect != null) {
            redirect.redirect((short) 1, this);
        }
        else {
            this.code = 0;
            this.data = null;
            this.text = "";
            this.flags = 0;
        }
    }
    
    @Override
    public final JceStruct newInit() {
        final IPatchRedirector redirect = PatchRedirectCenter.getRedirector(38590, (short) 2);
        if(redirect != null) {
            return (JceStruct) redirect.redirect((short) 2, this);
        }
        else {
            return new ConchPacket();
        }
    }
    
    @Override
    public final void readFrom(final JceInputStream jceInputStream) {
        final IPatchRedirector redirect = PatchRedirectCenter.getRedirector(38590, (short) 4);
        if(redirect != null) {
            redirect.redirect((short) 4, this, jceInputStream);
        }
        else {
            // Each int read passes its current field value as the default, so a missing tag leaves
            // the constructor's 0.
            this.code = jceInputStream.readInt(this.code,
                                               0,
                                               false);
            // The bytes are read as optional. After construction data is null, so an absent tag 1
            // leaves null as the expected empty state.
            this.data = jceInputStream.readBytes(1,
                                                 false);
            this.text = jceInputStream.readString(2,
                                                  false);
            this.flags = jceInputStream.readInt(this.flags,
                                                3,
                                                false);
        }
    }
    
    @Override
    public final void writeTo(final JceOutputStream jceOutputStream) {
        final IPatchRedirector redirect = PatchRedirectCenter.getRedirector(38590, (short) 3);
        if(redirect != null) {
            redirect.redirect((short) 3, this, jceOutputStream);
        }
        else {
            // Zero ints and null data are not written. Text is written whenever it is non-null, so
            // the default empty string still produces a tag 2 entry.
            if(this.code != 0) {
                jceOutputStream.writeInt(this.code,
                                         0);
            }
            if(this.data != null) {
                jceOutputStream.writeBytes(this.data,
                                           1);
            }
            if(this.text != null) {
                jceOutputStream.writeString(this.text,
                                            2);
            }
            if(this.flags != 0) {
                jceOutputStream.writeInt(this.flags,
                                         3);
            }
        }
    }
}

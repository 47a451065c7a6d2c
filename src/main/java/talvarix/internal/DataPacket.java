/*
 * Jce struct with five fields, all optional on read. They are a nested BaseInfo2 header at tag 0,
 * the strings name, description and remark at tags 1, 2 and 4, and an int count at tag 3. readFrom
 * uses the static defaultInstance as the template for the header, and the static initializer sets
 * that template when no redirector is registered under id 38611. writeTo skips any null reference
 * field but always writes count.
 */
package talvarix.internal;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public final class DataPacket
        extends JceStruct
{
    /**
     * Template passed to readStruct for decoding the header at tag 0.
     */
    public static BaseInfo2 defaultInstance;
    public BaseInfo2 header;
    public int count;
    public String description;
    public String name;
    public String remark;
    public static int version;
    
    @Override
    public final void readFrom(final JceInputStream jceInputStream) {
        final IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38611, (short)3);
        if (redirector != null) {
            redirector.redirect((short)3, (Object)this, (Object)jceInputStream);
            return;
        }
        // Every read passes false, so no tag is required. For tag 3, count's current value is the
        // fallback.
        this.header = (BaseInfo2)jceInputStream.readStruct(DataPacket.defaultInstance, 0, false);
        this.name = jceInputStream.readString(1, false);
        this.description = jceInputStream.readString(2, false);
        this.count = jceInputStream.readInt(this.count, 3, false);
        this.remark = jceInputStream.readString(4, false);
    }
    
    /**
     * Strings start empty and header starts null, so a default instance writes tags 1 to 4 but not
     * tag 0.
     */
    public DataPacket() {
        super();
        final IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38611, (short)1);
        if (redirector != null) {
            redirector.redirect((short)1, (Object)this);
            return;
        }
        this.header = null;
        this.name = "";
        this.description = "";
        this.count = 0;
        this.remark = "";
    }
    
    @Override
    public final void writeTo(final JceOutputStream jceOutputStream) {
        final IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38611, (short)2);
        if (redirector != null) {
            redirector.redirect((short)2, (Object)this, (Object)jceOutputStream);
            return;
        }
        // Each reference field is written only when it is not null. For example, header is left
        // out of the output until it is set.
        if (this.header != null) {
            jceOutputStream.writeStruct((JceStruct)this.header, 0);
        }
        if (this.name != null) {
            jceOutputStream.writeString(this.name, 1);
        }
        if (this.description != null) {
            jceOutputStream.writeString(this.description, 2);
        }
        jceOutputStream.writeInt(this.count, 3);
        if (this.remark != null) {
            jceOutputStream.writeString(this.remark, 4);
        }
    }
    
    static {
        final IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38611, (short)4);
        Label_0029: {
            if (redirector != null) {
                redirector.redirect((short)4);
                break Label_0029;
            }
            DataPacket.defaultInstance = new BaseInfo2();
            DataPacket.version = 0;
        }
    }
}

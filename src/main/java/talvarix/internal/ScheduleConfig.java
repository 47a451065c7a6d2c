/*
 * A JCE struct for a schedule configuration, encoded under tags 0 to 9; tag 0 (type) is required
 * and the others are optional. writeTo leaves out ints equal to their defaults as well as null
 * lists or struct. readFrom passes each int's current value as its fallback, so reading into a
 * fresh instance restores the defaults the writer omitted. The static sample objects are passed to
 * readObject and readStruct as type samples for what to build.
 */
package talvarix.internal;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.util.ArrayList;

public final class ScheduleConfig extends JceStruct
{
    /**
     * Type samples only: the single Integer and the single RequestHead element tell the list
     * decoder which element types to create.
     */
    public static ArrayList<Integer> defaultIds;
    public static ArrayList<RequestHead> defaultItems;
    public static TimeRange defaultDetail;
    public int type;
    public int subType;
    public ArrayList<Integer> ids;
    public ArrayList<RequestHead> items;
    public int flags;
    public boolean enabledA;
    public boolean enabledB;
    public int timeoutSeconds;
    public int retryCount;
    public TimeRange detail;
    // Named by the 1101 ack; readFrom has no tag for them, so they stay 0.
    public int configId;
    public int configVersion;
    
    
    public ScheduleConfig() {
        final IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39206, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
            return;
        }
        this.type = 0;
        this.subType = 0;
        this.ids = null;
        this.items = null;
        this.flags = 0;
        // These defaults must match the values writeTo skips (0, 120, 10 and null). Changing one
        // without the other would change the decoded result whenever a field is left out.
        this.enabledA = true;
        this.enabledB = true;
        this.timeoutSeconds = 120;
        this.retryCount = 10;
        this.detail = null;
    }
    
    @Override
    public final JceStruct newInit() {
        final IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39206, (short) 2);
        if (redirector != null) {
            return (JceStruct) redirector.redirect((short) 2, this);
        }
        // Returns a new instance holding the constructor defaults; nothing is copied from this
        // one.
        return new ScheduleConfig();
    }
    
    @Override
    public final void readFrom(final JceInputStream jceInputStream) {
        final IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39206, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, jceInputStream);
            return;
        }
        // Tag 0 is read with required true and the others with false. A missing optional int keeps
        // the current field value: reading into a new instance with no tag 7 leaves timeoutSeconds
        // at 120.
        this.type = jceInputStream.readInt(this.type, 0, true);
        this.subType = jceInputStream.readInt(this.subType, 1, false);
        this.ids = (ArrayList<Integer>)jceInputStream.readObject(ScheduleConfig.defaultIds, 2, false);
        this.items = (ArrayList<RequestHead>)jceInputStream.readObject(ScheduleConfig.defaultItems, 3, false);
        this.flags = jceInputStream.readInt(this.flags, 4, false);
        // Unlike the int reads, the boolean reads receive no current value as a fallback.
        this.enabledA = jceInputStream.readBoolean(5, false);
        this.enabledB = jceInputStream.readBoolean(6, false);
        this.timeoutSeconds = jceInputStream.readInt(this.timeoutSeconds, 7, false);
        this.retryCount = jceInputStream.readInt(this.retryCount, 8, false);
        this.detail = (TimeRange)jceInputStream.readStruct(ScheduleConfig.defaultDetail, 9, false);
    }
    
    @Override
    public final void writeTo(final JceOutputStream jceOutputStream) {
        final IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39206, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, jceOutputStream);
            return;
        }
        jceOutputStream.writeInt(this.type, 0);
        final int subType = this.subType;
        // Omitted when 0; a reader that starts from a new instance gets 0 back, so the round trip
        // keeps the value.
        if (subType != 0) {
            jceOutputStream.writeInt(subType, 1);
        }
        if (this.ids != null) {
            jceOutputStream.writeList(this.ids, 2);
        }
        if (this.items != null) {
            jceOutputStream.writeList(this.items, 3);
        }
        final int flags = this.flags;
        if (flags != 0) {
            jceOutputStream.writeInt(flags, 4);
        }
        // Both booleans are written on every call, even at their default of true.
        jceOutputStream.writeBoolean(this.enabledA, 5);
        jceOutputStream.writeBoolean(this.enabledB, 6);
        final int timeoutSeconds = this.timeoutSeconds;
        // 120 and 10 are the constructor defaults, so timeoutSeconds 120 and retryCount 10 never
        // appear in the stream, while a timeout of 60 is written under tag 7.
        if (timeoutSeconds != 120) {
            jceOutputStream.writeInt(timeoutSeconds, 7);
        }
        final int retryCount = this.retryCount;
        if (retryCount != 10) {
            jceOutputStream.writeInt(retryCount, 8);
        }
        if (this.detail != null) {
            jceOutputStream.writeStruct(this.detail, 9);
        }
    }
    
    static {
        final IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39206, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5);
        }
        else {
            // Only the type of each sample matters to the decoder, not the value it holds.
            ScheduleConfig.defaultIds = new ArrayList<Integer>();
            ScheduleConfig.defaultIds.add(0);
            ScheduleConfig.defaultItems = new ArrayList<RequestHead>();
            ScheduleConfig.defaultItems.add(new RequestHead());
            ScheduleConfig.defaultDetail = new TimeRange();
        }
    }
}

/*
 * Bundles a kind, a seq number, an optional SyncRecord header and an optional list of DataBlock
 * entries into one tagged struct with tags 0 to 3. A static block builds one shared SyncRecord and
 * a one-element DataBlock list per class load, and readFrom hands these to readStruct and
 * readObject for tags 2 and 3. writeTo skips kind and seq when they are 0, and header and blocks
 * when they are null. Each member first checks for a redirector under id 38598 and its own index,
 * with index 5 for the static block.
 */
package talvarix.internal;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.util.ArrayList;

public final class BlockBundle extends WrappedStreamStruct {
    public int kind;
    public int seq;
    public SyncRecord header;
    public ArrayList<DataBlock> blocks;
    public static SyncRecord defaultHeader;
    public static ArrayList<DataBlock> defaultBlocks;

    static {
        // When a redirector is returned for index 5, defaultHeader and defaultBlocks stay null,
        // and readFrom then passes null for tags 2 and 3.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38598, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5);
        } else {
            defaultHeader = new SyncRecord();
            defaultBlocks = new ArrayList<>();
            // The list carries one DataBlock, so it is not empty when handed to readObject. It is
            // static and shared, so changing it changes what every later readFrom passes.
            DataBlock block = new DataBlock();
            defaultBlocks.add(block);
        }
    }

    public BlockBundle() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38598, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
            return;
        }
        // header and blocks start null, so a new bundle writes at most tags 0 and 1.
        this.kind = 0;
        this.seq = 0;
        this.header = null;
        this.blocks = null;
    }

    @Override
    public WrappedStreamStruct newInit() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38598, (short) 2);
        if (redirector != null) {
            return (WrappedStreamStruct) redirector.redirect((short) 2, this);
        }
        return new BlockBundle();
    }

    @Override
    public void readFrom(StructInputStream input) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38598, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, input);
            return;
        }
        this.kind = input.readInt(this.kind, 0, false);
        this.seq = input.readInt(this.seq, 1, false);
        this.header = (SyncRecord) input.readStruct(defaultHeader, 2, false);
        // The result is cast to the raw ArrayList type, so element types are not checked at this
        // point.
        this.blocks = (ArrayList) input.readObject(defaultBlocks, 3, false);
    }

    @Override
    public void writeTo(StructOutputStream output) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38598, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, output);
            return;
        }
        int kind = this.kind;
        if (kind != 0) {
            output.writeInt(kind, 0);
        }
        int seq = this.seq;
        if (seq != 0) {
            output.writeInt(seq, 1);
        }
        SyncRecord header = this.header;
        if (header != null) {
            output.writeStruct(header, 2);
        }
        ArrayList<DataBlock> blocks = this.blocks;
        // An empty list is not null, so it is still written under tag 3.
        if (blocks != null) {
            output.writeList(blocks, 3);
        }
    }
}

package talvarix.internal;

import java.util.ArrayList;

/**
 * The per-record conch results sent with request 0x15: one ExtendedStats per record, under tag 0.
 */
public final class ConchBatch extends JceStruct {
    public static ArrayList<ExtendedStats> cache_reports;
    public ArrayList<ExtendedStats> reports;

    static {
        // The one-element list tells the reader that tag 0 holds ExtendedStats elements.
        cache_reports = new ArrayList<>();
        cache_reports.add(new ExtendedStats());
    }

    @Override
    public final JceStruct newInit() {
        return new ConchBatch();
    }

    @Override
    public final void readFrom(JceInputStream input) {
        this.reports = (ArrayList) input.read(cache_reports, 0, false);
    }

    @Override
    public final void writeTo(JceOutputStream output) {
        if (this.reports != null) {
            output.write(this.reports, 0);
        }
    }
}

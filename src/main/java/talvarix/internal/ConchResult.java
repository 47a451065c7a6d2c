package talvarix.internal;

import java.util.ArrayList;

/**
 * The report of handled conch items sent with request 13: one TimeStats per item, under tag 0.
 */
public final class ConchResult extends JceStruct {
    public static ArrayList<TimeStats> cache_stats;
    public ArrayList<TimeStats> stats;

    static {
        // The one-element list tells the reader that tag 0 holds TimeStats elements.
        cache_stats = new ArrayList<>();
        cache_stats.add(new TimeStats());
    }

    @Override
    public final JceStruct newInit() {
        return new ConchResult();
    }

    @Override
    public final void readFrom(JceInputStream input) {
        this.stats = (ArrayList) input.read(cache_stats, 0, false);
    }

    @Override
    public final void writeTo(JceOutputStream output) {
        if (this.stats != null) {
            output.write(this.stats, 0);
        }
    }
}

/*
 * Keeps sums of samples and reports integer means. Each accumulate adds one plain value, one byte
 * count turned into whole KiB and another turned into whole MiB. The getters divide each sum by
 * the sample count, and reset zeroes everything.
 */
package com.tencent.minisdk.livemonitorinterface;

public class RunningAverage
{
    public int sum;
    public long sumKb;
    public long sumMb;
    public int count;
    
    public RunningAverage() {
        super();
        this.sum = 0;
        this.sumKb = 0L;
        this.sumMb = 0L;
        this.count = 0;
    }
    
    /**
     * Each sample is truncated before it is summed: 1500 bytes adds 1 KiB, and 1,000,000 bytes
     * adds 0 MiB, so remainders below one unit are lost.
     */
    public void accumulate(final int value, final long kbBytes, final long mbBytes) {
        this.sum += value;
        this.sumKb += kbBytes / 1024L;
        this.sumMb += mbBytes / 1048576L;
        ++this.count;
    }
    
    public long getAverageKb() {
        if (this.count == 0) {
            return 0L;
        }
        return this.sumKb / this.count;
    }
    
    /**
     * Returns 0 when there are no samples instead of dividing by zero. Integer division truncates:
     * a sum of 10 over 3 samples gives 3.
     */
    public int getAverage() {
        if (this.count == 0) {
            return 0;
        }
        return this.sum / this.count;
    }
    
    public long getAverageMb() {
        if (this.count == 0) {
            return 0L;
        }
        return this.sumMb / this.count;
    }
    
    public void reset() {
        this.sum = 0;
        this.sumKb = 0L;
        this.sumMb = 0L;
        this.count = 0;
    }
}

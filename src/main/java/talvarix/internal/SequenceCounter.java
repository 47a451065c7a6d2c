/*
 * Hands out sequence numbers from two lock-guarded counters, one int and one byte, each adding one
 * per call and wrapping back to 1 just before its type's maximum. Each instance has its own lock
 * and counter, so numbers are unique only within one instance. Every method first defers to a
 * PatchRedirectCenter redirector when one is returned.
 */
package talvarix.internal;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public final class SequenceCounter {
    
    public static final class ByteCounter {
        public Object lock;
        public byte counter;

        public ByteCounter() {
            IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(39179, (short) 1);
            if (iPatchRedirector != null) {
                iPatchRedirector.redirect((short) 1, this);
                return;
            }
            this.lock = new Object();
            this.counter = (byte) 0;
        }

        public final byte next() {
            IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(39179, (short) 2);
            if (iPatchRedirector != null) {
                return ((Byte) iPatchRedirector.redirect((short) 2, this)).byteValue();
            }
            synchronized (this.lock) {
                byte current = this.counter;
                // From a fresh counter, values run 1 to 126. When counter is 126, 126 + 1 equals
                // Byte.MAX_VALUE, so counter resets to 0 and 1 is returned.
                if (current + 1 == Byte.MAX_VALUE) {
                    this.counter = (byte) 0;
                }
                byte updated = (byte) (this.counter + 1);
                this.counter = updated;
                return updated;
            }
        }

    }
    public int counter;
    public Object lock;

    public SequenceCounter() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(39180, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, this);
            return;
        }
        this.lock = new Object();
        this.counter = 0;
    }

    public final int next() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(39180, (short) 2);
        if (iPatchRedirector != null) {
            return ((Integer) iPatchRedirector.redirect((short) 2, this)).intValue();
        }
        synchronized (this.lock) {
            int current = this.counter;
            // Same wrap as ByteCounter: after Integer.MAX_VALUE - 1 the next value is 1, and the
            // addition in the check stays within int range.
            if (current + 1 == Integer.MAX_VALUE) {
                this.counter = 0;
            }
            int updated = this.counter + 1;
            this.counter = updated;
            return updated;
        }
    }

}

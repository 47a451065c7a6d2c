/*
 * A JCE struct of three ints, serialized under tags 1 to 3, compared by value and cloned field for
 * field. NetworkInfo3 holds one as its optional tag 9 member.
 */
package talvarix.internal;

public final class IntTriple extends JceStruct implements Cloneable {
    public IntTriple() {
        this.versionMin = 0;
        this.versionMax = 0;
        this.flags = 0;
    }

	public int versionMin,versionMax,flags;

    @Override
    public boolean equals(final Object o) {
        if (!(o instanceof IntTriple)) {
            return false;
        }
        final IntTriple intTriple = (IntTriple)o;
        return ValueEquality.intEquals(this.versionMin, intTriple.versionMin) && ValueEquality.intEquals(this.versionMax, intTriple.versionMax) && ValueEquality.intEquals(this.flags, intTriple.flags);
    }

    @Override
    public int hashCode() {
        // Always yields 0 after printing a stack trace, so every instance shares one hash value.
        try {
            throw new Exception("Need define key first!");
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return 0;
        }
    }

    @Override
    public void readFrom(final JceInputStream jceInputStream) {
        // All three tags are read as required, and each read passes the field's current value as
        // the default.
        this.versionMin = jceInputStream.readInt(this.versionMin, 1, true);
        this.versionMax = jceInputStream.readInt(this.versionMax, 2, true);
        this.flags = jceInputStream.readInt(this.flags, 3, true);
    }

    @Override
    public void writeTo(final JceOutputStream jceOutputStream) {
        jceOutputStream.writeInt(this.versionMin, 1);
        jceOutputStream.writeInt(this.versionMax, 2);
        jceOutputStream.writeInt(this.flags, 3);
    }

    @Override
    public Object clone() {
        Object clone = null;
        try {
            // A shallow copy from Object.clone is enough because every field is a primitive int.
            clone = super.clone();
        }
        catch (CloneNotSupportedException ex) {
            assert false;
        }
        return clone;
    }
}

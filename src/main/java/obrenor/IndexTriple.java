/*
 * Holds three integer indices, optionally tied to a LabelTable that turns them into text. writeTo
 * emits first, second and third in that order, and ordering sorts by second, then by third.
 */
package obrenor;

import kotlin.jvm.internal.Intrinsics;

public final class IndexTriple implements Comparable<IndexTriple> {
    public final int first;
    public final int second;
    public final int third;
    public final LabelTable table;

    public IndexTriple(LabelTable table, int f, int s, int t) {
        this.table = table;
        this.first = f;
        this.second = s;
        this.third = t;
    }

    @Override
    public String toString() {
        // With a table, first indexes the names, second indexes the values and third goes to
        // getLabel; without one the numbers print as, for example, "1 2 3".
        return this.table == null ? this.first + " " + this.second + " " + this.third : (String)this.table.getNames().get(this.first) + ": " + (String)this.table.getValues().get(this.second) + " " + this.table.getLabel(this.third);
    }

    public void writeTo(LabelTable.Output output) {
        output.writeInt(this.first);
        output.writeInt(this.second);
        output.writeInt(this.third);
    }

    @Override
    public int compareTo(IndexTriple o) {
        // first is ignored here, so two triples that differ only in first compare as 0.
        return this.second != o.second ? Intrinsics.compare(this.second, o.second) : Intrinsics.compare(this.third, o.third);
    }

    public int getFirst() {
        return this.first;
    }

    public int getThird() {
        return this.third;
    }

    public int getSecond() {
        return this.second;
    }

}

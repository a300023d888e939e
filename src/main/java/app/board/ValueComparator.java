/*
 * Orders stored board rows by volume in USD for id 0, or by prism score for any other id, and
 * leaves the value comparison to the given delegate.
 */
package app.board;

import app.rewind.StoredBoardRow;
import java.util.Comparator;

public final class ValueComparator implements Comparator {
    public final int $r8$classId;
    public final Comparator delegate$inlined;

    public ValueComparator(Comparator delegate, int classId) {
        this.$r8$classId = classId;
        this.delegate$inlined = delegate;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        Double d;
        Double d2;
        Integer num;
        Integer num2;
        switch (this.$r8$classId) {
            case 0:
                d = ((StoredBoardRow) obj2).volume24hUsd;
                d2 = ((StoredBoardRow) obj).volume24hUsd;
                // The arguments are swapped, which reverses the delegate's order. With natural
                // order, volumes 20 and 10 put the row with 20 first; null values reach the
                // delegate as they are.
                return this.delegate$inlined.compare((Object) d, (Object) d2);
            default:
                num = ((StoredBoardRow) obj2).prismScore;
                num2 = ((StoredBoardRow) obj).prismScore;
                return this.delegate$inlined.compare((Object) num, (Object) num2);
        }
    }
}

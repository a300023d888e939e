/*
 * Orders market assets largest first: id 0 by the absolute 24-hour change, and any other id by
 * 24-hour volume in USD.
 */
package app.board;

import app.dashboard.MarketAsset;

import java.util.Comparator;

public final class MagnitudeComparator implements Comparator {
    public final int $r8$classId;

    public MagnitudeComparator(int i) {
        this.$r8$classId = i;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        switch (this.$r8$classId) {
            case 0:
                // The arguments are swapped to give descending order. For example, -8 and +5 sort
                // as -8 then +5, and a NaN change sorts before all numbers.
                return Double.compare(Math.abs(((MarketAsset) obj2).getChange24hPercent()), Math.abs(((MarketAsset) obj).getChange24hPercent()));
            default:
                return Double.compare(((MarketAsset) obj2).getVolume24hUsd(), ((MarketAsset) obj).getVolume24hUsd());
        }
    }
}

package app.dashboard;

/**
 * Value holder for one market-breadth snapshot. It stores positive, negative and flat counts, a
 * whole-number positive share, the median and median absolute 24 h change, total 24 h USD volume
 * and the top-ten volume share. Three getters expose the share, the volume and the median change
 * under shorter names. equals, hashCode and toString cover all eight fields.
 */
public final class MarketBreadth {
    public final double median24hPercent;
    public final double medianAbsolute24hPercent;
    public final int negative;
    public final int positive;
    /**
     * Supplied by the caller rather than derived from the three counts, so nothing here keeps it
     * in line with them.
     */
    public final int positivePercent;
    public final double topTenVolumeSharePercent;
    public final double totalVolume24hUsd;
    public final int flat;

    /**
     * The four ints come first (positive, negative, flat, percent), then the four doubles (median,
     * absolute median, volume, top-ten share).
     */
    public MarketBreadth(int i, int i2, int i3, int i4, double d, double d2, double d3, double d4) {
        this.positive = i;
        this.negative = i2;
        this.flat = i3;
        this.positivePercent = i4;
        this.median24hPercent = d;
        this.medianAbsolute24hPercent = d2;
        this.totalVolume24hUsd = d3;
        this.topTenVolumeSharePercent = d4;
    }

    /** The share of rising assets, in percent, as the breadth line reads it. */
    public final int getPercent() {
        return this.positivePercent;
    }

    /** The total 24 h volume in USD, as the breadth line reads it. */
    public final double getUsd() {
        return this.totalVolume24hUsd;
    }

    /** The median 24 h change in percent, as the breadth line reads it. */
    public final double getChange() {
        return this.median24hPercent;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MarketBreadth)) {
            return false;
        }
        MarketBreadth marketBreadth = (MarketBreadth) other;
        // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, which keeps
        // equals consistent with Double.hashCode below.
        return this.positive == marketBreadth.positive && this.negative == marketBreadth.negative && this.flat == marketBreadth.flat && this.positivePercent == marketBreadth.positivePercent && Double.compare(this.median24hPercent, marketBreadth.median24hPercent) == 0 && Double.compare(this.medianAbsolute24hPercent, marketBreadth.medianAbsolute24hPercent) == 0 && Double.compare(this.totalVolume24hUsd, marketBreadth.totalVolume24hUsd) == 0 && Double.compare(this.topTenVolumeSharePercent, marketBreadth.topTenVolumeSharePercent) == 0;
    }

    @Override
    public final int hashCode() {
        // Folds the fields in the order positive, negative, flat, positivePercent, then the four
        // doubles, multiplying the running value by 31 before each addition.
        return Double.hashCode(this.topTenVolumeSharePercent) + (Double.hashCode(this.totalVolume24hUsd) + (Double.hashCode(this.medianAbsolute24hPercent) + (Double.hashCode(this.median24hPercent) + (Integer.hashCode(this.positivePercent) + (Integer.hashCode(this.flat) + (Integer.hashCode(this.negative) + Integer.hashCode(this.positive) * 31) * 31) * 31) * 31) * 31) * 31);
    }

    @Override
    public final String toString() {
        return "MarketBreadth(positive=" + this.positive + ", negative=" + this.negative + ", flat=" + this.flat + ", positivePercent=" + this.positivePercent + ", median24hPercent=" + this.median24hPercent + ", medianAbsolute24hPercent=" + this.medianAbsolute24hPercent + ", totalVolume24hUsd=" + this.totalVolume24hUsd + ", topTenVolumeSharePercent=" + this.topTenVolumeSharePercent + ")";
    }
}

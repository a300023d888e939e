/*
 * Value holder for a trading summary, compared and hashed by content. It stores three counts
 * (connected credentials, live credentials, active bots) and three USD amounts (total balance,
 * available balance, net profit and loss).
 */
package app.dashboard;

public final class TradingOverview {
    public final int activeBots;
    public final double availableBalanceUsd;
    public final int connectedCredentials;
    public final int liveCredentials;
    public final double netPnlUsd;
    public final double totalBalanceUsd;

    /**
     * Order is the three counts, then total balance, available balance and net PnL; swapping two
     * doubles still compiles, so call sites must keep this order.
     */
    public TradingOverview(int i, int i2, int i3, double d, double d2, double d3) {
        this.connectedCredentials = i;
        this.liveCredentials = i2;
        this.activeBots = i3;
        this.totalBalanceUsd = d;
        this.availableBalanceUsd = d2;
        this.netPnlUsd = d3;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TradingOverview)) {
            return false;
        }
        TradingOverview tradingOverview = (TradingOverview) other;
        // Double.compare makes NaN equal to itself and tells 0.0 from -0.0, matching
        // Double.hashCode.
        return this.connectedCredentials == tradingOverview.connectedCredentials && this.liveCredentials == tradingOverview.liveCredentials && this.activeBots == tradingOverview.activeBots && Double.compare(this.totalBalanceUsd, tradingOverview.totalBalanceUsd) == 0 && Double.compare(this.availableBalanceUsd, tradingOverview.availableBalanceUsd) == 0 && Double.compare(this.netPnlUsd, tradingOverview.netPnlUsd) == 0;
    }

    @Override
    public final int hashCode() {
        // Adds the fields in constructor order, multiplying the running sum by 31 each step;
        // all-zero counts and amounts hash to 0, since Integer.hashCode(0) and
        // Double.hashCode(0.0) are both 0.
        return Double.hashCode(this.netPnlUsd) + (Double.hashCode(this.availableBalanceUsd) + (Double.hashCode(this.totalBalanceUsd) + (Integer.hashCode(this.activeBots) + (Integer.hashCode(this.liveCredentials) + Integer.hashCode(this.connectedCredentials) * 31) * 31) * 31) * 31);
    }

    @Override
    public final String toString() {
        return "TradingOverview(connectedCredentials=" + this.connectedCredentials + ", liveCredentials=" + this.liveCredentials + ", activeBots=" + this.activeBots + ", totalBalanceUsd=" + this.totalBalanceUsd + ", availableBalanceUsd=" + this.availableBalanceUsd + ", netPnlUsd=" + this.netPnlUsd + ")";
    }
}

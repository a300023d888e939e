/*
 * Groups project, payment and activity lists with a TradingOverview into one value compared by
 * content.
 */
package app.dashboard;

import java.util.ArrayList;

public final class DashboardOverview {
    public final ArrayList activity;
    public final ArrayList payments;
    public final ArrayList projects;
    public final TradingOverview trading;

    /**
     * Arguments arrive as projects, payments, activity, trading, the same order used by equals,
     * hashCode and toString.
     */
    public DashboardOverview(ArrayList arrayList, ArrayList arrayList2, ArrayList arrayList3, TradingOverview tradingOverview) {
        this.projects = arrayList;
        this.payments = arrayList2;
        this.activity = arrayList3;
        this.trading = tradingOverview;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DashboardOverview)) {
            return false;
        }
        DashboardOverview dashboardOverview = (DashboardOverview) other;
        // Every field must be non-null, since each one is dereferenced here.
        return this.projects.equals(dashboardOverview.projects) && this.payments.equals(dashboardOverview.payments) && this.activity.equals(dashboardOverview.activity) && this.trading.equals(dashboardOverview.trading);
    }

    @Override
    public final int hashCode() {
        // Nested 31-multiplier chain over projects, payments, activity, trading; for hashes 1, 2,
        // 3 and 4 it yields ((1*31 + 2)*31 + 3)*31 + 4 = 31810.
        return this.trading.hashCode() + (this.activity.hashCode() + (this.payments.hashCode() + this.projects.hashCode() * 31) * 31) * 31;
    }

    @Override
    public final String toString() {
        return "DashboardOverview(projects=" + this.projects + ", payments=" + this.payments + ", activity=" + this.activity + ", trading=" + this.trading + ")";
    }
}

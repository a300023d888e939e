/*
 * Holds a two-entry status set and pluralises provider counts: only 1 gives "1 provider", while 0
 * gives "0 providers".
 */
package app.dashboard;

import kotlin.collections.SetsKt;

import java.util.Set;

public abstract class ProviderLabels {
    public static final Set STATUSES = SetsKt.setOf(new String[]{"responded", "no-record"});

    public static final String providerCountLabel(int i) {
        if (i == 1) {
            return "1 provider";
        }
        return i + " providers";
    }
}

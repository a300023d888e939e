/*
 * Shared, fixed list of the five ticker strings USDT, USDC, BUSD, FDUSD and USD.
 */
package app.desk;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class StableCoins {
    public static final List<String> symbols = CollectionsKt.listOf(new String[]{"USDT", "USDC", "BUSD", "FDUSD", "USD"});
}

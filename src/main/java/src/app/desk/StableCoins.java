package app.desk;

import java.util.List;

public abstract class StableCoins {
    /**
     * The five symbols are fixed, kept in this order and built once at class load.
     */
    public static final List<String> symbols = H5.r_2.r0(new String[]{"USDT", "USDC", "BUSD", "FDUSD", "USD"});
}

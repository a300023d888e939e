/*
 * Calls BoardScreens.AssetItem to draw one asset row, using the values captured when the row was
 * built. The constructor keeps the asset, three callbacks, the alert result, the plan, two flags,
 * the case score and a trailing int. invoke passes these back unchanged together with the composer
 * it receives, so each call rebuilds the row from the same inputs.
 */
package app.board;

import app.dashboard.MarketAsset;
import app.quote.AlertResult;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

public final class ActionLambda implements Function2 {
    public final MarketAsset $this_AssetItem;
    public final Function0 $this$AssetItem$inlined;
    public final Function0 $onRules$inlined;
    public final Function0 $onAlert$inlined;
    public final AlertResult $repository$inlined;
    public final Integer $plan$inlined;
    public final boolean $active$inlined;
    public final boolean $favorite$inlined;
    public final Double $caseScore$inlined;
    public final int $$default;

    public ActionLambda(MarketAsset marketAsset, Function0 function0, Function0 function02, Function0 function03, AlertResult alertResult, Integer num, boolean z, boolean z2, Double d, int i, int i2) {
        this.$this_AssetItem = marketAsset;
        this.$this$AssetItem$inlined = function0;
        this.$onRules$inlined = function02;
        this.$onAlert$inlined = function03;
        this.$repository$inlined = alertResult;
        this.$plan$inlined = num;
        this.$active$inlined = z;
        this.$favorite$inlined = z2;
        this.$caseScore$inlined = d;
        // The tenth constructor argument is not stored. Only the last int is kept, and it is sent
        // as AssetItem's final argument.
        this.$$default = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        BoardScreens.AssetItem(this.$this_AssetItem, this.$this$AssetItem$inlined, this.$onRules$inlined, this.$onAlert$inlined, this.$repository$inlined, this.$plan$inlined, this.$active$inlined, this.$favorite$inlined, this.$caseScore$inlined, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(1), this.$$default);
        return Unit.INSTANCE;
    }
}

/*
 * Replays one of four composables with a stored modifier, a stored target and stored change flags,
 * selected by mode. The target is typed Object and cast in invoke, so the constructor value must
 * match the mode. Mode 0 needs a composable lambda, 1 an AlertResult, 2 a WalletAddressRoute, and
 * any other mode a rounded-corner shape. A mismatch throws ClassCastException only when invoked.
 */
package app.ui;

import app.quote.AlertResult;
import app.ui.components.AppComponents;
import com.ixrerio.world.design.ReadingText;

public final class DesignDispatch implements kotlin.jvm.functions.Function2 {
   public final int mode;
   public final androidx.compose.ui.Modifier context;
   public final Object target;
   public final int changedFlags;
   public final int extraFlags;

   /**
    * The two constructors differ only in whether the modifier or the target comes first. Both
    * store the same five fields.
    */
   public DesignDispatch(androidx.compose.ui.Modifier context, Object target, int changedFlags, int extraFlags, int mode) {
      this.mode = mode;
      this.context = context;
      this.target = target;
      this.changedFlags = changedFlags;
      this.extraFlags = extraFlags;
   }

   public DesignDispatch(Object target, androidx.compose.ui.Modifier context, int changedFlags, int extraFlags, int mode) {
      this.mode = mode;
      this.target = target;
      this.context = context;
      this.changedFlags = changedFlags;
      this.extraFlags = extraFlags;
   }

   @Override
   public final Object invoke(Object composerArg, Object changed) {
      // The Integer argument is unboxed only as a type check and then ignored. The flags passed on
      // come from the stored changedFlags with the lowest bit set, and extraFlags goes through
      // unchanged.
      int selected = this.mode;
      androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)composerArg;
      ((Integer)changed).intValue();
      switch (selected) {
         case 0: {
            int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
            androidx.compose.runtime.internal.ComposableLambda content = (androidx.compose.runtime.internal.ComposableLambda)this.target;
            int extra = this.extraFlags;
            // Mode 0 and the default branch pass the modifier before the target; modes 1 and 2
            // pass the target first.
            AppComponents.ContentContainer(this.context, content, composer, flags, extra);
            return kotlin.Unit.INSTANCE;
         }
         case 1: {
            int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
            androidx.compose.ui.Modifier modifier = this.context;
            int extra = this.extraFlags;
            ReadingText.ReadingSummary((AlertResult)this.target, modifier, composer, flags, extra);
            return kotlin.Unit.INSTANCE;
         }
         case 2: {
            int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
            androidx.compose.ui.Modifier modifier = this.context;
            int extra = this.extraFlags;
            ReadingText.StateBadge((WalletAddressRoute)this.target, modifier, composer, flags, extra);
            return kotlin.Unit.INSTANCE;
         }
         default: {
            int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
            androidx.compose.foundation.shape.RoundedCornerShape shape = (androidx.compose.foundation.shape.RoundedCornerShape)this.target;
            int extra = this.extraFlags;
            PendingRequest.draw(this.context, shape, composer, flags, extra);
            return kotlin.Unit.INSTANCE;
         }
      }
   }
}

/*
 * Replays either an InfoCard or a SectionHeader with a label, secondary text, modifier and content
 * lambda. The constructor overload, not an explicit argument, picks which one. The overload whose
 * second parameter is the modifier sets kind 1 for SectionHeader. The one whose second parameter
 * is the secondary text sets kind 0 for InfoCard.
 */
package app.ui;

import app.ui.components.AppComponents;

public final class NamedCall implements kotlin.jvm.functions.Function2 {
   public final int kind;
   public final String label;
   public final androidx.compose.ui.Modifier context;
   public final String secondaryText;
   /**
    * Despite its name, this field holds the content lambda; the live Composer arrives only as
    * invoke's first argument.
    */
   public final androidx.compose.runtime.internal.ComposableLambda composer;
   public final int changedFlags;
   public final int extraFlags;

   public NamedCall(String label, androidx.compose.ui.Modifier context, String secondaryText, androidx.compose.runtime.internal.ComposableLambda composer, int changedFlags, int extraFlags) {
      this.kind = 1;
      this.label = label;
      this.context = context;
      this.secondaryText = secondaryText;
      this.composer = composer;
      this.changedFlags = changedFlags;
      this.extraFlags = extraFlags;
   }

   public NamedCall(String label, String secondaryText, androidx.compose.ui.Modifier context, androidx.compose.runtime.internal.ComposableLambda composer, int changedFlags, int extraFlags) {
      this.kind = 0;
      this.label = label;
      this.secondaryText = secondaryText;
      this.context = context;
      this.composer = composer;
      this.changedFlags = changedFlags;
      this.extraFlags = extraFlags;
   }

   @Override
   public final Object invoke(Object composerArg, Object changed) {
      androidx.compose.runtime.Composer currentComposer = (androidx.compose.runtime.Composer)composerArg;
      ((Integer)changed).intValue();
      // Only 0 and 1 are ever assigned to kind, so the default branch is the SectionHeader path.
      switch (this.kind) {
         case 0: {
            String label = this.label;
            String secondary = this.secondaryText;
            androidx.compose.ui.Modifier modifier = this.context;
            androidx.compose.runtime.internal.ComposableLambda content = this.composer;
            int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
            int extra = this.extraFlags;
            // Both targets take the two flag words first and the Composer last, the reverse of the
            // other calls in this package. Flags are the stored value with the lowest bit set, and
            // extraFlags is forwarded unchanged.
            AppComponents.InfoCard(flags, extra, content, modifier, label, secondary, currentComposer);
            break;
         }
         default: {
            String label = this.label;
            String secondary = this.secondaryText;
            androidx.compose.ui.Modifier modifier = this.context;
            androidx.compose.runtime.internal.ComposableLambda content = this.composer;
            int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
            int extra = this.extraFlags;
            AppComponents.SectionHeader(flags, extra, content, modifier, label, secondary, currentComposer);
         }
      }

      return kotlin.Unit.INSTANCE;
   }
}

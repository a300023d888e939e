package app.ui;

import app.ui.components.AppComponents;

/**
 * The constructor used decides the component. Passing context before secondaryText gives kind 1, a
 * SectionHeader; passing secondaryText before context gives kind 0, an InfoCard.
 */
public final class NamedCall implements V5.e_2 {
   public final int kind;
   public final String label;
   public final H0.r_2 context;
   public final String secondaryText;
   /**
    * Holds the content passed on as the content argument, not the current composer, which arrives
    * in invoke.
    */
   public final D0.g_2 composer;
   public final int changedFlags;
   public final int extraFlags;

   public NamedCall(String label, H0.r_2 context, String secondaryText, D0.g_2 composer, int changedFlags, int extraFlags) {
      this.kind = 1;
      this.label = label;
      this.context = context;
      this.secondaryText = secondaryText;
      this.composer = composer;
      this.changedFlags = changedFlags;
      this.extraFlags = extraFlags;
   }

   public NamedCall(String label, String secondaryText, H0.r_2 context, D0.g_2 composer, int changedFlags, int extraFlags) {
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
      v0.l_2 currentComposer = (v0.l_2)composerArg;
      ((Integer)changed).intValue();
      switch (this.kind) {
         case 0: {
            String label = this.label;
            String secondary = this.secondaryText;
            H0.r_2 modifier = this.context;
            D0.g_2 content = this.composer;
            // Only changedFlags gets the low bit; extraFlags goes through unchanged.
            int flags = v0.v_2.A(this.changedFlags | 1);
            int extra = this.extraFlags;
            AppComponents.InfoCard(flags, extra, content, modifier, label, secondary, currentComposer);
            break;
         }
         default: {
            String label = this.label;
            String secondary = this.secondaryText;
            H0.r_2 modifier = this.context;
            D0.g_2 content = this.composer;
            int flags = v0.v_2.A(this.changedFlags | 1);
            int extra = this.extraFlags;
            AppComponents.SectionHeader(flags, extra, content, modifier, label, secondary, currentComposer);
         }
      }

      return G5.D_2.a;
   }
}

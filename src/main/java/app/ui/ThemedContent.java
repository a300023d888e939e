package app.ui;

public final class ThemedContent implements V5.e_2 {
   public final r0.l_2 sheet;
   public final H0.r_2 context;
   public final i0.f_2 painter;
   public final VoltageRoles startContent;
   public final VoltageRoles endContent;
   public final c0.g0_2 colors;
   public final D0.g_2 composer;

   public ThemedContent(r0.l_2 sheet, H0.r_2 context, i0.f_2 painter, VoltageRoles startContent, VoltageRoles endContent, c0.g0_2 colors, D0.g_2 composer) {
      this.sheet = sheet;
      this.context = context;
      this.painter = painter;
      this.startContent = startContent;
      this.endContent = endContent;
      this.colors = colors;
      this.composer = composer;
   }

   @Override
   public final Object invoke(Object composerArg, Object changed) {
      v0.l_2 currentComposer = (v0.l_2)composerArg;
      v0.o_2 composerImpl;
      // Skips when nothing changed and the composer is skipping.
      if ((((Number)changed).intValue() & 3) == 2 && (composerImpl = (v0.o_2)currentComposer).y()) {
         composerImpl.O();
      } else {
         v0.U0_2 configLocal = r0.g0_2.a;
         v0.o_2 impl = (v0.o_2)currentComposer;
         // Both values are read from the current composer before the body is built.
         r0.f0_2 consumedConfig = (r0.f0_2)impl.l(configLocal);
         r0.T_2 consumedStyle = (r0.T_2)impl.l(r0.U_2.a);
         VoltageRoles start = this.startContent;
         i0.f_2 painter = this.painter;
         D0.g_2 content = this.composer;
         H0.r_2 modifier = this.context;
         VoltageRoles end = this.endContent;
         c0.g0_2 colors = this.colors;
         // The same constant key is passed on every call, and 3072 below is passed unchanged.
         D0.g_2 body = D0.h_2.e(-1323182854, new ThemedContentBody(modifier, painter, start, end, colors, content), currentComposer);
         r0.z_2.a(this.sheet, consumedStyle, consumedConfig, body, currentComposer, 3072);
      }

      return G5.D_2.a;
   }
}

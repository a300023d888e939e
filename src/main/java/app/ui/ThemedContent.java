package app.ui;

public final class ThemedContent implements kotlin.jvm.functions.Function2 {
   public final r0.l_2 sheet;
   public final androidx.compose.ui.Modifier context;
   public final i0.f_2 painter;
   public final VoltageRoles startContent;
   public final VoltageRoles endContent;
   public final androidx.compose.foundation.layout.PaddingValues colors;
   public final androidx.compose.runtime.internal.ComposableLambda composer;

   public ThemedContent(r0.l_2 sheet, androidx.compose.ui.Modifier context, i0.f_2 painter, VoltageRoles startContent, VoltageRoles endContent, androidx.compose.foundation.layout.PaddingValues colors, androidx.compose.runtime.internal.ComposableLambda composer) {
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
      androidx.compose.runtime.Composer currentComposer = (androidx.compose.runtime.Composer)composerArg;
      androidx.compose.runtime.ComposerImpl composerImpl;
      // Skips when nothing changed and the composer is skipping.
      if ((((Number)changed).intValue() & 3) == 2 && (composerImpl = (androidx.compose.runtime.ComposerImpl)currentComposer).y()) {
         composerImpl.O();
      } else {
         v0.U0_2 configLocal = r0.g0_2.a;
         androidx.compose.runtime.ComposerImpl impl = (androidx.compose.runtime.ComposerImpl)currentComposer;
         // Both values are read from the current composer before the body is built.
         r0.f0_2 consumedConfig = (r0.f0_2)impl.l(configLocal);
         r0.T_2 consumedStyle = (r0.T_2)impl.l(r0.U_2.a);
         VoltageRoles start = this.startContent;
         i0.f_2 painter = this.painter;
         androidx.compose.runtime.internal.ComposableLambda content = this.composer;
         androidx.compose.ui.Modifier modifier = this.context;
         VoltageRoles end = this.endContent;
         androidx.compose.foundation.layout.PaddingValues colors = this.colors;
         // The same constant key is passed on every call, and 3072 below is passed unchanged.
         androidx.compose.runtime.internal.ComposableLambda body = D0.h_2.e(-1323182854, new ThemedContentBody(modifier, painter, start, end, colors, content), currentComposer);
         r0.z_2.a(this.sheet, consumedStyle, consumedConfig, body, currentComposer, 3072);
      }

      return kotlin.Unit.INSTANCE;
   }
}

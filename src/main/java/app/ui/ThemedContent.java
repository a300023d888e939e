/*
 * Wraps content in a MaterialTheme that changes only the color scheme. Typography and shapes are
 * read from the current composition and handed back unchanged, while sheet supplies the colors.
 * The remaining fields are packed into a ContentSlotLambda that becomes the theme's content.
 */
package app.ui;

public final class ThemedContent implements kotlin.jvm.functions.Function2 {
   public final androidx.compose.material3.ColorScheme sheet;
   public final androidx.compose.ui.Modifier context;
   public final androidx.compose.foundation.shape.RoundedCornerShape painter;
   public final VoltageRoles startContent;
   public final VoltageRoles endContent;
   public final androidx.compose.foundation.layout.PaddingValues colors;
   public final androidx.compose.runtime.internal.ComposableLambda composer;

   public ThemedContent(androidx.compose.material3.ColorScheme sheet, androidx.compose.ui.Modifier context, androidx.compose.foundation.shape.RoundedCornerShape painter, VoltageRoles startContent, VoltageRoles endContent, androidx.compose.foundation.layout.PaddingValues colors, androidx.compose.runtime.internal.ComposableLambda composer) {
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
      if ((((Number)changed).intValue() & 3) == 2 && (composerImpl = (androidx.compose.runtime.ComposerImpl)currentComposer).getSkipping()) {
         composerImpl.skipToGroupEnd();
      } else {
         androidx.compose.runtime.ProvidableCompositionLocal configLocal = androidx.compose.material3.TypographyKt.getLocalTypography();
         // The composer is cast to ComposerImpl to consume composition locals; a different
         // Composer implementation makes this cast throw.
         androidx.compose.runtime.ComposerImpl impl = (androidx.compose.runtime.ComposerImpl)currentComposer;
         // Typography and shapes are passed explicitly to the inner theme so it keeps the
         // surrounding values.
         androidx.compose.material3.Typography consumedConfig = (androidx.compose.material3.Typography)impl.consume(configLocal);
         androidx.compose.material3.Shapes consumedStyle = (androidx.compose.material3.Shapes)impl.consume(androidx.compose.material3.ShapesKt.getLocalShapes());
         VoltageRoles start = this.startContent;
         androidx.compose.foundation.shape.RoundedCornerShape painter = this.painter;
         androidx.compose.runtime.internal.ComposableLambda content = this.composer;
         androidx.compose.ui.Modifier modifier = this.context;
         VoltageRoles end = this.endContent;
         androidx.compose.foundation.layout.PaddingValues colors = this.colors;
         // rememberComposableLambda keeps one lambda object across recompositions under the fixed
         // key and updates it with the new ContentSlotLambda, so the content slot keeps its
         // identity.
         androidx.compose.runtime.internal.ComposableLambda body = androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(-1323182854, true, new ContentSlotLambda(modifier, painter, start, end, colors, content), currentComposer, 54);
         // The body is passed as a Function2 because MaterialTheme's content parameter takes a
         // composable of Composer and flags.
         androidx.compose.material3.MaterialThemeKt.MaterialTheme(this.sheet, consumedStyle, consumedConfig, (kotlin.jvm.functions.Function2) body, currentComposer, 3072, 0);
      }

      return kotlin.Unit.INSTANCE;
   }
}

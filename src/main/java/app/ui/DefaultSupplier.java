/*
 * Builds one default value chosen by a fixed selector. The value is a fresh snapshot state, a
 * method-reference callback, a widget palette, or a JSON element serial descriptor. Each invoke
 * creates its value anew, so two calls on one instance never share a state object. Any selector
 * outside 0 to 19 falls to the JSON array descriptor.
 */
package app.ui;

import app.entity.EntityScope;
import app.quote.ChainMatcher;
import app.sync.DelegatedCallback;
import app.theme.ThemeSelectorKt;
import androidx.compose.runtime.SnapshotStateKt;
import com.ixrerio.world.widget.WidgetPaletteKt;
import kotlinx.serialization.descriptors.PrimitiveKind;
import kotlinx.serialization.descriptors.SerialDescriptorsKt;
import kotlinx.serialization.json.JsonArraySerializer;
import kotlinx.serialization.json.JsonNullSerializer;
import kotlinx.serialization.json.JsonObjectSerializer;
import kotlinx.serialization.json.JsonPrimitiveSerializer;

public final class DefaultSupplier implements kotlin.jvm.functions.Function0 {
   /**
    * Fixed at construction; it selects the branch in invoke and never changes.
    */
   public final int selector;

   public DefaultSupplier(int selector) {
      this.selector = selector;
   }

   @Override
   public final Object invoke() {
      switch (this.selector) {
         case 0:
            // Boolean flag states start false and use structural equality, so writing an equal
            // value is not seen as a change by snapshot readers.
            return SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
         case 1:
            return kotlin.Unit.INSTANCE;
         case 2: {
            androidx.compose.runtime.ProvidableCompositionLocal themeLocal = ThemeSelectorKt.LocalTheme;
            // Loads the static theme local field into a local variable but returns null, so the
            // caller gets no value from this branch; case 11 does the same with the entity local.
            return null;
         }
         case 3:
            return SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
         case 4:
            return SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
         case 5:
            return SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
         case 6:
            return SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
         case 7:
            // A text state that starts as the empty string, again with structural equality.
            return SnapshotStateKt.mutableStateOf("", SnapshotStateKt.structuralEqualityPolicy());
         case 8:
            return SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
         case 9:
            // Wraps a reference to ChainMatcher's password function, identified by its JVM
            // descriptor string, as a callback object.
            return new DelegatedCallback(1, ChainMatcher.INSTANCE, ChainMatcher.class, "password", "password(Lcom/ixrerio/world/core/NativeTools$PasswordRecipe;)Ljava/lang/String;", 0, 24);
         case 10:
            return WidgetPaletteKt.defaultWidgetDark();
         case 11: {
            androidx.compose.runtime.ProvidableCompositionLocal entityLocal = EntityScope.LocalEntity;
            return null;
         }
         case 12:
            // Cases 12 and 13 give nullable states whose initial value is null.
            return SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
         case 13:
            return SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
         case 14:
            return SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
         case 15:
            return SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
         case 16:
            return JsonPrimitiveSerializer.INSTANCE.getDescriptor();
         case 17:
            return JsonNullSerializer.INSTANCE.getDescriptor();
         case 18:
            // Cases 16, 17 and 19 return the descriptor held by a serializer singleton. This case
            // instead builds a new primitive string descriptor named JsonLiteral on every call.
            return SerialDescriptorsKt.PrimitiveSerialDescriptor("kotlinx.serialization.json.JsonLiteral", PrimitiveKind.STRING.INSTANCE);
         case 19:
            return JsonObjectSerializer.INSTANCE.getDescriptor();
         default:
            return JsonArraySerializer.INSTANCE.getDescriptor();
      }
   }
}

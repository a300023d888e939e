/*
 * Supplies a new mutable state holding the captured boolean each time it is invoked, so it can
 * serve as the Function0 initializer for remembered state.
 */
package app.ui;

import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class BooleanValueFactory implements Function0 {
    
    public final boolean value;
    
    public BooleanValueFactory(boolean value) {
        this.value = value;
    }
    
    @Override 
    public final Object invoke() {
        return Composables.mutableStateOf(this.value);
    }
}

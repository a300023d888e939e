/*
 * No-argument action that changes one captured MutableState according to an action code. Depending
 * on the code, it flips a Boolean, sets it to true or false, or clears it to null. Several codes
 * have the same effect, so the code chooses the effect, not the target.
 */
package app.ui;

import app.device.SettingsScreensKt;
import app.rooms.RoomScreensKt;

import java.util.List;

public final class StateToggleAction implements kotlin.jvm.functions.Function0 {
    /**
     * Codes 0 to 4, 15 and any value above 20 or below 0 flip the value. Codes 7, 8, 9, 11 and 13
     * set true, 5, 6, 10, 12 and 14 set false, and 16 to 20 set null.
     */
    public final int action;
    public final androidx.compose.runtime.MutableState state;
    public StateToggleAction(androidx.compose.runtime.MutableState mutableState, int action) {
        this.action = action;
        this.state = mutableState;
    }

    @Override
    public final Object invoke() {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        androidx.compose.runtime.MutableState state = this.state;
        switch (this.action) {
            case 0: {
                // Case 0 reads the flag through InputField.readFlag instead of a direct Boolean
                // cast, then writes the negation back.
                boolean value = InputField.readFlag(state);
                state.setValue(!value);
                return unit;
            }
            case 1: {
                // The unboxing needs a non-null Boolean, so once cases 16 to 20 have stored null,
                // flipping the same state throws NullPointerException.
                boolean value = (Boolean)state.getValue();
                state.setValue(!value);
                return unit;
            }
            case 2: {
                boolean value = (Boolean)state.getValue();
                state.setValue(!value);
                return unit;
            }
            case 3: {
                boolean value = (Boolean)state.getValue();
                state.setValue(!value);
                return unit;
            }
            case 4: {
                boolean value = (Boolean)state.getValue();
                state.setValue(!value);
                return unit;
            }
            case 5: {
                state.setValue(Boolean.FALSE);
                return unit;
            }
            case 6: {
                state.setValue(Boolean.FALSE);
                return unit;
            }
            case 7: {
                // Reading the field makes sure RoomScreensKt is initialized.
                List items = RoomScreensKt.items;
                state.setValue(Boolean.TRUE);
                return unit;
            }
            case 8: {
                List items = RoomScreensKt.items;
                state.setValue(Boolean.TRUE);
                return unit;
            }
            case 9: {
                state.setValue(Boolean.TRUE);
                return unit;
            }
            case 10: {
                state.setValue(Boolean.FALSE);
                return unit;
            }
            case 11: {
                state.setValue(Boolean.TRUE);
                return unit;
            }
            case 12: {
                state.setValue(Boolean.FALSE);
                return unit;
            }
            case 13: {
                state.setValue(Boolean.TRUE);
                return unit;
            }
            case 14: {
                state.setValue(Boolean.FALSE);
                return unit;
            }
            case 15: {
                boolean value = (Boolean)state.getValue();
                state.setValue(!value);
                return unit;
            }
            case 16: {
                // null is written here, not Boolean.FALSE, so the state must be typed to allow it.
                state.setValue(null);
                return unit;
            }
            case 17: {
                state.setValue(null);
                return unit;
            }
            case 18: {
                state.setValue(null);
                return unit;
            }
            case 19: {
                state.setValue(null);
                return unit;
            }
            case 20: {
                state.setValue(null);
                return unit;
            }
            default: {
                // Reading the field makes sure SettingsScreensKt is initialized.
                List items = SettingsScreensKt.items;
                // Any code above 20 or below 0 lands here and flips the value after the class read
                // above.
                boolean value = (Boolean)state.getValue();
                state.setValue(!value);
                return unit;
            }
        }
    }
}

/*
 * A restart callback that redraws one of five composables, chosen by kind, from a payload, a
 * boolean and an extra object captured at construction. Kinds 0 and 1 come from the modifier
 * constructor and draw an item list or a reading age. Kind 2 is fixed by the click constructor for
 * the auth button, and kind 3 or higher comes from the callback constructor for the bot status or
 * a position item. Each branch casts payload and _extra back, so both must match the kind.
 */
package app.ui;

import java.time.Instant;
import java.util.List;

import app.dashboard.BotState;
import app.dashboard.ManagedPosition;
import app.desk.FuturesDeskScreen;
import app.main.ReadingKt;
import app.mapping.AuthButtonKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Function;
import kotlin.Unit;
import androidx.compose.ui.Modifier;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import widgets.ButtonRow;

public final class MultiModeInvoker implements Function2 {
    
    public final int kind;
    
    public final boolean flag;
    
    public final Object payload;
    
    public final Object _extra;
    
    /**
     * kind should be 0 or 1 here, with a List or an Instant payload. Kinds 3 and above cast the
     * Modifier stored in _extra to a callback type and throw ClassCastException in invoke.
     */
    public MultiModeInvoker(Object payload, Modifier modifier, boolean flag, int changedFlags, int kind) {
        this.kind = kind;
        this.payload = payload;
        this._extra = modifier;
        this.flag = flag;
    }

    /**
     * For kind 3 the callback must also be a Function1, and for the default branch a Function0, or
     * invoke throws ClassCastException.
     */
    public MultiModeInvoker(Object payload, boolean flag, Function callback, int changedFlags, int kind) {
        this.kind = kind;
        this.payload = payload;
        this.flag = flag;
        this._extra = callback;
    }

    /**
     * The onClick callback goes into payload and the modifier into _extra, which is the layout the
     * kind 2 branch reads back.
     */
    public MultiModeInvoker(boolean flag, Function0 onClick, Modifier modifier, int changedFlags) {
        this.kind = 2;
        this.flag = flag;
        this.payload = onClick;
        this._extra = modifier;
    }
    
    @Override 
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        switch (kind) {
            case 0: {
                List list = (List) payload;
                // The branches pass different constant flag words: 0x31 here, 1 for kinds 1 to 3,
                // and 385 for the position item.
                ButtonRow.itemList(list, (Modifier) _extra, flag, composer, RecomposeScopeImplKt.updateChangedFlags(0 | 0x31));
                return Unit.INSTANCE;
            }
            case 1: {
                Instant instant = (Instant) payload;
                ReadingKt.ReadingAge(instant, (Modifier) _extra, flag, composer, RecomposeScopeImplKt.updateChangedFlags(0 | 1));
                return Unit.INSTANCE;
            }
            case 2: {
                AuthButtonKt.authButton(flag, (Function0) payload, (Modifier) _extra, composer, RecomposeScopeImplKt.updateChangedFlags(0 | 1));
                return Unit.INSTANCE;
            }
            case 3: {
                BotState botState = (BotState) payload;
                FuturesDeskScreen.botStatus(botState, flag, (Function1) _extra, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            }
            default: {
                ManagedPosition position = (ManagedPosition) payload;
                FuturesDeskScreen.positionItem(position, flag, (Function0) _extra, composer, RecomposeScopeImplKt.updateChangedFlags(385));
                return Unit.INSTANCE;
            }
        }
    }
}

/*
 * Composes the navigation bar between enter and exit transitions. When not skipped, it picks those
 * transitions from the compact flag and builds the bar's content lambda from the captured items,
 * selected index and selection callback. It then hands all of these, with the visibility state and
 * the label "nav bar", to the final call. Remembered slots cache the swipe functions across
 * recompositions, and every startReplaceGroup is matched by an endReplaceGroup so the composer's
 * group tree stays balanced.
 */
package app.main;

import app.boot.LongKeySerializersModuleBuilder;
import app.input.SwipeHandler;
import app.lambdas.ComposableLambdas;
import app.lambdas.ContentLambda;
import app.motion.MotionSpec;
import app.motion.SwipeSpring;
import app.motion.VisibleState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import app.transition.EnterRegistry;
import app.transition.ExitRegistry;
import app.transition.SlideSpec;
import app.transition.SwipeDefaults;
import app.transition.TransitionSpec;
import app.ui.AnimationDefaults;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class NavBarContent implements Function2 {
    public final VisibleState modifier;
    public final boolean compact;
    public final ArrayList items;
    public final int selectedIndex;
    public final Function1 onSelect;

    public NavBarContent(VisibleState visibleState, boolean bl, ArrayList arrayList, int n, Function1 function1) {
        this.modifier = visibleState;
        this.compact = bl;
        this.items = arrayList;
        this.selectedIndex = n;
        this.onSelect = function1;
    }

    public final Object invoke(Object object, Object object2) {
        Composer composer = (Composer)object;
        ComposerImpl composerImpl;
        // The low two bits of the change flags equal 2 when no input changed. If the composer is
        // also skipping, the whole body is skipped and the earlier output is kept.
        if ((((Number)object2).intValue() & 3) == 2 && (composerImpl = (ComposerImpl)composer).getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            ComposerImpl composerImpl2 = (ComposerImpl)composer;
            // Opened before the compact check so that both branches close the same group at the
            // end of the enter section.
            composerImpl2.startReplaceGroup(981997929);
            Object emptySlot = Composer.Companion.getEmpty();
            boolean bl = this.compact;
            // Compact bars appear and disappear without animation.
            EnterRegistry enterRegistry;
            if (bl) {
                enterRegistry = EnterRegistry.NONE;
            } else {
                // The enter curve uses 240 where the exit curve below uses 140, so entering and
                // leaving are configured differently.
                SwipeSpring swipeSpring = AnimationDefaults.createCurveSpec(240, 0);
                composerImpl2.startReplaceGroup(982000657);
                Object object3 = composerImpl2.rememberedValue();
                // The function is created only on the first composition, when the slot holds the
                // empty marker, and is reused afterwards.
                if (object3 == emptySlot) {
                    object3 = new LongKeySerializersModuleBuilder(27);
                    composerImpl2.updateRememberedValue(object3);
                }
                Function1 function1 = (Function1)object3;
                composerImpl2.endReplaceGroup();
                // Variant 1 builds the enter slide from the cached function; the exit side uses
                // variant 2.
                SwipeHandler swipeHandler = new SwipeHandler(function1, 1);
                MotionSpec motionSpec = SwipeDefaults.DEFAULT;
                enterRegistry = new EnterRegistry(new TransitionSpec(null, new SlideSpec(swipeHandler, swipeSpring), null, null, null, 61));
            }
            composerImpl2.endReplaceGroup();
            // The exit section gets its own group key, mirroring the enter section.
            composerImpl2.startReplaceGroup(982001994);
            ExitRegistry exitRegistry;
            if (bl) {
                exitRegistry = ExitRegistry.NONE;
            } else {
                SwipeSpring swipeSpring = AnimationDefaults.createCurveSpec(140, 0);
                composerImpl2.startReplaceGroup(982004753);
                Object object3 = composerImpl2.rememberedValue();
                if (object3 == emptySlot) {
                    object3 = new LongKeySerializersModuleBuilder(27);
                    composerImpl2.updateRememberedValue(object3);
                }
                Function1 function1 = (Function1)object3;
                composerImpl2.endReplaceGroup();
                SwipeHandler swipeHandler = new SwipeHandler(function1, 2);
                MotionSpec motionSpec = SwipeDefaults.DEFAULT;
                exitRegistry = new ExitRegistry(new TransitionSpec(null, new SlideSpec(swipeHandler, swipeSpring), null, null, null, 61));
            }
            composerImpl2.endReplaceGroup();
            // The bar content is wrapped as a composable lambda under a fixed key and receives the
            // items, selected index and selection callback.
            ContentLambda contentLambda = ComposableLambdas.composableLambda(662725413, new VisibilityLambda(this.items, this.selectedIndex, this.onSelect, 1), composerImpl2);
            androidx.compose.animation.b_2.b(this.modifier, null, enterRegistry, exitRegistry, "nav bar", contentLambda, composerImpl2, 221184);
        }
        return Unit.INSTANCE;
    }
}

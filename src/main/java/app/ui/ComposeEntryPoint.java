/*
 * Dispatches one of thirteen composable calls from a single Function2 type. The kind field picks
 * the target, first and second carry its two object arguments, and number carries a changed mask
 * or a plain int argument. Cases 0 to 3, 9 to 11 and the default cast the Composer, replay a
 * composable with flags from updateChangedFlags and return kotlin.Unit.INSTANCE. Cases 4 to 8 hand
 * their arguments to PulseWidget helpers. A caller must store values whose runtime types match the
 * casts of the chosen kind, or invoke throws ClassCastException.
 */
package app.ui;

import app.quote.AlertResult;
import app.dashboard.WatchTarget;
import app.desk.ConfirmationDialogs;
import app.main.AppScaffold;
import app.mapping.PriceCardsKt;
import app.onboarding.OnboardingSteps;
import app.pages.SentinelAlertsKt;
import app.rooms.RoomScreensKt;
import app.ui.components.AppComponents;

import com.ixrerio.world.design.ReadingText;
import com.ixrerio.world.widget.Freshness;
import com.ixrerio.world.widget.PinOffer;
import com.ixrerio.world.widget.PulseWidget;
import com.ixrerio.world.widget.Read;

import java.time.Instant;
import java.util.ArrayList;
import java.util.List;

public final class ComposeEntryPoint implements kotlin.jvm.functions.Function2 {
   // Selects which composable invoke() calls
   public final int kind;
   /**
    * For kinds 2 and 10 this is passed as a direct argument to ShowBottomBar and
    * renderStatusChips. For kinds 4 to 8 it goes to the PulseWidget helper unchanged. For the
    * remaining kinds it is the changed mask.
    */
   public final int number;
   public final Object first;
   public final Object second;

   /**
    * The first int becomes number and the second becomes kind, so new ComposeEntryPoint(5, 3,
    * instant, lambda) stores number 5 and dispatches to ShowTimestamp.
    */
   public ComposeEntryPoint(int i, int i2, Object obj, Object obj2) {
      this.kind = i2;
      this.number = i;
      this.first = obj;
      this.second = obj2;
   }

   /**
    * Suits list-plus-callback kinds such as 2 and 10: the list goes into first and the Function1
    * into second, with i as number and i3 as kind.
    */
   public ComposeEntryPoint(List list, int i, kotlin.jvm.functions.Function1 function1, int i2, int i3) {
      this.kind = i3;
      this.number = i;
      this.first = list;
      this.second = function1;
   }

   @Override
   public final Object invoke(Object obj, Object obj2) {
      switch (this.kind) {
         case 0:
            androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)obj;
            ((Number)obj2).intValue();
            // Bit 0 is forced on before updateChangedFlags, so a stored number of 6 becomes 7.
            int updateChangedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.number | 1);
            AppComponents.PercentChangeText((Double)this.first, (androidx.compose.ui.Modifier)this.second, composer, updateChangedFlags);
            return kotlin.Unit.INSTANCE;
         case 1:
            androidx.compose.runtime.Composer readingComposer = (androidx.compose.runtime.Composer)obj;
            ((Number)obj2).intValue();
            int updateChangedFlags2 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.number | 1);
            ReadingText.ReadingCard((AlertResult)this.first, (androidx.compose.ui.Modifier)this.second, readingComposer, updateChangedFlags2);
            return kotlin.Unit.INSTANCE;
         case 2:
            androidx.compose.runtime.Composer barComposer = (androidx.compose.runtime.Composer)obj;
            ((Number)obj2).intValue();
            // Here number is an argument rather than a mask, so the flags are computed from the
            // constant 1 alone; kind 10 does the same.
            int updateChangedFlags3 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
            AppScaffold.ShowBottomBar((ArrayList)this.first, this.number, (kotlin.jvm.functions.Function1)this.second, barComposer, updateChangedFlags3);
            return kotlin.Unit.INSTANCE;
         case 3:
            androidx.compose.runtime.Composer timestampComposer = (androidx.compose.runtime.Composer)obj;
            ((Number)obj2).intValue();
            int updateChangedFlags4 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.number | 1);
            PriceCardsKt.ShowTimestamp((Instant)this.first, (androidx.compose.runtime.internal.ComposableLambda)this.second, timestampComposer, updateChangedFlags4);
            return kotlin.Unit.INSTANCE;
         case 4:
            // Cases 4 to 8 cast obj2 to Integer, so any other Number type throws. They pass the
            // value on as is and return the PulseWidget result instead of kotlin.Unit.INSTANCE.
            int rowChanged = (Integer)obj2;
            return PulseWidget.invokeRowLine((PulseWidget)this.first, (PulseWidget.Companion.WidgetRow)this.second, this.number, (androidx.compose.runtime.Composer)obj, rowChanged);
         case 5:
            int headChanged = (Integer)obj2;
            return PulseWidget.invokeRoomHead((PulseWidget)this.first, (Freshness)this.second, this.number, (androidx.compose.runtime.Composer)obj, headChanged);
         case 6:
            int provenanceChanged = (Integer)obj2;
            return PulseWidget.invokeProvenance((PulseWidget)this.first, (Read)this.second, this.number, (androidx.compose.runtime.Composer)obj, provenanceChanged);
         case 7:
            int labelChanged = (Integer)obj2;
            return PulseWidget.invokeSectionLabel((PulseWidget)this.first, (String)this.second, this.number, (androidx.compose.runtime.Composer)obj, labelChanged);
         case 8:
            int cardChanged = (Integer)obj2;
            return PulseWidget.invokeCard((PulseWidget)this.first, (kotlin.jvm.functions.Function3)this.second, this.number, (androidx.compose.runtime.Composer)obj, cardChanged);
         case 9:
            androidx.compose.runtime.Composer watchComposer = (androidx.compose.runtime.Composer)obj;
            ((Number)obj2).intValue();
            int updateChangedFlags5 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.number | 1);
            SentinelAlertsKt.WatchToggleCard((WatchTarget)this.first, (kotlin.jvm.functions.Function0)this.second, watchComposer, updateChangedFlags5);
            return kotlin.Unit.INSTANCE;
         case 10:
            androidx.compose.runtime.Composer chipsComposer = (androidx.compose.runtime.Composer)obj;
            ((Number)obj2).intValue();
            int updateChangedFlags6 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
            RoomScreensKt.renderStatusChips((List)this.first, this.number, (kotlin.jvm.functions.Function1)this.second, chipsComposer, updateChangedFlags6);
            return kotlin.Unit.INSTANCE;
         case 11:
            androidx.compose.runtime.Composer frameComposer = (androidx.compose.runtime.Composer)obj;
            ((Number)obj2).intValue();
            int updateChangedFlags7 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.number | 1);
            ConfirmationDialogs.DismissableFrame((kotlin.jvm.functions.Function0)this.first, (androidx.compose.runtime.internal.ComposableLambda)this.second, frameComposer, updateChangedFlags7);
            return kotlin.Unit.INSTANCE;
         // Any kind outside 0 to 11 lands here, including 12. Unlike the other branches, the
         // Composer is cast inline in the call.
         default:
            ((Number)obj2).intValue();
            int updateChangedFlags8 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.number | 1);
            OnboardingSteps.widgetStep((PinOffer)this.first, (kotlin.jvm.functions.Function0)this.second, (androidx.compose.runtime.Composer)obj, updateChangedFlags8);
            return kotlin.Unit.INSTANCE;
      }
   }
}

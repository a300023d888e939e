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

/**
 * Deferred call to one of thirteen composables. kind picks the target and decides which types
 * first and second must hold.
 */
public final class ComposeEntryPoint implements V5.e_2 {
   // Selects which composable invoke() calls
   public final int kind;
   public final int number;
   public final Object first;
   public final Object second;

   /**
    * The argument order is number first, then kind.
    */
   public ComposeEntryPoint(int i, int i2, Object obj, Object obj2) {
      this.kind = i2;
      this.number = i;
      this.first = obj;
      this.second = obj2;
   }

   /**
    * kind comes from the last argument; number is i, and the list goes into first.
    */
   public ComposeEntryPoint(List list, int i, V5.c_2 function1, int i2, int i3) {
      this.kind = i3;
      this.number = i;
      this.first = list;
      this.second = function1;
   }

   @Override
   public final Object invoke(Object obj, Object obj2) {
      // Most cases or 1 into number and pass the result on as the changed value.
      switch (this.kind) {
         case 0:
            v0.l_2 composer = (v0.l_2)obj;
            ((Number)obj2).intValue();
            int updateChangedFlags = v0.v_2.A(this.number | 1);
            AppComponents.PercentChangeText((Double)this.first, (H0.o_2)this.second, composer, updateChangedFlags);
            return G5.D_2.a;
         case 1:
            v0.l_2 readingComposer = (v0.l_2)obj;
            ((Number)obj2).intValue();
            int updateChangedFlags2 = v0.v_2.A(this.number | 1);
            ReadingText.ReadingCard((AlertResult)this.first, (H0.r_2)this.second, readingComposer, updateChangedFlags2);
            return G5.D_2.a;
         case 2:
            v0.l_2 barComposer = (v0.l_2)obj;
            ((Number)obj2).intValue();
            // Here number is passed as data, so the flags are just 1 instead of number ored with
            // 1.
            int updateChangedFlags3 = v0.v_2.A(1);
            AppScaffold.ShowBottomBar((ArrayList)this.first, this.number, (V5.c_2)this.second, barComposer, updateChangedFlags3);
            return G5.D_2.a;
         case 3:
            v0.l_2 timestampComposer = (v0.l_2)obj;
            ((Number)obj2).intValue();
            int updateChangedFlags4 = v0.v_2.A(this.number | 1);
            PriceCardsKt.ShowTimestamp((Instant)this.first, (D0.g_2)this.second, timestampComposer, updateChangedFlags4);
            return G5.D_2.a;
         case 4:
            // Cases 4 to 8 cast obj2 to Integer, so any other Number type throws. They pass the
            // value on as is and return the PulseWidget result instead of G5.D_2.a.
            int rowChanged = (Integer)obj2;
            return PulseWidget.invokeRowLine((PulseWidget)this.first, (PulseWidget.Companion.WidgetRow)this.second, this.number, (v0.l_2)obj, rowChanged);
         case 5:
            int headChanged = (Integer)obj2;
            return PulseWidget.invokeRoomHead((PulseWidget)this.first, (Freshness)this.second, this.number, (v0.l_2)obj, headChanged);
         case 6:
            int provenanceChanged = (Integer)obj2;
            return PulseWidget.invokeProvenance((PulseWidget)this.first, (Read)this.second, this.number, (v0.l_2)obj, provenanceChanged);
         case 7:
            int labelChanged = (Integer)obj2;
            return PulseWidget.invokeSectionLabel((PulseWidget)this.first, (String)this.second, this.number, (v0.l_2)obj, labelChanged);
         case 8:
            int cardChanged = (Integer)obj2;
            return PulseWidget.invokeCard((PulseWidget)this.first, (V5.f_2)this.second, this.number, (v0.l_2)obj, cardChanged);
         case 9:
            v0.l_2 watchComposer = (v0.l_2)obj;
            ((Number)obj2).intValue();
            int updateChangedFlags5 = v0.v_2.A(this.number | 1);
            SentinelAlertsKt.WatchToggleCard((WatchTarget)this.first, (V5.a_2)this.second, watchComposer, updateChangedFlags5);
            return G5.D_2.a;
         case 10:
            v0.l_2 chipsComposer = (v0.l_2)obj;
            ((Number)obj2).intValue();
            // As in case 2, number is a data argument and the flags are 1.
            int updateChangedFlags6 = v0.v_2.A(1);
            RoomScreensKt.renderStatusChips((List)this.first, this.number, (V5.c_2)this.second, chipsComposer, updateChangedFlags6);
            return G5.D_2.a;
         case 11:
            v0.l_2 frameComposer = (v0.l_2)obj;
            ((Number)obj2).intValue();
            int updateChangedFlags7 = v0.v_2.A(this.number | 1);
            ConfirmationDialogs.DismissableFrame((V5.a_2)this.first, (D0.g_2)this.second, frameComposer, updateChangedFlags7);
            return G5.D_2.a;
         // Every kind above 11, and any negative kind, renders the widget step.
         default:
            ((Number)obj2).intValue();
            int updateChangedFlags8 = v0.v_2.A(this.number | 1);
            OnboardingSteps.widgetStep((PinOffer)this.first, (V5.a_2)this.second, (v0.l_2)obj, updateChangedFlags8);
            return G5.D_2.a;
      }
   }
}

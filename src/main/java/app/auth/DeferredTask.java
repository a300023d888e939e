/*
 * Holds the arguments of one composable screen call and replays that call when Compose invokes it
 * with a Composer. Each typed constructor fixes kind and puts its arguments in the slots that the
 * matching switch branch reads back. Only the general constructor, which takes kind directly, can
 * reach kind 1 or the default branch. invoke casts each slot back to the callee's parameter type,
 * so a slot holding the wrong type for its kind fails with a ClassCastException when the screen is
 * drawn.
 */
package app.auth;

import androidx.compose.runtime.Composer;

import app.board.StoredShape;

import app.boot.FunctionReferenceAdapter;

import app.mapping.PriceCardsKt;

import app.market.ScreeningComposablesKt;

import app.pages.PageScreensKt;

import app.pages.PageViewModel;

import app.pages.SentinelAlertsKt;

import app.quote.AlertResult;

import app.quote.ChartModel;

import app.rewind.StoredBoard;

import app.ui2.HoldingsComposablesKt;

import app.ui2.WalletViewModel;

import java.time.Instant;

import java.util.List;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.functions.Function2;

/// Composable lambda over six captured values; [kind] picks the screen it draws.
public final class DeferredTask implements Function2 {
   public final int kind;
   /**
    * The six slots are untyped; which screen argument each holds depends on kind, and the typed
    * constructors don't fill them in parameter order.
    */
   public final Object first;
   public final Object second;
   public final Object third;
   public final Object fourth;
   public final Object fifth;
   public final Object sixth;

   /**
    * Stores the values in slots as given, so the caller must match them to kind; kind 1, for
    * example, expects a board, a shape, an Instant, a function reference, a chart model and a
    * second function reference. The flags argument is not kept.
    */
   public DeferredTask(Object first, Object second, Object third, Object fourth, Object fifth, kotlin.Function sixth, int flags, int kind) {
      this.kind = kind;
      this.first = first;
      this.second = second;
      this.third = third;
      this.fourth = fourth;
      this.fifth = fifth;
      this.sixth = sixth;
   }

   /**
    * Kind 2: the third string goes to fifth, which invoke passes as the third argument of
    * showAddressCard, right after the strings in first and second.
    */
   public DeferredTask(String first, String second, String fifth, Function0 third, Function0 fourth, androidx.compose.ui.Modifier sixth, int flags) {
      this.kind = 2;
      this.first = first;
      this.second = second;
      this.fifth = fifth;
      this.third = third;
      this.fourth = fourth;
      this.sixth = sixth;
   }

   /**
    * Kind 4: the Function0 goes to third and is passed last to HoldingsScreen, while the Function2
    * in fourth is passed third.
    */
   public DeferredTask(String first, String second, Function2 fourth, androidx.compose.ui.Modifier fifth, WalletViewModel sixth, Function0 third, int flags) {
      this.kind = 4;
      this.first = first;
      this.second = second;
      this.fourth = fourth;
      this.fifth = fifth;
      this.sixth = sixth;
      this.third = third;
   }

   /**
    * Kind 0: the trailing Function0 lands in fourth and is passed to ShowMatchStatus as its last
    * lambda, after the view model.
    */
   public DeferredTask(String first, String second, Function0 third, androidx.compose.ui.Modifier fifth, ResetPasswordViewModel sixth, Function0 fourth, int flags) {
      this.kind = 0;
      this.first = first;
      this.second = second;
      this.third = third;
      this.fifth = fifth;
      this.sixth = sixth;
      this.fourth = fourth;
   }

   /**
    * Kind 3: the view model is kept in second but is the fourth argument of PageScreen, behind the
    * Function2, a Function0 and the modifier.
    */
   public DeferredTask(Function2 first, Function0 third, androidx.compose.ui.Modifier fifth, PageViewModel second, Function0 fourth, Function0 sixth, int flags) {
      this.kind = 3;
      this.first = first;
      this.third = third;
      this.fifth = fifth;
      this.second = second;
      this.fourth = fourth;
      this.sixth = sixth;
   }

   @Override
   public final Object invoke(Object composerArg, Object changed) {
      // The changed argument is not read; each branch computes its own flags and returns Unit.
      switch (this.kind) {
         case 0: {
            Composer composer = (Composer)composerArg;
            int updatedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
            ResetPasswordScreens.ShowMatchStatus((String)this.first, (String)this.second, (Function0)this.third, (androidx.compose.ui.Modifier)this.fifth, (ResetPasswordViewModel)this.sixth, (Function0)this.fourth, composer, updatedFlags);
            return Unit.INSTANCE;
         }
         case 1: {
            Composer composer = (Composer)composerArg;
            int updatedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
            PriceCardsKt.ScaffoldContent((StoredBoard)this.first, (StoredShape)this.second, (Instant)this.third, (FunctionReferenceAdapter)this.fourth, (ChartModel)this.fifth, (FunctionReferenceAdapter)this.sixth, composer, updatedFlags);
            return Unit.INSTANCE;
         }
         case 2: {
            Composer composer = (Composer)composerArg;
            int updatedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
            ScreeningComposablesKt.showAddressCard((String)this.first, (String)this.second, (String)this.fifth, (Function0)this.third, (Function0)this.fourth, (androidx.compose.ui.Modifier)this.sixth, composer, updatedFlags);
            return Unit.INSTANCE;
         }
         case 3: {
            Composer composer = (Composer)composerArg;
            int updatedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
            PageScreensKt.PageScreen((Function2)this.first, (Function0)this.third, (androidx.compose.ui.Modifier)this.fifth, (PageViewModel)this.second, (Function0)this.fourth, (Function0)this.sixth, composer, updatedFlags);
            return Unit.INSTANCE;
         }
         case 4: {
            Composer composer = (Composer)composerArg;
            int updatedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
            HoldingsComposablesKt.HoldingsScreen((String)this.first, (String)this.second, (Function2)this.fourth, (androidx.compose.ui.Modifier)this.fifth, (WalletViewModel)this.sixth, (Function0)this.third, composer, updatedFlags);
            return Unit.INSTANCE;
         }
         // Reached for any kind other than 0 to 4; it passes 196663 instead of 1 to
         // updateChangedFlags and expects a list, an alert result, a one-argument callback and a
         // composable lambda in slots three to six.
         default: {
            Composer composer = (Composer)composerArg;
            int updatedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(196663);
            SentinelAlertsKt.EventsScreen((String)this.first, (String)this.second, (List)this.third, (AlertResult)this.fourth, (Function1)this.fifth, (androidx.compose.runtime.internal.ComposableLambda)this.sixth, composer, updatedFlags);
            return Unit.INSTANCE;
         }
      }
   }
}

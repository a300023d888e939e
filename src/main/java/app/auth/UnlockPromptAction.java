/*
 * Runs as a coroutine body once: if the shared auth state is waiting for an unlock, it asks the
 * prompt manager to show a screen-lock prompt with a fixed title and message, plus a callback
 * built from the view model and the unlock function. Otherwise it does nothing. The body never
 * suspends, so one pass through invokeSuspend finishes the work.
 */
package app.auth;

import app.main.BiometricPromptManager;

import app.store.ActionDispatcher2;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.MutableState;

/// Shows the screen-lock prompt while sign-in waits for an unlock.
public final class UnlockPromptAction extends SuspendLambda implements Function2<Object, Object, Object> {
   public final MutableState sessionState;
   public final BiometricPromptManager prompter;
   public final AuthViewModel actionHandler;
   public final Function1 onUnlock;

   public UnlockPromptAction(MutableState sessionState, BiometricPromptManager prompter, AuthViewModel actionHandler, Function1 onUnlock, Continuation completion) {
      super(2, completion);
      this.sessionState = sessionState;
      this.prompter = prompter;
      this.actionHandler = actionHandler;
      this.onUnlock = onUnlock;
   }

   /**
    * Copies the four captured values into a fresh instance tied to the new completion; the value
    * argument is ignored.
    */
   @Override
   public final Continuation create(Object value, Continuation completion) {
      return new UnlockPromptAction(this.sessionState, this.prompter, this.actionHandler, this.onUnlock, completion);
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      // Runs the body on a fresh copy straight away and returns Unit, ignoring what invokeSuspend
      // returns.
      UnlockPromptAction action = (UnlockPromptAction)this.create(scope, (Continuation)completion);
      Unit unit = Unit.INSTANCE;
      action.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      // Rethrows if the coroutine was resumed with a failure, before any state is read.
      kotlin.ResultKt.throwOnFailure(result);
      // The flag is read when the body runs, so the prompt shows only if it is set at that moment.
      if (((AuthState)this.sessionState.getValue()).getAwaitingUnlock()) {
         BiometricPromptManager promptManager = this.prompter;
         String title = "Unlock to finish signing in";
         String message = "Your session is kept in a key that needs your screen lock";
         AuthViewModel viewModel = this.actionHandler;
         promptManager.showUnlockPrompt(title, message, new ActionDispatcher2(8, viewModel, this.onUnlock));
      }

      return Unit.INSTANCE;
   }
}

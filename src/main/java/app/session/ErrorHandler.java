/*
 * Coroutine exception handler that reacts to an uncaught failure by launching a
 * FailureContinuation in the timeout scope, passing it the provider, the context and the error.
 */
package app.session;

import android.content.Context;

import app.actions.ContextAction;
import app.coroutine.ContextSwitch;
import app.coroutine.ExceptionHandler;
import app.coroutine.ExceptionKey;

import kotlin.coroutines.AbstractCoroutineContextElement;

public final class ErrorHandler extends AbstractCoroutineContextElement implements ExceptionHandler {
   public final ContextAction provider;
   public final Context context;
   public final TimeoutScope timeout;

   public ErrorHandler(final TimeoutScope timeout, final ContextAction provider, final Context context) {
      // Uses ExceptionKey as its context key, so context lookups by that key return this handler.
      super(ExceptionKey.INSTANCE);
      this.timeout = timeout;
      this.provider = provider;
      this.context = context;
   }

   public void handleException(final Throwable error) {
      ContextSwitch.launch(this.timeout, null, null, new FailureContinuation(this.provider, this.context, error, this.timeout, null), 3);
   }
}

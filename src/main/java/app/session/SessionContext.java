/*
 * Coroutine context element that carries a StateFlow for collection and lets its pending job be
 * cancelled under a lock. Context lookup, removal and combination are handed to AppComponents, and
 * fold applies the operation to this element alone.
 */
package app.session;

import app.coroutine.CancellableContinuation;
import app.lambdas.StateLambda;
import app.state.ContextElement;
import app.state.StateFlow;
import app.ui.components.AppComponents;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SessionContext implements ContextElement {
   /**
    * This job is cancelled under lock, and null means there is nothing to cancel.
    */
   public CancellableContinuation job;
   public long timestamp;
   public int attempts;
   public final TimeoutScope timeout;
   public final StateFlow state;
   public final Object lock;

   public SessionContext(final TimeoutScope timeout) {
      this.timeout = timeout;
      this.state = new StateFlow(new StateLambda(3, this));
      this.lock = new Object();
      // Each new context starts with attempts set to 5.
      this.attempts = 5;
   }

   /**
    * Folds a single element, so the result is the operation applied once to initial and this.
    */
   public Object fold(final Object initial, final Function2 operation) {
      return operation.invoke(initial, this);
   }

   public final void cancel() {
      synchronized(this.lock) {
         CancellableContinuation pending = this.job;
         if (pending != null) {
            // This runs inside the lock, so two cancel calls on the same context run one after the
            // other.
            pending.cancel(null);
         }
      }

   }

   public CoroutineContext minusKey(final CoroutineContext.Key key) {
      return AppComponents.removeElement(this, key);
   }

   public Object collect(final Function1 block, final Continuation completion) {
      return this.state.collect(block, completion);
   }

   public CoroutineContext.Element get(final CoroutineContext.Key key) {
      return AppComponents.findElement(this, key);
   }

   public CoroutineContext plus(final CoroutineContext context) {
      return AppComponents.addContext(this, context);
   }
}

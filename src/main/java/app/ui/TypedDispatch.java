/*
 * Serves two separate roles behind one two-argument function. Selectors 0 to 4 replay a
 * one-argument composable: a divider, a background, a button row, a store label or a store item
 * list. Any other selector acts as a fold step over a coroutine context. Each step checks an
 * element against the context captured by a SafeCollector and counts matches. A job that does not
 * descend from the collector's job through ScopeCoroutine parents raises IllegalStateException.
 */
package app.ui;

import app.controls.ButtonRow;
import app.main.AppScaffold;
import app.store.StoreFunctions;
import app.ui.components.AppComponents;
import java.util.List;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.ChildHandle;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.internal.SafeCollector;
import kotlinx.coroutines.internal.ScopeCoroutine;
import ui.swipe.SwipeState;

public final class TypedDispatch implements kotlin.jvm.functions.Function2 {
   public final int selector;
   public final Object argument;

   /**
    * The first int is not stored. selector picks the branch, and argument must match it: selector
    * 3 needs a String and selector 4 a List.
    */
   public TypedDispatch(int dummy, int selector, Object argument) {
      this.selector = selector;
      this.argument = argument;
   }

   /**
    * Fixes selector 5, which reaches the default branch. The first constructor reaches it too with
    * any selector above 4, and then argument must be a SafeCollector.
    */
   public TypedDispatch(SafeCollector argument) {
      this.selector = 5;
      this.argument = argument;
   }

   @Override
   public final Object invoke(Object first, Object second) {
      switch (this.selector) {
         case 0: {
            androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)first;
            ((Integer)second).intValue();
            // The composable branches ignore the incoming flags and always pass
            // updateChangedFlags(1), carrying only the lowest bit.
            int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
            AppComponents.Divider((androidx.compose.ui.Modifier)this.argument, composer, flags);
            return kotlin.Unit.INSTANCE;
         }
         case 1: {
            androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)first;
            ((Integer)second).intValue();
            int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
            AppScaffold.drawBackground((androidx.compose.ui.Modifier)this.argument, composer, flags);
            return kotlin.Unit.INSTANCE;
         }
         case 2: {
            androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)first;
            ((Integer)second).intValue();
            int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
            ButtonRow.Row((SwipeState)this.argument, composer, flags);
            return kotlin.Unit.INSTANCE;
         }
         case 3: {
            androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)first;
            ((Integer)second).intValue();
            int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
            StoreFunctions.Label((String)this.argument, composer, flags);
            return kotlin.Unit.INSTANCE;
         }
         case 4: {
            androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)first;
            ((Integer)second).intValue();
            int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
            StoreFunctions.ItemList((List)this.argument, composer, flags);
            return kotlin.Unit.INSTANCE;
         }
         default: {
            // Counts matching context elements; a job emitted from another coroutine violates the flow invariant.
            int count = (Integer)first;
            // first is the running count and second the current element. Each element's key is
            // looked up in the collector's captured context.
            CoroutineContext.Element element = (CoroutineContext.Element)second;
            CoroutineContext.Key key = element.getKey();
            CoroutineContext.Element collected = ((SafeCollector)this.argument).collectContext.get(key);
            // For the job key, walks up the parents of ScopeCoroutine scopes from the emitting job. It
            // stops at the collector's job, at a job of another type, or at null.
            if (key == Job.Key) {
               // Take the collector's job J and an emission job S, a ScopeCoroutine whose parent
               // handle points to J. The walk moves from S to J and stops, the check passes and
               // count rises by one. If S's parent were a plain job K, the walk would stop at K
               // and throw.
               Job collectJob = (Job)collected;
               Job emissionJob = (Job)element;

               while (true) {
                  Job parentJob = null;
                  // When both jobs are null, the walk ends at null and the check passes. count is
                  // left unchanged because collectJob is null.
                  if (emissionJob == null) {
                     emissionJob = null;
                     break;
                  }

                  if (emissionJob == collectJob || !(emissionJob instanceof ScopeCoroutine)) {
                     break;
                  }

                  ScopeCoroutine scope = (ScopeCoroutine)emissionJob;
                  // A ScopeCoroutine without a parent handle yields null, which ends the walk on
                  // the next pass.
                  ChildHandle handle = scope.getParentHandle$kotlinx_coroutines_core();
                  if (handle != null) {
                     parentJob = handle.getParent();
                  }

                  emissionJob = parentJob;
               }

               if (emissionJob != collectJob) {
                  throw new IllegalStateException(("Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of " + emissionJob + ", expected child of " + collectJob + ".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'").toString());
               }

               if (collectJob != null) {
                  count++;
               }
            } else if (element != collected) {
               // A non-job element that differs from the collector's sets the count to
               // Integer.MIN_VALUE. Later increments from the remaining elements keep it far below
               // zero.
               count = Integer.MIN_VALUE;
            } else {
               // The comparison is by identity: an element counts only if it is the same object
               // stored under its key in the collector's context. For a context of two such
               // elements, the fold goes 0, 1, 2.
               count++;
            }

            return count;
         }
      }
   }
}

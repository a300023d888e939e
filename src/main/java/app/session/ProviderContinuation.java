/*
 * Saved state for a suspended ContextAction.perform call, which keeps the action, context,
 * callback and channel cursor between suspensions. The provider field is the action to resume.
 */
package app.session;

import android.content.Context;

import app.actions.ContextAction;
import app.channel.ChannelCursor;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function1;

public final class ProviderContinuation extends ContinuationImpl {
   public ContextAction action;
   public Context context;
   public Function1 callback;
   public ChannelCursor cursor;
   public Object result;
   public int label;
   public final ContextAction provider;

   public ProviderContinuation(final ContextAction provider, final ContinuationImpl completion) {
      super(completion);
      this.provider = provider;
   }

   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Marks a resume in the sign bit of label, then enters perform again with null arguments and
      // this frame.
      this.label |= Integer.MIN_VALUE;
      return this.provider.perform(null, null, this);
   }
}

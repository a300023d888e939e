/*
 * Holds the coroutine label and result of fetchGoogleCredential; each resume records the result
 * and calls back into it with null arguments and this object.
 */
package app.auth;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/// Continuation state for [GoogleCredentialFetcher#fetchGoogleCredential].
public final class ProviderContinuation extends ContinuationImpl {
   public int label;
   public Object result;
   public final GoogleCredentialFetcher owner;

   public ProviderContinuation(GoogleCredentialFetcher owner, ContinuationImpl completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The sign bit marks this call as a resume, not a fresh start.
      this.label |= Integer.MIN_VALUE;
      return this.owner.fetchGoogleCredential(null, null, this);
   }
}

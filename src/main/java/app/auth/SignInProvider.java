package app.auth;

import kotlin.coroutines.Continuation;

/// A way of signing in that screens can offer.
public interface SignInProvider {
   /// Whether this way of signing in can be used.
   boolean isEnabled();

   /// Suspends until sign-in ends and returns its outcome.
   Object signIn(GoogleCredentialFetcher fetcher, Continuation continuation);
}

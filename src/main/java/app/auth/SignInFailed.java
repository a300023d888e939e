package app.auth;

/// Outcome used when Google sign-in cannot be used on this phone.
public final class SignInFailed implements CredentialResult {
   @Override
   public final boolean equals(Object other) {
      if (this != other) {
         if (!(other instanceof SignInFailed)) {
            return false;
         }
      }
      return true;
   }

   @Override
   public final int hashCode() {
      // All instances compare equal, so all must share one fixed hash code to stay consistent with
      // equals.
      return -683865765;
   }

   @Override
   public final String toString() {
      return "Failed(message=Google sign-in is not available on this phone right now. Use your email and password.)";
   }
}

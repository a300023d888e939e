package app.tls

import java.security.cert.X509Certificate

// Finds the CA certificate whose subject is a certificate's issuer and whose key verifies it.
internal class BasicIssuerIndex(
  vararg caCerts: X509Certificate,
) : IssuerIndex {
  /**
   * Several CA certificates can share one subject, so each subject maps to a set.
   */
  private val issuerToCerts = mutableMapOf<javax.security.auth.x500.X500Principal, MutableSet<X509Certificate>>()

  init {
    for (caCert in caCerts) {
      issuerToCerts.getOrPut(caCert.subjectX500Principal) { mutableSetOf() }.add(caCert)
    }
  }

  override fun findIssuer(certificate: X509Certificate): X509Certificate? {
    val principal = certificate.issuerX500Principal
    // An unknown issuer returns null without any signature check.
    val candidates = issuerToCerts[principal] ?: return null
    for (candidate in candidates) {
      try {
        // Throws when the key does not match; the first candidate that verifies wins.
        certificate.verify(candidate.publicKey)
        return candidate
      } catch (e: Exception) {
        // Not signed by this candidate; try the next one.
      }
    }
    return null
  }

  override fun equals(other: Any?): Boolean {
    other === this && return true
    // Equal when both map the same subjects to the same certificates.
    other is BasicIssuerIndex && return other.issuerToCerts == issuerToCerts
    return false
  }

  override fun hashCode(): Int = issuerToCerts.hashCode()
}

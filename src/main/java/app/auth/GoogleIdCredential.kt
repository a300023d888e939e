/*
 * Holds the ID token string from a successful Google credential fetch.
 */
package app.auth

class GoogleIdCredential(val idToken: String) : CredentialResult

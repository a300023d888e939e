/*
 * Holds one provider's status and detail text as plain data.
 */
package app.dashboard

data class InvestigationSource(val provider: String, val status: String, val detail: String)

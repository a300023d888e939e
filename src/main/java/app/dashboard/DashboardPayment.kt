/*
 * Holds one dashboard payment row, with amount and status held as strings.
 */
package app.dashboard

data class DashboardPayment(val id: String, val label: String, val amount: String, val status: String)

/*
 * Holds one dashboard activity entry: an id, its text and its time as a string.
 */
package app.dashboard

data class DashboardActivity(val id: String, val text: String, val time: String)

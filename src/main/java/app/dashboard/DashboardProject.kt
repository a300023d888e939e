/*
 * Holds one dashboard project as an id, a name and a status string.
 */
package app.dashboard

data class DashboardProject(val id: String, val name: String, val status: String)

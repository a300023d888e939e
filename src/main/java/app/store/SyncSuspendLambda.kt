/*
 * Builds a suspend lambda that calls runTwoSteps with the given ids and watch.
 */
package app.store

import app.mapping.runTwoSteps

fun stopWatching(dao: WatchDao, ids: ArrayList<String>, watch: WatchEntity): suspend () -> Unit = {
    runTwoSteps(dao, ids, watch)
}

package app.mapping

import app.store.WatchDao
import app.store.WatchEntity

/** Run two side effects in order. `in` is a Kotlin keyword, so it is escaped in backticks. */
suspend fun runTwoSteps(dao: WatchDao, `in`: ArrayList<String>, entity: WatchEntity) {
    // Deleting first means an entity whose id is in the list is still stored afterwards.
    dao.deleteByIds(`in`)
    dao.upsert(entity)
}

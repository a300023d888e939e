/*
 * Suspending callable passing its key and boolean value to the repository's saveLocal.
 */
package app.pages

class UpdatePageJob(
    private val viewModel: PageViewModel,
    private val key: String,
    private val value: Boolean,
) {
    suspend operator fun invoke() {
        viewModel.repository.saveLocal(key, value)
    }
}

/*
 * Suspending callable passing its stored key to the repository's triggerSave.
 */
package app.pages

class SavePageJob(
    private val viewModel: PageViewModel,
    private val key: String,
) {
    suspend operator fun invoke() {
        viewModel.repository.triggerSave(key)
    }
}

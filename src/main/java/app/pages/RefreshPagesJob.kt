/*
 * Suspending callable that runs refreshWorld on the view model's repository.
 */
package app.pages

class RefreshPagesJob(private val viewModel: PageViewModel) {
    suspend operator fun invoke() {
        viewModel.repository.refreshWorld()
    }
}

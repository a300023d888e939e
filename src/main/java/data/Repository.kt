package data

/**
 * A repository whose refresh runs to its end before it returns, as `app.board.RefreshCoroutine`
 * runs it inside a coroutine that never suspends.
 */
interface Repository {
    fun refresh()

    companion object {
        /** [repository]'s refresh, in the static form the compiled-form coroutine calls. */
        @JvmStatic
        fun refresh(repository: Repository) = repository.refresh()
    }
}

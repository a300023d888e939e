/*
 * Holds a single TopAppBarScrollBehavior in an immutable field.
 */
package app.ui;

public final class RepositoryHolder {
    public final androidx.compose.material3.TopAppBarScrollBehavior repository;

    public RepositoryHolder(androidx.compose.material3.TopAppBarScrollBehavior repository) {
        this.repository = repository;
    }
}

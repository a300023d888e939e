package app.ui;

/**
 * Wraps one P2.b_2 reference. The field is final and is set only in the constructor.
 */
public final class RepositoryHolder {
    public final P2.b_2 repository;

    public RepositoryHolder(P2.b_2 repository) {
        this.repository = repository;
    }
}

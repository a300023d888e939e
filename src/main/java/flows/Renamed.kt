package flows

/*
 * Compatibility layer: the invented name the first commit imports for a flow (`flows.RequestSource`), pointing
 * at the real class of kotlinx-coroutines 1.11.0.
 */

typealias RequestSource<T> = kotlinx.coroutines.flow.Flow<T>

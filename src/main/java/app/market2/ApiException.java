/*
 * Holds two shared composable lambdas, each wrapping a SkeletonComposables body under a fixed key,
 * built once when the class loads.
 */
package app.market2;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class ApiException {
    public static final ComposableLambdaImpl first = new ComposableLambdaImpl(-2135542525, false, SkeletonComposables.assetAction);
    public static final ComposableLambdaImpl second = new ComposableLambdaImpl(91417644, false, SkeletonComposables.skeletonContent);
}

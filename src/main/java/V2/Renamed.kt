package V2

/*
 * Compatibility layer: the names the first commit uses for androidx.navigation classes under renamed
 * (R8-style) names in package V2, each pointing at the real class of navigation 2.9.8.
 */

/** `V2.z_2`: the navigation host controller. */
typealias z_2 = androidx.navigation.NavHostController

/** `V2.k_2`: a back-stack entry. */
typealias k_2 = androidx.navigation.NavBackStackEntry

/** `V2.x_2`: the navigation graph builder. */
typealias x_2 = androidx.navigation.NavGraphBuilder

/** `V2.f_2`: a named navigation argument. */
typealias f_2 = androidx.navigation.NamedNavArgument

/** `V2.i`: a navigation argument. */
typealias i = androidx.navigation.NavArgument

/** `V2.t_2`: a deep link. */
typealias t_2 = androidx.navigation.NavDeepLink

/** `V2.L_2`: a navigator. */
typealias L_2 = androidx.navigation.Navigator<*>

/** `builder.b()`: `type = NavType.StringType`. */
fun androidx.navigation.NavArgumentBuilder.b() {
    type = androidx.navigation.NavType.StringType
}

/** `entry.P`: `id`. */
val androidx.navigation.NavBackStackEntry.P: String get() = id

/**
 * `controller.b`: the part of the controller that holds its navigators (the controller forwards
 * `navigatorProvider` to it); `.s` is that `navigatorProvider`, and `provider.a(navigator)` is `addNavigator`.
 */
val androidx.navigation.NavController.b: androidx.navigation.NavController get() = this
val androidx.navigation.NavController.s: androidx.navigation.NavigatorProvider get() = navigatorProvider
fun androidx.navigation.NavigatorProvider.a(navigator: androidx.navigation.Navigator<*>) {
    addNavigator(navigator)
}

package V2

/*
 * Compatibility layer (`app/prism/tasks/DispatchLambda.kt`, kinds 5 and 6): navigation's navigator, options
 * and pop-up builder under their renamed (R8-style) names in package V2, pointing at navigation 2.9.8. Their
 * members, which that file calls without an import, are in `app/prism/tasks/RenamedDispatch.kt`.
 */

import androidx.navigation.NavOptions
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.Navigator
import androidx.navigation.PopUpToBuilder

/** `V2.L_2`: a navigator. */
typealias L_2 = Navigator<*>

/** `V2.C_2`: navigation options. */
typealias C_2 = NavOptions

/** `V2.D_2`: the navigation options builder (`navOptions { }`). */
typealias D_2 = NavOptionsBuilder

/** `V2.N_2`: the builder of `popUpTo`'s block. */
typealias N_2 = PopUpToBuilder

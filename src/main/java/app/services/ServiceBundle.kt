package app.services

import androidx.compose.runtime.saveable.SaveableStateHolder

/** The saveable state holder that RouteScreenContent's kind 1 hands to UiSupport.provideServices. */
interface ServiceBundle : SaveableStateHolder

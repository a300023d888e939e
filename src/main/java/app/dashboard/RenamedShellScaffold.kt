package app.dashboard

import androidx.navigation.NavHostController

/** The main scaffold's navigation controller, under the name SearchFieldContent gives it. */
typealias MainViewModel = NavHostController

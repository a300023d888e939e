package app.ui2

/*
 * Names the UI foundation's files use in package app.ui2, each pointing at the class that holds them.
 */

/**
 * `HoldingsComposablesKt`: the JVM name of HoldingsComposablesKt.kt's file class, which Kotlin callers in
 * compiled form name and Kotlin can't; [HoldingsComposables] holds the members they call.
 */
typealias HoldingsComposablesKt = HoldingsComposables

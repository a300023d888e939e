/*
 * Freshness states, listed in the order toReadingSaid checks them.
 */
package app.main

enum class ReadingState { Offline, NoRead, Held, Live }

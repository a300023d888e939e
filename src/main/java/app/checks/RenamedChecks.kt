package app.checks

/** `Preconditions.fail(message)`: throws `IllegalArgumentException(message)` ([app.unit.UnitErrors]). */
typealias Preconditions = app.unit.UnitErrors

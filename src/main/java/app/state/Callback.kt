package app.state

/** A callback run with no arguments (ConstantCallback). */
interface Callback {
    fun run()
}

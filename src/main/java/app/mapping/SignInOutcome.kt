package app.mapping

/**
 * A list item as the text a joined list shows it by (the transform the wallet's risk-flag card joins
 * its flags with, kind 9): the item's own text.
 */
class SignInOutcome(val kind: Int) : (Any?) -> CharSequence {
    override fun invoke(item: Any?): CharSequence = item.toString()
}

package h1

/** The clipboard CaseDetailContent copies a case to. */
typealias l0_2 = androidx.compose.ui.platform.ClipboardManager

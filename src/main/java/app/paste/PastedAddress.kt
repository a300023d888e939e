package app.paste

import app.clipboard.ClipboardAddress

/** An address pasted from the clipboard: its chain and address ([ClipboardAddress]). */
typealias PastedAddress = ClipboardAddress

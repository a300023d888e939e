package app.notify

/** The wallet screen's clipboard reader: what the clipboard holds, for a paste into the address field. */
typealias Notifier = app.clipboard.ClipboardNotifier

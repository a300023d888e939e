package app.screens

/** `app.screens.AppState` (ResultsContent kinds 2 and 3): the haptic feedback sink the scanner's handler takes first. */
typealias AppState = app.ui.FeedbackSink

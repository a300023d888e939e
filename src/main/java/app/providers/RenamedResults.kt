package app.providers

/** `app.providers.Report` (ResultsContent kind 0): the deep analysis read, with its headline, caveat, claims and providers. */
typealias Report = app.dashboard.DeepAnalysis

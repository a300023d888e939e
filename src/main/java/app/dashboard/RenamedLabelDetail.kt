package app.dashboard

/**
 * A source's match in the first-commit LabelDetailContent (mode 0) is a provider's readiness: its
 * swatch is drawn by app.theme.CanvasDrawLambda's ProviderReadiness kind (row in docs/renamed-names.md).
 */
typealias SourceMatch = ProviderReadiness

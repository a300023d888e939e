package app.claims

import app.entity.ClaimMark
import app.entity.ShownState
import app.ui.Dimens

/** The side of a source match's swatch in LabelDetailContent. */
val swatchSize = Dimens.swatchWidth

/* What LabelDetailContent reads of its EntityDetails, the shown entity page (app.entity.ShownState). */

/** The confidence as the page words it ("95%"); null where the claim gives none. */
internal val ShownState.confidenceLabel: String? get() = confidenceFigure

/** The confidence in percent; null where the claim gives none. */
internal val ShownState.confidencePercent: Double? get() = confidence

/** A qualified claim is flagged. */
internal val ClaimMark.flagged: Boolean get() = qualified

/** The open disputes of the claim, if any. */
internal val ClaimMark.detail: String? get() = disputes


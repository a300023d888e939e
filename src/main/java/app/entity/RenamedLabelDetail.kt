package app.entity

/*
 * The label detail names of the first-commit SourceSectionContent.kt, joined to the entity page's
 * classes (rows in docs/renamed-names.md).
 */

/** The label detail's state is the entity page's state. */
internal typealias LabelDetailState = EntityScreenState

/** A loaded label is the shown entity page. */
internal typealias LabelDetailLoaded = ShownState

/** The label detail's actions are the page's link opener (open the source, the link it could not open). */
internal typealias LabelDetailViewModel = LinkOpener

/** The label details LabelDetailContent shows are the shown entity page. */
internal typealias EntityDetails = ShownState

package app.theme

/*
 * Types LambdaDispatcher names in this package and no file holds; nothing reads a member of either.
 */

/** The entry of the mapping row (LambdaDispatcher kind 1, [app.mapping.MappingRows.row]). */
interface ThemeEntry

/** The settings a timeline row is drawn with (LambdaDispatcher kind 8, [app.timeline.TimelineViews.entryRow]). */
interface ThemeSettings

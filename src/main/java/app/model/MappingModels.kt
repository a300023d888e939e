package app.model

/*
 * The two sides of the mapping editor (LambdaDispatcher kind 3, [app.mapping.MappingDialogs.editor]); no
 * file holds them and nothing reads a member of either.
 */

interface MappingSource

interface MappingTarget

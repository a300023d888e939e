package app.toolbar

/** What a screen's top bar holds beside its title and actions; SearchFieldContent hands it on to the bar. */
class ToolbarSpec

package app.list

/** An item a list shows while its effect is live: UiEventHandler's ListItemEffect adds it to the list's ItemCollection. */
interface ListItem

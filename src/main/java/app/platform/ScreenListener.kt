package app.platform

/** A listener of the screen that declares no members (SettingsProvider implements it). */
interface ScreenListener

package app.fonts

/** Something that loads a font family; app/feature's abstract types join it (they name no member of it). */
interface FontFamilyLoader

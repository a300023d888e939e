package app.store

/** A failure that an API call reports; app/feature's abstract types join it (they name no member of it). */
interface ApiException

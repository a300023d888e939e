package app.preferences

/** The session read must wait until the phone is unlocked ([ReadReceipt.Pending]), as the watch worker names it. */
typealias PulseContent = ReadReceipt.Pending

/** The session read failed and may be tried again ([ReadReceipt.Unknown]), as the watch worker names it. */
typealias PlayServicesReady = ReadReceipt.Unknown

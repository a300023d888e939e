package app.preferences

/** Which key seals the stored session: one behind the device lock, or a plain device key. */
enum class SealKind { DeviceLock, DeviceKey }

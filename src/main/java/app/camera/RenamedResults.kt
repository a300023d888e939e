package app.camera

/** `app.camera.ImageFrame` (ResultsContent kind 2): CameraX's analysed frame, closed once read. */
typealias ImageFrame = androidx.camera.core.ImageProxy

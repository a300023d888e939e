package app.window

/** Whether the app shows demo data: the design's [com.ixrerio.world.design.DemoModeLocal] under the name the board's sheet reads. */
val LocalDemoMode get() = com.ixrerio.world.design.DemoModeLocal

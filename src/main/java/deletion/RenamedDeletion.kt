package deletion

/** The view model that files deletion requests, as DeleteConfirmAction names it. */
typealias DeletionViewModel = app.device.DevicesViewModel

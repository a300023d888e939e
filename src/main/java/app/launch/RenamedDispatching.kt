package app.launch

/* Compatibility layer (DispatchingAction kind 3): `app.launch.ExecutorHolder` is the permission launcher. */

typealias ExecutorHolder = androidx.activity.result.ActivityResultLauncher<String>

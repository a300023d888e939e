package app.permissions

/*
 * Compatibility layer: `app.permissions.PermissionLauncher` is the activity-result launcher of a runtime
 * permission request (TaskDispatcher kind 6); `launch(permission)` is its own member.
 */

typealias PermissionLauncher = androidx.activity.result.ActivityResultLauncher<String>

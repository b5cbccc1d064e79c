/*
 * Builds on kpermissions statuses to open the app's system details screen and to show two dialogs
 * that name the affected permissions. From the permanently-denied dialog the user is sent to
 * settings through createAppSettingsIntent. The rationale dialog re-sends the given request when
 * the user confirms.
 */
package com.melnoza.core_common.extension

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.annotation.StringRes
import com.fondesa.kpermissions.PermissionStatus as Permission
import com.fondesa.kpermissions.request.PermissionRequest

fun createAppSettingsIntent(context: Context): Intent = Intent().apply {
    action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
    // The "package" URI with this app's package name picks which app's details screen opens.
    data = Uri.fromParts("package", context.packageName, null)
}

fun Context.hasOverlayPermission(): Boolean = Settings.canDrawOverlays(this)

fun Context.showPermanentlyDeniedDialog(
    @StringRes msgResId: Int,
    @StringRes titleResId: Int,
    @StringRes positiveButton: Int,
    @StringRes negativeButton: Int,
    permissions: List<Permission>
) {
    // Only permanently denied entries are named. The message resource must take one format
    // argument, which receives their permission names joined with ", ".
    val permanentlyDenied: List<Permission.Denied.Permanently> = permissions.filterIsInstance<Permission.Denied.Permanently>()
    val msg = getString(msgResId, permanentlyDenied.joinToString { it.permission })
    AlertDialog.Builder(this)
        .setTitle(titleResId)
        .setMessage(msg)
        .setPositiveButton(positiveButton) { _,_ -> startActivity(createAppSettingsIntent(this)) }
        .setNegativeButton(negativeButton, null)
        .show()
}

fun Context.showRationaleDialog(
    @StringRes msgResId: Int,
    @StringRes titleResId: Int,
    @StringRes positiveButton: Int,
    @StringRes negativeButton: Int,
    permissions: List<Permission>,
    request: PermissionRequest
) {
    val showRationale: List<Permission.Denied.ShouldShowRationale> = permissions.filterIsInstance<Permission.Denied.ShouldShowRationale>()
    val msg = getString(msgResId, showRationale.joinToString { it.permission })
    // Confirming calls request.send() to ask again. The negative button has a null listener, so it
    // only dismisses the dialog.
    AlertDialog.Builder(this)
        .setTitle(titleResId)
        .setMessage(msg)
        .setPositiveButton(positiveButton) { _,_ -> request.send() }
        .setNegativeButton(negativeButton, null)
        .show()
}

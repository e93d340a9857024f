/*
 * Status values that checkAccess reports for the notification permission.
 */
package com.garlabex.common.permission

enum class PermissionStatus {
    AUTHORIZED,
    DENIED,
    NOT_DETERMINED
}

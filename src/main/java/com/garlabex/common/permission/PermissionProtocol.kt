/*
 * Marker interface with no members, implemented by NotificationPermissionManager.
 */
package com.garlabex.common.permission

interface PermissionProtocol

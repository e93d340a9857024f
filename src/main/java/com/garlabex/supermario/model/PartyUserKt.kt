/*
 * Role levels ordered so isManager counts 2 and above as managers.
 */
@file:JvmName("PartyUserKt")

package com.garlabex.supermario.model

const val ROLE_GUEST_INT = 1
const val ROLE_MANAGER_INT = 2
const val ROLE_CREATOR_INT = 3

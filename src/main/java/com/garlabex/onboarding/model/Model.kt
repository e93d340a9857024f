/*
 * Declares an empty singleton object with no members or behavior.
 */
package com.garlabex.onboarding.model

object Model {}

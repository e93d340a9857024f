/*
 * Request body for both creating and editing an event. Every field is optional and defaults to
 * null.
 */
package com.garlabex.supermario.event.remote

data class CreateEventRequest(var scheduledTime: Long? = null,
                              var title: String? = null,
                              var category: String? = null,
                              var announcement: String? = null,
                              var background: String? = null)

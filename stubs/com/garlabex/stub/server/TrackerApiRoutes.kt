// Stands in for the app's tracker servers (TrackerApi, both TRACKER_SERVER_URL and _V2): each event
// is appended to State.list("trackerEvents") with its kind, stage, path ids and body.
package com.garlabex.stub.server

import com.google.gson.JsonObject

object TrackerApiRoutes : Routes {
    override fun register(router: Router) {
        fun track(pattern: String, kind: String) = router.post(pattern, auth = false) { x ->
            x.state.list("trackerEvents").add(JsonObject().apply {
                addProperty("kind", kind)
                x.params.forEach { (k, v) -> addProperty(k, v) }
                x.callerId?.let { addProperty("callerId", it) }
                add("body", x.body.deepCopy())
                addProperty("receivedAt", System.currentTimeMillis())
            })
            Unit
        }
        track("/{stage}/posts/{postId}/clicks", "postClick")
        track("/{stage}/posts/{postId}/avatarClicks", "postAvatarClick")
        track("/{stage}/app/activities", "appActivity")
        track("/{stage}/app/installs", "appInstall")
        track("/{stage}/notifications/{id}/clicks", "notificationClick")
        track("/{stage}/audio-room/{roomId}/impressions", "audioRoomImpression")
        track("/{stage}/audio-room/{roomId}/clicks", "audioRoomClick")
        track("/{stage}/recommended-user/impressions", "recommendedUserImpression")
    }
}

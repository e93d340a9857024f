// Stands in for the backend of the app's FlashAPI (com.garlabex.flash): its one endpoint,
// POST /mario/like/{userId} (marioLikeUser, a like after an instant chat match), shares its path with
// MarioAPI.instantVoiceLikeUser, so MarioApiRoutes serves it with MarioApiRoutes.like; nothing more
// is registered here (a second route on the same path would never be reached).
package com.garlabex.stub.server

object FlashApiRoutes : Routes {
    override fun register(router: Router) = Unit
}

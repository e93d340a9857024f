/*
 * Serves canned event data through Retrofit's mock BehaviorDelegate, so the app can use EventAPI
 * calls without a server. Each endpoint builds its response objects, hands them to
 * delegate.returningResponse, and then calls the same method on the proxy that comes back. The
 * returned Call therefore follows whatever network behaviour the delegate was set up with.
 * Responses come from mockEvent and mockUser, which read CommonModule.userId, so that id must be
 * set before any call that builds an event.
 */
package com.garlabex.supermario.event.remote

import com.garlabex.common.CommonModule
import com.garlabex.supermario.remote.CreateRoomResponse
import com.garlabex.supermario.remote.LMKProfile
import retrofit2.Call
import retrofit2.mock.BehaviorDelegate

class MockEventAPI(var delegate: BehaviorDelegate<EventAPI>) : EventAPI {
    override fun createEvent(request: CreateEventRequest): Call<PartyEvent> {
        // The request is ignored; the reply is always a freshly built default event.
        return delegate.returningResponse(mockEvent()).createEvent(request)
    }

    override fun getEvents(): Call<EventListResponse> {
        // Each mockEvent call returns a new object, so apply changes only that one event.
        val invited = mockEvent().apply {
            creator?.id = CommonModule.userId!!
            status = "Live"
        }
        val upcoming = mockEvent().apply {
            creator?.id = CommonModule.userId!!
            scheduledTime = System.currentTimeMillis()
        }
        val pending = mockEvent().apply {
            creator?.id = CommonModule.userId!!
        }
        // Gives three invited events: one Live, one scheduled at the current time, and one left at
        // the defaults.
        val invitedEvents = arrayListOf(invited, upcoming, pending)
        // Gives six upcoming events: the first three are switched to Live, and the last three keep
        // the "Upcoming" status set in mockEvent.
        val upcomingEvents = arrayListOf(
            mockEvent().apply {
                status = "Live"
            }, mockEvent().apply {
                status = "Live"
            }, mockEvent().apply {
                status = "Live"
            }, mockEvent(), mockEvent(), mockEvent()
        )
        // Nine past events, all built with the default values.
        val pastEvents = arrayListOf(
            mockEvent(),
            mockEvent(),
            mockEvent(),
            mockEvent(),
            mockEvent(),
            mockEvent(),
            mockEvent(),
            mockEvent(),
            mockEvent()
        )
        val eventListResponse = EventListResponse(
            invitedEvents,
            upcomingEvents,
            pastEvents
        )
        // returningResponse only sets what the proxy answers with; the Call is produced by
        // invoking getEvents on that proxy.
        return delegate.returningResponse(eventListResponse).getEvents()
    }

    override fun getSchoolEvents(): Call<DiscoverEventListResponse> {
        val discoverEventListResponse = DiscoverEventListResponse(
            arrayListOf(mockEvent(), mockEvent())
        )
        return delegate.returningResponse(discoverEventListResponse).getSchoolEvents()
    }

    override fun getFollowingEvents(): Call<DiscoverEventListResponse> {
        val discoverEventListResponse = DiscoverEventListResponse(
            arrayListOf(mockEvent(), mockEvent())
        )
        return delegate.returningResponse(discoverEventListResponse).getFollowingEvents()
    }

    override fun getEventDetail(eventId: String): Call<PartyEvent> {
        // The eventId is not used to pick the data; every id gets the same Live event.
        return delegate.returningResponse(mockEvent().apply {
            status = "Live"
        }).getEventDetail(eventId)
    }

    override fun editEvent(eventId: String, request: CreateEventRequest): Call<PartyEvent> {
        return delegate.returningResponse(mockEvent()).editEvent(eventId, request)
    }

    override fun deleteEvent(eventId: String): Call<Void> {
        // The cast gives returningResponse a typed null, and a Void body carries no content.
        return delegate.returningResponse(null as Void?).deleteEvent(eventId)
    }

    override fun startEvent(eventId: String): Call<CreateRoomResponse> {
        TODO("Not yet implemented")
    }

    override fun getEventQuota(): Call<EventQuotaResponse> {
        // Six consecutive day entries, in order, with counts 5, 0, 1, 2, 3 and 4.
        val eventQuotaResponse = EventQuotaResponse(
            arrayListOf(
                EventQuota("2021-07-15", 5),
                EventQuota("2021-07-16", 0),
                EventQuota("2021-07-17", 1),
                EventQuota("2021-07-18", 2),
                EventQuota("2021-07-19", 3),
                EventQuota("2021-07-20", 4)
            )
        )
        return delegate.returningResponse(eventQuotaResponse).getEventQuota()
    }

    override fun remindEvent(request: RemindRequest): Call<PartyEvent> {
        // The call completes with a null body instead of an event.
        return delegate.returningResponse(null).remindEvent(request)
    }

    override fun unRemindEvent(request: RemindRequest): Call<Void> {
        return delegate.returningResponse(null).unRemindEvent(request)
    }

    override fun getInvitedEvent(inviteId: String): Call<InvitedEventResponse> {
        // The inviteId is ignored; the reply pairs a mock user with a mock event.
        return delegate.returningResponse(InvitedEventResponse(mockUser(), mockEvent())).getInvitedEvent(inviteId)
    }

    /**
     * Builds a new PartyEvent on every call, so callers can change it without affecting other
     * events.
     */
    fun mockEvent(): PartyEvent {
        // The creator of every mock event is the signed-in user
        val creator = mockUser().apply {
            id = CommonModule.userId!!
        }
        return PartyEvent(
            "001",
            "SR10241024",
            System.currentTimeMillis(),
            5,
            1,
            "Upcoming",
            members = arrayListOf(mockUser(), mockUser(), mockUser()),
            creator = creator,
            roomId = "001",
            category = "Gaming",
            announcement = "Let’s listen to music"
        )
    }

    /**
     * Every mock user has the same fixed id, so the three members of an event are
     * indistinguishable by id.
     */
    fun mockUser(): LMKProfile {
        return LMKProfile().apply {
            id = "28603f12-b2ae-42d4-801c-9fe4e64ce532"
            firstName = "Jamie"
            avatarUrl = "https://files.example/avatar/original/97f38c66-6b23-42dd-a871-6bfcbcbb7dde.png"
        }
    }
}

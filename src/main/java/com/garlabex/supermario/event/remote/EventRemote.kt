/*
 * Exposes the event endpoints of EventAPI as methods that start an asynchronous Retrofit call and
 * return a MutableLiveData at once. Each request method creates an empty LiveData, enqueues the
 * call from getApi() with a BaseCallback bound to that LiveData, and returns it before any
 * response arrives. Callers must therefore observe the returned LiveData instead of reading its
 * value right away. Both API instances are created from CommonRemote's Retrofit objects when
 * EventRemote is first accessed.
 */
package com.garlabex.supermario.event.remote

import androidx.lifecycle.MutableLiveData

import com.garlabex.common.remote.BaseCallback
import com.garlabex.common.remote.CommonRemote
import com.garlabex.common.repository.MyResponse
import com.garlabex.supermario.remote.CreateRoomResponse

object EventRemote {

    /**
     * Because this is a var and getApi reads it on every call, assigning a new instance redirects
     * all later requests.
     */
    var eventAPI = CommonRemote.retrofit.create(EventAPI::class.java)
    /**
     * Built from the mock Retrofit instance and wrapped in MockEventAPI, but getApi does not
     * return it.
     */
    var mockEventAPI =
        MockEventAPI(
            CommonRemote.mockRetrofit.create(
                EventAPI::class.java
            )
        )

    /**
     * This is the only place the request methods get their API from, and it always returns
     * eventAPI.
     */
    fun getApi(): EventAPI {
        return eventAPI
    }

    fun createEvent(request: CreateEventRequest): MutableLiveData<MyResponse<PartyEvent>> {
        // The LiveData starts with no value; BaseCallback is given it so it can publish the
        // outcome when the call completes.
        val resultLiveData = MutableLiveData<MyResponse<PartyEvent>>()
        getApi().createEvent(request).enqueue(BaseCallback<PartyEvent>(resultLiveData))
        return resultLiveData
    }

    fun getEvents(): MutableLiveData<MyResponse<EventListResponse>> {
        val resultLiveData = MutableLiveData<MyResponse<EventListResponse>>()
        getApi().getEvents().enqueue(BaseCallback<EventListResponse>(resultLiveData))
        return resultLiveData
    }

    fun getSchoolEvents(): MutableLiveData<MyResponse<DiscoverEventListResponse>> {
        val resultLiveData = MutableLiveData<MyResponse<DiscoverEventListResponse>>()
        getApi().getSchoolEvents()
            .enqueue(BaseCallback<DiscoverEventListResponse>(resultLiveData))
        return resultLiveData
    }

    fun getFollowingEvents(): MutableLiveData<MyResponse<DiscoverEventListResponse>> {
        val resultLiveData = MutableLiveData<MyResponse<DiscoverEventListResponse>>()
        getApi().getFollowingEvents()
            .enqueue(BaseCallback<DiscoverEventListResponse>(resultLiveData))
        return resultLiveData
    }

    fun getEventDetail(eventId: String): MutableLiveData<MyResponse<PartyEvent>> {
        val resultLiveData = MutableLiveData<MyResponse<PartyEvent>>()
        getApi().getEventDetail(eventId).enqueue(BaseCallback<PartyEvent>(resultLiveData))
        return resultLiveData
    }

    fun editEvent(
        eventId: String,
        request: CreateEventRequest
    ): MutableLiveData<MyResponse<PartyEvent>> {
        val resultLiveData = MutableLiveData<MyResponse<PartyEvent>>()
        getApi().editEvent(eventId, request).enqueue(BaseCallback<PartyEvent>(resultLiveData))
        return resultLiveData
    }

    /**
     * Void marks a response with no body to deliver, so observers learn only whether the deletion
     * succeeded.
     */
    fun deleteEvent(eventId: String): MutableLiveData<MyResponse<Void>> {
        val resultLiveData = MutableLiveData<MyResponse<Void>>()
        getApi().deleteEvent(eventId).enqueue(BaseCallback<Void>(resultLiveData))
        return resultLiveData
    }

    /**
     * Starting an event returns a CreateRoomResponse rather than the PartyEvent that the other
     * event calls return.
     */
    fun startEvent(eventId: String): MutableLiveData<MyResponse<CreateRoomResponse>> {
        val resultLiveData = MutableLiveData<MyResponse<CreateRoomResponse>>()
        getApi().startEvent(eventId).enqueue(BaseCallback<CreateRoomResponse>(resultLiveData))
        return resultLiveData
    }

    fun getEventQuota(): MutableLiveData<MyResponse<EventQuotaResponse>> {
        val resultLiveData = MutableLiveData<MyResponse<EventQuotaResponse>>()
        getApi().getEventQuota().enqueue(BaseCallback<EventQuotaResponse>(resultLiveData))
        return resultLiveData
    }

    /**
     * The id is wrapped in a RemindRequest instead of being passed as a plain string, as the
     * detail, edit and delete calls do.
     */
    fun remindEvent(eventId: String): MutableLiveData<MyResponse<PartyEvent>> {
        val resultLiveData = MutableLiveData<MyResponse<PartyEvent>>()
        getApi().remindEvent(RemindRequest(eventId))
            .enqueue(BaseCallback<PartyEvent>(resultLiveData))
        return resultLiveData
    }

    /**
     * Uses the same RemindRequest as remindEvent but expects no body in reply.
     */
    fun unRemindEvent(eventId: String): MutableLiveData<MyResponse<Void>> {
        val resultLiveData = MutableLiveData<MyResponse<Void>>()
        getApi().unRemindEvent(RemindRequest(eventId))
            .enqueue(BaseCallback<Void>(resultLiveData))
        return resultLiveData
    }

    /**
     * Looks up by invitation id rather than event id, and the result pairs the inviter with the
     * event.
     */
    fun getInvitedEvent(inviteId: String): MutableLiveData<MyResponse<InvitedEventResponse>> {
        val resultLiveData = MutableLiveData<MyResponse<InvitedEventResponse>>()
        getApi().getInvitedEvent(inviteId)
            .enqueue(BaseCallback<InvitedEventResponse>(resultLiveData))
        return resultLiveData
    }

}

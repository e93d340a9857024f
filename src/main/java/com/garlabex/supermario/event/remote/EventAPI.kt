/*
 * Retrofit interface for the scheduled audio room endpoints. Each method returns a Call that runs
 * no request until it is enqueued or executed. Event ids fill the scheduledRoomId path segment,
 * and create and edit send the same body type. Endpoints typed Call<Void> return no body to parse.
 */
package com.garlabex.supermario.event.remote

import com.garlabex.supermario.remote.CreateRoomResponse

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface EventAPI {

    //Create Scheduled Room
    @POST("/mario/audio-room/scheduled-room")
    fun createEvent(@Body request: CreateEventRequest): Call<PartyEvent>

    //Get Scheduled Room List
    @GET("/mario/audio-room/scheduled-rooms")
    fun getEvents(): Call<EventListResponse>

    //Get Upcoming Scheduled Room List
    @GET("/mario/audio-room/upcoming-school-scheduled-rooms")
    fun getSchoolEvents(): Call<DiscoverEventListResponse>

    //Get Upcoming following Scheduled Room List
    @GET("/mario/audio-room/upcoming-following-scheduled-rooms")
    fun getFollowingEvents(): Call<DiscoverEventListResponse>

    //Get Scheduled Room
    @GET("/mario/audio-room/scheduled-rooms/{scheduledRoomId}")
    fun getEventDetail(@Path("scheduledRoomId") eventId: String): Call<PartyEvent>

    //Edit Scheduled Room
    @PUT("/mario/audio-room/scheduled-rooms/{scheduledRoomId}")
    fun editEvent(@Path("scheduledRoomId") eventId: String, @Body request: CreateEventRequest): Call<PartyEvent>

    //Delete Scheduled Room
    @DELETE("/mario/audio-room/scheduled-rooms/{scheduledRoomId}")
    fun deleteEvent(@Path("scheduledRoomId") eventId: String): Call<Void>

    //Start Scheduled Room
    @POST("/mario/audio-room/scheduled-rooms/{scheduledRoomId}/operation:start")
    fun startEvent(@Path("scheduledRoomId") eventId: String): Call<CreateRoomResponse>

    /**
     * Takes no id in the path or body and returns an EventQuotaResponse.
     */
    @GET("/mario/audio-room/user/scheduled-room-quota")
    fun getEventQuota(): Call<EventQuotaResponse>

    /**
     * Reminder endpoints carry the target in a RemindRequest body rather than the path. Turning a
     * reminder on returns the event.
     */
    @POST("/mario/audio-room/scheduled-room-reminder/turn-on")
    fun remindEvent(@Body request: RemindRequest): Call<PartyEvent>

    /**
     * Turning a reminder off returns no body.
     */
    @POST("/mario/audio-room/scheduled-room-reminder/turn-off")
    fun unRemindEvent(@Body request: RemindRequest): Call<Void>

    /**
     * Looks the event up by invite id rather than scheduledRoomId.
     */
    @GET("/mario/audio-room/scheduled-room-invites/{inviteId}")
    fun getInvitedEvent(@Path("inviteId") inviteId: String): Call<InvitedEventResponse>

}

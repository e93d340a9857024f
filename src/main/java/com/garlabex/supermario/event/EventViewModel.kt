/*
 * Gives fragments the event operations, mostly by passing each call straight to EventRemote and
 * returning its LiveData of MyResponse. Because BaseEventFragment obtains this model with
 * activityViewModels, fragments in the same activity share one instance. They therefore also share
 * updateEventLive, which carries PartyEventUpdate values from one screen to another.
 * sendInviteMessage chains two repository calls: it waits for a conversation with the given user,
 * then builds and sends an invite message that embeds a trimmed event as JSON.
 */
package com.garlabex.supermario.event

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.google.gson.Gson
import com.garlabex.chat.repository.Repository
import com.garlabex.common.CommonModule
import com.garlabex.common.db.chat.ChatMessage
import com.garlabex.common.db.chat.ConversationType
import com.garlabex.common.db.chat.ProfileSource
import com.garlabex.common.db.chat.UserProfile
import com.garlabex.common.repository.MyResponse
import com.garlabex.supermario.event.remote.CreateEventRequest
import com.garlabex.supermario.event.remote.DiscoverEventListResponse
import com.garlabex.supermario.event.remote.EventListResponse
import com.garlabex.supermario.event.remote.EventQuotaResponse
import com.garlabex.supermario.event.remote.EventRemote
import com.garlabex.supermario.event.remote.InvitedEventResponse
import com.garlabex.supermario.event.remote.PartyEvent
import com.garlabex.supermario.remote.CreateRoomResponse
import com.garlabex.supermario.remote.MessageExtInfo

class EventViewModel : ViewModel() {

    /**
     * Returns the LiveData that EventRemote gives. The response splits events into mine, live and
     * upcoming lists.
     */
    fun getEvents(): MutableLiveData<MyResponse<EventListResponse>> {
        return EventRemote.getEvents()
    }

    fun getSchoolEvents(): MutableLiveData<MyResponse<DiscoverEventListResponse>> {
        return EventRemote.getSchoolEvents()
    }

    fun getFollowingEvents(): MutableLiveData<MyResponse<DiscoverEventListResponse>> {
        return EventRemote.getFollowingEvents()
    }

    fun createEvent(request: CreateEventRequest): MutableLiveData<MyResponse<PartyEvent>> {
        return EventRemote.createEvent(request)
    }

    fun getEventDetail(eventId: String): MutableLiveData<MyResponse<PartyEvent>>{
        return EventRemote.getEventDetail(eventId)
    }

    fun editEvent(eventId: String, request: CreateEventRequest): MutableLiveData<MyResponse<PartyEvent>> {
        return EventRemote.editEvent(eventId, request)
    }

    /**
     * A successful delete has no body to read, hence Void.
     */
    fun deleteEvent(eventId: String): MutableLiveData<MyResponse<Void>> {
        return EventRemote.deleteEvent(eventId)
    }

    fun startEvent(eventId: String): MutableLiveData<MyResponse<CreateRoomResponse>> {
        return EventRemote.startEvent(eventId)
    }

    fun getEventQuota(): MutableLiveData<MyResponse<EventQuotaResponse>> {
        return EventRemote.getEventQuota()
    }

    fun remindEvent(eventId: String): MutableLiveData<MyResponse<PartyEvent>> {
        return EventRemote.remindEvent(eventId)
    }

    fun unRemindEvent(eventId: String): MutableLiveData<MyResponse<Void>> {
        return EventRemote.unRemindEvent(eventId)
    }

    fun getInvitedEvent(inviteId: String): MutableLiveData<MyResponse<InvitedEventResponse>> {
        return EventRemote.getInvitedEvent(inviteId)
    }

    /**
     * The observer is bound to viewLifecycleOwner, so LiveData drops it once that owner is
     * destroyed. A conversation that arrives after that point sends nothing.
     */
    fun sendInviteMessage(viewLifecycleOwner: LifecycleOwner, userProfile: UserProfile, event: PartyEvent) {
        Repository.createConversationChat(
            userProfile,
            ConversationType.TYPE_USER,
            ConversationType.ORIGIN_INVITE_AUDIO_ROOM,
            ProfileSource.audioRoomChat
        ).observe(viewLifecycleOwner) {
            // An emission without data, such as a failed lookup, sends nothing. Each emission that
            // does carry a conversation builds and sends one message.
            val conversation = it.data ?: return@observe
            val message = ChatMessage(
                conversationId = conversation.conversationId,
                chatId = conversation.chatId,
                recipientType = conversation.type,
                contentType = "text",
                content = "Join my upcoming event"
            )
            // The sender is the signed-in user held by CommonModule, not the invited profile.
            message.senderId = CommonModule.userId
            message.event = "EventInviteMessage"
            val info = MessageExtInfo()
            // This type string matches the scheduledRoom field filled in below.
            info.type = "scheduledRoom"
            // Only a trimmed copy of the event is attached to the message
            info.scheduledRoom = PartyEvent(
                id = event.id,
                scheduledTime = event.scheduledTime,
                memberCount = event.memberCount,
                followingCount = event.followingCount,
                status = event.status,
                title = event.title
            )
            // The whole MessageExtInfo, trimmed event included, travels as one JSON string in
            // extraParams.
            message.extraParams = Gson().toJson(info)
            Repository.sendMessage(message, conversation, true)
        }
    }

    /**
     * One screen sets this and others sharing the activity-scoped model observe it. The action
     * string says how to apply the carried event.
     */
    var updateEventLive: MutableLiveData<PartyEventUpdate> = MutableLiveData()

}

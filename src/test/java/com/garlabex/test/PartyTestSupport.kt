package com.garlabex.test

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.view.View
import com.garlabex.im.MainActivity
import org.robolectric.Robolectric
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garlabex.chat.ChatActivity
import com.garlabex.chat.R
import com.garlabex.common.db.chat.AvatarFrame
import com.garlabex.supermario.manager.PartyManager
import com.garlabex.supermario.ui.PartyFragment
import com.garlabex.supermario.ui.PartyCreateFragmentV2
import com.garlabex.supermario.ui.discover.DiscoverPartyListFragment
import com.garlabex.supermario.ui.discover.FlashDiscoverFragment
import com.garlabex.supermario.ui.moderation.AudioRoomCreatorRulesDialog
import com.garlabex.supermario.ui.moderation.AudioRoomRulesDialog
import com.garlabex.supermario.ui.user.PartyUserDialogFragment
import com.garlabex.stub.server.PartyApiRoutes
import com.garlabex.supermario.model.PartyChannelAttributes
import com.garlabex.supermario.model.PartyMessage
import com.garlabex.supermario.model.PartyUser
import io.agora.rtm.*
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser

/** Shared steps of the voice-party tests (jobs P): a signed-in user at home, a live room, entering it. */
abstract class PartyTestSupport : AppTest() {
    lateinit var me: String

    /** Signs in a user with a complete profile (so no onboarding covers the home) and [gems], runs [before], opens the app (by [link] if given) on the Flash tab. */
    fun home(gems: Int = 0, link: String? = null, before: () -> Unit = {}): ChatActivity {
        me = signIn("Tess", JsonParser.parseString("""{"gender":"female","birthday":{"day":1,"month":2,"year":2005},
            "interests":[{"id":"i1","categoryId":"c1","title":"Music"}],"wallet":{"gems":$gems}}""").asJsonObject)
        before()
        val main = if (link == null) launchApp() else Robolectric.buildActivity(MainActivity::class.java,
            Intent(Intent.ACTION_VIEW, Uri.parse(link)).setClassName("com.garlabex.im", MainActivity::class.java.name)).setup().get()
        val chat = followStartedActivity(main) as ChatActivity
        chat.setCurrentTab(chat.TAB_FLASH)
        settle(300)
        return chat
    }

    /** Carla's live room [title] with Carla in its channel (wearing [frame], if given), and my home with [gems] gems: the home and Carla's side. */
    fun carlasLiveRoom(title: String, gems: Int = 0, frame: AvatarFrame? = null): Pair<ChatActivity, RoomCreator> {
        val carla = server.state.createUser("Carla")["id"].asString
        val roomId = liveRoom(title, carla)
        val chat = home(gems)
        return chat to RoomCreator(carla, roomId, "Carla", frame).also { it.enter(this) }
    }

    /** A live public room on the stand-in, created by [creatorId] (a new user by default); returns the room's id. */
    fun liveRoom(title: String, creatorId: String? = null): String = synchronized(server.state) {
        val creator = creatorId ?: server.state.createUser("Carla")["id"].asString
        val id = server.state.newId()
        server.state.table("rooms")[id] = JsonObject().apply {
            addProperty("id", id); addProperty("hostId", creator); addProperty("creator", creator)
            addProperty("category", "Music"); addProperty("title", title); addProperty("announcement", "")
            addProperty("background", ""); addProperty("roomType", 0); addProperty("ended", false)
            addProperty("expiryTime", System.currentTimeMillis() + 3600_000); addProperty("playingVideo", false)
            addProperty("createdAt", System.currentTimeMillis())
            add("members", JsonArray().apply { add(creator) }); add("broadcasters", JsonArray().apply { add(creator) })
        }
        id
    }

    fun room(id: String): JsonObject = synchronized(server.state) { server.state.table("rooms").getValue(id) }

    /** A Star (10 gems) from [from] to [to], in [roomId] if given, as the stand-in records a sent gift. */
    fun giftRecord(from: String, to: String, roomId: String? = null) = synchronized(server.state) {
        server.state.list("giftRecords").add(JsonObject().apply {
            addProperty("id", server.state.newId()); addProperty("giftId", "seed-gift-star"); addProperty("senderId", from)
            addProperty("recipientId", to); addProperty("roomId", roomId); addProperty("value", 10); addProperty("createdAt", System.currentTimeMillis())
        })
    }

    /** The row of [list] whose room title is [title], once the list shows it. */
    fun rowOf(list: () -> RecyclerView?, title: String): View {
        var row: View? = null
        waitFor("a row \"$title\"") {
            val rv = list() ?: return@waitFor false
            rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            rv.layout(0, 0, 1080, 1920)
            row = (0 until rv.childCount).map { rv.getChildAt(it) }
                .firstOrNull { it.findViewById<TextView>(R.id.tv_room_name)?.text?.toString() == title }
            row != null
        }
        return row!!
    }

    /** The text of the last toast shown (the app's toasts carry their text in a custom view). */
    fun lastToast(): String? = ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.text)?.text?.toString()

    /** Measures and lays out the window of [v] at phone size (a dialog's window is not laid out by itself here). */
    fun layOut(v: View) {
        val r = v.rootView
        r.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        r.layout(0, 0, 1080, 1920)
    }

    /** The list row (or else the view) of the first view with id [id] showing [text] under [root], depth first. */
    fun viewWithText(root: View?, id: Int, text: String): View? {
        if (root == null) return null
        if (root.id == id && (root as? TextView)?.text?.toString() == text) return generateSequence<View>(root) { it.parent as? View }.firstOrNull { it.parent is RecyclerView } ?: root
        if (root is ViewGroup) for (i in 0 until root.childCount) viewWithText(root.getChildAt(i), id, text)?.let { return it }
        return null
    }

    /** The room list of the Flash tab's visible category. */
    fun roomList(chat: ChatActivity): RecyclerView? =
        fragments(chat).filterIsInstance<DiscoverPartyListFragment>().firstOrNull { it.isResumed }?.view?.findViewById(R.id.recycleview)

    /** My new room with a listening guest, Gus: the room screen, the room's id and the guest. */
    fun createRoomWithGuest(chat: ChatActivity, title: String): Triple<PartyFragment, String, RoomCreator> {
        val party = createRoom(chat, title)
        val roomId = synchronized(server.state) { server.state.table("rooms").values.first { it["creator"].asString == me }["id"].asString }
        return Triple(party, roomId, RoomCreator(server.state.createUser("Gus")["id"].asString, roomId, "Gus").also { it.enter(this, listening = true) })
    }

    /** Creates a room titled [title] from the Flash tab as a user does (rules, name, first colour, first type) and waits for its screen. */
    fun createRoom(chat: ChatActivity, title: String): PartyFragment {
        fillCreateScreen(openCreateScreen(chat), title).performClick()
        waitFor("the room screen", 30000) { fragment<PartyFragment>(chat)?.view != null && PartyManager.roomActiveLive.value == true }
        return fragment(chat)!!
    }

    /** Opens the create screen from the Flash tab as a user does (accepting the creator rules); returns its view. */
    fun openCreateScreen(chat: ChatActivity): View {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        fragment<FlashDiscoverFragment>(chat)!!.requireView().findViewById<View>(R.id.btn_new_party).performClick()
        waitFor("the creator rules") { fragment<AudioRoomCreatorRulesDialog>(chat)?.view != null }
        val gotIt = fragment<AudioRoomCreatorRulesDialog>(chat)!!.requireView().findViewById<TextView>(R.id.btn_got_it)
        waitFor("Got it enabled") { gotIt.isEnabled && gotIt.text.toString() == chat.getString(R.string.Got_it) }
        gotIt.performClick()
        waitFor("the create screen") { fragment<PartyCreateFragmentV2>(chat)?.view != null }
        return fragment<PartyCreateFragmentV2>(chat)!!.requireView()
    }

    /** Types [title] and picks the first colour and type on the create screen [v]; returns its enabled Create button. */
    fun fillCreateScreen(v: View, title: String): View {
        v.findViewById<EditText>(R.id.et_room_name).setText(title)
        val colors = v.findViewById<RecyclerView>(R.id.rv_colors)
        waitFor("the colours") { layOut(colors); colors.layoutManager?.findViewByPosition(0) != null }
        colors.layoutManager!!.findViewByPosition(0)!!.findViewById<View>(R.id.background_color).performClick()
        v.findViewById<LinearLayout>(R.id.layout_line1).getChildAt(0).performClick()
        val create = v.findViewById<View>(R.id.btn_actionbar_right)
        assertTrue("Create enabled", create.isEnabled)
        return create
    }

    /** Taps [name] on the seats of the room screen [party] and waits for their user card. */
    fun openCard(chat: ChatActivity, party: PartyFragment, name: String): PartyUserDialogFragment {
        val seats = party.requireView().findViewById<RecyclerView>(R.id.rv_speaker_seats)
        waitFor("$name on a seat") { layOut(seats); viewWithText(seats, R.id.tv_name, name) != null }
        viewWithText(seats, R.id.tv_name, name)!!.performClick()
        waitFor("$name's card") { fragment<PartyUserDialogFragment>(chat)?.view != null }
        return fragment(chat)!!
    }

    /** Clicks a room's row on the Flash tab and enters the room. */
    fun enterRoom(chat: ChatActivity, title: String): PartyFragment = openRoom(chat) { rowOf({ roomList(chat) }, title).performClick() }

    /** Does [click] (a tap that joins a room), accepts the daily rules, and waits for the room screen. */
    fun openRoom(chat: ChatActivity, click: () -> Unit): PartyFragment {
        click()
        waitFor("the room rules") { fragment<AudioRoomRulesDialog>(chat)?.view != null || fragment<PartyFragment>(chat) != null }
        fragment<AudioRoomRulesDialog>(chat)?.requireView()?.findViewById<View>(R.id.btn_got_it)?.performClick()
        waitFor("the room screen", 30000) { fragment<PartyFragment>(chat)?.view != null && PartyManager.roomActiveLive.value == true }
        return fragment(chat)!!
    }
}

/**
 * The creator's side of a room: a second Agora RTM client of this process (the RtmHub stand-in) that is in the
 * channel with the creator's seat and info (the [frame] they wear, if given), as the creator's app leaves them, and keeps the messages it gets.
 */
class RoomCreator(val userId: String, val roomId: String, firstName: String, frame: AvatarFrame? = null) {
    val uid = PartyApiRoutes.uidOf(userId)
    val peerMessages = ArrayList<PartyMessage>()
    val channelMessages = ArrayList<PartyMessage>()
    val membersLeft = ArrayList<String>()
    private val user = PartyUser().also { it.userId = userId; it.uid = uid; it.firstName = firstName; it.avatarFrame = frame }
    private lateinit var channel: RtmChannel
    val client: RtmClient = RtmClient.createInstance(RuntimeEnvironment.getApplication(), "creator", object : RtmClientListener {
        override fun onConnectionStateChanged(state: Int, reason: Int) {}
        override fun onMessageReceived(message: RtmMessage, peerId: String) { peerMessages.add(PartyMessage.fromJsonString(message.text)!!) }
        override fun onImageMessageReceivedFromPeer(message: RtmImageMessage, peerId: String) {}
        override fun onFileMessageReceivedFromPeer(message: RtmFileMessage, peerId: String) {}
        override fun onMediaUploadingProgress(p: RtmMediaOperationProgress, id: Long) {}
        override fun onMediaDownloadingProgress(p: RtmMediaOperationProgress, id: Long) {}
        override fun onTokenExpired() {}
        override fun onPeersOnlineStatusChanged(status: MutableMap<String, Int>) {}
    })

    /** Logs in, joins the room's channel and, unless only [listening], sets the creator's attributes (runs on the calling thread's looper). */
    fun enter(test: AppTest, listening: Boolean = false) {
        var done = false
        client.login("rtm", uid.toString(), null)
        test.settle(100)
        channel = client.createChannel(roomId, object : RtmChannelListener {
            override fun onMemberCountUpdated(count: Int) {}
            override fun onAttributesUpdated(list: MutableList<RtmChannelAttribute>) {}
            override fun onMessageReceived(message: RtmMessage, member: RtmChannelMember) { channelMessages.add(PartyMessage.fromJsonString(message.text)!!) }
            override fun onImageMessageReceived(message: RtmImageMessage, member: RtmChannelMember) {}
            override fun onFileMessageReceived(message: RtmFileMessage, member: RtmChannelMember) {}
            override fun onMemberJoined(member: RtmChannelMember) {}
            override fun onMemberLeft(member: RtmChannelMember) { membersLeft.add(member.userId) }
        })
        channel.join(null)
        client.setLocalUserAttributes(listOf(RtmAttribute("userInfo", user.toJsonString())), null)
        if (listening) return test.settle(300)
        val attrs = PartyChannelAttributes(creatorId = uid.toString(), hostId = uid.toString(), roomName = "", category = "Music",
            creator = user.toJsonString()).getCreatePartyAttributes().filter { it.value != null && it.key != "title" }
        client.addOrUpdateChannelAttributes(roomId, attrs, ChannelAttributeOptions(true), object : ResultCallback<Void> {
            override fun onSuccess(v: Void?) { done = true }
            override fun onFailure(e: ErrorInfo) {}
        })
        test.waitFor("the creator in the channel") { done }
    }

    /** Sends [m] to everyone in the room's channel. */
    fun broadcast(m: PartyMessage) = channel.sendMessage(client.createMessage(m.toJsonString()), null)

    /** Sends the guest [to] an action message of [subtype], as the creator's app does. */
    fun tell(subtype: String, to: Int) {
        val m = PartyMessage(roomId = roomId, senderId = uid, event = "actionMessage", eventSubtype = subtype, targetId = to, sender = user)
        client.sendMessageToPeer(to.toString(), client.createMessage(m.toJsonString()), null, null)
    }

    /** Accepts a mic request as the creator's app does: tells the guest and seats them. */
    fun acceptMicRequest(request: PartyMessage, seat: Int) {
        tell("agreeMicRequest", request.senderId)
        client.addOrUpdateChannelAttributes(roomId, listOf(RtmChannelAttribute("seat$seat", request.senderId.toString())), ChannelAttributeOptions(true), null)
    }
}

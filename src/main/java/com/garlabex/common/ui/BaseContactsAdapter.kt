package com.garlabex.common.ui

import android.content.Context
import android.content.Intent
import android.content.res.AssetFileDescriptor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.provider.ContactsContract
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garlabex.common.R
import com.garlabex.common.UserSP
import com.garlabex.common.util.Tracker
import de.hdodenhof.circleimageview.CircleImageView
import java.io.FileNotFoundException
import java.io.IOException

/**
 * Subclasses call bindContacts from their bind step. The row layout must contain tv_name,
 * tv_phone, iv_header and btn_invite, because those are used without a null check. btn_invite_done
 * is optional.
 */
abstract class BaseContactsAdapter<T : RecyclerView.ViewHolder?> : RecyclerView.Adapter<T>() {
    var contactList: List<Contact> = ArrayList()

    var inviteClickListener: View.OnClickListener? = null

    var inviteOnceMode = false

    /**
     * Keyed by phone number, and the value is the same number, so the map works as a set of
     * contacts invited while this adapter lives.
     */
    var invitedContactsMap: HashMap<String, String> = hashMapOf()

    /**
     * position must be a valid index into contactList.
     */
    fun bindContacts(holder: RecyclerView.ViewHolder, position: Int) {
        val contact: Contact = contactList[position]
        val displayName = contact.displayName
        val number = contact.number
        val thumbnailPhoto = contact.thumbnailPhoto

        holder.itemView.findViewById<TextView>(R.id.tv_name).text = displayName
        holder.itemView.findViewById<TextView>(R.id.tv_phone).text = number
        // The thumbnail is decoded on the calling thread for every bind. A failed load passes a
        // null bitmap, which clears the image instead of showing the placeholder.
        if (thumbnailPhoto != null) {
            val bitmap =
                loadContactPhotoThumbnail(thumbnailPhoto, holder.itemView.context)
            holder.itemView.findViewById<CircleImageView>(R.id.iv_header).setImageBitmap(bitmap)
        } else {
            holder.itemView.findViewById<CircleImageView>(R.id.iv_header)
                .setImageResource(R.drawable.avatar_placeholder)
        }

        // Both branches set visibility so a recycled holder never keeps the invite state of a row
        // it showed before.
        if (inviteOnceMode && invitedContactsMap.containsKey(number)) {
            holder.itemView.findViewById<DrawableCenterButton>(R.id.btn_invite).visibility =
                View.GONE
            holder.itemView.findViewById<TextView>(R.id.btn_invite_done)?.visibility = View.VISIBLE
        } else {
            holder.itemView.findViewById<DrawableCenterButton>(R.id.btn_invite).visibility =
                View.VISIBLE
            holder.itemView.findViewById<TextView>(R.id.btn_invite_done)?.visibility = View.GONE
        }

        holder.itemView.findViewById<DrawableCenterButton>(R.id.btn_invite)
            .setOnClickListener { view ->
                Tracker.logEvent("invite_friend")
                // Nothing here notifies the adapter, so the row switches to the done state only
                // when it is bound again.
                number?.let { invitedContactsMap[it] = number }
                inviteClickListener?.onClick(view)
                val sendIntent =
                    Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:$number")).apply {
                        putExtra("sms_body", holder.itemView.context.getString(R.string.sms_invite))
                    }
                holder.itemView.context.startActivity(sendIntent)
                // This runs after startActivity, so it is skipped if no activity handles the SMS
                // intent and startActivity throws.
                UserSP.saveLong(holder.itemView.context, "last_poll_time", 0)
            }
    }

    /**
     * photoData is a thumbnail URI string on Honeycomb and later, and a contact _ID before it.
     * Returns null when the file is not found or the provider gives no descriptor. Other
     * exceptions propagate. The descriptor is always closed.
     */
    fun loadContactPhotoThumbnail(photoData: String, context: Context): Bitmap? {
        // Creates an asset file descriptor for the thumbnail file.
        var afd: AssetFileDescriptor? = null
        // try-catch block for file not found
        return try {
            // Creates a holder for the URI.
            val thumbUri: Uri?
            // If Android 3.0 or later
            thumbUri =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                    // Sets the URI from the incoming PHOTO_THUMBNAIL_URI
                    Uri.parse(photoData)
                } else {
                    // Prior to Android 3.0, constructs the URI for the contact's photo
                    // from the contact's _ID.
                    val photoUri =
                        Uri.withAppendedPath(
                            ContactsContract.Contacts.CONTENT_URI,
                            photoData
                        )
                    // Creates a URI to point to the contact photo.
                    Uri.withAppendedPath(
                        photoUri,
                        ContactsContract.Contacts.Photo.CONTENT_DIRECTORY
                    )
                }

            // Retrieves a file descriptor from the provider.
            afd = context.contentResolver?.openAssetFileDescriptor(thumbUri, "r")

            // Gets a FileDescriptor from the AssetFileDescriptor. A BitmapFactory object can
            // decode the contents of a file pointed to by a FileDescriptor into a Bitmap.
            val fileDescriptor = afd?.fileDescriptor

            if (fileDescriptor != null) {
                // Decodes a Bitmap from the image pointed to by the FileDescriptor, and
                // returns the
                // Bitmap.
                BitmapFactory.decodeFileDescriptor(fileDescriptor, null, null)
            } else {
                null
            }
        } catch (e: FileNotFoundException) {
            /*
             * Handle file not found errors
             */
            null
        } finally {
            // Closes the file.
            try {
                // A failure to close is ignored so an already decoded bitmap is still returned.
                afd?.close()
            } catch (e: IOException) {
            }
        }
    }
}

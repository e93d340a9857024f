/*
 * Shows recommended user profiles first and then the inherited contact entries in one
 * RecyclerView, using view type 0 for recommendations and 1 for contacts. Positions below
 * recommendList.size bind a UserProfile through ViewHolder.bindTo, and later positions are shifted
 * down by that size and passed to bindContacts. Tapping a row toggles the profile's selection and
 * forwards the profile, stored as the view tag, to mClickListener; tapping the avatar forwards it
 * to mHeaderClickListener.
 */
package com.garlabex.common.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.view.SimpleDraweeView
import com.garlabex.common.R
import com.garlabex.common.db.chat.UserProfile
import com.garlabex.common.setAvatarUrl

class BaseRecommendContactsAdapter : BaseContactsAdapter<BaseRecommendContactsAdapter.ViewHolder>() {

  var mClickListener: OnListItemClickListener? = null
  var mHeaderClickListener: OnListItemClickListener? = null
  /**
   * Assigning a new list does not notify the adapter, so a notify call is needed before the rows
   * change.
   */
  var recommendList: List<UserProfile> = ArrayList()

  /**
   * With 3 recommendations, positions 0 to 2 get type 0 and position 3 onward gets type 1.
   */
  override fun getItemViewType(position: Int): Int {
    if (position < recommendList.size) return 0
    return 1
  }

  override fun getItemCount(): Int {
    val itemCount = recommendList.size + contactList.size
    return itemCount
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
    val layoutInf = LayoutInflater.from(parent.context)
    val layoutId = if (viewType == 0) R.layout.item_recommend else R.layout.item_contacts
    val view = layoutInf.inflate(layoutId, parent, false)
    return ViewHolder(view)
  }

  /**
   * With 3 recommendations, position 5 binds contact index 2.
   */
  override fun onBindViewHolder(holder: ViewHolder, position: Int) {
    if (position < recommendList.size)
      holder.bindTo(recommendList[position])
    else bindContacts(holder, position - recommendList.size)
  }

  /**
   * Both click listeners pass the clicked view's tag, which bindTo sets to the UserProfile, so
   * receivers get the profile rather than a position.
   */
  private val mOnClickListener = View.OnClickListener { v -> mClickListener?.onListItemClick(v.tag) }

  private val mHeaderOnClickListener = View.OnClickListener { v -> mHeaderClickListener?.onListItemClick(v.tag) }

  inner class ViewHolder(private val mView: View) : RecyclerView.ViewHolder(mView) {
    fun bindTo(c: UserProfile) {
      mView.findViewById<TextView>(R.id.name).text = c.fullName

      if (c.handle.isNullOrEmpty()) {
        mView.findViewById<TextView>(R.id.handle).visibility = View.GONE
      } else {
        mView.findViewById<TextView>(R.id.handle).visibility = View.VISIBLE
        mView.findViewById<TextView>(R.id.handle).text = c.handle
      }
      mView.tag = c

      val header = mView.findViewById<SimpleDraweeView>(R.id.header)
      header.setAvatarUrl(c.avatarUrl)
      mView.findViewById<SimpleDraweeView>(R.id.header).tag = c
      mView.findViewById<SimpleDraweeView>(R.id.header).setOnClickListener(mHeaderOnClickListener)

      // Selection lives on the profile object and not on the view, so it survives recycling; the
      // checkbox is restored from it on every bind below.
      mView.setOnClickListener { view ->
        c.isSelected = !c.isSelected
        mView.findViewById<ImageView>(R.id.iv_check).isSelected = c.isSelected
        mOnClickListener.onClick(view)
      }
      mView.findViewById<ImageView>(R.id.iv_check).isSelected = c.isSelected
    }
  }
}

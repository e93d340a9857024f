/*
 * Lists the schools that invited the user, with a header at the top and a footer at the bottom; a
 * null or empty `schoolInviteList` closes the screen straight away. The footer opens school
 * search. Accepting a school first shows a confirm dialog, and its Join button calls
 * `acceptInvite`. `acceptInvite` observes the view model result, saves the new school into
 * `chatViewModel`, then pops back and shows a toast.
 */
package com.garlabex.school.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.garlabex.chat.R
import com.garlabex.chat.ui.LmkBaseDialog
import com.garlabex.chat.ui.LmkDialogConfig
import com.garlabex.common.db.chat.School
import com.garlabex.common.tagEvent
import com.garlabex.common.ui.ItemViewClickListener
import com.garlabex.common.ui.ViewHolder
import com.garlabex.common.util.EventName
import com.garlabex.common.util.Tracker

class SchoolInvitedFragment : BaseSchoolFragment() {
    /**
     * Must be assigned before `onActivityCreated`, since that is where it is read.
     */
    var schoolInviteList: List<School>? = null
    /**
     * Only assigned when the list is non-empty, so reading it after the early pop would throw
     * UninitializedPropertyAccessException.
     */
    lateinit var inviteAdapter: SchoolInvitedListAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_school_invited, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The local copy lets `isNullOrEmpty` smart-cast the list to non-null for the else branch.
        val schoolInviteList = schoolInviteList
        if (schoolInviteList.isNullOrEmpty()) {
            popBackStack()
        } else {
            requireView().findViewById<RecyclerView>(R.id.rv_invited).layoutManager =
                LinearLayoutManager(context)

            inviteAdapter = SchoolInvitedListAdapter(schoolInviteList, object : ItemViewClickListener() {
                override fun onEvent(event: String?, param1: Any?, param2: Any?) {
                    // "footerClick" comes from the footer row, and "acceptClick" comes with the
                    // School that the row tagged as param1.
                    if (event == "footerClick") {
                        addFragment(R.id.container, SchoolSearchFragment.newInstance("schoolTab"))
                    } else if (event == "acceptClick") {
                        val school = param1 as School
                        val dialog = LmkBaseDialog.newInstance(
                            LmkDialogConfig(
                                title = getString(R.string.are_you_sure),
                                message = "Please make sure you join the right school. You can only change your school once every 2 months.",
                                rightBtn = getString(R.string.Join),
                                leftBtn = getString(R.string.Cancel)
                            )
                        )
                        // Only Join gets a handler; Cancel just closes the dialog. `school.id!!`
                        // throws if the invited school has no id.
                        dialog.rightBtnBlock = {
                            acceptInvite(school.id!!)
                        }
                        dialog.show(parentFragmentManager, null)
                    }
                }
            })
            requireView().findViewById<RecyclerView>(R.id.rv_invited).adapter = inviteAdapter
        }
    }

    fun acceptInvite(schoolId: String) {
        // The spinner stays up until the first result comes in, and each emission hides it.
        showLoading()
        // Observing with `viewLifecycleOwner` stops the callback once this fragment's view is
        // destroyed.
        schoolViewModel.acceptSchoolInvitation(schoolId).observe(viewLifecycleOwner) {
            hideLoading()
            if (it.isSuccess) {
                Tracker.logEvent(EventName.school_confirmAcceptSchool.name)
                // On success the shared chat view model gets the new school info before the screen
                // pops. `it.data!!` assumes that a success always carries data.
                chatViewModel.updateUserSchoolInfo(it.data!!)
                popBackStack()
                showToast("Congrats! You are now a member of ${it.data!!.school!!.name}.")
            } else {
                // On failure the result's message is shown and the user stays on the list.
                showToast(it.message)
            }
        }
    }

    class SchoolInvitedListAdapter(
        var list: List<School>,
        var itemViewListener: ItemViewClickListener
    ) : RecyclerView.Adapter<ViewHolder>() {

        // Header at the first position, footer at the last, schools in between.
        override fun getItemViewType(position: Int): Int {
            // For two schools, itemCount is 4: position 0 is the header, 1 and 2 are schools, and
            // 3 is the footer. For an empty list, position 1 is the footer.
            return if (position == 0) R.layout.item_school_invited_header
            else if (position == itemCount - 1) R.layout.item_school_invited_footer else R.layout.item_school_invited
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return ViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(viewType, parent, false)
            )
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val viewType = getItemViewType(position)
            // Header rows match neither branch, so nothing is bound to them.
            if (viewType == R.layout.item_school_invited_footer) {
                holder.itemView.findViewById<TextView>(R.id.text).tagEvent("footerClick")
                holder.itemView.findViewById<TextView>(R.id.text).setOnClickListener(itemViewListener)
            } else if (viewType == R.layout.item_school_invited) {
                // Subtracting one skips the header, so position 1 reads list[0].
                val school = list[position - 1]
                holder.itemView.findViewById<TextView>(R.id.tv_school_name).text = school.name
                // A count of 1 gives "1 member" and a count of 3 gives "3 members".
                holder.itemView.findViewById<TextView>(R.id.tv_member_count).text =
                    "${school.memberCount} member${if (school.memberCount > 1) "s" else ""}"
                holder.itemView.findViewById<TextView>(R.id.btn_accept).tagEvent("acceptClick", school)
                holder.itemView.findViewById<TextView>(R.id.btn_accept).setOnClickListener(itemViewListener)
            }
        }

        override fun getItemCount(): Int {
            // Two extra slots for the header and the footer.
            return list.size + 2
        }

    }

}

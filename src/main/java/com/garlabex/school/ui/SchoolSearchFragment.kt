/*
 * Lets the user search schools by name within a high school or college category and then join one.
 * Search results from SchoolViewModel fill SchoolInvitedListAdapter. A join click stores
 * selectedSchool and branches by the school's state. Active schools only get an invite-required
 * alert, colleges move on to an email step, and high schools get a confirm dialog. That dialog
 * starts a location permission check, and BaseLocationFragment then calls onLocationAddressDone,
 * which sends the join request with the locality and coordinates. Join outcomes are logged to
 * Tracker with the source passed in through arguments.
 */
package com.garlabex.school.ui

import android.Manifest
import android.location.Address
import android.location.Location
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garlabex.chat.R
import com.garlabex.chat.common.ui.BaseLocationFragment
import com.garlabex.chat.ui.LmkBaseDialog
import com.garlabex.chat.ui.LmkDialogConfig
import com.garlabex.common.db.chat.School
import com.garlabex.common.util.EventName
import com.garlabex.common.util.Tracker
import com.garlabex.common.util.Xlog
import com.garlabex.common.ui.ItemViewClickListener
import com.garlabex.school.remote.JoinHighSchoolRequest
import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions

class SchoolSearchFragment : BaseLocationFragment() {

    private val schoolViewModel: SchoolViewModel by activityViewModels()

    /**
     * Read from the "PARAMS_1" argument in onCreate and attached to the join-result analytics
     * events, so it must be set through newInstance before any join flow runs.
     */
    lateinit var source: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // The !! throws if arguments exist without this key; newInstance always puts it.
            source = it.getString("PARAMS_1")!!
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_school_search, container, false)
    }

    /**
     * The adapter is assigned before selectCountry runs, because any search started from there
     * writes its results into adapter.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        requireView().findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
            onBackPressed()
        }

        requireView().findViewById<ImageView>(R.id.iv_x).setOnClickListener {
            requireView().findViewById<EditText>(R.id.et_search_bar).setText("")
        }

        // Only the Enter key-up starts a search and is consumed by returning true; every other key
        // event, including Enter key-down, goes on to the EditText.
        requireView().findViewById<EditText>(R.id.et_search_bar).setOnKeyListener { v, keyCode, event ->
            if (KeyEvent.KEYCODE_ENTER == keyCode && KeyEvent.ACTION_UP == event.action) {
                val text = requireView()
                    .findViewById<EditText>(R.id.et_search_bar)
                    .text.toString()
                search(text.trim())
                true
            } else {
                false
            }
        }

        requireView().findViewById<RecyclerView>(R.id.recycle_view).layoutManager =
            LinearLayoutManager(context)
        // The "footerClick" event opens SchoolAddFragment, and the "joinClick" event carries the
        // tapped School in param_1.
        adapter = SchoolInvitedListAdapter(object : ItemViewClickListener() {
            override fun onEvent(event: String?, param_1: Any?, param_2: Any?) {
                if (event == "footerClick") {
                    addFragment(
                        R.id.container,
                        SchoolAddFragment()
                    )
                } else if (event == "joinClick") {
                    joinSchool(param_1 as School)
                }
            }
        })

        requireView().findViewById<RecyclerView>(R.id.recycle_view).adapter = adapter
        showKeyboard(requireView().findViewById(R.id.et_search_bar))
        initCategory()
        // Selects the high school tab first; with the search bar still empty, the search it
        // triggers returns at once.
        selectCountry("HighSchool")
    }

    private fun initCategory() {
        requireView().findViewById<TextView>(R.id.tv_high_school).setOnClickListener {
            selectCountry("HighSchool")
        }
        requireView().findViewById<TextView>(R.id.tv_college).setOnClickListener {
            selectCountry("College")
        }
    }

    /**
     * Switching tabs changes schoolType and the selected state of both tabs, then reruns the
     * current query so the list shows the new category.
     */
    private fun selectCountry(type: String) {
        schoolType = type
        requireView().findViewById<TextView>(R.id.tv_high_school).isSelected =
            schoolType == "HighSchool"
        requireView().findViewById<TextView>(R.id.tv_college).isSelected =
            schoolType == "College"
        val text = requireView()
            .findViewById<EditText>(R.id.et_search_bar)
            .text.toString()
        search(text.trim())
    }


    lateinit var adapter: SchoolInvitedListAdapter
    var schoolType = "HighSchool"
    /**
     * Counts started searches so that late responses from older searches can be told apart and
     * ignored.
     */
    private var searchSeq = 0
    /**
     * A blank query is ignored without logging, hiding the keyboard or showing the loading
     * indicator.
     */
    fun search(text: String) {
        if (text.isEmpty()) return
        Tracker.logEvent(EventName.school_searchClick.toString())
        hideKeyboard(requireView().findViewById(R.id.et_search_bar))

        Xlog.d("search():text = [$text]")

        showLoading()
        // For example, if "lin" starts as seq 1 and "linc" as seq 2, a late reply for seq 1 sees
        // searchSeq equal to 2 and is dropped. The loading indicator then stays until reply 2
        // hides it.
        val seq = ++searchSeq
        // Each search adds another observer, tied to the view lifecycle, so it is dropped when the
        // view is destroyed. Only the latest search may update the list.
        schoolViewModel.searchSchool(text, schoolType).observe(viewLifecycleOwner) {
            if (seq != searchSeq) return@observe
            hideLoading()
            if (it.isSuccess) {
                // The whole list is replaced and redrawn, with no merging with earlier results.
                adapter.list = it.data!!.schools
                adapter.notifyDataSetChanged()
            } else {
                showToast(it.message)
            }
        }
    }

    /**
     * Kept because the location result arrives later in onLocationAddressDone, which needs to know
     * which school to join.
     */
    var selectedSchool: School? = null
    fun joinSchool(school: School) {
        selectedSchool = school
        // The active check comes first, so an active college also gets the invite alert instead of
        // the email step. A type other than College or HighSchool does nothing beyond storing
        // selectedSchool.
        if (school.active) {
            showSystemAlterDialog(
                title = "You need an invite to join this school",
                message = "If you are a student of ${school.name}, please ask an existing member to invite you via your phone number. This is to ensure the authenticity of every school community.",
                positiveText = getString(R.string.Got_it)
            )
            Tracker.logEvent(
                EventName.school_joinSchoolResult.name,
                bundleOf(
                    "source" to source,
                    "result" to "fail",
                    "schoolStatus" to "active",
                    "schoolType" to school.type
                )
            )
        } else if (school.type == "College") {
            addFragment(
                R.id.container,
                CollegeEmailFragment.newInstance(school, source),
                true,
                true
            )
        } else if (school.type == "HighSchool") {
            val dialog = LmkBaseDialog.newInstance(
                LmkDialogConfig(
                    "Are you sure?",
                    "Please make sure you join the right school. You can only change your school once every 2 months.",
                    null,
                    getString(R.string.Cancel),
                    "Join"
                )
            )
            // Tapping "Join" only asks for location. The flow goes on in onLocationAddressDone, or
            // in onPermissionsDenied if the user refuses.
            dialog.rightBtnBlock = {
                checkLocationPermission()
            }
            dialog.show(parentFragmentManager, null)
        }

    }


    override fun onLocationAddressDone(location: Location?, address: Address?) {
        super.onLocationAddressDone(location, address)
        // With no location fix, a failed high school join is logged and no request is sent.
        if (location == null) {
            Tracker.logEvent(
                EventName.school_joinSchoolResult.name,
                bundleOf(
                    "source" to source,
                    "result" to "fail",
                    "schoolStatus" to "inactive",
                    "schoolType" to "HighSchool"
                )
            )
            return
        }
        // This guard drops location callbacks when the stored school is not a high school.
        if (selectedSchool?.type != "HighSchool") return
        showLoading()
        // The request holds the locality, which may be null, then longitude and latitude. The
        // server compares these with the school's position.
        schoolViewModel.joinHighSchool(
            selectedSchool!!.id!!, JoinHighSchoolRequest(
                address?.locality, location.longitude, location.latitude
            )
        ).observe(viewLifecycleOwner) {
            hideLoading()
            if (it.isSuccess) {
                // On success the user's school info is updated through chatViewModel, and
                // popBackAllStack leaves the whole search flow.
                chatViewModel.updateUserSchoolInfo(it.data!!)
                showToast("Congrats! You are now a member of ${it.data!!.school!!.name}.")
                popBackAllStack()
            } else {
                // The "SchoolRangeNotMatch" error code gets an explanatory alert about distance;
                // any other failure shows the server message as a toast.
                if (it.errorBody?.error == "SchoolRangeNotMatch") {
                    showSystemAlterDialog(
                        "Cannot verify school",
                        "You are located too far from the school.",
                        positiveText = getString(R.string.Got_it)
                    )
                } else {
                    showToast(it.message)
                }
            }
            // Logged after both branches, so every server reply records one result event.
            Tracker.logEvent(
                EventName.school_joinSchoolResult.name,
                bundleOf(
                    "source" to source,
                    "result" to if (it.isSuccess) "success" else "fail",
                    "schoolStatus" to "inactive",
                    "schoolType" to "HighSchool"
                )
            )
        }
    }

    /**
     * The failure event is logged only when fine location was among the denied permissions.
     */
    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        Xlog.d("onPermissionsDenied():requestCode = [$requestCode], getPerms = [$perms]")
        super.onPermissionsDenied(requestCode, perms)
        if (perms.contains(Manifest.permission.ACCESS_FINE_LOCATION)) {
            Tracker.logEvent(EventName.school_locationReject.toString())
            Tracker.logEvent(
                EventName.school_joinSchoolResult.name,
                bundleOf(
                    "source" to source,
                    "result" to "fail",
                    "schoolStatus" to "inactive",
                    "schoolType" to "HighSchool"
                )
            )
        }
        // When fine location is permanently denied, the system will no longer prompt, so the user
        // is sent to app settings. The activity?.let skips this if the fragment is detached.
        if (EasyPermissions.somePermissionPermanentlyDenied(
                this,
                listOf(Manifest.permission.ACCESS_FINE_LOCATION)
            )
        ) {
            if (perms.contains(Manifest.permission.ACCESS_FINE_LOCATION)) {
                activity?.let {
                    AppSettingsDialog.Builder(it)
                        .setTitle("Turn on location in settings")
                        .setRationale("LMK needs access to your location so we can verify your school.")
                        .build().show()
                }
            }
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(params1: String): SchoolSearchFragment {
            val fragment = SchoolSearchFragment()
            val args = Bundle()
            args.putString("PARAMS_1", params1)
            fragment.arguments = args
            return fragment
        }
    }
}

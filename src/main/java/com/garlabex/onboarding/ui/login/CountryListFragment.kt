/*
 * Hosts a country picker that shows a list or a grid, depending on a column count passed in
 * arguments. It fills a CountryListAdapter from Repository and writes the tapped country into the
 * activity-scoped OnBoardingViewModel before popping back. The view model is obtained from
 * requireActivity() so that the value outlives this fragment and reaches other screens of the same
 * activity. The binding created in onCreateView must exist before onActivityCreated configures the
 * list.
 */
package com.garlabex.onboarding.ui.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.garlabex.common.ui.BaseFragment
import com.garlabex.onboarding.databinding.FragmentCountrylistListBinding
import com.garlabex.onboarding.model.CountryItem
import com.garlabex.onboarding.repository.Repository

/**
 * A fragment representing a list of Items.
 */
class CountryListFragment : BaseFragment() {

    private var columnCount = 1
    lateinit var fragmentCountryListListBinding: FragmentCountrylistListBinding

    lateinit var myAdapter: CountryListAdapter

    private lateinit var onBoardingViewModel: OnBoardingViewModel
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            // A bundle without the key yields 0, which the layout choice treats the same as 1.
            columnCount = it.getInt(ARG_COLUMN_COUNT)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        fragmentCountryListListBinding =
            FragmentCountrylistListBinding.inflate(inflater, container, false)
        return fragmentCountryListListBinding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Set the layout manager
        with(fragmentCountryListListBinding.list) {
            // For example, newInstance(3) gives a three-span grid, while 0 or 1 gives a vertical
            // list.
            layoutManager = when {
                columnCount <= 1 -> LinearLayoutManager(this@CountryListFragment.context)
                else -> GridLayoutManager(this@CountryListFragment.context, columnCount)
            }
        }
        onBoardingViewModel = ViewModelProvider(requireActivity()).get(OnBoardingViewModel::class.java)
        //定义一个回调接口用于Adapter和Fragment通信
        val onTotalCallingRateListFragmentInteractionListener =
            object : OnListFragmentInteractionListener {
                override fun onListFragmentInteraction(item: CountryItem) {
                    // The choice is published to the shared view model first, and popBackStack is
                    // called after it.
                    onBoardingViewModel.curCountry.value = item
                    popBackStack()
                }
            }
        myAdapter = CountryListAdapter(onTotalCallingRateListFragmentInteractionListener)
        fragmentCountryListListBinding.list.adapter = myAdapter

        fragmentCountryListListBinding.commonActionbar.init(null, { onBackPressed() })
        // Items are assigned after the adapter is attached, so the explicit notifyDataSetChanged
        // is what makes them appear.
        myAdapter.mValues = Repository.getCountryItems(requireContext())
        myAdapter.notifyDataSetChanged()
    }

    /**
     * Receives the country item selected in the list.
     */
    interface OnListFragmentInteractionListener {
        /**
         * Called with the item read from the tapped row's tag.
         */
        fun onListFragmentInteraction(item: CountryItem)
    }

    companion object {

        const val ARG_COLUMN_COUNT = "column-count"

        @JvmStatic
        fun newInstance(columnCount: Int) =
            CountryListFragment().apply {
                arguments = Bundle().apply {
                    putInt(ARG_COLUMN_COUNT, columnCount)
                }
            }
    }
}

/*
 * Binds a list of CountryItem values to inflated item rows and reports a tapped row's item to an
 * optional listener. The owner replaces mValues and must notify the adapter itself. Each bind
 * stores the row's item in the root view's tag, and one shared click listener reads that tag back,
 * so a recycled row reports the item it was last bound to.
 */
package com.garlabex.onboarding.ui.login

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.garlabex.common.getStringId
import com.garlabex.onboarding.databinding.ItemCountryCodeBinding
import com.garlabex.onboarding.model.CountryItem

/**
 * Shows the country items and reports a clicked one to the
 * [CountryListFragment.OnListFragmentInteractionListener].
 */
class CountryListAdapter(
    private val mListener: CountryListFragment.OnListFragmentInteractionListener?
) : RecyclerView.Adapter<CountryListAdapter.ViewHolder>() {

    /**
     * The owner replaces this list wholesale, and assigning it does not refresh the rows, so a
     * notifyDataSetChanged call must follow.
     */
    var mValues: List<CountryItem> = emptyList()
    private val mOnClickListener: View.OnClickListener

    init {
        mOnClickListener = View.OnClickListener { v ->
            val item = v.tag as CountryItem
            // Notify the listener that an item has been selected.
            mListener?.onListFragmentInteraction(item)
        }
    }

    /**
     * Holds only the most recently inflated binding, since each holder keeps its own binding.
     */
    lateinit var itemCountryCodeBinding: ItemCountryCodeBinding
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        itemCountryCodeBinding =
            ItemCountryCodeBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(itemCountryCodeBinding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = mValues[position]
        val mContext = holder.mIdView.context
        // A positive result is used as a string resource id; otherwise the raw name is shown.
        val name = getStringId(mContext, item.name)
        if (name > 0) {
            holder.mIdView.text = mContext.getString(name)
        } else {
            holder.mIdView.text = item.name
        }
        // The flag and the dial code are joined with no separator inside parentheses.
        holder.mContentView.text = "(${item.flag}${item.dialCode})"
        holder.itemCountryCodeBinding.root.tag = item
        holder.itemCountryCodeBinding.root.setOnClickListener(mOnClickListener)
    }

    override fun getItemCount(): Int = mValues.size

    inner class ViewHolder(val itemCountryCodeBinding: ItemCountryCodeBinding) :
        RecyclerView.ViewHolder(itemCountryCodeBinding.root) {
        val mIdView: TextView = itemCountryCodeBinding.itemNumber
        val mContentView: TextView = itemCountryCodeBinding.content

        override fun toString(): String {
            return super.toString() + " '" + mContentView.text + "'"
        }
    }
}

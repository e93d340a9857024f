/*
 * Lists the user's devices for account recovery and keeps the chosen one in the view model's
 * recoveryDevice. Each row is compared with that value using == to decide whether it shows as
 * selected. A tap stores the item, rebinds all rows and sends "selectAction" to the listener.
 */
package com.garlabex.onboarding.recovery

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.garlabex.common.setVisibility
import com.garlabex.common.ui.ItemViewClickListener
import com.garlabex.common.ui.ViewHolder
import com.garlabex.onboarding.R
import com.garlabex.onboarding.remote.request.RecoveryDevice
import kotlinx.android.synthetic.main.item_recovery_device.view.*

class RecoveryDeviceListAdapter(
    var viewModel: AccountRecoveryViewModel,
    var deviceList: List<RecoveryDevice>,
    var itemViewListener: ItemViewClickListener
) :
    RecyclerView.Adapter<ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_recovery_device, parent, false)
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        with(holder.itemView) {
            var item = deviceList[position]

            tv_title.setVisibility(position == 0)

            // Rows whose brand is exactly "Apple" show only the model; others show brand, a space
            // and model, so brand "X" with model "Y" reads "X Y".
            if (item.brand == "Apple") {
                tv_name.text = item.model.toString()
            } else {
                tv_name.text = item.brand + " " + item.model
            }
            var isSelected = item == viewModel.recoveryDevice
            tv_name.isSelected = isSelected
            iv_check.isSelected = isSelected
            layout_content.isSelected = isSelected

            this.setOnClickListener {
                viewModel.recoveryDevice = item
                // A full rebind clears the highlight on the previously chosen row.
                notifyDataSetChanged()
                itemViewListener.onEvent("selectAction")
            }
        }
    }

    override fun getItemCount(): Int {
        return deviceList.size
    }
}

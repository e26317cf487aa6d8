/*
 * Handles a tap on a ticket row's more control by showing or hiding that row's detail image.
 */
package com.peldalix.client.ui.storegoodsinfo

import android.view.View
import android.widget.ImageView

import com.peldalix.client.R
import com.peldalix.client.model.SettlementResults

// Toggles the ticket's detail image and remembers the state on the item.
class ShowMoreClickListener(private val itemView: View, private val vtos: SettlementResults.ObjBean.ConfirmTicketInfoVtos) : View.OnClickListener {

    override fun onClick(v: View) {
        if (vtos.showmore) {
            itemView.findViewById<ImageView>(R.id.img_showmore)!!.visibility = View.GONE
        } else {
            itemView.findViewById<ImageView>(R.id.img_showmore)!!.visibility = View.VISIBLE
        }
        // Flipped after the view changes, so the next tap reverses it and a later bind shows the
        // same state.
        vtos.showmore = !vtos.showmore
    }
}

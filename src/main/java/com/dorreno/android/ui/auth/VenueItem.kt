/*
 * Groupie item that binds a Venue into item_venue, tags the container with its adapter position,
 * and shows the icon only on the row whose urlComponent matches the venue stored in preferences.
 */
package com.dorreno.android.ui.auth

import android.view.View
import com.dorreno.android.R
import com.dorreno.android.data.db.entities.Venue
import com.dorreno.android.data.db.preferences.PreferenceProvider
import com.dorreno.android.databinding.ItemVenueBinding
import com.xwray.groupie.databinding.BindableItem

class VenueItem(
        private val venue: Venue,
        private val prefs: PreferenceProvider
) : BindableItem<ItemVenueBinding>() {

    override fun bind (viewBinding: ItemVenueBinding, position: Int) {
        viewBinding.venue = venue

        val venueContainer = viewBinding.venueContainer
        venueContainer.tag = position

        // Mark the venue the user is currently logged in to
        val venueLogInUrlComponent: String? = prefs.getVenue()?.urlComponent
        // With no stored venue, visibility is not set at all, so a recycled row keeps whatever
        // visibility it had before. When a venue is stored, a differing urlComponent hides the
        // icon and a matching one shows it.
        if (venueLogInUrlComponent != null) {
            if (venueLogInUrlComponent != venue.urlComponent) {
                viewBinding.icon.visibility = View.GONE
            } else {
                viewBinding.icon.visibility = View.VISIBLE
            }
        }
    }

    override fun getLayout() = R.layout.item_venue
}

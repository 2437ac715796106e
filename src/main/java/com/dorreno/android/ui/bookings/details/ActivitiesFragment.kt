package com.dorreno.android.ui.bookings.details

import androidx.fragment.app.Fragment
import com.dorreno.android.R

/**
 * The activities tab of a booking.
 */
class ActivitiesFragment : Fragment(R.layout.fragment_activities)

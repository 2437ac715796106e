package com.dorreno.android.ui

import android.content.Intent
import androidx.navigation.fragment.NavHostFragment
import com.dorreno.android.AppTest
import com.dorreno.android.R
import android.widget.RadioButton
import android.widget.RadioGroup
import com.dorreno.android.ui.makebooking.BasicFormFragment
import com.dorreno.android.ui.makebooking.ModalFragment
import org.junit.Assert.assertEquals
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Test

class MakeBookingTest : AppTest() {
    private lateinit var home: HomeActivity

    private fun current() = (home.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
        .childFragmentManager.primaryNavigationFragment

    @Test
    fun theFormOffersTheVenuesEventsInItsPicker() {
        signIn()
        home = launch<HomeActivity>(Intent(app, HomeActivity::class.java)).get()
        home.view<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.navigation_booking
        waitFor("the form") { current() is BasicFormFragment }
        waitFor("the events") { server.requests.any { it.startsWith("GET /api/event/?fromDate=") } }
        waitFor { true }
        home.view<android.view.View>(R.id.event_selector).performClick()
        waitFor("the picker") {
            val picker = current()!!.parentFragmentManager.fragments.filterIsInstance<ModalFragment>().firstOrNull()
            picker?.view?.findViewById<RadioGroup>(R.id.radioGroup)?.childCount ?: 0 > 0
        }
        val picker = current()!!.parentFragmentManager.fragments.filterIsInstance<ModalFragment>().first()
        val choices = picker.requireView().findViewById<RadioGroup>(R.id.radioGroup).let { group ->
            (0 until group.childCount).map { (group.getChildAt(it) as RadioButton).text.toString() }
        }
        assertEquals(listOf("Spring Fair", "Winter Expo"), choices)
    }
}

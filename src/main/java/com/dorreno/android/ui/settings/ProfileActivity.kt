/*
 * Shows the stored user's profile through data binding, with the action bar hidden. The layout's
 * user variable is filled once from the preferences in onCreate.
 */
package com.dorreno.android.ui.settings

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import com.dorreno.android.R
import com.dorreno.android.data.db.preferences.PreferenceProvider
import com.dorreno.android.databinding.ActivityProfileBinding
import org.kodein.di.KodeinAware
import org.kodein.di.android.kodein
import org.kodein.di.generic.instance

class ProfileActivity : AppCompatActivity(), KodeinAware {
    override val kodein by kodein()
    private val prefs: PreferenceProvider by instance()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.hide()
        // DataBindingUtil sets the content view and returns the generated binding, which must
        // exist before user can be assigned.
        val binding: ActivityProfileBinding = DataBindingUtil.setContentView(this,
            R.layout.activity_profile)
        binding.user = prefs.user
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // An up-arrow press closes the screen; any other item goes to the default handling.
        when (item.itemId) {
            android.R.id.home -> {
                finish()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }
}

/*
 * Password-recovery screen that reuses AuthViewModel through the same injected factory and binds
 * it to its layout. It styles the action bar with a close icon, accent background and white title,
 * then registers itself as the listener. Only the progress and failure callbacks do anything here:
 * a progress bar appears on start and hides on success or failure, and failures are also shown in
 * a snackbar.
 */
package com.dorreno.android.ui.auth

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import androidx.core.text.HtmlCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.dorreno.android.R
import com.dorreno.android.data.db.entities.Region
import com.dorreno.android.data.db.entities.User
import com.dorreno.android.databinding.ActivityForgotPasswordBinding
import com.dorreno.android.util.hide
import com.dorreno.android.util.show
import com.dorreno.android.util.snackbar
import org.kodein.di.KodeinAware
import org.kodein.di.android.kodein
import org.kodein.di.generic.instance

class ForgotPasswordActivity : AppCompatActivity(), AuthListener, KodeinAware {

    override val kodein by kodein()
    private val factory: AuthViewModelFactory by instance()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_close)
        // The accent color is read as a string and parsed with Color.parseColor, so its value must
        // be in a format parseColor accepts, such as #RRGGBB.
        supportActionBar?.setBackgroundDrawable(ColorDrawable(Color.parseColor(getString(R.color.colorAccent))))
        // Wrapping the caption in a font tag and parsing it in HtmlCompat legacy mode renders the
        // title text in white.
        supportActionBar?.title = HtmlCompat.fromHtml(
            "<font color='#ffffff'>${getString(R.string.forgot_password_caption)}</font>",
            HtmlCompat.FROM_HTML_MODE_LEGACY
        )

        val binding = DataBindingUtil.setContentView<ActivityForgotPasswordBinding>(
            this,
            R.layout.activity_forgot_password
        )

        val viewModel = ViewModelProvider(this, factory)
            .get(AuthViewModel::class.java)

        binding.viewmodel = viewModel

        // Without this, the view model's callbacks would not reach the progress bar or snackbar
        // below.
        viewModel.authListener = this
    }

    override fun onStarted() {
        // Only a progress bar is shown here; touch input is not blocked as it is on the login
        // page.
        show(findViewById<ProgressBar>(R.id.progress_bar))
    }

    override fun onSuccess(user: User) {
        hide(findViewById<ProgressBar>(R.id.progress_bar))
    }

    override fun onFailure(message: String) {
        hide(findViewById<ProgressBar>(R.id.progress_bar))
        snackbar(findViewById<FrameLayout>(R.id.password_recovery_modal), message)
    }

    override fun popForgotPasswordActivity() {
        // Both navigation callbacks return at once and have no effect on this screen.
        return
    }

    override fun popRegionsActivity(region: List<Region>, email: String, password: String) {
        return
    }

}

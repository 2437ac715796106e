/*
 * Email-and-password login page: it inflates its data-bound layout, gets AuthViewModel from the
 * injected factory, binds it and registers itself as the view model's listener. The view model
 * then drives the screen through the listener callbacks: onStarted shows a progress overlay and
 * blocks touch input, and onSuccess, onFailure and popRegionsActivity remove both. When
 * constructed with autoLogin true, it starts automatic login once its view exists. Password
 * recovery and region selection open as separate activities for a result.
 */
package com.dorreno.android.ui.auth

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.dorreno.android.R
import com.dorreno.android.data.db.entities.Region
import com.dorreno.android.data.db.entities.User
import com.dorreno.android.databinding.FragmentEmailPasswordLoginBinding
import com.dorreno.android.util.hide
import com.dorreno.android.util.show
import com.dorreno.android.util.snackbar
import org.kodein.di.KodeinAware
import org.kodein.di.android.x.kodein
import org.kodein.di.generic.instance

@Suppress("unused")
class EmailPasswordLoginFragment(private val autoLogin: Boolean = false) : Fragment(), AuthListener, KodeinAware {
    override val kodein by kodein()
    private val factory: AuthViewModelFactory by instance()
    /**
     * Request codes passed to startActivityForResult so the forgot-password and regions results
     * can be told apart.
     */
    val FORGOT_PASSWORD = 1
    val REGIONS = 2
    private lateinit var viewModel: AuthViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding: FragmentEmailPasswordLoginBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_email_password_login,
            container,
            false
        )

        // Scoped to this fragment, so the view model survives configuration changes but is not
        // shared with the phone page.
        viewModel = ViewModelProvider(this, factory)
            .get(AuthViewModel::class.java)

        binding.viewmodel = viewModel

        // Every callback below dereferences view with !!, so they must only fire while this
        // fragment has a view.
        viewModel.authListener = this

        binding.lifecycleOwner = this

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // viewModel is set in onCreateView, which runs before this; the check only guards the
        // auto-login call.
        if (this::viewModel.isInitialized) {
            if (autoLogin) {
                view.findViewById<EditText>(R.id.email).clearFocus()
                // Focus is cleared from the email field before automatic login starts; context!!
                // throws if the fragment is detached.
                viewModel.autoLogin(this.context!!)
            }
        }
    }

    override fun onStarted() {
        // The touch block set next stays until onSuccess, onFailure or popRegionsActivity clears
        // it, so one of them must follow every start or the window stays untouchable.
        show(view!!.findViewById<FrameLayout>(R.id.progress_overlay))
        // Block touch input while the request runs
        activity?.window?.setFlags(
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
        )
    }

    override fun onSuccess(user: User) {
        hide(view!!.findViewById<FrameLayout>(R.id.progress_overlay))
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)

    }

    override fun onFailure(message: String) {
        hide(view!!.findViewById<FrameLayout>(R.id.progress_overlay))
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        // The message appears in a snackbar anchored to the login form layout, after the overlay
        // is removed.
        snackbar(view!!.findViewById<LinearLayout>(R.id.login_email_password), message)
    }

    override fun popForgotPasswordActivity() {
        // Unlike the regions callback, this one leaves the overlay and the touch flag as they are.
        startActivityForResult(Intent(activity, ForgotPasswordActivity::class.java), FORGOT_PASSWORD)
    }

    override fun popRegionsActivity(region: List<Region>, email: String, password: String) {
        hide(view!!.findViewById<FrameLayout>(R.id.progress_overlay))
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        val regions = Intent(activity, RegionsActivity::class.java)
        // The cast needs the list to be an ArrayList at runtime, otherwise it throws
        // ClassCastException; the Region items travel as parcelables, with email and password as
        // plain string extras.
        regions.putParcelableArrayListExtra("regionListItems", region as ArrayList<Region>)
        regions.putExtra("email", email)
        regions.putExtra("password", password)
        startActivityForResult(regions, REGIONS)
    }
}

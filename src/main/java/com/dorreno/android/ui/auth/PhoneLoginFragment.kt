/*
 * Builds the phone login screen from a data-bound layout and connects it to an AuthViewModel made
 * by the injected factory. The country code picker pushes its selected code into the view model
 * once at creation and again on every change. The fragment registers itself as the view model's
 * AuthListener. Through those callbacks it shows the progress bar when work starts and hides it on
 * success or failure, with failures also shown in a snackbar.
 */
package com.dorreno.android.ui.auth

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.hbb20.CountryCodePicker
import com.dorreno.android.R
import com.dorreno.android.data.db.entities.Region
import com.dorreno.android.data.db.entities.User
import com.dorreno.android.databinding.FragmentPhoneLoginBinding
import com.dorreno.android.util.hide
import com.dorreno.android.util.show
import com.dorreno.android.util.snackbar
import org.kodein.di.KodeinAware
import org.kodein.di.android.x.kodein
import org.kodein.di.generic.instance

class PhoneLoginFragment : Fragment(), KodeinAware, AuthListener {
    override val kodein by kodein()
    private val factory: AuthViewModelFactory by instance()
    private lateinit var viewModel: AuthViewModel

    private var ccp: CountryCodePicker? = null


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding: FragmentPhoneLoginBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_phone_login, container, false)

        // The view model is scoped to this fragment, so it outlives configuration changes while
        // the listener below is reassigned on each new view.
        viewModel = ViewModelProvider(this, factory).get(AuthViewModel::class.java)
        binding.viewmodel = viewModel

        // The callbacks below call requireView(), which throws if the view model reports after
        // this fragment's view is gone.
        viewModel.authListener = this
        binding.lifecycleOwner = this

        val root = binding.root

        // Country Code Picker
        ccp = root?.findViewById(R.id.country_code_picker)
        // Sends the initial selection so the view model has a code before any change event. If the
        // picker is not found, null is passed here and no listener is attached.
        viewModel.onCountryChangeListener(ccp?.selectedCountryCode)
        ccp?.setOnCountryChangeListener {
            viewModel.onCountryChangeListener(ccp?.selectedCountryCode)
        }

        return root
    }

    override fun onStarted() {
        // Each callback looks the progress bar up by id on every call instead of keeping a
        // reference.
        val progressBar = requireView().findViewById(R.id.progress_bar) as ProgressBar
        progressBar.show()
    }

    override fun onSuccess(user: User) {
        val progressBar = requireView().findViewById(R.id.progress_bar) as ProgressBar
        progressBar.hide()
    }

    override fun onFailure(message: String) {
        val progressBar = requireView().findViewById(R.id.progress_bar) as ProgressBar
        progressBar.hide()

        // The snackbar is anchored on the login_phone FrameLayout, which must exist in this layout
        // or the cast throws.
        val rootView = requireView().findViewById(R.id.login_phone) as FrameLayout
        rootView.snackbar(message)
    }

    override fun popForgotPasswordActivity() {
    }

    override fun popRegionsActivity(region: List<Region>, email: String, password: String) {
    }
}

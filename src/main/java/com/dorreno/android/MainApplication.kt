/*
 * Sets up the app process: multidex is installed while the base context is attached, and a Kodein
 * container describes how every shared object is built. Interceptors and a preference provider
 * feed a single API client, repositories wrap that client, and view-model factories are built from
 * repositories plus another bound instance. Singletons live as long as the process, while
 * providers build a new object on each lookup.
 */
package com.dorreno.android

import android.app.Application
import android.content.Context
import androidx.multidex.MultiDex
import com.dorreno.android.data.db.preferences.PreferenceProvider
import com.dorreno.android.data.network.MyApi
import com.dorreno.android.data.network.interceptors.HeaderInterceptor
import com.dorreno.android.data.network.interceptors.HostSelectionInterceptor
import com.dorreno.android.data.network.interceptors.NetworkConnectionInterceptor
import com.dorreno.android.data.network.interceptors.UrlDecoderInterceptor
import com.dorreno.android.data.repositories.BookingsRepository
import com.dorreno.android.data.repositories.CheckinsRepository
import com.dorreno.android.data.repositories.MakeBookingRepository
import com.dorreno.android.data.repositories.SearchRepository
import com.dorreno.android.data.repositories.UserRepository
import com.dorreno.android.ui.auth.AuthViewModelFactory
import com.dorreno.android.ui.bookings.BookingListViewModelFactory
import com.dorreno.android.ui.bookings.BookingsViewModelFactory
import com.dorreno.android.ui.bookings.details.CheckInsViewModelFactory
import com.dorreno.android.ui.bookings.filter.FilterViewModelFactory
import com.dorreno.android.ui.makebooking.MakeBookingViewModelFactory
import com.dorreno.android.ui.scan.ScanViewModelFactory
import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.LazyKodein
import org.kodein.di.android.x.androidXModule
import org.kodein.di.generic.bind
import org.kodein.di.generic.instance
import org.kodein.di.generic.provider
import org.kodein.di.generic.singleton

class MainApplication : Application(), KodeinAware {
    override fun attachBaseContext(context: Context) {

        super.attachBaseContext(context)
        // Runs right after super so the extra dex files are loaded before any class in them is
        // touched. Moving it later can cause class-loading failures on devices that need multidex.
        MultiDex.install(this)
    }

    /**
     * Kodein.lazy builds the container only on first access, so bindings resolve after the context
     * is attached.
     */
    override val kodein = Kodein.lazy {
        import(androidXModule(this@MainApplication))

        // network interceptors
        bind() from singleton { NetworkConnectionInterceptor(instance()) }
        // Order of declarations is free because each singleton is created on first request, not
        // where it is declared.
        bind() from singleton { PreferenceProvider(instance()) }
        bind() from singleton { HostSelectionInterceptor(instance()) }
        bind() from singleton { HeaderInterceptor(instance()) }
        bind() from singleton { UrlDecoderInterceptor() }

        bind() from singleton {
            // Each instance() is matched by parameter type, so every requested type needs exactly
            // one binding here or in the androidX module, or lookup fails at run time.
            MyApi(
                instance(),
                instance(),
                instance(),
                instance()
            )
        }

        bind() from singleton { UserRepository(instance()) }
        // Provider gives each caller a fresh factory, while the repository it receives stays the
        // shared singleton.
        bind() from provider { AuthViewModelFactory(instance(), instance()) }

        bind() from singleton { BookingsRepository(instance(), instance()) }
        bind() from provider { BookingsViewModelFactory(instance(), instance()) }
        bind() from provider { BookingListViewModelFactory(instance(), instance()) }

        bind() from singleton { SearchRepository(instance()) }
        bind() from provider { ScanViewModelFactory(instance(), instance()) }
        bind() from provider { FilterViewModelFactory(instance(), instance()) }

        bind() from singleton { CheckinsRepository(instance()) }
        bind() from provider { CheckInsViewModelFactory(instance(), instance()) }

        bind() from singleton { MakeBookingRepository(instance()) }
        bind() from provider { MakeBookingViewModelFactory(instance(), instance()) }
    }


}

/*
 * Runs UserRepository over real HTTP. A JDK HttpServer on a free local port answers the region
 * lookup and the login, and records each request's path, query and Authorization header. The tests
 * check that success bodies parse into objects, which query and header the token call sends, and
 * that a 400 body reaches the caller as ApiException carrying the server's message.
 */
package com.dorreno.android.data

import org.robolectric.RuntimeEnvironment
import com.dorreno.android.data.db.preferences.BASE_URL_SETTING
import com.dorreno.android.data.db.preferences.PreferenceProvider
import com.dorreno.android.data.network.MyApi
import com.dorreno.android.data.network.interceptors.HeaderInterceptor
import com.dorreno.android.data.network.interceptors.HostSelectionInterceptor
import com.dorreno.android.data.network.interceptors.NetworkConnectionInterceptor
import com.dorreno.android.data.network.interceptors.UrlDecoderInterceptor
import com.dorreno.android.data.repositories.UserRepository
import com.dorreno.android.util.ApiException
import com.sun.net.httpserver.HttpServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.net.InetSocketAddress

/**
 * The repositories' path to the server: MyApi built with the four interceptors as MainApplication
 * builds it, against an HTTP server on this machine.
 */
@RunWith(RobolectricTestRunner::class)
class UserRepositoryTest {
    /**
     * Port 0 takes any free port; the real one is read back from server.address.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    private val requests = mutableListOf<String>()
    private lateinit var prefs: PreferenceProvider
    private lateinit var repository: UserRepository

    @Before
    fun setUp() {
        server.createContext("/") { exchange ->
            val query = exchange.requestURI.rawQuery
            // One entry per request: path?query followed by the Authorization header, or null when
            // there is none.
            requests.add("${exchange.requestURI.path}?$query ${exchange.requestHeaders.getFirst("Authorization")}")
            val (status, body) = when {
                // The region answer echoes the raw query into email, so the test can see how the
                // email was encoded on the wire.
                exchange.requestURI.path == "/regionator/v2/region/" ->
                    200 to """[{"region":"Europe","url":"http://127.0.0.1:${server.address.port}/","email":"$query"}]"""
                "password=right" in exchange.requestBody.reader().readText() ->
                    200 to """[{"url":"u","token":"t-1","user":{"id":4,"firstName":"Ann"}}]"""
                else -> 400 to """["Wrong email or password"]"""
            }
            // A length of 0 makes the JDK server send a chunked body of any length.
            exchange.sendResponseHeaders(status, 0)
            exchange.responseBody.use { it.write(body.toByteArray()) }
        }
        server.start()
        // Set before MyApi is built, so its requests reach this server.
        System.setProperty(BASE_URL_SETTING, "http://127.0.0.1:${server.address.port}/")
        val context = RuntimeEnvironment.getApplication()
        prefs = PreferenceProvider(context)
        repository = UserRepository(
            MyApi(NetworkConnectionInterceptor(context), HeaderInterceptor(prefs), HostSelectionInterceptor(prefs), UrlDecoderInterceptor())
        )
    }

    @After
    fun tearDown() {
        server.stop(0)
        System.clearProperty(BASE_URL_SETTING)
    }

    @Test
    fun regionsThenTokenReachTheServerAndComeBackParsed() = runBlocking {
        val region = repository.getRegions("ann@example.com").single()
        assertEquals("Europe", region.region)
        // The @ reached the server percent-encoded as %40.
        assertEquals("email=ann%40example.com", region.email)

        prefs.saveToken("t-0")
        val token = repository.userToken("ann@example.com", "right").single()
        assertEquals("t-1", token.token)
        assertEquals(4, token.user?.id)
        // The token call carries venue=master and the previously saved token in a JWT
        // Authorization header.
        assertEquals("/regionator/v2/login/?venue=master JWT t-0", requests.last())
    }

    @Test
    fun anErrorResponseReachesTheCallerWithTheServersMessage() = runBlocking {
        try {
            repository.userToken("ann@example.com", "wrong")
            // Reached only if userToken returns normally.
            fail("no ApiException")
        } catch (e: ApiException) {
            // The message is the string inside the JSON array of the 400 body, without the
            // brackets or quotes.
            assertEquals("Wrong email or password", e.message)
        }
    }
}

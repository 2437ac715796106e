/*
 * Two exception types that carry only a message, so callers tell them apart by type alone.
 */
package com.dorreno.android.util

import java.io.IOException

/**
 * IOExceptions, so that OkHttp hands them from an interceptor to the caller.
 */
class ApiException(message: String) : IOException(message)

class NoInternetException(message: String) : IOException(message)

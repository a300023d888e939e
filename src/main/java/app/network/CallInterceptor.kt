package app.network

import app.net.RetryInterceptor

/** The client's retry rule: a GET is tried up to three times on 5xx or a network failure. */
internal typealias CallInterceptor = RetryInterceptor

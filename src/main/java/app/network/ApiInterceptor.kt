package app.network

import app.net.SessionInterceptor

/** The client's session rule: evicts a bearer token the server answers with 401 or signed-out. */
internal typealias ApiInterceptor = SessionInterceptor

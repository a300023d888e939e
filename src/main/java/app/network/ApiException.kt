package app.network

/** An HTTP call that the server answered with a status outside 2xx. */
class ApiException(val statusCode: Int, message: String) : Exception(message)

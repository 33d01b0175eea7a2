package headers

/** Headers the HTTP clients send. */
class RequestHeaders

package transport

/** Hook the HTTP clients are built with. */
class ClientHook

package token

/** Keeps the user's tokens for the API at [baseUrl]. */
class TokenStore(val baseUrl: javax.inject.Provider<String>)

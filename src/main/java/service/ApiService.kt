package service

import app.auth.AuthRepository
import okhttp3.OkHttpClient

/** A client of the API at [baseUrl] over [client], for the user that [authRepository] signs in; built by ServiceFactory. */
class ApiService(val baseUrl: String, val client: OkHttpClient, val authRepository: AuthRepository)

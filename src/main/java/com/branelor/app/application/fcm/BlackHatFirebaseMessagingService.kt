/*
 * A Firebase messaging service that holds a message sender and a user repository, both set by
 * field injection.
 */
package com.branelor.app.application.fcm

import com.google.firebase.messaging.FirebaseMessagingService
import messaging.MessageSender
import token.UserRepository
import javax.inject.Inject

/** Receives the app's push messages; injected by BlackHatMessagingServiceSubcomponent. */
class BlackHatFirebaseMessagingService : FirebaseMessagingService() {

    /**
     * Reading either field before injection has run throws.
     */
    @Inject
    lateinit var messageSender: MessageSender

    @Inject
    lateinit var userRepository: UserRepository
}

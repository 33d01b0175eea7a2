package app.chat

/** Retrofit API; its calls join with the screens that make them. */
interface MessagesThreadAPI

package account

/** Authentication state of the [userRepository]'s user. */
class AuthRepository(val userRepository: token.UserRepository)

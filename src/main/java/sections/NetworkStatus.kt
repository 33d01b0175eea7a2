package sections

/** The school's sections as the server lists them. */
class NetworkStatus(val sections: List<ClassInfo>)

package grades

/** Grade model defaults of the classes source. */
class Grade

package directory.model

/**
 * A directory search result; the documents screen maps it to a folder.
 */
class Directory

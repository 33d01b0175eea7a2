package submission

/** Assignment submission over the file uploader. */
class Submission(val fileUploader: Any?, val defaults: Any?)

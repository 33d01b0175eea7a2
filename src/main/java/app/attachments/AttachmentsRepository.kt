package app.attachments

import app.common.Resource
import attachments.AttachmentsApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import q3.getResource

/**
 * Files uploaded as attachments, kept per feature [path] (e.g. "assignments").
 */
class AttachmentsRepository(private val api: AttachmentsApi) {

    /** Deletes the files with the ids [fileid] when the flow is collected: one Success or Error. */
    fun deleteFiles(path: String, fileid: List<String>): Flow<Resource<Unit>> =
        flow { emit(getResource { api.deleteFiles(path, fileid) }) }
}

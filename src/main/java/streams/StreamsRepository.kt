/*
 * Fetches the selected class's stream pages and post translations through StreamsApi, turning each
 * HTTP response into a Resource: Success when the status is successful and a body came back,
 * otherwise Error with the response's message and code.
 */
package streams

import app.classes.ClassesRepository
import app.common.Resource
import models.StreamUI

/** The selected class's stream. Failures come back as Resource.Error with the HTTP code. */
class StreamsRepository(
    private val api: StreamsApi,
    private val classesRepository: ClassesRepository
) {

    suspend fun getStreams(listType: StreamListType, page: Int, pageSize: Int): Resource<StreamsResponse> {
        // Read on every call, so each page goes to whichever class is selected at that moment.
        val classId = classesRepository.selectedClass.value.content.id
        val response = api.getStreams(classId, listType.apiValue, page, pageSize)
        val body = response.body()
        return if (response.isSuccessful && body != null) Resource.Success(body) else Resource.Error(error = response.message(), code = response.code())
    }

    /** The post with its message in [language]. */
    suspend fun translate(post: StreamUI, language: String): Resource<StreamUI> {
        val response = api.getTranslation(post.id, language)
        val body = response.body()
        // Only the message is taken from the reply; on failure the untranslated post rides in the
        // Error.
        return if (response.isSuccessful && body != null) Resource.Success(post.copy(message = body.message)) else Resource.Error(post, response.message(), response.code())
    }
}

fun StreamDTO.toStreamUI() = StreamUI(id = id, authorName = authorName, message = message, createdAt = createdAt, attachments = attachments.orEmpty())

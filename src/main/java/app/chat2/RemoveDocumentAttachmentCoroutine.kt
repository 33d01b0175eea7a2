/*
 * Calls handle on a Success or Error result of removing a document attachment; null and other
 * states are ignored.
 */
package app.chat2

import app.common.Resource

class RemoveDocumentAttachmentCoroutine : suspend (Resource<*>?) -> Unit {
    override suspend fun invoke(resource: Resource<*>?) {
        if (resource is Resource.Success) {
            resource.handle()
        }

        if (resource is Resource.Error) {
            resource.handle()
        }
    }
}

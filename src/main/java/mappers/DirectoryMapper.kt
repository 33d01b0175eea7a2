package mappers

import com.branelor.materials.documents.ui.models.Document
import com.branelor.materials.documents.ui.models.DocumentDetail
import com.branelor.materials.documents.ui.models.DocumentFile
import com.branelor.materials.documents.ui.models.DocumentFolder
import com.branelor.materials.documents.ui.models.DocumentOptions
import directory.model.Directory
import directory.model.DocumentInfo
import files.DocumentType

/** Maps a directory to the folder the list shows, and a shown document to the options its sheet acts on. */
class DirectoryMapper {

    operator fun invoke(directory: Directory, rootDirectory: Boolean): DocumentFolder =
        toDocumentFolder(directory, rootDirectory)

    /**
     * The directory's id is both id and folderId. Folder items become nested folders from id and
     * name only; every other item becomes a file.
     */
    fun toDocumentFolder(directory: Directory, rootDirectory: Boolean): DocumentFolder =
        DocumentFolder(
            id = directory.id,
            folderId = directory.id,
            folderName = directory.name,
            documents = directory.items.map { item ->
                if (DocumentType.FOLDER.matches(item.mimeType)) DocumentFolder(item.id, item.id, item.name)
                else DocumentFile(item.url, item.name, "", item.name.substringAfterLast('.', item.mimeType), item.id)
            },
            rootDirectory = rootDirectory
        )

    /**
     * A folder gets an empty URL and the folder mime type. Any other Document subtype gets only
     * its name.
     */
    fun map(document: Document): DocumentOptions = when (document) {
        is DocumentFolder -> DocumentOptions(document.id, document.folderName, "", DocumentType.FOLDER.mimeType)
        is DocumentFile -> DocumentOptions(document.id, document.fileName, document.url, document.fileExtension)
        else -> DocumentOptions(name = document.name)
    }

    fun toDocumentOptions(document: Document): DocumentOptions = map(document)

    /**
     * isFolder uses the same mime-type match as the folder branch above.
     */
    fun mapDomainDocumentsFileToDocumentDetail(info: DocumentInfo): DocumentDetail =
        DocumentDetail(
            id = info.id,
            name = info.name,
            downloadUrl = info.url,
            mimeType = info.mimeType,
            childrenCount = info.childrenCount,
            isFolder = DocumentType.FOLDER.matches(info.mimeType)
        )
}

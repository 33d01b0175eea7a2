/*
 * Gson wrapper that reads the data key into a DataDTO, which is null when that key is absent.
 */
package chat.dto

import com.google.gson.annotations.SerializedName

data class MercuryResponseDTO(
    @SerializedName("data")
    val dataDTO: DataDTO? = null
)

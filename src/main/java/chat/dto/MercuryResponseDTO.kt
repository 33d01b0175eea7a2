package chat.dto

import com.google.gson.annotations.SerializedName as c_2

/**
 * dataDTO is keyed data and defaults to null, so check it before use.
 */
data class MercuryResponseDTO(
    @c_2("data")
    val dataDTO: DataDTO? = null
)

package com.branelor.media.forms_v2.provider.repository.models

import com.google.gson.annotations.SerializedName

/**
 * The body posted with a form's responses: one answer per element.
 */
class SubmitFormBody(@SerializedName("answers") val answers: List<Answer>) {
    class Answer(@SerializedName("element_id") val elementId: String, @SerializedName("value") val value: String)
}

package com.branelor.auth.provider.repository.models

import com.google.gson.annotations.SerializedName

/**
 * Body of api/v1/terms_of_use: the document's HTML, which the terms screen shows.
 */
class TermsOfUseDTO(@SerializedName("content") val content: String? = null)

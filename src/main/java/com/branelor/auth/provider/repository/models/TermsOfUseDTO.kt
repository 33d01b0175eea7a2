package com.branelor.auth.provider.repository.models

/**
 * Body of api/v1/terms_of_use; no caller reads its fields.
 */
class TermsOfUseDTO

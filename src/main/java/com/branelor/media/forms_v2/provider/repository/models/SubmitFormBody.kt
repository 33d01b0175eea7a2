package com.branelor.media.forms_v2.provider.repository.models

/**
 * The body posted with a form's responses.
 */
class SubmitFormBody

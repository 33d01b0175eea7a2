package com.branelor.media.forms_v2.provider.repository.models

/**
 * The server's answer to a posted form.
 */
class SubmitFormResponse

package com.branelor.media.forms_v2.provider.repository.models

/**
 * One element (question) of a form, with its choices included.
 */
class FormElementDTO

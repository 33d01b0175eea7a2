package com.branelor.media.forms_v2.provider.repository.models

/**
 * The public brand record of a form.
 */
class BrandResponseDTO

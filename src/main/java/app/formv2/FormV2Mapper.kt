package app.formv2

/**
 * Maps forms v2 data for the screens; the forms paging source holds one.
 */
class FormV2Mapper

package organizations.model

/**
 * Body of languages.json; no caller reads its fields.
 */
class LanguagesResponse

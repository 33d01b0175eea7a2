package pages.model

/**
 * One entry of the pages.json list; no caller reads its fields.
 */
class Page

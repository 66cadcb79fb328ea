/*
 * The order of the constants matters, and each constant's name, lowercased, also becomes the
 * suffix of analytics events.
 */
package com.vallelia.copybook.constants

/**
 * The six copybooks, in the order the main screen's listener indices follow. Travels between
 * screens as the "tag_copybook_type" extra.
 */
enum class CopybookType
{
	LETTER,
	LETTER_DEPICT,
	CHINESE,
	CHINESE_DEPICT,
	STROKES,
	STROKES_DEPICT
}

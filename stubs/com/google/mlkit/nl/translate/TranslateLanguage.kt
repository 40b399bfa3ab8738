// Stand-in for ML Kit's TranslateLanguage (ML Kit's translation is not served).
package com.google.mlkit.nl.translate

import java.util.Locale

object TranslateLanguage {
	// The tag's two-letter ISO 639 language, or null when it names none.
	@JvmStatic
	fun fromLanguageTag(tag: String): String? = Locale.forLanguageTag(tag).language.takeIf { it in Locale.getISOLanguages() }
}

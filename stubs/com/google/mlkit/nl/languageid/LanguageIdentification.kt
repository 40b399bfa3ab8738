// Stand-in for ML Kit's language identification (not served): hands on to optimaize language-detector,
// whose best language at or above the confidence threshold wins, else "und".
package com.google.mlkit.nl.languageid

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.optimaize.langdetect.LanguageDetectorBuilder
import com.optimaize.langdetect.ngram.NgramExtractors
import com.optimaize.langdetect.profiles.LanguageProfileReader
import com.optimaize.langdetect.text.CommonTextObjectFactories

object LanguageIdentification {
	private val detector by lazy {
		LanguageDetectorBuilder.create(NgramExtractors.standard()).withProfiles(LanguageProfileReader().readAllBuiltIn()).build()
	}

	@JvmStatic
	fun getClient(options: LanguageIdentificationOptions) = LanguageIdentifier(options.confidenceThreshold)

	class LanguageIdentifier internal constructor(private val threshold: Float) {
		fun identifyLanguage(text: String): Task<String> = Tasks.forResult(
			detector.getProbabilities(CommonTextObjectFactories.forDetectingShortCleanText().forText(text))
				.firstOrNull { it.probability >= threshold }?.locale?.language ?: "und"
		)

		fun close() {}
	}
}

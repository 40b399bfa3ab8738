// Stand-in for ML Kit's LanguageIdentificationOptions (ML Kit's language identification is not served).
package com.google.mlkit.nl.languageid

class LanguageIdentificationOptions private constructor(val confidenceThreshold: Float) {
	class Builder {
		private var threshold = 0.5f

		fun setConfidenceThreshold(threshold: Float) = apply { this.threshold = threshold }

		fun build() = LanguageIdentificationOptions(threshold)
	}
}

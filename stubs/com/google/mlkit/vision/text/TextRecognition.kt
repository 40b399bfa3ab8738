// Stand-in for ML Kit's TextRecognition (its engine is a native Android library that can't load here).
package com.google.mlkit.vision.text

import com.google.mlkit.vision.text.latin.TextRecognizerOptions

object TextRecognition {
	@JvmStatic
	fun getClient(options: TextRecognizerOptions) = TextRecognizer()
}

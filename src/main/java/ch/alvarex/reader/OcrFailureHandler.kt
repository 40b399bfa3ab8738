/*
 * Listens for a failed text recognition task, rejecting the promise it was built with and
 * releasing the recognizer it holds.
 */
package ch.alvarex.reader

import com.google.android.gms.tasks.OnFailureListener
import com.google.mlkit.vision.text.TextRecognizer
import expo.modules.kotlin.Promise

internal class OcrFailureHandler(
  private val promise: Promise,
  private val recognizer: TextRecognizer
) : OnFailureListener {
  // Erkennung scheitert -> Promise mit ERR_OCR ablehnen, Recognizer schliessen.
  override fun onFailure(e: Exception) {
    // Uses a fixed message when the exception carries none.
    promise.reject("ERR_OCR", e.message ?: "Text recognition failed", e)
    recognizer.close()
  }
}

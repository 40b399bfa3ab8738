/*
 * Converts a text recognition result into a plain map, resolves the promise with it, then closes
 * the recognizer. The map holds the image width and height and one entry per line with its box,
 * corner points and scaled confidence.
 */
package ch.alvarex.reader

import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.text.Text
import com.google.mlkit.vision.text.TextRecognizer
import expo.modules.kotlin.Promise
import kotlin.math.min

internal class OcrSuccessHandler(
  private val promise: Promise,
  private val image: InputImage,
  private val recognizer: TextRecognizer
) : (Text) -> Unit {
  override fun invoke(text: Text) {
    val out = ArrayList<Map<String, Any>>()
    for (block in text.textBlocks) { for (line in block.lines) {
      // Lines without a bounding box are skipped, so the output can hold fewer entries than there
      // are lines.
      val b = line.boundingBox ?: continue
      // Eckpunkte flach als [x0, y0, x1, y1, ...], nur bei genau 4 Punkten
      val corners = line.cornerPoints?.takeIf { it.size == 4 }?.flatMap { listOf(it.x.toDouble(), it.y.toDouble()) } ?: emptyList()
      // A confidence of 0.4 becomes 0.5, and any value of 0.8 or more is capped at 1.0.
      out.add(mapOf(
        "text" to line.text, "x" to b.left.toDouble(), "y" to b.top.toDouble(),
        "w" to b.width().toDouble(), "h" to b.height().toDouble(), "corners" to corners,
        "confidence" to min(1.0, line.confidence.toDouble() / 0.8) // Skaliert so, dass 0.8 als "perfekt" (1.0) gilt
      ))
    } }
    promise.resolve(mapOf("width" to image.width.toDouble(), "height" to image.height.toDouble(), "lines" to out))
    recognizer.close()
  }
}

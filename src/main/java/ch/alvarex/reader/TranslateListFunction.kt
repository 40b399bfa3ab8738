/*
 * Translates each string in a list into a target language and returns a list of the same length.
 * Each entry is either null or a map of the translated text and its source language. The language
 * of each string is detected separately, falling back to the given source tag. Translators are
 * built lazily, one per source language, and every client is closed at the end. Tasks.await
 * blocks, so this must not run on the main thread.
 */
package ch.alvarex.reader

import com.google.android.gms.tasks.Tasks
import com.google.mlkit.common.model.DownloadConditions
import com.google.mlkit.nl.languageid.LanguageIdentification
import com.google.mlkit.nl.languageid.LanguageIdentificationOptions
import com.google.mlkit.nl.translate.TranslateLanguage
import com.google.mlkit.nl.translate.Translation
import com.google.mlkit.nl.translate.Translator
import com.google.mlkit.nl.translate.TranslatorOptions

internal object TranslateListFunction : (Array<Any?>) -> Any? {
  override fun invoke(arguments: Array<Any?>): Any? {
    // Identifiziert die Sprache PRO String (jeder String in der Liste) und uebersetzt ihn
    // nur, wenn seine Sprache != targetWire. Haelt die Indizes intakt (native liefert
    // Liste gleicher Laenge zurueck).
    val texts = arguments[0] as List<String>
    val sourceWire = arguments[1] as String
    val targetWire = arguments[2] as String
    // An unsupported target tag returns null for the whole call, not a list of nulls.
    val target = TranslateLanguage.fromLanguageTag(targetWire) ?: return null
    val identifier = LanguageIdentification.getClient(
      LanguageIdentificationOptions.Builder().setConfidenceThreshold(0.6f).build()
    )
    // Also caches null when setup fails, so a failing source language is not retried for later
    // strings.
    val translators = HashMap<String, Translator?>()
    // An all-caps string such as ABC is lowercased for detection only, while mixed case is kept
    // and translation still uses the original text.
    fun normalizeAllCaps(value: String): String {
      val upper = value.uppercase()
      return if (value == upper) value.lowercase() else value
    }
    try {
      return texts.map { text ->
        if (!Regex("\\p{L}{2}").containsMatchIn(text)) return@map null
        val sample = normalizeAllCaps(text)
        // Detection errors are treated like the undetermined result "und".
        val detected = try {
          Tasks.await(identifier.identifyLanguage(sample))
        } catch (e: Exception) {
          "und"
        }
        // A detected language is used only if it is supported; otherwise the source tag applies,
        // and if neither is supported the entry is null.
        val source = (if (detected != "und") TranslateLanguage.fromLanguageTag(detected) else null)
          ?: TranslateLanguage.fromLanguageTag(sourceWire)
          ?: return@map null
        // Text already in the target language is left untranslated as null.
        if (source == target) return@map null
        val translator = translators.getOrPut(source) {
          var client: Translator? = null
          try {
            val options = TranslatorOptions.Builder()
              .setSourceLanguage(source)
              .setTargetLanguage(target)
              .build()
            client = Translation.getClient(options)
            val conditions = DownloadConditions.Builder().build()
            Tasks.await(client.downloadModelIfNeeded(conditions))
            client
          } catch (e: Exception) {
            // Closes a client that was created but whose model download failed.
            client?.close()
            null
          }
        } ?: return@map null
        try {
          val translated = Tasks.await(translator.translate(text))
          mapOf("text" to translated, "from" to source)
        } catch (e: Exception) {
          null
        }
      }
    } finally {
      identifier.close()
      translators.values.forEach { it?.close() }
    }
  }
}

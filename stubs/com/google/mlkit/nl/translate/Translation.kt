// Stand-in for ML Kit's Translation (not served): a translator hands on to Debian's apertium,
// whose language pairs, such as eng-spa, stand for the downloadable models.
package com.google.mlkit.nl.translate

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.mlkit.common.model.DownloadConditions
import java.util.Locale
import java.util.concurrent.Callable
import java.util.concurrent.Executors

object Translation {
	@JvmStatic
	fun getClient(options: TranslatorOptions) = Translator(
		Locale(options.sourceLanguage).isO3Language + "-" + Locale(options.targetLanguage).isO3Language
	)
}

class Translator internal constructor(private val pair: String) {
	private val executor = Executors.newSingleThreadExecutor()

	private fun apertium(vararg arguments: String, input: String = ""): String {
		val process = ProcessBuilder("apertium", *arguments).redirectError(ProcessBuilder.Redirect.DISCARD).start()
		process.outputStream.use { it.write(input.toByteArray()) }
		val output = process.inputStream.bufferedReader().readText()
		check(process.waitFor() == 0) { "apertium failed" }
		return output
	}

	/**
	 * The conditions are ignored. ML Kit downloads the model under them, but this stub only checks
	 * that apertium lists the pair.
	 */
	fun downloadModelIfNeeded(conditions: DownloadConditions): Task<Void> = Tasks.call(executor, Callable<Void> {
		check(apertium("-l").lines().any { it.trim() == pair }) { "No model for $pair" }
		null
	})

	fun translate(text: String): Task<String> = Tasks.call(executor, Callable { apertium("-u", pair, input = text).trim() })

	fun close() = executor.shutdown()
}

// Stand-in for ML Kit's TextRecognizer (its engine is a native Android library that can't load here):
// hands the image to Debian's tesseract (`tesseract FILE - tsv`) and builds the lines from its word rows.
package com.google.mlkit.vision.text

import android.graphics.Point
import android.graphics.Rect
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.mlkit.vision.common.InputImage
import java.io.File
import java.util.concurrent.Executors

class TextRecognizer {
	private val executor = Executors.newSingleThreadExecutor()

	fun process(image: InputImage): Task<Text> = Tasks.call(executor) {
		val file = File.createTempFile("ocr", ".img")
		try {
			file.writeBytes(image.bytes)
			val process = ProcessBuilder("tesseract", file.path, "-", "tsv").redirectError(ProcessBuilder.Redirect.DISCARD).start()
			val tsv = process.inputStream.bufferedReader().readLines()
			check(process.waitFor() == 0) { "tesseract could not read the image" }
			// level page block par line word left top width height conf text; level 5 is a word.
			val words = tsv.drop(1).map { it.split('\t') }.filter { it.size == 12 && it[0] == "5" && it[11].isNotBlank() }
			Text(words.groupBy { it[2] }.values.map { block ->
				Text.TextBlock(block.groupBy { it[3] to it[4] }.values.map { line ->
					val box = Rect()
					line.forEach { val (x, y, w, h) = it.subList(6, 10).map(String::toInt); box.union(x, y, x + w, y + h) }
					Text.Line(line.joinToString(" ") { it[11] }, box,
						arrayOf(Point(box.left, box.top), Point(box.right, box.top), Point(box.right, box.bottom), Point(box.left, box.bottom)),
						line.map { it[10].toFloat() }.average().toFloat() / 100)
				})
			})
		} finally {
			file.delete()
		}
	}

	fun close() = executor.shutdown()
}

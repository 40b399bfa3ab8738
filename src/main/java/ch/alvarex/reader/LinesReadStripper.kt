package ch.alvarex.reader

import com.tom_roush.pdfbox.text.PDFTextStripper
import com.tom_roush.pdfbox.text.TextPosition
import kotlin.math.abs

/**
 * PDFBox PDFTextStripper subclass that records text runs with their
 * boxes into [lines]. A run ends at a horizontal gap wider than 2.5
 * spaces or at a change in y larger than the glyph height.
 */
class LinesReadStripper internal constructor(private val lines: MutableList<Map<String, Any>>) : PDFTextStripper() {
	override fun writeString(text: String?, positions: MutableList<TextPosition>?) {
		if (positions.isNullOrEmpty()) return
		// Split into runs at wide gaps and line changes.
		var start = 0
		// Runs to size inclusive so the final glyph always closes a run.
		for (i in 1..positions.size) {
			val isLast = i == positions.size
			val current = positions[i - 1]
			val next = if (!isLast) positions[i] else null
			// Breaks when the gap exceeds 2.5 spaces (4 pt space: >10 pt) or y jumps.
			val sameLine = next != null &&
				!(next.xDirAdj - (current.xDirAdj + current.widthDirAdj) > maxOf(current.widthOfSpace, 1.0f) * 2.5f ||
					abs(next.yDirAdj - current.yDirAdj) > maxOf(current.heightDir, 1.0f))
			if (!sameLine) {
				// subList is a view over positions; add reads it before the call returns.
				add(positions.subList(start, i))
				start = i
			}
		}
	}

	private fun add(run: List<TextPosition>) {
		val builder = StringBuilder()
		run.forEachIndexed { index, position ->
			// Insert a space where glyphs are visibly apart.
			if (index > 0) {
				val previous = run[index - 1]
				// A gap over 0.3 of a space (4 pt space: >1.2 pt) becomes one space.
				if (position.xDirAdj - (previous.xDirAdj + previous.widthDirAdj) >
					maxOf(previous.widthOfSpace, 1.0f) * 0.3f &&
					!builder.endsWith(" ") && position.unicode != " "
				) builder.append(' ')
			}
			builder.append(position.unicode)
		}
		val raw = builder.toString().trim()
		// Whitespace-only runs are dropped, so every entry has text.
		if (raw.isEmpty()) return
		val first = run.first()
		val last = run.last()
		val height = run.maxOf { it.heightDir }.toDouble()
		lines.add(mapOf(
			"text" to raw,
			"x" to first.xDirAdj.toDouble(),
			"y" to (first.yDirAdj - height),
			"w" to (last.xDirAdj + last.widthDirAdj - first.xDirAdj.toDouble()),
			"h" to height,
			"confidence" to 1.0
		))
	}
}

package ch.alvarex.reader

import com.tom_roush.pdfbox.pdmodel.PDDocument

/**
 * Text lines from a PDF with their boxes in PDF points, grouped by page
 * together with each page's size. Returns null when no text was found.
 */
object PdfLines {
	fun read(doc: PDDocument, maxPages: Int): List<Map<String, Any>>? {
		val pages = mutableListOf<Map<String, Any>>()
		var lines = 0
		// Zero or negative maxPages gives last = -1, so no pages and null.
		val last = minOf(doc.numberOfPages, maxPages) - 1
		for (i in 0..last) {
			// Sizes come from the crop box, matching the visible page area.
			val cropBox = doc.getPage(i).cropBox
			val entries = mutableListOf<Map<String, Any>>()
			val stripper = LinesReadStripper(entries)
			stripper.sortByPosition = true
			// Stripper pages are 1-based, so page index i is i + 1.
			stripper.startPage = i + 1
			stripper.endPage = i + 1
			stripper.getText(doc)       // fills `entries` through writeString calls
			lines += entries.size
			pages.add(mapOf(
				"width" to cropBox.width.toDouble(),
				"height" to cropBox.height.toDouble(),
				"lines" to entries
			))
		}
		// Pages without text still count, but all-empty input returns null.
		return if (lines > 0) pages else null
	}
}

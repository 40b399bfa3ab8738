package ch.alvarex.reader

import android.content.Intent
import android.telephony.TelephonyManager
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader
import com.tom_roush.pdfbox.pdmodel.PDDocument
import com.tom_roush.pdfbox.pdmodel.PDPage
import com.tom_roush.pdfbox.pdmodel.PDPageContentStream
import com.tom_roush.pdfbox.pdmodel.font.PDType1Font
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.awt.Color
import java.awt.Font
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

@RunWith(RobolectricTestRunner::class)
class AlvarexReaderModuleTest {
	private val app get() = RuntimeEnvironment.getApplication()

	@Before
	fun setUp() = AlvarexReaderExample.setUpHost()

	private fun call(function: String, vararg arguments: Any?): String = AlvarexReaderExample.call(function, JSONArray(arguments.toList()))

	private fun resolved(function: String, vararg arguments: Any?): Any? {
		val outcome = call(function, *arguments)
		// The outcome is the assertion message, so a failing test shows the rejection code and
		// message.
		assertTrue(outcome, outcome.startsWith("resolved: "))
		// Wrapping the JSON in brackets lets a bare value parse: "resolved: null" gives
		// JSONObject.NULL, and a quoted string gives the plain String.
		return JSONArray("[" + outcome.removePrefix("resolved: ") + "]").get(0)
	}

	/**
	 * name becomes the temp file's suffix, so callers pass an extension such as ".pdf".
	 */
	private fun file(name: String) = File.createTempFile("test", name).apply { deleteOnExit() }

	@Test
	fun scryptDeriveGivesTheRfc7914VectorAndRejectsBadArguments() {
		assertEquals(
			"fdbabe1c9d3472007856e7190d01e9fe7c6ad7cbc8237830e77376634b3731622eaf30d92e22a3886ff109279d9830dac727afb94a83ee6d8360cbdfa2cc0640",
			resolved("scryptDerive", "password", "4e61436c", 1024, 8, 16, 64)
		)
		// Three arguments where six are declared: the host rejects on the count alone, before the
		// body runs.
		assertTrue(call("scryptDerive", "password", "4e61436c", 1024).startsWith("rejected: "))
		// The salt is not valid hex (seven characters, one of them z), so the call is rejected.
		assertTrue(call("scryptDerive", "password", "4e6143z", 1024, 8, 16, 64).startsWith("rejected: "))
	}

	@Test
	fun pinMacIsStableUntilResetPinDropsTheKey() {
		// Clears any key first, so the run does not depend on a key left by an earlier call.
		resolved("resetPin")
		val mac = resolved("pinMac", "00112233", true) as String
		assertEquals(64, mac.length)
		assertEquals(mac, resolved("pinMac", "00112233", true))
		assertEquals(JSONObject.NULL, resolved("resetPin"))
		// With recovery false and no key, the body throws, and the host reports this as
		// ERR_FUNCTION_CALL with the exception's message.
		assertEquals("rejected: ERR_FUNCTION_CALL: No PIN key on this phone", call("pinMac", "00112233", false))
		// After the reset, a call with recovery true succeeds again but gives a different MAC than
		// before.
		assertNotEquals(mac, resolved("pinMac", "00112233", true))
	}

	private fun pdf(vararg pages: List<String>): String {
		PDFBoxResourceLoader.init(app)
		val out = file(".pdf")
		PDDocument().use { doc ->
			for (lines in pages) {
				val page = PDPage()
				doc.addPage(page)
				PDPageContentStream(doc, page).use { content ->
					lines.forEachIndexed { i, line ->
						content.beginText()
						content.setFont(PDType1Font.HELVETICA, 14f)
						// Each line is 30 pt below the one before (700, 670, ...), further apart
						// than a 14 pt glyph is high, so each line comes back as its own entry.
						content.newLineAtOffset(72f, 700f - 30 * i)
						content.showText(line)
						content.endText()
					}
				}
			}
			doc.save(out)
		}
		// A file URI is used because the module opens it through the content resolver.
		return "file://" + out.path
	}

	@Test
	fun pdfLinesReadsEachPagesLines() {
		val pages = resolved("pdfLines", pdf(listOf("Hello reader", "Second line"), listOf("Page two", "The end")), 5) as JSONArray
		assertEquals(2, pages.length())
		// 612 is the width in points of the default Letter media box that PDPage() uses.
		assertEquals(612.0, pages.getJSONObject(0).getDouble("width"), 0.0)
		val texts = (0..1).flatMap { p -> pages.getJSONObject(p).getJSONArray("lines").let { l -> (0 until l.length()).map { l.getJSONObject(it).getString("text") } } }
		assertEquals(listOf("Hello reader", "Second line", "Page two", "The end"), texts)
		// A missing file makes openInputStream fail, so the promise is rejected.
		assertTrue(call("pdfLines", "file:///no/such.pdf", 5).startsWith("rejected: "))
	}

	@Test
	fun pdfLinesStopsAtMaxPagesAndGivesNullWithoutText() {
		// Two pages with maxPages 1 give a single page entry.
		assertEquals(1, (resolved("pdfLines", pdf(listOf("One"), listOf("Two")), 1) as JSONArray).length())
		// A document whose only page has no text resolves to null, not to an empty list.
		assertEquals(JSONObject.NULL, resolved("pdfLines", pdf(emptyList()), 5))
	}

	@Test
	fun openEmergencyInfoStartsTheEmergencyInfoAppOrGivesFalse() {
		// Of the two apps setUpHost registers, the one whose class name contains EmergencyInfo is
		// started.
		assertEquals(true, resolved("openEmergencyInfo"))
		val started = shadowOf(app).nextStartedActivity
		assertEquals("com.android.emergency/.view.EmergencyInfoActivity", started.component!!.flattenToShortString())
		assertTrue(started.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
		val action = Intent(TelephonyManager.ACTION_EMERGENCY_ASSISTANCE)
		// Once both are removed, no activity answers the action, and the function gives false
		// without starting anything.
		shadowOf(app.packageManager).removeResolveInfosForIntent(action, "com.example.sos")
		shadowOf(app.packageManager).removeResolveInfosForIntent(action, "com.android.emergency")
		assertEquals(false, resolved("openEmergencyInfo"))
	}

	@Test
	fun ocrReadsPrintedLinesAndRejectsANonImage() {
		val image = BufferedImage(700, 220, BufferedImage.TYPE_INT_RGB)
		image.createGraphics().apply {
			color = Color.WHITE
			fillRect(0, 0, 700, 220)
			color = Color.BLACK
			font = Font(Font.SANS_SERIF, Font.PLAIN, 40)
			drawString("Hello reader", 30, 80)
			drawString("Second line", 30, 170)
		}
		val png = file(".png")
		ImageIO.write(image, "png", png)
		val result = resolved("ocr", "file://" + png.path) as JSONObject
		assertEquals(700, result.getInt("width"))
		val lines = result.getJSONArray("lines")
		assertEquals(listOf("Hello reader", "Second line"), (0 until lines.length()).map { lines.getJSONObject(it).getString("text") })
		assertEquals(8, lines.getJSONObject(0).getJSONArray("corners").length())
		val fake = file(".png").apply { writeText("not an image") }
		// Bytes that are not an image make the recognizer fail, which rejects with the ERR_OCR
		// code.
		assertTrue(call("ocr", "file://" + fake.path).startsWith("rejected: ERR_OCR: "))
	}

	@Test
	fun translateListTranslatesOtherLanguagesOnlyAndRefusesAnUnknownTarget() {
		val texts = JSONArray(listOf("The house is big and the dog runs fast.", "El perro corre rápido por la calle.", "42"))
		val result = resolved("translateList", texts, "en", "es") as JSONArray
		assertEquals("en", result.getJSONObject(0).getString("from"))
		assertTrue(result.getJSONObject(0).getString("text").startsWith("La casa es grande"))
		// Text already in the target language es gives null, and so does "42".
		assertEquals(JSONObject.NULL, result.get(1))
		assertEquals(JSONObject.NULL, result.get(2))
		// zz names no ISO language, so the whole call resolves to null.
		assertEquals(JSONObject.NULL, resolved("translateList", texts, "en", "zz"))
	}
}

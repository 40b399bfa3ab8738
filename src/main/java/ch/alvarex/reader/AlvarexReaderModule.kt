/*
 * Declares the functions the JavaScript side can call. scryptDerive, pinMac, resetPin and
 * translateList name body objects kept in other files, while pdfLines, ocr and openEmergencyInfo
 * are written inline. Each inline body reaches Android through the context getter, which throws
 * when the host has given no context. pdfLines opens the URI through the content resolver and
 * hands the loaded document to PdfLines.read. ocr settles its promise later, from the recognizer's
 * success or failure listener. openEmergencyInfo picks one activity for the emergency assistance
 * action and starts it.
 */
package ch.alvarex.reader

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.telephony.TelephonyManager
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.text.Text
import com.google.mlkit.vision.text.TextRecognition
import com.google.mlkit.vision.text.latin.TextRecognizerOptions
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader
import com.tom_roush.pdfbox.pdmodel.PDDocument
import expo.modules.kotlin.modules.Module
import expo.modules.kotlin.modules.ModuleDefinition
import java.io.FileNotFoundException

class AlvarexReaderModule : Module() {
	private val context: Context
		get() = appContext.reactContext ?: throw IllegalStateException("No Android context")

	override fun definition() = ModuleDefinition {
		Name("AlvarexReader")

		AsyncFunction("scryptDerive", ScryptDerivePayloadType, ScryptDeriveSaltHexType, ScryptDeriveNType, ScryptDeriveRType, ScryptDerivePType, ScryptDeriveKeyLenType, body = ScryptDeriveFunction)
		AsyncFunction("pinMac", PinMacPinMkHexType, PinMacRecoveryType, body = PinMacFunction)
		AsyncFunction("resetPin", body = ResetPinFunction())
		AsyncFunction("translateList", TranslateListTextsType, TranslateListSourceType, TranslateListTargetType, body = TranslateListFunction)

		AsyncFunction("pdfLines", PdfLinesUriType, PdfLinesMaxPagesType) {
			PDFBoxResourceLoader.init(context)
			val uri = Uri.parse(it[0] as String)
			// Cast to Number, not Int, so the value can arrive as any numeric type; toInt
			// truncates, so 2.9 reads as 2 pages.
			val maxPages = (it[1] as Number).toInt()
			(context.contentResolver.openInputStream(uri) ?: throw FileNotFoundException(uri.toString())).use { input ->
				PDDocument.load(input).use { doc -> PdfLines.read(doc, maxPages) }
			}
		}

		AsyncFunctionWithPromise("ocr", OcrUriType) { arguments, promise ->
			val image = InputImage.fromFilePath(context, Uri.parse(arguments[0] as String))
			val recognizer = TextRecognition.getClient(TextRecognizerOptions.DEFAULT_OPTIONS)
			recognizer.process(image)
				.addOnSuccessListener(SuccessListenerAdapter { OcrSuccessHandler(promise, image, recognizer)(it as Text) })
				.addOnFailureListener(OcrFailureHandler(promise, recognizer))
		}

		AsyncFunction("openEmergencyInfo") {
			// The emergency information app goes first; the others keep their order.
			val activity = context.packageManager
				.queryIntentActivities(Intent(TelephonyManager.ACTION_EMERGENCY_ASSISTANCE), 0)
				.map { it.activityInfo }
				.sortedWith(ActivityRankComparator { if (it.contains("EmergencyInfo")) 0 else 1 })
				.firstOrNull()
			activity?.let {
				// The new-task flag is needed because the context used here may not be an
				// Activity.
				context.startActivity(Intent(TelephonyManager.ACTION_EMERGENCY_ASSISTANCE)
					.setClassName(it.packageName, it.name)
					.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
			}
			// The result is false when no activity answers the action, and in that case nothing is
			// started.
			activity != null
		}
	}
}

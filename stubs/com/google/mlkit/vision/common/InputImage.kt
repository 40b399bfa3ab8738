// Stand-in for ML Kit's InputImage (ML Kit's vision engine is a native Android library that can't load here):
// the image's bytes, read through the content resolver, and its size.
package com.google.mlkit.vision.common

import android.content.Context
import android.net.Uri
import java.io.FileNotFoundException
import javax.imageio.ImageIO

class InputImage private constructor(val bytes: ByteArray) {
	private val image = ImageIO.read(bytes.inputStream())
	val width = image?.width ?: 0
	val height = image?.height ?: 0

	companion object {
		@JvmStatic
		fun fromFilePath(context: Context, uri: Uri) = InputImage(
			context.contentResolver.openInputStream(uri)?.use { it.readBytes() } ?: throw FileNotFoundException(uri.toString())
		)
	}
}

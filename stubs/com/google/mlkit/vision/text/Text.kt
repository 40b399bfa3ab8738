// Stand-in for ML Kit's recognized Text (see TextRecognizer): blocks of lines with their geometry.
package com.google.mlkit.vision.text

import android.graphics.Point
import android.graphics.Rect

class Text(val textBlocks: List<TextBlock>) {
	class TextBlock(val lines: List<Line>)

	class Line(val text: String, val boundingBox: Rect?, val cornerPoints: Array<Point>?, val confidence: Float)
}

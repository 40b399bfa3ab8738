package ch.alvarex.reader

import com.google.android.gms.tasks.OnSuccessListener

/**
 * Adapts a Kotlin function to a Play Services OnSuccessListener.
 */
internal class SuccessListenerAdapter(
	private val function: (Any?) -> Any?
) : OnSuccessListener<Any?> {

	override fun onSuccess(result: Any?) {
		// The function's return value is discarded; onSuccess returns nothing.
		function(result)
	}
}

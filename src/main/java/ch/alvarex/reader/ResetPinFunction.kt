package ch.alvarex.reader

// Body of an argument-less async module function: drops the PIN key.
class ResetPinFunction : (Array<Any?>) -> Any {
	override fun invoke(arguments: Array<Any?>): Any {
		// reset swallows keystore errors, so this succeeds even without a key.
		PinPepper.reset()
		return Unit
	}
}

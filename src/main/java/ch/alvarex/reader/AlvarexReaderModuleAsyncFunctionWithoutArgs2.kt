package ch.alvarex.reader

// Body of an argument-less async module function: drops the PIN key.
class AlvarexReaderModuleAsyncFunctionWithoutArgs2 : (Array<Any?>) -> Any {
	override fun invoke(it: Array<Any?>): Any {
		// reset swallows keystore errors, so this succeeds even without a key.
		PinPepper.reset()
		return Unit
	}
}

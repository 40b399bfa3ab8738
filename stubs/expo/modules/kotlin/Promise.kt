// Stand-in for expo-modules-core's Promise (Expo's module host can't run here):
// how a module function hands its result back to JavaScript.
package expo.modules.kotlin

interface Promise {
	fun resolve(value: Any?)

	fun reject(code: String, message: String?, cause: Throwable?)
}

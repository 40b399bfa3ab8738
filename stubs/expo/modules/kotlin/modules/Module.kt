// Stand-in for expo-modules-core's Module and ModuleDefinition (Expo's module host can't run here).
// The host sets appContext, reads definition() and calls its functions by name.
package expo.modules.kotlin.modules

import expo.modules.kotlin.AppContext
import expo.modules.kotlin.Promise
import kotlin.concurrent.thread
import kotlin.reflect.KType

abstract class Module {
	lateinit var appContext: AppContext

	abstract fun definition(): ModuleDefinitionData
}

fun ModuleDefinition(block: ModuleDefinitionBuilder.() -> Unit) = ModuleDefinitionBuilder().apply(block).build()

class ModuleDefinitionBuilder {
	private var name = ""
	private val functions = LinkedHashMap<String, Pair<Array<out () -> KType>, (Array<Any?>, Promise) -> Unit>>()

	fun Name(name: String) {
		this.name = name
	}

	fun AsyncFunction(name: String, vararg argumentTypes: () -> KType, body: (Array<Any?>) -> Any?) {
		AsyncFunctionWithPromise(name, *argumentTypes) { arguments, promise ->
			promise.resolve(body(arguments).takeUnless { it == Unit })
		}
	}

	// The last parameter of such a function is the promise; the body settles it.
	fun AsyncFunctionWithPromise(name: String, vararg argumentTypes: () -> KType, body: (Array<Any?>, Promise) -> Unit) {
		functions[name] = argumentTypes to body
	}

	fun build() = ModuleDefinitionData(name, functions)
}

class ModuleDefinitionData(
	val name: String,
	private val functions: Map<String, Pair<Array<out () -> KType>, (Array<Any?>, Promise) -> Unit>>
) {
	// Like Expo's module queue, the body runs on a background thread.
	fun call(function: String, arguments: List<Any?>, promise: Promise) {
		val (argumentTypes, body) = functions[function]
			?: return promise.reject("ERR_FUNCTION_NOT_FOUND", "$name has no function $function", null)
		if (arguments.size != argumentTypes.size) {
			return promise.reject("ERR_ARGUMENTS", "$function takes ${argumentTypes.size} arguments, got ${arguments.size}", null)
		}
		thread {
			try {
				body(arguments.toTypedArray(), promise)
			} catch (e: Throwable) {
				promise.reject("ERR_FUNCTION_CALL", e.message ?: e.toString(), e)
			}
		}
	}
}

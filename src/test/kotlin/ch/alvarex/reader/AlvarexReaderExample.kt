package ch.alvarex.reader

import android.content.ComponentName
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.os.Looper
import android.telephony.TelephonyManager
import expo.modules.kotlin.AppContext
import expo.modules.kotlin.Promise
import expo.modules.kotlin.modules.Module
import keystore.AndroidKeyStoreStandIn
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.security.Security

/**
 * Does the host's part (the app and the phone around the module) and calls one module function:
 * mvn -q test -Dtest=AlvarexReaderExample -Dfn=scryptDerive -Dargs='["password","4e61436c",1024,8,16,64]'
 * Several calls in one run: -Dfn=pinMac,resetPin -Dargs='[["00112233",true],[]]'
 */
@RunWith(RobolectricTestRunner::class)
class AlvarexReaderExample {
	@Test
	fun run() {
		setUpHost()
		val functions = System.getProperty("fn").split(",")
		val arguments = JSONArray(System.getProperty("args", "[]"))
		functions.forEachIndexed { i, function ->
			println(call(function, if (functions.size > 1) arguments.getJSONArray(i) else arguments))
		}
		shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.let { println("started: ${it.component?.flattenToShortString()}") }
	}

	companion object {
		/** The phone and the app: key store, pdfbox's packaged assets, two apps answering the emergency action. */
		fun setUpHost() {
			Security.addProvider(AndroidKeyStoreStandIn())
			val app = RuntimeEnvironment.getApplication()
			app.assets.addAssetPath(File(AlvarexReaderExample::class.java.getResource("/pdfbox-android.aar")!!.toURI()).path)
			for (name in listOf("com.example.sos/.AssistActivity", "com.android.emergency/.view.EmergencyInfoActivity")) {
				val component = ComponentName.unflattenFromString(name)!!
				val info = ResolveInfo()
				info.activityInfo = ActivityInfo().apply { packageName = component.packageName; this.name = component.className }
				shadowOf(app.packageManager).addResolveInfoForIntent(Intent(TelephonyManager.ACTION_EMERGENCY_ASSISTANCE), info)
			}
		}

		/** Calls [function] of the module named in expo-module.config.json; "resolved: <JSON>" or "rejected: <code>: <message>". */
		fun call(function: String, arguments: JSONArray): String {
			val config = JSONObject(File("expo-module.config.json").readText())
			val module = Class.forName(config.getJSONObject("android").getJSONArray("modules").getString(0))
				.getDeclaredConstructor().newInstance() as Module
			module.appContext = AppContext(RuntimeEnvironment.getApplication())
			var outcome: String? = null
			module.definition().call(function, fromJson(arguments) as List<Any?>, object : Promise {
				override fun resolve(value: Any?) {
					outcome = "resolved: " + JSONObject.wrap(value).let { if (it is String) JSONObject.quote(it) else it.toString() }
				}

				override fun reject(code: String, message: String?, cause: Throwable?) {
					outcome = "rejected: $code: $message"
				}
			})
			// Listeners of Play Services tasks run on the main looper.
			while (outcome == null) {
				shadowOf(Looper.getMainLooper()).idle()
				Thread.sleep(10)
			}
			return outcome!!
		}

		private fun fromJson(value: Any?): Any? = when (value) {
			is JSONArray -> (0 until value.length()).map { fromJson(value.get(it)) }
			JSONObject.NULL -> null
			else -> value
		}
	}
}

// Stand-in for expo-modules-core's AppContext: what the host hands a module, here only the Android context.
package expo.modules.kotlin

import android.content.Context

class AppContext(val reactContext: Context?)

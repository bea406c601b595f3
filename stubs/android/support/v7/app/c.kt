// Stand-in for the support library's AppCompatActivity under its shrunk name c:
// g() gives the action bar and b() hides it.
package android.support.v7.app

import android.app.ActionBar
import android.app.Activity

open class c : Activity() {
    fun g(): ActionBar? = actionBar
    fun ActionBar.b() = hide()
}

/*
 * Pairs the fixed port 8080 with the api_url address so the launched app talks to this server.
 * NATIVE graphics mode lets Robolectric draw real pixels for the screenshot.
 */
package io.tools.next

import android.graphics.Bitmap
import android.graphics.Canvas
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import server.TargetsServer
import java.io.File
import java.nio.file.Path

/** The README's start, kept out of the tests: serves stubs/targets.json, launches the app, writes target/screen.png. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    @Test
    fun start() {
        val server = TargetsServer.start(8080, Path.of("stubs/targets.json"))
        try {
            val view = launch().window.decorView
            // Sized from the decor view after setup() has laid it out.
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
            File("target/screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        } finally {
            // Stops at once and runs even when launching or writing fails, freeing port 8080.
            server.stop(0)
        }
    }
}

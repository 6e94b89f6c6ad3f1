/*
 * Renders text pieces of the SVG renderer onto a canvas that only records which Paint each draw
 * used. TextRun and TextPathRun draw and advance their x. TextPathSegment either adds glyph
 * outlines to a Path or grows a bounds rectangle, including the bounds of a path that a text path
 * refers to.
 */
package app.svg.render

import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLog
import uz.apps101.presentation.AppTest

/**
 * NATIVE graphics makes measureText return real widths, which the advance checks need.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SvgTextTest : AppTest() {
    /** Records which paint each text draw used. */
    private class RecordingCanvas : Canvas() {
        val draws = mutableListOf<Paint>()
        override fun drawText(text: String, x: Float, y: Float, paint: Paint) { draws.add(paint) }
        override fun drawTextOnPath(text: String, path: Path, h: Float, v: Float, paint: Paint) { draws.add(paint) }
    }

    private val canvas = RecordingCanvas()
    /**
     * hasStroke is on so that a visible run draws with both paints.
     */
    private val renderer = SvgRenderer(canvas).apply { state.hasStroke = true }

    @Test
    fun runsDrawFillThenStrokeOnlyWhenVisibleAndAlwaysAdvance() {
        val width = renderer.state.fillPaint.measureText("abc")
        assertTrue(width > 0)
        val run = TextRun(renderer, 5f, 10f)
        run.processText("abc")
        assertEquals(listOf(renderer.state.fillPaint, renderer.state.strokePaint), canvas.draws)
        // x advances by the measured width, giving 5 + width.
        assertEquals(5f + width, run.x)

        val onPath = TextPathRun(0f, Path().apply { lineTo(100f, 0f) }, renderer)
        renderer.state.hasFill = false
        onPath.processText("abc")
        assertEquals(renderer.state.strokePaint, canvas.draws.last())
        renderer.state.visible = false
        onPath.processText("abc")
        run.processText("abc")
        // Invisible text draws nothing, leaving two draws from the first run plus one stroke draw,
        // yet both runs still advance by one width each.
        assertEquals(3, canvas.draws.size)
        assertEquals(2 * width, onPath.x)
        assertEquals(5f + 2 * width, run.x)
    }

    @Test
    fun segmentCollectsOutlinesOrBoundsAndFollowsTextPathReferences() {
        val outline = Path()
        val outlines = TextPathSegment(0f, 20f, outline, renderer)
        outlines.processText("Hi")
        assertFalse(outline.isEmpty)
        // Outline mode refuses a text path child as a clip but allows other text children.
        assertFalse(outlines.isClipAllowed(SvgTextPath()))
        assertTrue(outlines.isClipAllowed(SvgTextChild()))

        val bounds = TextPathSegment(renderer, 10f, 20f)
        bounds.processText("Hi")
        val text = RectF(bounds.bounds as RectF)
        // The segment starts at 10, 20, so the text box begins at or after 10 and ends no lower
        // than 21.
        assertTrue(text.left >= 10f && text.bottom <= 21f && text.width() > 0)

        val document = SvgGroup()
        document.children.add(SvgPath().apply {
            id = "line"
            definition = floatArrayOf(0f, 100f, 50f, 150f)
            transform = Matrix().apply { setTranslate(0f, 10f) }
        })
        val textPath = SvgTextPath().apply { this.document = document; href = "line" }
        assertFalse(bounds.isClipAllowed(textPath))
        // The referenced path's bounds, moved 10 down by its transform, are merged in, so the
        // bottom becomes 160 and the right edge is at least 50.
        assertEquals(RectF(0f, text.top, maxOf(text.right, 50f), 160f), bounds.bounds)

        textPath.href = "missing"
        assertFalse(bounds.isClipAllowed(textPath))
        // A missing reference leaves the bounds as they were and logs the name it couldn't find.
        assertEquals(160f, (bounds.bounds as RectF).bottom)
        assertTrue(ShadowLog.getLogsForTag("SVGAndroidRenderer").any { it.msg == "TextPath path reference 'missing' not found" })
    }

    @Test
    fun coloursPrintAllEightHexDigits() {
        // Alpha is included, so transparent prints all eight digits.
        assertEquals("#00000000", SvgColor.TRANSPARENT.toString())
    }
}

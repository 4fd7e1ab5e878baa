// Stand-in for QBadgeView (not served by any registry): only the members this app calls.
package q.rorbin.badgeview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

/**
 * Draws a number in a red circle over a target view. [bindTarget] puts the target and this badge
 * in a frame that takes the target's place in its parent; binding again reuses that frame and
 * replaces the earlier badge. 0 or less shows nothing, above 99 shows "99+".
 */
class QBadgeView(context: Context) : View(context) {

    private var badgeNumber = 0
    private var badgeGravity = Gravity.END or Gravity.TOP
    private var offsetX = 0f
    private var offsetY = 0f

    private val circlePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.RED }
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        textAlign = Paint.Align.CENTER
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10f, resources.displayMetrics)
    }

    fun bindTarget(target: View): QBadgeView {
        val parent = target.parent as? ViewGroup
            ?: throw IllegalStateException("The badge target must have a parent")
        if (parent is BadgeFrame) {
            for (i in parent.childCount - 1 downTo 0) {
                if (parent.getChildAt(i) is QBadgeView) parent.removeViewAt(i)
            }
            parent.addView(this, FrameLayout.LayoutParams(MATCH, MATCH))
            return this
        }
        val index = parent.indexOfChild(target)
        val params = target.layoutParams
        parent.removeViewAt(index)
        val frame = BadgeFrame(context)
        val width = if (params.width == ViewGroup.LayoutParams.WRAP_CONTENT) ViewGroup.LayoutParams.WRAP_CONTENT else MATCH
        val height = if (params.height == ViewGroup.LayoutParams.WRAP_CONTENT) ViewGroup.LayoutParams.WRAP_CONTENT else MATCH
        frame.addView(target, FrameLayout.LayoutParams(width, height))
        frame.addView(this, FrameLayout.LayoutParams(MATCH, MATCH))
        parent.addView(frame, index, params)
        return this
    }

    /** Moves the badge [x], [y] in from the edges its gravity names, in dp when [isDpValue]. */
    fun setGravityOffset(x: Float, y: Float, isDpValue: Boolean): QBadgeView {
        val scale = if (isDpValue) resources.displayMetrics.density else 1f
        offsetX = x * scale
        offsetY = y * scale
        invalidate()
        return this
    }

    fun setBadgeGravity(gravity: Int): QBadgeView {
        badgeGravity = gravity
        invalidate()
        return this
    }

    fun setBadgeNumber(number: Int): QBadgeView {
        badgeNumber = number
        contentDescription = badgeText()
        invalidate()
        return this
    }

    private fun badgeText(): String? = when {
        badgeNumber <= 0 -> null
        badgeNumber > 99 -> "99+"
        else -> badgeNumber.toString()
    }

    /** Takes no room of its own: it is sized by the frame to cover the target. */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(resolveSize(0, widthMeasureSpec), resolveSize(0, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        val text = badgeText() ?: return
        val fm = textPaint.fontMetrics
        val textHeight = fm.descent - fm.ascent
        val radius = maxOf(textHeight, textPaint.measureText(text)) / 2 + 2 * resources.displayMetrics.density
        val gravity = Gravity.getAbsoluteGravity(badgeGravity, layoutDirection)
        val cx = when (gravity and Gravity.HORIZONTAL_GRAVITY_MASK) {
            Gravity.LEFT -> offsetX + radius
            Gravity.CENTER_HORIZONTAL -> width / 2f
            else -> width - offsetX - radius
        }
        val cy = when (gravity and Gravity.VERTICAL_GRAVITY_MASK) {
            Gravity.BOTTOM -> height - offsetY - radius
            Gravity.CENTER_VERTICAL -> height / 2f
            else -> offsetY + radius
        }
        canvas.drawCircle(cx, cy, radius, circlePaint)
        canvas.drawText(text, cx, cy - (fm.ascent + fm.descent) / 2, textPaint)
    }

    /** Holds a badge target and its badge, in the target's place. */
    private class BadgeFrame(context: Context) : FrameLayout(context)

    private companion object {
        const val MATCH = ViewGroup.LayoutParams.MATCH_PARENT
    }
}

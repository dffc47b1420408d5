/*
 * Wraps a platform RenderNode as a drawing layer: each setter stores the property in a field and
 * pushes it straight to the node, so getters answer from the fields rather than the node.
 * drawLayer records a display list into the node at the larger of the layout and outline sizes. It
 * points the shared canvas holder and draw scope at the recording canvas, runs the block, then
 * restores both, and draw replays the node into a display-list canvas. Clipping, pivot and layer
 * type are derived state: the clip flag, outline, size, color filter and compositing strategy feed
 * updateClipping, the pivot logic and updateLayerCompositing.
 */
package app.graphics.layer

import android.graphics.Matrix
import android.graphics.Outline
import android.graphics.Paint
import android.os.Build
import android.view.DisplayListCanvas
import android.view.RenderNode
import android.view.View
import java.util.concurrent.atomic.AtomicBoolean
import app.geometry.Offset
import app.graphics.BlendMode
import app.graphics.CanvasHolder
import app.graphics.Color
import app.graphics.ColorFilter
import app.graphics.Shape
import app.graphics.asAndroidColorFilter
import app.graphics.nativeCanvas
import app.graphics.toArgb
import app.graphics.drawscope.CanvasDrawScope
import app.graphics.drawscope.DrawScope
import app.unit.Density
import app.unit.IntSize
import app.unit.LayoutDirection
import app.unit.toSize

/**
 * canvasHolder and canvasDrawScope are reused by every drawLayer call, which swaps in its own
 * canvas and context and puts the previous ones back afterwards.
 */
internal class RenderNodeLayer(
    ownerView: View,
    private val ownerId: Long,
    private val canvasHolder: CanvasHolder = CanvasHolder(),
    private val canvasDrawScope: CanvasDrawScope = CanvasDrawScope()
) : CpmReceiptAdapter {
    private var shape: Shape? = null
    /**
     * Created lazily by getLayerPaint, so it stays null until a color filter is set;
     * applyCompositingStrategy passes it to the node even while it is null.
     */
    private var layerPaint: Paint? = null
    private val renderNode = RenderNode.create("Compose", ownerView)
    /**
     * Allocated on the first getMatrix call and reused after that.
     */
    private var matrix: Matrix? = null

    /**
     * These hold the clip flags last sent to the node, so updateClipping calls the node only when
     * a flag actually changes.
     */
    private var clipToBoundsApplied = false
    private var clipToOutlineApplied = false

    private var hasOutline = false
    private var colorFilter: ColorFilter? = null

    /**
     * True while the pivot is unspecified, so that setPosition re-centers it whenever the size
     * changes.
     */
    private var hasPivotAtCenter = false

    private var translationX = 0f
    private var translationY = 0f
    private var elevation = 0f
    private var rotationX = 0f
    private var rotationY = 0f
    private var rotation = 0f
    /**
     * Packed IntSize with the width in the high 32 bits and the height in the low 32 bits;
     * outlineSize uses the same layout.
     */
    private var size: Long = IntSize.Zero
    private var outlineSize: Long = IntSize.Zero
    private var compositingStrategy = CompositingStrategy.Auto
    private var blendMode: Int = BlendMode.SrcOver
    override fun getBlendMode(): Int = blendMode
    /**
     * Re-runs updateClipping because the kind of clip depends on whether an outline is set.
     */
    override fun setClipEnabled(value: Boolean) {
        clipEnabled = value
        updateClipping()
    }

    private var clipEnabled = false

    override fun setShape(value: Shape?) {
        shape = value
    }
    override fun getShape(): Shape? = shape

    /**
     * Clips to the outline when one is set and to the bounds otherwise, never both: with clipping
     * enabled and an outline set, clipToOutline is true and clipToBounds false, and clearing the
     * outline flips both, each changed flag being sent once.
     */
    private fun updateClipping() {
        val clipToBounds = clipEnabled && !hasOutline
        val clipToOutline = clipEnabled && hasOutline
        if (clipToBounds != clipToBoundsApplied) {
            clipToBoundsApplied = clipToBounds
            renderNode.setClipToBounds(clipToBounds)
        }
        if (clipToOutline != clipToOutlineApplied) {
            clipToOutlineApplied = clipToOutline
            renderNode.setClipToOutline(clipToOutline)
        }
    }

    private var alpha = 1f
    override fun getAlpha(): Float = alpha
    override fun setAlpha(value: Float) {
        alpha = value
        renderNode.alpha = value
    }

    private var pivot = Offset.Unspecified
    override fun setPivot(value: Long) {
        pivot = value
        // An unspecified offset places the pivot at the center of the layer
        if ((value and 0x7fffffff7fffffffL) == 9205357640488583168L) {
            hasPivotAtCenter = true
            // A pivot set before any size is known lands at 0, 0 and is fixed by the next
            // setPosition; with a 100 by 50 size it becomes 50, 25.
            renderNode.pivotX = (size shr 32).toInt() / 2f
            renderNode.pivotY = (size and 0xffffffffL).toInt() / 2f
        } else {
            hasPivotAtCenter = false
            // Otherwise the two floats are unpacked from the offset's bits, x from the high 32
            // bits and y from the low 32 bits.
            renderNode.pivotX = Float.fromBits((value shr 32).toInt())
            renderNode.pivotY = Float.fromBits((value and 0xffffffffL).toInt())
        }
    }

    private var scaleX = 1f
    override fun getScaleX(): Float = scaleX
    override fun setScaleX(value: Float) {
        scaleX = value
        renderNode.scaleX = value
    }

    private var scaleY = 1f
    override fun getScaleY(): Float = scaleY
    override fun setScaleY(value: Float) {
        scaleY = value
        renderNode.scaleY = value
    }

    override fun getTranslationX(): Float = translationX
    override fun setTranslationX(value: Float) {
        translationX = value
        renderNode.translationX = value
    }

    override fun getTranslationY(): Float = translationY
    override fun setTranslationY(value: Float) {
        translationY = value
        renderNode.translationY = value
    }

    override fun getElevation(): Float = elevation
    override fun setElevation(value: Float) {
        elevation = value
        renderNode.elevation = value
    }

    private var ambientShadowColor: Long = Color.Black
    override fun getAmbientShadowColor(): Long = ambientShadowColor
    override fun setAmbientShadowColor(value: Long) {
        // Below API 28 the call does nothing, so the stored color and the getter keep the previous
        // value; the spot shadow setter below behaves the same way.
        if (Build.VERSION.SDK_INT >= 28) {
            ambientShadowColor = value
            RenderNodeApi28.setAmbientShadowColor(renderNode, toArgb(value))
        }
    }

    private var spotShadowColor: Long = Color.Black
    override fun getSpotShadowColor(): Long = spotShadowColor
    override fun setSpotShadowColor(value: Long) {
        if (Build.VERSION.SDK_INT >= 28) {
            spotShadowColor = value
            RenderNodeApi28.setSpotShadowColor(renderNode, toArgb(value))
        }
    }

    override fun getRotationX(): Float = rotationX
    override fun setRotationX(value: Float) {
        rotationX = value
        renderNode.rotationX = value
    }

    override fun getRotationY(): Float = rotationY
    override fun setRotationY(value: Float) {
        rotationY = value
        renderNode.rotationY = value
    }

    override fun getRotation(): Float = rotation
    override fun setRotation(value: Float) {
        rotation = value
        renderNode.rotation = value
    }

    private var cameraDistance = 8f
    override fun getCameraDistance(): Float = cameraDistance
    override fun setCameraDistance(value: Float) {
        cameraDistance = value
        // The node receives the negated distance while the getter returns the value as passed, so
        // 8 is stored as 8 and sent as -8.
        renderNode.cameraDistance = -value
    }

    override fun isValid() = renderNode.isValid

    override fun getCompositingStrategy() = compositingStrategy

    override fun getColorFilter(): ColorFilter? = colorFilter

    /**
     * A non-null filter forces an offscreen hardware layer and installs the filter on the lazily
     * created paint. Null removes it from the paint and lets updateLayerCompositing pick the layer
     * type from the remaining state.
     */
    override fun setColorFilter(value: ColorFilter?) {
        colorFilter = value
        if (value != null) {
            applyCompositingStrategy(CompositingStrategy.Offscreen)
            renderNode.setLayerPaint(getLayerPaint().apply {
                colorFilter = value.asAndroidColorFilter()
            })
        } else {
            layerPaint?.colorFilter = null
            updateLayerCompositing()
        }
    }

    /**
     * Offscreen gives the node a hardware layer; ModulateAlpha and every other value use no layer
     * and differ only in overlapping rendering, which is declared false just for ModulateAlpha.
     */
    private fun applyCompositingStrategy(compositingStrategy: Int) {
        renderNode.apply {
            when {
                compositingStrategy == CompositingStrategy.Offscreen -> {
                    setLayerType(View.LAYER_TYPE_HARDWARE)
                    setLayerPaint(layerPaint)
                    setHasOverlappingRendering(true)
                }
                (compositingStrategy == CompositingStrategy.ModulateAlpha) -> {
                    setLayerType(View.LAYER_TYPE_NONE)
                    setLayerPaint(layerPaint)
                    setHasOverlappingRendering(false)
                }
                else -> {
                    setLayerType(View.LAYER_TYPE_NONE)
                    setLayerPaint(layerPaint)
                    setHasOverlappingRendering(true)
                }
            }
        }
    }

    private fun getLayerPaint(): Paint = layerPaint ?: Paint().also { layerPaint = it }

    /**
     * Any one of these conditions forces an offscreen layer, whatever compositingStrategy says.
     */
    private fun needsLayer() = compositingStrategy == CompositingStrategy.Offscreen ||
        blendMode != BlendMode.SrcOver ||
        colorFilter != null

    private fun updateLayerCompositing() {
        if (needsLayer()) {
            applyCompositingStrategy(CompositingStrategy.Offscreen)
        } else {
            applyCompositingStrategy(compositingStrategy)
        }
    }

    /**
     * outlineSize can exceed size and then widens the recording area in drawLayer; a null outline
     * switches clipping back to the bounds.
     */
    override fun setOutline(outline: Outline?, outlineSize: Long) {
        this.outlineSize = outlineSize
        renderNode.setOutline(outline)
        hasOutline = outline != null
        updateClipping()
    }

    fun getClipEnabled(): Boolean = clipEnabled

    /**
     * For x 10, y 20, a width of 100 and a height of 50, the node spans from 10, 20 to 110, 70.
     */
    override fun setPosition(x: Int, y: Int, size: Long) {
        // The size packs the width into the high 32 bits and the height into the low 32 bits
        renderNode.setLeftTopRightBottom(
            x,
            y,
            x + (size shr 32).toInt(),
            y + (size and 0xffffffffL).toInt()
        )
        // The pivot is recomputed only when the size really changes and only while it is centered;
        // for example, a new 100 by 50 size moves it to 50, 25.
        if (!IntSize.equals(this.size, size)) {
            if (hasPivotAtCenter) {
                renderNode.pivotX = (size shr 32).toInt() / 2f
                renderNode.pivotY = (size and 0xffffffffL).toInt() / 2f
            }
            this.size = size
        }
    }

    override fun setCompositingStrategy(value: Int) {
        compositingStrategy = value
        updateLayerCompositing()
    }

    override fun setDrawn(value: Boolean) {
        drawn = value
    }

    private var drawn = true

    /**
     * Fills and returns the same Matrix object on every call, so a caller that keeps it sees its
     * values overwritten by the next call.
     */
    override fun getMatrix(): Matrix {
        val matrix = matrix ?: Matrix().also {
            matrix = it
        }
        renderNode.getMatrix(matrix)
        return matrix
    }

    /**
     * Works only when the canvas wraps a DisplayListCanvas; any other native canvas makes the cast
     * throw.
     */
    override fun draw(canvas: app.graphics.Canvas) {
        (canvas.nativeCanvas as DisplayListCanvas).drawRenderNode(renderNode)
    }

    override fun drawLayer(
        density: Density,
        layoutDirection: LayoutDirection,
        layer: Layer?,
        block: DrawScope.() -> Unit
    ) {
        // The recording area takes the larger value in each dimension, so a 100x50 size with a
        // 120x40 outline records at 120x50.
        val androidCanvas = renderNode.start(
            maxOf((size shr 32).toInt(), (outlineSize shr 32).toInt()),
            maxOf((size and 0xffffffffL).toInt(), (outlineSize and 0xffffffffL).toInt())
        )
        try {
            // The holder's internal canvas and each draw context field are saved first, so that
            // the state of any earlier user of this shared scope survives this recording.
            val previousInternalCanvas = canvasHolder.androidCanvas.internalCanvas
            canvasHolder.androidCanvas.internalCanvas = androidCanvas
            val composeCanvas = canvasHolder.androidCanvas
            val drawSize = size.toSize()
            val drawContext = canvasDrawScope.drawContext
            val previousDensity = drawContext.density
            val previousLayoutDirection = drawContext.layoutDirection
            val previousCanvas = drawContext.canvas
            val previousSize = drawContext.size
            val previousLayer = drawContext.layer
            drawContext.density = density
            drawContext.layoutDirection = layoutDirection
            drawContext.canvas = composeCanvas
            drawContext.size = drawSize
            drawContext.layer = layer
            // Save and restore bracket the block, so clips or transforms it applies do not carry
            // into later recordings.
            composeCanvas.save()
            try {
                canvasDrawScope.block()
            } finally {
                composeCanvas.restore()
                drawContext.density = previousDensity
                drawContext.layoutDirection = previousLayoutDirection
                drawContext.canvas = previousCanvas
                drawContext.size = previousSize
                drawContext.layer = previousLayer
            }
            canvasHolder.androidCanvas.internalCanvas = previousInternalCanvas
        } finally {
            // end runs even when the block throws, so the node never stays in the recording state.
            renderNode.end(androidCanvas)
        }
        setDrawn(false)
    }

    override fun release() {
        discardDisplayList()
    }

    fun discardDisplayList() {
        RenderNodeHelper.discardDisplayList(renderNode)
    }

    companion object {
        private var disabled = false
        private val firstInstanceFlag: AtomicBoolean = AtomicBoolean(true)
    }

    /**
     * After the one-time block, every new layer turns off bounds clipping and applies the default
     * Auto strategy, so the node starts without a hardware layer.
     */
    init {
        // The first layer created calls each RenderNode accessor once
        if (firstInstanceFlag.getAndSet(false)) {
            renderNode.scaleX = renderNode.scaleX
            renderNode.scaleY = renderNode.scaleY
            renderNode.translationX = renderNode.translationX
            renderNode.translationY = renderNode.translationY
            renderNode.elevation = renderNode.elevation
            renderNode.rotation = renderNode.rotation
            renderNode.rotationX = renderNode.rotationX
            renderNode.rotationY = renderNode.rotationY
            renderNode.cameraDistance = renderNode.cameraDistance
            renderNode.pivotX = renderNode.pivotX
            renderNode.pivotY = renderNode.pivotY
            renderNode.clipToOutline = renderNode.clipToOutline
            renderNode.setClipToBounds(false)
            renderNode.alpha = renderNode.alpha
            renderNode.isValid()
            renderNode.setLeftTopRightBottom(0, 0, 0, 0)
            renderNode.offsetLeftAndRight(0)
            renderNode.offsetTopAndBottom(0)
            applyShadowColors(renderNode);
            discardDisplayList();
            renderNode.setLayerType(0);
            renderNode.setHasOverlappingRendering(renderNode.hasOverlappingRendering());
        }
        if (disabled) {
            throw NoClassDefFoundError()
        }
        renderNode.setClipToBounds(false)
        applyCompositingStrategy(compositingStrategy)
    }

    /**
     * Reads each shadow color and writes it back unchanged, and does so only on API 28 and above.
     */
    private fun applyShadowColors(renderNode: RenderNode) {
        if (Build.VERSION.SDK_INT >= 28) {
            RenderNodeApi28.setAmbientShadowColor(
                renderNode,
                RenderNodeApi28.getAmbientShadowColor(renderNode)
            )
            RenderNodeApi28.setSpotShadowColor(
                renderNode,
                RenderNodeApi28.getSpotShadowColor(renderNode)
            )
        }
    }
}

package app.ui2

import android.content.Context
import android.graphics.Bitmap
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur

/**
 * Blurs with radius 25, the largest ScriptIntrinsicBlur accepts; the receiver is only read as
 * input.
 */
fun Bitmap.blurBitmap(context: Context): Bitmap {
    //Let's create a copy of the bitmap we want to blur
    val outBitmap = Bitmap.createBitmap(this)

    //Instantiate a new Renderscript
    val rsScript = RenderScript.create(context)

    //Create the out Allocation with the Renderscript and the out bitmap
    val allocationOut = Allocation.createFromBitmap(rsScript, outBitmap)

    //Create an Intrinsic Blur Script using the Renderscript
    val blurScript = ScriptIntrinsicBlur.create(rsScript, Element.U8_4(rsScript))

    //Set the radius of the blur
    blurScript.setRadius(25f)

    //Perform the Renderscript
    blurScript.setInput(Allocation.createFromBitmap(rsScript, this))
    // Output lands in allocationOut; outBitmap holds it only after copyTo.
    blurScript.forEach(allocationOut)

    //Copy the final bitmap created by the out Allocation to the outBitmap
    allocationOut.copyTo(outBitmap)
    // Releases the context with the script and allocations made in it.
    rsScript.destroy()

    return outBitmap
}

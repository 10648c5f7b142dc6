/*
 * Draws a string centred on an existing bitmap, using the colour and text size of an EditText. The
 * font shrinks in steps of one until the text is narrower than the bitmap. create and invoke
 * rebuild the block and run it at once, and the canvas draws straight into the passed bitmap, so
 * that bitmap is changed in place and must be mutable.
 */
package app.callbacks2;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.widget.EditText;

import app.common.Unit;
import app.coroutine.ArityLambda;
import app.coroutine.Continuation;
import app.coroutine.CoroutineScope;
import app.coroutine.CoroutineSingletons;
import app.coroutine.Function2;
import app.util3.ResultKt;

public final class TextBitmapRenderer extends ArityLambda implements Function2 {
    public final Bitmap bitmap;
    public final String content;
    public final EditText textField;

    public TextBitmapRenderer(EditText editText, Bitmap bitmap, String str, Continuation continuation) {
        super(2, continuation);
        this.textField = editText;
        this.bitmap = bitmap;
        this.content = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new TextBitmapRenderer(this.textField, this.bitmap, this.content, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((TextBitmapRenderer) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // The flag value 1 is Paint.ANTI_ALIAS_FLAG, which smooths the glyph edges.
        Paint paint = new Paint(1);
        EditText editText = this.textField;
        paint.setColor(editText.getCurrentTextColor());
        Rect rect = new Rect();
        float textSize = editText.getTextSize();
        Bitmap bitmap = this.bitmap;
        int width = bitmap.getWidth();
        paint.setTextSize(textSize);
        String str = this.content;
        paint.getTextBounds(str, 0, str.length(), rect);
        // These first measurements are kept as the fallback if shrinking runs the size down to
        // zero.
        int width2 = rect.width();
        int height = rect.height();
        // Shrink the text until it fits the bitmap width
        while (width <= rect.width() && textSize > 0.0f) {
            // For example, with a 300px bitmap and text 320px wide at size 40, the size drops one
            // step at a time until the bounds are under 300. Equal width also shrinks because the
            // test uses <=.
            textSize += -1.0f;
            paint.setTextSize(textSize);
            paint.getTextBounds(str, 0, str.length(), rect);
        }
        // Once the size reaches zero the loop stops, and the original measured size is used for
        // placement.
        if (textSize > 0.0f) {
            width2 = rect.width();
            height = rect.height();
        }
        // This is the left x that centres the text. For example, a 300px bitmap with 240px text
        // gives 30.
        float width3 = (bitmap.getWidth() - width2) / 2.0f;
        // The baseline sits half the text height below centre. For example, a 100px bitmap with
        // 20px text gives y = 60, so the glyph box lands roughly in the middle.
        new Canvas(bitmap).drawText(str, width3, (bitmap.getHeight() + height) / 2.0f, paint);
        return Unit.INSTANCE;
    }
}

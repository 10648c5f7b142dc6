package stubs.pdfsdk;

import android.graphics.Bitmap;

import com.ralvalor.pdf.core.pageobject.PageObject;
import com.tom_roush.pdfbox.pdmodel.graphics.image.LosslessFactory;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.IOException;
import java.util.List;

/**
 * Part of the pdfsdk stand-in (see ShadowPDFCore): the page-object natives of PageObject over
 * PDFBox. The objects are the images the app places on a page ({@link PageEdits}); each is an
 * image XObject with a matrix from the unit square to page points and an optional clip rect, and
 * the page's content is written again from them when the app regenerates it. Boxes are (left,
 * bottom, right, top) in page points.
 */
@Implements(PageObject.class)
public class ShadowPageObject {
    static final int IMAGE = 3;

    static PageEdits.Image image(long handle) {
        return (PageEdits.Image) Handles.get(handle);
    }

    static List<PageEdits.Image> objects(long pageHandle) {
        return PageEdits.of(ShadowPDFCore.page(pageHandle)).images;
    }

    /** The topmost object whose box holds the point, or 0. */
    @Implementation
    protected long getPageObject(long pageHandle, float x, float y) {
        List<PageEdits.Image> images = objects(pageHandle);
        for (int i = images.size() - 1; i >= 0; i--) {
            float[] box = images.get(i).box();
            if (x >= box[0] && x <= box[2] && y >= box[1] && y <= box[3]) {
                return images.get(i).handle;
            }
        }
        return 0;
    }

    @Implementation
    protected void offset(long handle, float deltaX, float deltaY) {
        image(handle).then(new float[]{1, 0, 0, 1, deltaX, deltaY});
    }

    /** Turns the object by angle degrees (counter-clockwise) about its box's centre. */
    @Implementation
    protected void rotate(long handle, float angle) {
        float[] box = image(handle).box();
        float cx = (box[0] + box[2]) / 2;
        float cy = (box[1] + box[3]) / 2;
        double r = Math.toRadians(angle);
        float cos = (float) Math.cos(r);
        float sin = (float) Math.sin(r);
        image(handle).then(new float[]{cos, sin, -sin, cos, cx - cos * cx + sin * cy, cy - sin * cx - cos * cy});
    }

    @Implementation
    protected void setClip(long handle, float left, float bottom, float right, float top) {
        image(handle).clip = new float[]{left, bottom, right, top};
    }

    /** Scales and moves the object so that its box becomes the rect. */
    @Implementation
    protected void fitRect(long handle, float left, float bottom, float right, float top) {
        PageEdits.Image image = image(handle);
        image.clip = null;
        float[] box = image.box();
        float sx = (right - left) / (box[2] - box[0]);
        float sy = (top - bottom) / (box[3] - box[1]);
        image.then(new float[]{sx, 0, 0, sy, left - sx * box[0], bottom - sy * box[1]});
    }

    @Implementation
    protected long getImageObject(long handle) {
        return image(handle) != null ? handle : 0;
    }

    @Implementation
    protected int getZOrder(long pageHandle, long handle) {
        return objects(pageHandle).indexOf(image(handle));
    }

    @Implementation
    protected void sendObjectTOFront(long pageHandle, long handle) {
        deletePageObject(pageHandle, handle);
        objects(pageHandle).add(image(handle));
    }

    @Implementation
    protected void sendObjectTOBack(long pageHandle, long handle) {
        deletePageObject(pageHandle, handle);
        objects(pageHandle).add(0, image(handle));
    }

    @Implementation
    protected void deletePageObject(long pageHandle, long handle) {
        objects(pageHandle).remove(image(handle));
    }

    @Implementation
    protected int getType(long handle) {
        return image(handle) != null ? IMAGE : 0;
    }

    @Implementation
    protected void getBBox(long handle, float[] rect) {
        System.arraycopy(image(handle).box(), 0, rect, 0, 4);
    }

    /** Places the bitmap with its lower left corner at (sx, sy), sw by sh points; the angle argument is not used. */
    @Implementation
    protected long addImageBmp(long pageHandle, long bmpHandle, float sx, float sy, float sw, float sh, float angle) {
        ShadowPDFCore.Page page = ShadowPDFCore.page(pageHandle);
        try {
            PageEdits.Image image = new PageEdits.Image(
                    LosslessFactory.createFromImage(page.doc.pdf, (Bitmap) Handles.get(bmpHandle)),
                    new float[]{sw, 0, 0, sh, sx, sy}, null);
            objects(pageHandle).add(image);
            return image.handle;
        } catch (IOException e) {
            return 0;
        }
    }

    @Implementation
    protected void addPageObject(long pageHandle, int zOrder, long objectHandle) {
        List<PageEdits.Image> images = objects(pageHandle);
        images.add(Math.max(0, Math.min(zOrder, images.size())), image(objectHandle));
    }

    @Implementation
    protected long clonePageObject(long handle) {
        PageEdits.Image image = image(handle);
        return image == null ? 0 : new PageEdits.Image(image.xObject, image.matrix.clone(),
                image.clip == null ? null : image.clip.clone()).handle;
    }
}

/*
 * Declares JNI entry points into the native pdfsdk library for finding, moving, clipping,
 * layering, cloning and deleting objects on a page. None has a Java body, and objects and pages
 * are identified only by long handles, so the caller manages handle lifetimes.
 */
package com.ralvalor.pdf.core.pageobject;

public class PageObject {
	static {
        System.loadLibrary("pdfsdk");
    }

	public static final int NULL_HANDLE = 0x0;


	public native long getPageObject(long handle, float x, float y);
	public native void offset(long handle, float deltaX, float deltaY);
	public native void rotate(long handle, float angle);
	public native void setClip(long handle, float left, float bottom, float right, float top);
	public native void fitRect(long handle, float left, float bottom, float right, float top);
	public native long getImageObject(long handle);
	public native int getZOrder(long pageHandle, long handle);
	public native void sendObjectTOFront(long pageHandle, long handle);
	public native void sendObjectTOBack(long pageHandle, long handle);
	public native void deletePageObject(long pageHandle, long handle);
	public native int getType(long handle);
	public native void getBBox(long handle, float[] rect);
	public native long addImageBmp(long pageHandle, long bmpHandle, float sx, float sy, float sw, float sh, float angle);
	public native void addPageObject(long pageHandle, int zOrder, long objectHandle);
	public native long clonePageObject(long handle);
}

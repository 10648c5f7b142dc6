package com.ralvalor.pdfeditorandriod;

import app.base2.BaseApplication;

/**
 * Adds nothing to BaseApplication; all behaviour comes from the base class.
 */
public final class LApplication extends BaseApplication {
}

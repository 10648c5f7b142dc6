package bridge;

import com.ralvalor.pdf.core.pageobject.PageObject;

/** One PageObject (the engine's page-object calls) shared by the page-object editors. */
public abstract class NativeBridge {
    public static final PageObject pageObject = new PageObject();
}

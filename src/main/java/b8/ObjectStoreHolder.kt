package b8

import bridge.NativeBridge
import json.TaggedWrapper

/** The one page-object store that every EditSession shares; its value is the engine's PageObject (PasteTask moves through it). */
object ObjectStoreHolder {
    @JvmField val instance = TaggedWrapper(0, NativeBridge.pageObject)
}

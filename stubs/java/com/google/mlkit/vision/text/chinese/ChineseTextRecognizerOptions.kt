// Stand-in for ML Kit's Chinese recognizer options (com.google.mlkit:text-recognition-chinese is not
// served): the Latin options with the Chinese language hint.
package com.google.mlkit.vision.text.chinese

import com.google.mlkit.vision.text.TextRecognizerOptionsInterface
import com.google.mlkit.vision.text.latin.TextRecognizerOptions

class ChineseTextRecognizerOptions private constructor() :
    TextRecognizerOptionsInterface by TextRecognizerOptions.DEFAULT_OPTIONS {
    override fun getLanguageHint() = "zh"

    class Builder {
        fun build() = ChineseTextRecognizerOptions()
    }
}

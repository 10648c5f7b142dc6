// Stand-in for ML Kit's Korean recognizer options (com.google.mlkit:text-recognition-korean is not
// served): the Latin options with the Korean language hint.
package com.google.mlkit.vision.text.korean

import com.google.mlkit.vision.text.TextRecognizerOptionsInterface
import com.google.mlkit.vision.text.latin.TextRecognizerOptions

class KoreanTextRecognizerOptions private constructor() :
    TextRecognizerOptionsInterface by TextRecognizerOptions.DEFAULT_OPTIONS {
    override fun getLanguageHint() = "ko"

    class Builder {
        fun build() = KoreanTextRecognizerOptions()
    }
}

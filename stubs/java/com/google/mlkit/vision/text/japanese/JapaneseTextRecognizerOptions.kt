// Stand-in for ML Kit's Japanese recognizer options (com.google.mlkit:text-recognition-japanese is not
// served): the Latin options with the Japanese language hint.
package com.google.mlkit.vision.text.japanese

import com.google.mlkit.vision.text.TextRecognizerOptionsInterface
import com.google.mlkit.vision.text.latin.TextRecognizerOptions

class JapaneseTextRecognizerOptions private constructor() :
    TextRecognizerOptionsInterface by TextRecognizerOptions.DEFAULT_OPTIONS {
    override fun getLanguageHint() = "ja"

    class Builder {
        fun build() = JapaneseTextRecognizerOptions()
    }
}

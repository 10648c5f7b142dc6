/*
 * Copies a builder's three slots into typed fields: first becomes modelInfo, second becomes
 * inputInfo and third becomes options. A slot of the wrong type throws ClassCastException.
 */
package app.encoding;

public final class ResultBundle {
    public final InputInfo inputInfo;
    public final ModelInfo modelInfo;
    public final RecognizerOptions options;

    public ResultBundle(ModelInfoBuilder builder) {
        this.modelInfo = (ModelInfo) builder.first;
        this.inputInfo = (InputInfo) builder.second;
        this.options = (RecognizerOptions) builder.third;
    }
}

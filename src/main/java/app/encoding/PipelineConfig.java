/*
 * Immutable holder for six pipeline parts, header, detector, recognizer, classifier,
 * post-processor and analyzer, copied by cast from a LongValueSource builder.
 */
package app.encoding;

import builders.LongValueSource;

public final class PipelineConfig {
    public final AnalyzerSettings analyzer;
    public final ResultBundle classifier;
    public final DetectorConfig detector;
    public final PipelineHeader header;
    public final ResponseHolder postProcessor;
    public final TextBlockType recognizer;

    /**
     * A builder field of the wrong type throws ClassCastException, while null fields stay null; no
     * equals is defined, so instances compare by identity.
     */
    public PipelineConfig(LongValueSource builder) {
        this.header = (PipelineHeader) builder.header;
        this.detector = (DetectorConfig) builder.detector;
        this.recognizer = (TextBlockType) builder.recognizer;
        this.classifier = (ResultBundle) builder.classifier;
        this.postProcessor = (ResponseHolder) builder.postProcessor;
        this.analyzer = (AnalyzerSettings) builder.analyzer;
    }
}
